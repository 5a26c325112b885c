/*
 * Holds the string keys used to pass values, such as Intent extras, between screens. A value is
 * found only when the writer and the reader use the same string. Changing a key's value therefore
 * stops code that still uses the old string from finding data.
 */
package com.app.utils;

public class AppConact {
    // Intent传递对象句柄
    // =================================================
    // 对象类型
    public static String ENEITY = "ENEITY";//GoodsDetailEntity类型数据
    public static String ItemS = "ItemS";//保存Item视图
    public static String SKUENEITY = "SKUENEITY";//skuEntity对象保存
    public static String ClassName = "ClassName";//保存界面跳转后返回类名
    public static String NAME = "NAME";//保存名称
    public static String PhoneNum = "PhoneNum";//保存电话号码
    public static String TIME = "TIME";//保存时间
    public static String TYPE = "TYPE";//类型
    /**
     * A field named String is legal because Java keeps variable and type names apart, so String
     * still names the type in these declarations.
     */
    public static String String = "String";//保存字符串
    public static String OrderNo = "OrderNo";//保存订单号
    public static String CHI = "CHI";
    public static String ID = "ID";
    public static String SEX = "SEX";
    /**
     * These values are lower case and differ from their field names, so readers must use the field
     * rather than guess the string.
     */
    public static String SG = "sg";
    public static String YW = "yw";
    public static String XW = "xw";
    public static String TW = "tw";
    public static String SchoolName = "SchoolName";
    public static String SchoolId = "SchoolId";
    /**
     * Sex ("sex") and SEX ("SEX") are different keys, so a value stored under one is not found
     * under the other.
     */
    public static String Sex = "sex";
    public static String SizeList = "sizeList";
    public static String ShowSizeList = "ShowSizeList";
    public static String Size = "size";
    public static String ProductId = "ProductId";
    public static String Tips = "Tips";
    public static String Studnetid = "Studnetid";

    public static String JiaZhangEntity = "JiaZhangEntity";


    public static String BandSuccess = "BandSuccess";

    /**
     * 修改尺码成功
     */
    public static String SizeChangeSuccess = "SizeChangeSuccess";

    public static String WeachPay = "WeachPay";

    public static String Refsh = "Refsh";

    public static String InFormationQueRen = "InFormationQueRen";
}
