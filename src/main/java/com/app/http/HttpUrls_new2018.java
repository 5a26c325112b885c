/*
 * Holds endpoint paths for a second server. Each constant is a path relative to API that ends in
 * '?', so the full URL is API, then the path, then the query. Parameters built by
 * HttpRequestTool.setParamber begin with '&', which gives the form GetGrades?&key=value.
 */
package com.app.http;

public class HttpUrls_new2018 {
    /**
     * The host for this API set; it is separate from HttpUrls.PRIMARY_URL1, and the fallback
     * rotation in HttpUrls does not apply here.
     */
    public static final String PRIMARY_URL2018 = "http://apis.uniform.example";

    /**
     * The base to put before every path below; for example, API plus GetGrades ends in
     * /api/School/GetGrades?.
     */
    public static final String API = PRIMARY_URL2018 + "/api/";

    //获取绑定的个人信息
    public static final String GetBindingHomeInfo = "User/GetBindingHomeInfo?";
    //获取绑定的学校二维码信息
    public static final String GetSchoolInfoByQRcode = "School/GetSchoolInfoByQRcode?";
    //获取年级列表
    public static final String GetGrades = "School/GetGrades?";
    //获取班级列表
    public static final String GetClasses = "School/GetClasses?";
    //搜索学生列表
    public static final String BindingSearchStudents = "User/BindingSearchStudents?";
    //绑定学生
    public static final String BindingStudent = "User/BindingStudent?";

    //是否已经注册
    public static final String IsRegies = "User/IsRegister?";
    // 判断是否有绑定的孩子
    public static final String HasStudent = "User/HasStudent?";

    //获取学生信息
    public static final String GetStudentInfo = "Student/GetStudentInfo?";

    //修改学生信息
    public static final String ModifyStudentInfo = "Student/ModifyStudentInfo?";
    //获取信封签收信息
    public static final String GetLetterInfo = "Uniform/GetLetterInfo?";
    //签收信封
    public static final String LetterSign = "Uniform/LetterSign?";
    //修改订单尺码
    public static final String ModifyOrderSize = "Uniform/ModifyOrderSize?";
    //获取制服简介
    public static final String GetUniformIntroduction = "Uniform/GetUniformIntroduction?";

    /**获取制服SPU信息**/
    public static final String GetUniformInfo = "Uniform/GetUniformInfo?";
    /**获取制服具体规格的SKU**/
    public static final String GetSkuInfos = "Uniform/GetSkuInfos?";

    /**获取制服尺码信息**/
    public static final String GetUniformSizeInfo = "Uniform/GetUniformSizeInfo?";

    //创建统一订单
    public static final String UnifiedOrder = "Uniform/UnifiedOrder?";

    //获取订单列表
    public static final String GetOrders = "Uniform/GetOrders?";
    //获取订单详情
    public static final String GetOrderDetails = "Uniform/GetOrderDetails?";

    //*****   手机支付
    // 支付方式
    public static final String PayMethods = "Order/PayMethods?";
    // 统一下单支付
    public static final String UnifiedPrePay = "Order/UnifiedPrePay?";
    // 查询支付结果
    public static final String UnifiedQuery = "Order/UnifiedQuery?";

    // 余额支付
    public static final String BalancePayment = "Order/BalancePayment?";
}
