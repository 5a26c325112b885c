package com.app.bean.withholder;

/**
 * 校缴通 学校搜索结果: a school as the shop system knows it (its id is the shop's id).
 */
public class CampusinnWithHolderSchoolBean {
    /**
     * The school's id is this shop id; no separate school id exists here.
     */
    private String ShopInfoID;
    private String SchoolName;

    public String getShopInfoID() {
        return ShopInfoID;
    }

    public void setShopInfoID(String shopInfoID) {
        ShopInfoID = shopInfoID;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}
