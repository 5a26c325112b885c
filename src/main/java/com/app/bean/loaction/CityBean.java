package com.app.bean.loaction;

import java.io.Serializable;

/**
 * 城市: id and name from the server; sortLetters is the index letter the city list files it under.
 */
public class CityBean implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or dropping a field changes the computed one and
     * older serialized copies stop reading back.
     */
    private String AreaID;
    private String AreaName;
    private String sortLetters;

    public CityBean() {
    }

    /**
     * This takes the letter already worked out; nothing here derives it from the name.
     */
    public CityBean(String areaID, String areaName, String sortLetters) {
        AreaID = areaID;
        AreaName = areaName;
        this.sortLetters = sortLetters;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
