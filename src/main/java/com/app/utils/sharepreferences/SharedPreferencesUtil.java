/*
 * Keeps the app's saved user and session settings in one SharedPreferences store, reached through
 * a lazily created singleton. On first call, getInstance builds both the single wrapper and the
 * store, a SecurePreferences made from the application instance, so every accessor depends on
 * getInstance having run first. Each setter writes one key and commits it at once. Each getter
 * reads that key and returns a fixed default when it was never written. loginOut clears the
 * session keys in one sequence and keeps the saved password only when remembering it is switched
 * on.
 */
package com.app.utils.sharepreferences;

import android.content.SharedPreferences;

import com.app.ThisAppApplication;

public class SharedPreferencesUtil {
    /**
     * Static so all callers share one store; it stays null until getInstance runs, and every
     * accessor dereferences it without a check.
     */
    private static SharedPreferences mSharedPreferences;

    private static SharedPreferencesUtil mSharedPreferencesUtil = null;

    /**
     * The two null checks are separate, so a call creates whichever of the two statics is still
     * missing; later calls return the same wrapper object.
     */
    public static SharedPreferencesUtil getInstance() {
        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = new SharedPreferencesUtil();
        }
        if (mSharedPreferences == null) {
            mSharedPreferences = new SecurePreferences(ThisAppApplication.getInstance());
        }
        return mSharedPreferencesUtil;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private SharedPreferencesUtil() {
    }

    /**
     * [退出登录需要重置的数据]
     */
    public void loginOut() {
        // Clears the token, login flag, face, nick, pay-password flag, both user names and the
        // bind prompt; role type, student, school, city and shop keys are left as they are.
        setToken("");//保存登录状态---
        setIsLogin(false); //---保存登录状态
        setUserFace("");//头像
        setUserNick("");//昵称
        setUserIsSetPwd(false);//是否设置了支付密码
        setUserName("");//保存用户名
        setAccountNumber("");
        setBindChild(false);
        // With remember-password off, including the default false when it was never set, the
        // stored password is wiped; when it is on, the password survives logout.
        if (!getSavePasswd()) {
            setPasswd("");//保存密码
        }
    }

    /**
     * [是否第一次进入APP]
     *
     * @return
     */
    public boolean getFristTime() {
        // Defaults to true, so a fresh install reads as first time until setFristTime(false) is
        // stored; this key is separate from fisrt_start, which getFirstStartApp reads with a
        // default of false.
        return mSharedPreferences.getBoolean("fristTime", true);
    }

    public void setFristTime(Boolean time) {
        // commit writes synchronously on the calling thread, and every setter here does the same.
        mSharedPreferences.edit().putBoolean("fristTime", time).commit();
    }

    /**
     * [获取、设置 保存当前时间]
     *
     * @return
     */
    public String getPresentTime() {
        return mSharedPreferences.getString("present", "");
    }

    public void setPresentTime(String time) {
        mSharedPreferences.edit().putString("present", time).commit();
    }

    /**
     * [角色切换]
     *
     * @return
     */
    public int getIntoChild() {
        // Returns 0 when no role switch has been stored.
        return mSharedPreferences.getInt("IntoChild", 0);
    }

    public void setIntoChild(int name) {
        mSharedPreferences.edit().putInt("IntoChild", name).commit();
    }

    /**
     * [是否需要弹出绑定学生提示]
     *
     * @return
     */
    public boolean getBindChild() {
        return mSharedPreferences.getBoolean("isPromptBindChild", false);
    }

    public void setBindChild(boolean bool) {
        mSharedPreferences.edit().putBoolean("isPromptBindChild", bool).commit();
    }

    /**
     * [学生姓名]
     *
     * @return
     */
    public String getStudentName() {
        return mSharedPreferences.getString("StudentName", "");
    }

    public void setStudentName(String str) {
        mSharedPreferences.edit().putString("StudentName", str).commit();
    }

    /**
     * [学校ID]
     *
     * @return
     */
    public String getschoolID() {
        return mSharedPreferences.getString("schoolID", "");
    }

    public void setschoolID(String schoolID) {
        mSharedPreferences.edit().putString("schoolID", schoolID).commit();
    }

    /**
     * [获取、设置 保存是否注册过状态---]
     *
     * @return
     */
    public boolean getRegister() {
        return mSharedPreferences.getBoolean("reg", false);
    }

    public void setRegister(boolean b) {
        mSharedPreferences.edit().putBoolean("reg", b).commit();
    }
    /**
     * [获取用户id]
     *
     * @return
     */
    public String getUserId() {
        // Reads the same uid key as getToken, so setToken and loginOut change both results; it
        // returns an empty string after logout.
        return getToken()
                ;
    }
    /**
     * [保存登录状态]
     */
    public void setIsLogin(boolean bool) {
        mSharedPreferences.edit().putBoolean("islogin", bool).commit();
    }

    /**
     * 得到是否登录
     *
     * @return 值
     */
    public boolean getIsLogin() {
        return mSharedPreferences.getBoolean("islogin", false);
    }
    /**
     * [保存用户id]
     *
     * @param key
     */
    public void setToken(String key) {
        // Stored under uid, which getToken and getUserId both read; loginOut writes an empty
        // string here.
        mSharedPreferences.edit().putString("uid", key).commit();
    }

    /**
     * [获取用户id]
     *
     * @return
     */
    public String getToken() {
        return mSharedPreferences.getString("uid", "");
    }

    /**
     * 角色类型
     *
     * @param roleType
     */
    public void setRoleType(String roleType) {
        mSharedPreferences.edit().putString("roleType", roleType).commit();
    }

