/*
 * Serializable holder for one order line: mostly string fields, a double price, an int recommended
 * count and two lists, each behind a plain get/set pair. ChiMaList alone starts as an empty
 * ArrayList; every other reference field is null until set, and the numeric fields start at 0.
 * Nothing here checks that MinCount is below MaxCount or derives one field from another.
 */
package com.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XiaoFuOrderBean  implements Serializable{

    private String Balance;
    private String ChiMa;
    private String Icon;
    /**
     * MinCount and MaxCount are Strings, so comparing "9" with "10" as text puts "10" first; parse
     * them before any range check.
     */
    private String MaxCount;
    private String MethodName;
    private String MethodValue;
    private String MinCount;
    private String SkuId;
    private String SkuName;
    /**
     * Price is a double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round it before
     * display or before building totals.
     */
    private double Price;
    private int RecommendCount;
    private String Sex;
    private String HeadImg;
    private String SizeId;
    private List<String> SizeList;
    private String Tao;
    /**
     * Because the list starts empty, getChiMaList never returns null unless setChiMaList is given
     * null. Unboxing a map's missing or null Integer value into an int throws
     * NullPointerException.
     */
    private List<Map<String,Integer>> ChiMaList=new ArrayList<>();

    public String getTao() {
        return Tao;
    }

    public void setTao(String tao) {
        Tao = tao;
    }
    public List<Map<String,Integer>> getChiMaList() {
        return ChiMaList;
    }

    public void setChiMaList(List<Map<String,Integer>> chiMaList) {
        ChiMaList = chiMaList;
    }

    public List<String> getSizeList() {
        return SizeList;
    }

    public void setSizeList(List<String> sizeList) {
        SizeList = sizeList;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getChiMa() {
        return ChiMa;
    }

    public void setChiMa(String chiMa) {
        ChiMa = chiMa;
    }

    public String getMaxCount() {
        return MaxCount;
    }

    public void setMaxCount(String maxCount) {
        MaxCount = maxCount;
    }

    public String getMinCount() {
        return MinCount;
    }

    public void setMinCount(String minCount) {
        MinCount = minCount;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getMethodName() {
        return MethodName;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public String getMethodValue() {
        return MethodValue;
    }

    public void setMethodValue(String methodValue) {
        MethodValue = methodValue;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getSkuId() {
        return SkuId;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * write the parameter back to itself.
     */
    public void setSkuId(String SkuId) {
        this.SkuId = SkuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String SkuName) {
        this.SkuName = SkuName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String SizeId) {
        this.SizeId = SizeId;
    }

    public int getRecommendCount() {
        return RecommendCount;
    }

    public void setRecommendCount(int RecommendCount) {
        this.RecommendCount = RecommendCount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }
}
