/*
 * Shared constants: integer codes for a session's not-started, in-progress and ended states, a
 * string admin flag, integer live on/off switches, teacher and admin role numbers, and date
 * pattern strings for reading server timestamps and showing times.
 */
package com.app.ui.activity.parentsMeet;

/**
 * Every field is a static final primitive or String set to a literal, so Java copies each value
 * into the classes that use it; changing a value means rebuilding those classes too.
 */
public class Constants {

    /* 未开始 */
    public static final int prep = 0;
    /* 进行中 */
    public static final int living = 1;
    /* 已结束 */
    public static final int over = 2;
    /* 管理员账号 */
    public static final String isAdmin ="1";
    /* 开启直播 */
    public static final int isLiveOpen =1;
    /* 关闭直播 */
    public static final int isLiveClose =0;

    /**
     * Role codes are ints, while the admin flag above is the String "1", so each must be compared
     * with a value of its own type.
     */
    public static final int Role_Teacher = 3;
    /**
     * Admin role is 4, separate from the string admin flag.
     */
    public static final int Role_Admin = 4;

    //服务器时间格式
    public static final String DATA_FORMAT_YMDHMSSSS = "yyyy-MM-dd'T'HH:mm:ss.sss";
    //服务器时间格式
    public static final String DATA_FORMAT_YMDTHMS = "yyyy-MM-dd'T'HH:mm:ss";
    //服务器时间格式
    public static final String DATA_FORMAT_YMDHMSXXX = "yyyy-MM-dd'T'HH:mm:ss";
    //服务器时间格式
    public static final String DATA_FORMAT_HMSZ = "'T'HH:mm:ssZ";
    //服务器时间格式
    public static final String DATA_FORMAT_YMDHMSSSSZZZZZ = "yyyy-MM-dd'T'HH:mm:ss.sssZZZZZ";
    //显示时间格式
    public static final String DATA_FORMAT_YMD = "yyyy-MM-dd";
    //显示时间格式
    public static final String DATA_FORMAT_YMDHm = "yyyy年MM月dd日 HH:mm";
    //显示时间格式
    public static final String DATA_FORMAT_YMDHms = "yyyy-MM-dd HH:mm:ss";
    //显示时间格式
    public static final String DATA_FORMAT_DMYHms = "dd-MM-yyyy HH:mm:ss";
    //显示时间格式
    public static final String DATA_FORMAT_Hms = "HH:mm:ss";
    //显示时间格式
    public static final String DATA_FORMAT_ms = "mm:ss";
    //显示时间格式
    public static final String DATA_FORMAT_Hm = "HH:mm";
    //显示时间格式
    public static final String DATA_FORMAT_MMDD = "MM-dd";

    //显示时间格式
    public static final String DATA_FORMAT_MMDD_HHMM = "MM-dd HH:mm";

    //显示时间格式
    public static final String DATA_FORMAT_YMDHm_E = "yyyy-MM-dd HH:mm";

    //显示时间格式
    public static final String DATA_FORMAT_DMYHm = "dd-MM-yyyy HH:mm";

    //显示时间格式
    public static final String DATA_FORMAT_YMDHMS2 = "yyyy-MM-dd HH:mm:ss";
}