    public String getRoleType() {
        return mSharedPreferences.getString("roleType", "");
    }

    /**
     * [保存用户名]
     */
    public void setUserName(String name) {
        mSharedPreferences.edit().putString("uname", name).commit();
    }
    /**
     * [获取用户名]
     *
     * @return
     */
    public String getUserName() {
        return mSharedPreferences.getString("uname", "");
    }

    /**
     * 保存登录时输入的用户名
     */
    public void setAccountNumber(String name) {
        // Uses a key separate from uname, so this value and getUserName can differ; loginOut
        // clears both.
        mSharedPreferences.edit().putString("account_uname", name).commit();
    }
    /**
     * [获取登录时输入的用户名]
     *
     * @return
     */
    public String getAccountNumber() {
        return mSharedPreferences.getString("account_uname", "");
    }


    /**
     * [{保存密码}]
     *
     * @param pw
     */
    public void setPasswd(String pw) {
        // Stored as given under passwd; loginOut blanks it unless savepwd is true.
        mSharedPreferences.edit().putString("passwd", pw).commit();
    }

    /**
     * {获取密码}
     *
     * @return
     */

    public String getPasswd() {
        return mSharedPreferences.getString("passwd", "");
    }

    /**
     * [保存头像]
     */
    public void setUserFace(String pw) {
        mSharedPreferences.edit().putString("userface", pw).commit();
    }

    /**
     * [获取头像]
     *
     * @return
     */
    public String getUserFace() {
        return mSharedPreferences.getString("userface", "");
    }

    /**
     * [保存昵称]
     */
    public void setUserNick(String nick) {
        mSharedPreferences.edit().putString("usernick", nick).commit();
    }

    /**
     * [获取昵称]
     *
     * @return
     */
    public String getUserNick() {
        return mSharedPreferences.getString("usernick", "");
    }


    /**
     * [记住密码 保存密码]
     */
    public void setSavePasswd(boolean savepwd) {
        mSharedPreferences.edit().putBoolean("savepwd", savepwd).commit();
    }

    /**
     * [读取记住密码选中状态]
     */
    public boolean getSavePasswd() {
        return mSharedPreferences.getBoolean("savepwd", false);
    }


    /**
     * [保存城市名字]
     */
    public void setCityName(String city) {
        mSharedPreferences.edit().putString("city_name", city).commit();
    }

    /**
     * [获取城市名字]
     *
     * @return
     */
    public String getCityName() {
        return mSharedPreferences.getString("city_name", "");
    }

    /**
     * [保存城市ID]
     */
    public void setCityId(String city) {
        mSharedPreferences.edit().putString("city_id", city).commit();
    }

    /**
     * [获取城市ID]
     *
     * @return
     */
    public String getCityId() {
        return mSharedPreferences.getString("city_id", "");
    }

    /**
     * [设置首次启动APP标记]
     */
    public void setFirstStartApp(boolean fist) {
        // The key is spelled fisrt_start and is distinct from fristTime, so only this setter and
        // getFirstStartApp share a value.
        mSharedPreferences.edit().putBoolean("fisrt_start", fist).commit();
    }

    /**
     * [获取首次启动APP标记]
     */
    public boolean getFirstStartApp() {
        // Returns false when the flag was never written.
        return mSharedPreferences.getBoolean("fisrt_start", false);
    }

    /**
     * [保存自己送到的店ID]
     *
     * @param id
     */
    public void setSendShop(String id) {
        // Uses the key sendShop, not shopId written by setShopID, so the two shop IDs are stored
        // independently.
        mSharedPreferences.edit().putString("sendShop", id).commit();
    }

    /**
     * [获取自己送到的店ID]
     *
     * @return
     */
    public String getSendShop() {
        return mSharedPreferences.getString("sendShop", "");
    }


    /**
     * [保存自己送到的店名]
     *
     * @param name
     */
    public void setShopName(String name) {
        mSharedPreferences.edit().putString("shopName", name).commit();
    }

    /**
     * [获取自己送到的店名]
     *
     * @return
     */
    public String getShopName() {
        return mSharedPreferences.getString("shopName", "");
    }

    /**
     * [快递员自己送到的店ID]
     *
     * @param
     */
    public void setShopID(String key) {
        mSharedPreferences.edit().putString("shopId", key).commit();
    }

    /**
     * [获取快递员自己送到的店ID]
     *
     * @return
     */
    public String getShopID() {
        return mSharedPreferences.getString("shopId", "");
    }


    /**
     * [判断是否设置过支付密码]
     */
    public void setUserIsSetPwd(boolean key) {
        mSharedPreferences.edit().putBoolean("set_pwd", key).commit();
    }

    public boolean getUserIsSetPwd() {
        return mSharedPreferences.getBoolean("set_pwd", false);
    }

    /**
     * [用户是否开推送]
     *
     * @param push
     */
    public void setPushEnable(boolean push) {
        mSharedPreferences.edit().putBoolean("push", push).commit();
    }

    /**
     * [获取用户是否开推送]
     */
    public boolean getPushEnable() {
        // Defaults to true, so push counts as enabled until false is stored.
        return mSharedPreferences.getBoolean("push", true);
    }

    /**
     * 客服电话
     * @param key
     */
    public void setCallPhone(String key){
        mSharedPreferences.edit().putString("call_phone", key).commit();
    }

    /**
     * 获取客服电话
     * @return
     */
    public String getCallPhone(){
        // When no phone was stored this returns the fixed fallback number, unlike every other
        // string getter here, which falls back to an empty string.
        return mSharedPreferences.getString("call_phone", "10000000000");
    }

}
