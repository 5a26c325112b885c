/*
 * Holds endpoint URL constants for the primary server, plus a list of fallback hosts with a
 * rotating index. The constants are built from PRIMARY_URL1 when the class is loaded, so they do
 * not follow the index. Most endpoints share the ACTION prefix, so each constant names one action,
 * and callers add further parameters with '&'.
 */
package com.app.http;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HttpUrls {

    /**
     * The host on which every constant below is built; it is also slot 0 of the fallback list.
     */
    public static final String PRIMARY_URL1 = "http://api.campus.example"; //正式服务器

    public static final String API = PRIMARY_URL1 + "/api/";
    /**
     * Base path for the second API version; API_2_teacher is built on it.
     */
    public static final String API_2 = PRIMARY_URL1 + "/api/v2/";

    /**
     * Ends in "action=", so LOGIN, for example, ends in common.ashx?action=login, and extra
     * parameters must start with '&'.
     */
    public static final String ACTION = API + "common.ashx?action=";

    public static final String API_2_teacher = API_2 + "teacher.ashx?action=";

    /***********************************************通用*******************************************************************/
    //注册
    public static final String REGISTER = ACTION + "register";
    //登录
    public static final String LOGIN = ACTION + "login";
    //提交本机机型
    public static final String LAUNCH = ACTION + "launch";
    //获取版本号信息
    public static final String APPDATE = ACTION + "GetVer&osflag=1";
    //获取验证码
    public static final String CODE = ACTION + "getMcode";
    //获取城市
    public static final String CITY = ACTION + "getCity";


    //收银台
    public static final String getShop = ACTION + "getShopData&areaID=";


    /***********************************************修改手机号码*******************************************************************/
    //修改手机号码
    public static final String CHANGEMOBILE = ACTION + "modifyMobile";

    /****************教师相关******************/
    // 班级数据
    public static final String TeacherClassData = ACTION + "getTeacherClassData";

    // 学生请假
    public static final String StudentLeave = ACTION + "agreeStudentLeave";

    /****************安全相关******************/
    //获取安保管理详情数据
    public static final String getSchoolSecurityDetail = ACTION + "getSchoolSecurityDetail";
    //获取安保管理考勤记录
    public static final String getSecurityData = ACTION + "getSecurityData";


    /*****************新接口*******************************/

    // 获取班级打卡课程
    public static final String ClassClockData = ACTION + "getClassClockData";

    //待审核请假列表
    public static final String WaitingPendingLeaveData = ACTION+"getWaitingPendingLeaveData";

    // 历史请假记录查询（本班）
    public static final String getStudentLeaveData = ACTION+"getStudentLeaveData";

    // 校园安全签到数据
    public static final String getAccountSecuritySignData = ACTION+"getAccountSecuritySignData";

    // 学校安全知识详情
    public static final String getSchoolKnowledgeDetail = ACTION+"getSchoolKnowledgeDetail";

    // 学校知识
    public static final String SchoolKnowledge = ACTION+"getSchoolKnowledgeData";

    //学校安保考勤签到列表
    public static final String schoolSignRecord = ACTION + "getSchoolSecuritySignRecord";

    /**
     * Same pattern as the constants above: the ACTION prefix plus one action name.
     */
    public static final String ClockinDetail = ACTION + "getStudentClockinDetail";    //班级学生打卡详情

    public static final String SignScheduleData = ACTION + "getSignScheduleData";    //获取签到相关数据

    /***
     * 备用地址列表
     */
    private static List<String> POST_ARRAY = new ArrayList<>();
    /**
     * Starts at 0, which is the primary host once the list is filled.
     */
    private static int mCurrentPostPosition;

    public static void addUrls(String url) {
        // The first added URL seeds the list with the primary host, so addUrls(b) gives [primary,
        // b] and index 0 stays the primary.
        if (POST_ARRAY.size() == 0) {
            POST_ARRAY.add(PRIMARY_URL1);
        }
        POST_ARRAY.add(url);
    }

    public static void changePost() {

        // Steps to the next host and wraps: with two entries the index goes 0, 1, 0; with an empty
        // list, 1 is not below 0, so it resets to 0.
        mCurrentPostPosition++;

        int len = POST_ARRAY.size();

        if (mCurrentPostPosition >= len) {
            mCurrentPostPosition = 0;
        }

        // Logs the list size and the new index.
        Log.e("错误==", POST_ARRAY.size() + "--" + mCurrentPostPosition);

        if (POST_ARRAY.size() == 0) {
            return;
        }
    }


    public static boolean isAddUrls;
    public static boolean test;
}
