/*
 * Static helpers and shared globals used across the app: screen metrics, time parsing and
 * formatting with a server offset, version and device info, push alias setup, cache paths and
 * recursive file deletion, HTML rewriting for web views, text spans, phone masking, money
 * formatting, list paging, and routing of target strings to activities. Global state lives in
 * public static fields: config beans read by the router, a selected shop, and two timestamps whose
 * difference getCurrentAndServiewTimeZone adds to device time. Many helpers reach Android through
 * ThisAppApplication.getInstance(), and so do the cache-path fields set on class load, so the
 * application object must exist before this class is first used. startTypeActivity passes a
 * "Module:id" string through getTarget, maps the module to AdvertTypeEnum, picks an activity (some
 * gated by login state in SharedPreferencesUtil) and starts it in a new task.
 */
package com.app.utils;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.ThisAppApplication;
import com.app.bean.BuyDataBean;
import com.app.bean.advert.AdvertTarget;
import com.app.bean.advert.AdvertTypeEnum;
import com.app.bean.confg.ConfigBean;
import com.app.bean.main.AppApiBean;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.CampusinnWebViewActivity;
import com.app.ui.activity.ClassificationActivity;
import com.app.ui.activity.OneCard.OneCardActivity;
import com.app.ui.activity.SubscriptionXFActivity;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.card.CardReplaceActivity;
import com.app.ui.activity.card.CardReplaceRecordActivity;
import com.app.ui.activity.course.CourseActivity;
import com.app.ui.activity.fee.CampusinnFeeLiveActivity;
import com.app.ui.activity.fee.CampusinnFeeMainActivity;
import com.app.ui.activity.fee.CampusinnFeeTellMainActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.activity.my.CampusinnMyQbActivity;
import com.app.ui.activity.my.MyOrderActivity;
import com.app.ui.activity.mychildren.MyChildList;
import com.app.ui.activity.mychildren.StudentInforConfimActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.parentsMeet.ParentsMeetResultActivity;
import com.app.ui.activity.score.ScoreActivityList;
import com.app.ui.activity.score.TeacherResultActivity;
import com.app.ui.activity.search.SearchActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.activity.setting.CampusinnHelpActivity;
import com.app.ui.activity.setting.CampusinnSettingMainActivity;
import com.app.ui.activity.shopping.CampusinnShopingOtherActivity;
import com.app.ui.activity.subject.CampunsinnSubjectSingleActivity;
import com.app.ui.activity.subject.CampusinnSubjectDoubleActivity;
import com.app.ui.activity.summerCampActivity.ActivityJiLuActivity;
import com.app.ui.activity.summerCampActivity.SummerCampDetailsActivity;
import com.app.ui.activity.user.CammpusinnUserScanActivity;
import com.app.ui.activity.user.CampusinnUserCollectActivity;
import com.app.ui.activity.user.CampusinnUserInfomationActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.activity.user.CamusinnUserInfoActivity;
import com.app.ui.activity.user.IndexLoginActivity;
import com.app.ui.activity.withholder.CampusinnWithHolderListActivity_New;
import com.app.ui.activity.work.ContactsActivity;
import com.app.ui.activity.work.FamilyWorkActivity;
import com.app.ui.activity.work.SalaryActivity;
import com.app.ui.activity.work.WorkRecordActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.chat.activity.HHActivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Apart from progressDialog every member is static, and nothing here synchronises, so the public
 * mutable statics are plain globals shared by all callers.
 */
public class AppConfig {
    //公共地址
    public static final String URL_COMMON = "https://api.host.example/api/common.ashx";

    /**
     * One list instance is created on class load and shared by every user of the class; it is
     * never reassigned here.
     */
    public static List<BuyDataBean> BoxIdexList = new ArrayList<BuyDataBean>();
    //全局变量服务器配置
    public static AppApiBean mAppApiBean;
    //分享
    public static ConfigBean mAppSharedBean;
    /**
     * Evaluated once on class load through getCache(), which already ends in a separator, so the
     * file name is appended directly.
     */
    public static String mMainData = getCache() + "main.dat";

    //城市
    public static String hisCityData = getCache() + "city.dat";
    //购物车条目数目
    public static int mAppShoppingCardNum ;
    //集合list
    public static List<String> mAppPicImage;
    //选择的shopId
    public static String mTempSelectShopId;
    /**
     * Companions of mTempSelectShopId; they keep their values until a caller overwrites them,
     * since nothing in this class resets them.
     */
    public static String mTempSelectShopName;
    public static String mTempSelectShopAddress;
    //发表评论成功的那条
    public static boolean isSendCommentSuccess = false;

    /**
     * 时间校准毫秒数
     */
    public static long mOrgServerTime;
    /**
     * mOrgServerTime and mOrgClientTime are used as a pair: only their difference, the
     * server-minus-device offset, matters, and both start at 0, which gives no correction.
     */
    public static long mOrgClientTime;
    /**
     * Cached by initNotificationManager on first use and null until then.
     */
    public static NotificationManager mNotificationManager;

    /**
     * Shifts device time by the recorded offset: if the server stamp was 5000 ms ahead of the
     * device stamp taken with it, the result is now plus 5000 ms.
     */
    public static Date getCurrentAndServiewTimeZone(){
        Date w_ret = new Date();
        w_ret.setTime(w_ret.getTime() + (mOrgServerTime - mOrgClientTime));
        return w_ret;

    }
    /**
     * The only instance member, so it is reachable only through an AppConfig object, unlike all
     * the static helpers.
     */
    public Dialog progressDialog;

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        // Read from the application's current display metrics, so the value is in physical pixels
        // and follows the current orientation.
        return ThisAppApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        // Physical pixels; getFontSize and imgScreenHeightScale scale by this value.
        return ThisAppApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 获取屏幕density密度
     *
     * @return
     */
    public static float getScreenDensityDpi() {
        // DisplayMetrics.density is the scale factor (dpi divided by 160, so 2.0 at 320 dpi), not
        // a dpi count; textFontSize multiplies by it.
        return ThisAppApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    /**
     * Formats the device clock, not the server-corrected time, using the default locale and time
     * zone.
     */
    public static String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(date);
        return time;
    }

    /**
     * Gives the same result as getNowTime(String); an invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    public static String getNowTimeFormat(String timetype) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(timetype);
        String time = format.format(date);
        return time;
    }

    public static String getNowTime(String fm) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(fm);
        String time = format.format(date);
        return time;
    }

    /**
     * Reformats an ISO-style server timestamp. Text of at most 19 characters (the length of
     * yyyy-MM-dd'T'HH:mm:ss output) is parsed without milliseconds and longer text with .SSS. An
     * empty format falls back to yyyy-MM-dd HH:mm:ss, and empty or unparsable input yields an
     * empty string.
     */
    public static String getFormatTime(String time, String format) {
        if (StringUtil.isEmptyString(format))
            format = "yyyy-MM-dd HH:mm:ss";
        String s = "";
        SimpleDateFormat sdf;
        try {
            if (StringUtil.isEmptyString(time)) {
                s = "";
            } else {
                if (time.length() <= 19) {
                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                } else {
                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                }
                SimpleDateFormat sdfT = new SimpleDateFormat(format);
                Date da = sdf.parse(time);
                s = sdfT.format(da);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Unlike getFormatTime, this parses with stringToDate (yyyy-MM-dd HH:mm). Text of another
     * shape gives a null date and format then throws, so callers must pass that shape.
     */
    public static String getFormatTime1(String time, String format) {
        String s = "";
        if (StringUtil.isEmptyString(time)) {
            s = "";
        } else {
            SimpleDateFormat sdfT = new SimpleDateFormat(format);
            Date da = stringToDate(time);
            s = sdfT.format(da);
        }
        return s;
    }

    /**
     * Returns epoch milliseconds using the caller's pattern, or 0 for empty input. parse(String,
     * ParsePosition) returns null instead of throwing, so text that does not match ends in a
     * NullPointerException at getTime.
     */
    public static long getFormatTimeHm(String time, String format) {
        long l = 0;
        Date dateValue;
        if (StringUtil.isEmptyString(time)) {
            l = 0;
        } else {
            ParsePosition position = new ParsePosition(0);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            dateValue = simpleDateFormat.parse(time, position);
            l = dateValue.getTime();
        }
        return l;
    }

    /**
     * Chooses the pattern by content: any string containing T uses the ISO patterns, split at 19
     * characters as in getFormatTime, and anything else uses the caller's format (default
     * yyyy-MM-dd HH:mm:ss). Empty or unparsable input returns 0.
     */
    public static long getFormatTimeMillis(String time, String format) {
        if (StringUtil.isEmptyString(format))
            format = "yyyy-MM-dd HH:mm:ss";
        long l = 0;
        Date da;
        SimpleDateFormat sdf;
        try {
            if (!StringUtil.isEmptyString(time)) {
                if (time.contains("T")) {
                    if (time.length() <= 19) {
                        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    } else {
                        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    }
                } else {
                    sdf = new SimpleDateFormat(format);
                }
                da = sdf.parse(time);
                l = da.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static long getNowTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Caches the service from the first Context passed; later calls ignore their argument and
     * return the cached manager.
     */
    public static NotificationManager initNotificationManager(Context c) {
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return mNotificationManager;
    }

    /**
     * 当前程序版本名
     *
     * @return
     */
    public static String getVersionName() {
        // Looks up this app's own package info; when NameNotFoundException is caught, the empty
        // string is returned.
        PackageManager packageManager = ThisAppApplication.getInstance().getPackageManager();
        String str = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ThisAppApplication.getInstance().getPackageName(), 0);
            if (packageInfo != null) {
                str = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 当前程序版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // Returns 0 when the lookup fails; versionCode is the integer manifest code, not the
        // display name.
        PackageManager packageManager = ThisAppApplication.getInstance().getPackageManager();
        int code = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ThisAppApplication.getInstance().getPackageName(), 0);
            if (packageInfo != null) {
                code = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * 先恢复推送
     * 再设置别名
     */
    public static void setJpushAliasAndTags() {
        JPushInterface.resumePush(ThisAppApplication.getInstance());

        // The alias is whatever getUserId returns at call time, so calling this before the id is
        // stored registers that value instead. The empty callback discards the result code, so a
        // failed alias is never reported.
        String alias = SharedPreferencesUtil.getInstance().getUserId();

        JPushInterface.setAlias(ThisAppApplication.getInstance(), alias, new TagAliasCallback() {

            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {

            }
        });
    }

    /**
     * 获取控制器imei
     *
     * @return
     */
    public static String getImei() {
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and throws
        // SecurityException without it; on devices without telephony the result can be null.
        String Imei = ((TelephonyManager) ThisAppApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        return Imei;
    }

    /**
     * 应用的缓存目录
     *
     * @return
     */
    public static String getCache() {

        // Internal cache path with a trailing separator, so callers such as mMainData append bare
        // file names.
        String absolutePath = ThisAppApplication.getInstance().getCacheDir().getAbsolutePath();

        File cacheDir = ThisAppApplication.getInstance().getCacheDir();

        return absolutePath + File.separator;
    }


    /**
     * App缓存目录,不存在时创建
     *
     * @return
     */
    public static String getDiskCacheDir() {
        // Creates the cache directory when it is absent and returns its path; the mkdirs result is
        // not checked.
        File filew = new File(getCache());
        if (!filew.exists()) {
            filew.mkdirs();
        }
        return filew.toString();
    }

    /**
     * 网页图片替换
     *
     * @param content
     * @return
     */
    public static String getStringToImg(String content) {
        // Rewrites every img src in the HTML. Group 1 keeps the tag text up to src=", and group 2
        // is the URL up to the closing quote. Relative URLs get the fixed http host prefixed, and
        // each tag gains an onClick that calls imgclick.onImageClick with the final URL; it does
        // something only if the page's web view exposes a script object named imgclick. Empty
        // input returns an empty string.
        String s = "";
        if (StringUtil.isEmptyString(content)) {
            s = "";
        } else {
            String regEx = "(<img[^>]+src=\")(\\S+)\"";
            Pattern pat = Pattern.compile(regEx);
            Matcher matcher = pat.matcher(content);
            StringBuffer result = new StringBuffer();
            while (matcher.find()) {
                String imgUrl = matcher.group(2);
                String temp;
                if (!StringUtil.isEmptyString(imgUrl) &&
                        (imgUrl.contains("http://") || imgUrl.contains("https://"))) {
                    temp = imgUrl;
                } else {
                    temp = "http://api.host.example" + imgUrl;
                }
                // appendReplacement reads $ and backslash in its replacement as group references
                // and escapes, and the URL goes in unquoted, so such characters in a URL change
                // the output.
                matcher.appendReplacement(result, matcher.group(1) + temp + "\"" + " onClick=\"javascript:imgclick.onImageClick('" + temp + "')\"");
            }
            matcher.appendTail(result);

            s = result.toString();
        }
        return s;
    }

    /***
     * 网页的html图片自适应屏幕
     *
     * @return
     */
    public static String webViewImgAuto(String content) {
        // Wraps a fragment in a full page whose style stretches every img to full width with
        // proportional height and sets the base font size and line height.
        String webLoadStr = "<html><head><style type='text/css'>img{width:100% !important;height:auto !important}\n" +
                "body,div,td,th{font-size:0.95em;line-height:1.3em;}</style></head><body>" + content + "</body></html>";
        return webLoadStr;
    }

    /**
     * 字体自适应
     */
    public static int getFontSize(int textSize) {
        // Scales a size by screen height relative to 940 px: 14 on a 1880 px high screen gives 28;
        // the cast truncates toward zero.
        int sizeRate = (int) ((float) textSize * getScreenHeight() / 940);
        return sizeRate;
    }

    /**
     * 字体大小自适应
     *
     * @param textSize
     * @return
     */
    public static int textFontSize(int textSize) {
        // Multiplies by the density factor: 14 at density 3.0 gives 42, truncated.
        int fontSize = (int) (textSize * getScreenDensityDpi());
        return fontSize;
    }

    /**
     * 通过短信分享标题，内容
     *
     * @param who 电话号码
     * @param msg 内容
     * @param c   Activity
     */
    public static void sendMessageInfo(String who, String msg, Context c) {
        Uri uri = Uri.parse("smsto:" + who);//who是短信收件人的手机号码，当然也可以多个，多个以冗号格开，字串中不要自加空格
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to who, and sms_body
        // pre-fills the text; the user still sends it.
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", msg);//msg是短信的内容
        c.startActivity(it);
    }

    /**
     * 将电话号码*代替中间的几位数字
     *
     * @param [phone] 电话号码
     * @return 将电话号码*代替中间的几位数字
     */
    public static String replacePhone(String phone) {
        // Keeps the first three characters and everything from index 7 whenever the text contains
        // three digits, more digits and then four digits, so 13000001111 becomes 130****1111. The
        // cut always uses the start of the string rather than the match position, and text that
        // does not match is returned as given.
        String s = phone;
        Pattern p = Pattern.compile("(\\d{3})\\d+(\\d{4})");   //-->130****4444
        Matcher m = p.matcher(s);
        if (m.find()) {
            String s3 = s.substring(0, 3);
            String s4 = s.substring(7, s.length());
            return s3 + "****" + s4;
        }
        return phone;

    }

    /**
     * 判断activity是否正在运行
     *
     * @param [mContext, activityClassName]
     * @return boolean
     */
    public static boolean isActivityRunning(Context mContext, String activityClassName) {
        // getRunningTasks(1) returns at most the front task, and only its baseActivity (the task's
        // root) is compared with the fully qualified class name. An activity stacked above the
        // root, or running in a background task, therefore yields false.
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);

        if (info != null && info.size() > 0) {

            for (int i = 0; i < info.size(); i++) {
                ComponentName component = info.get(i).baseActivity;
                if (activityClassName.equals(component.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 打开拨号界面
     *
     * @param [c, tel]
     * @return void
     */

    public static void callPhone(Context c, String tel) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + tel));
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed, so no
        // call permission is needed.
        c.startActivity(intent);

    }

    /**
     * Enables pinch zoom with built-in controls and a wide viewport; the settings stay on that
     * WebView instance.
     */
    public static void setWebivewSetting(WebView mapp_webview) {
        mapp_webview.getSettings().setSupportZoom(true);          //支持缩放
        mapp_webview.getSettings().setBuiltInZoomControls(true);  //启用内置缩放装置
        mapp_webview.getSettings().setUseWideViewPort(true);   //自适应屏幕
    }

    /**
     * 文字不同颜色
     */
    public static SpannableStringBuilder textViewColor(Context c, String str, int color, int start, int end) {
        // Colours characters from start up to end (exclusive) with the given colour resource id.
        // EXCLUSIVE_INCLUSIVE makes text later inserted at end take the colour too, and indexes
        // outside the string make setSpan throw.
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(c.getResources().getColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置指定位置文字的颜色
        return style;
    }

    /**
     * Applies size and colour but no bold. size is a dimension resource read as an integer pixel
     * offset and passed to AbsoluteSizeSpan with the dip flag set, so the span treats that number
     * as dp.
     */
    public static Spannable textViewColorAndBold(Context c, String str, int color, int start, int end,int size) {
        Spannable WordtoSpan = new SpannableString(str);

        WordtoSpan.setSpan(new AbsoluteSizeSpan(c.getResources().getDimensionPixelOffset(size), true),start,end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(c.getResources().getColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置指定位置文字的颜色
        return WordtoSpan;
    }

    /**
     * Puts both the colour and a bold StyleSpan over the same range.
     */
    public static SpannableStringBuilder textViewBold(Context c, String str, int color, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        StyleSpan   bss = new StyleSpan(Typeface. BOLD );
        style.setSpan(new ForegroundColorSpan(c.getResources().getColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置指定位置文字的颜色
        style.setSpan(bss,start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /***
     * 判断html文件前段时候有http://
     *
     * @param url
     * @return
     */
    public static boolean getHost(String url) {
        // Finds the scheme anywhere in the string, not only at the start; null input throws
        // NullPointerException.
        return url.contains("http://") || url.contains("https://");
    }

    /***
     * 没有http://或https://的地址前补上服务器地址
     *
     * @param url
     * @return
     */
    public static String urlHostAdd(String url) {
        // Null or empty input is returned unchanged; any other string without a scheme gets the
        // fixed http host in front, so /a.html becomes that host followed by /a.html.
        String url_new = "";
        if (!StringUtil.isEmptyString(url) && !getHost(url)) {
            url_new = "http://api.host.example" + url;
        } else {
            url_new = url;
        }
        return url_new;
    }

    /**
     * Opens a link to another site than the page's in the phone's browser, so that its page gets no bridge.
     *
     * @return whether it did; a link within the page's own site is left to the web view
     */
    public static boolean openOtherSiteInBrowser(Context context, String pageUrl, String url) {
        // Links without a host, such as relative paths, return false and stay in the web view.
        // Hosts are compared ignoring case, so upper- and lower-case spellings of one host count
        // as the same site. A page URL with no host never matches, so every link that has a host
        // goes to the browser.
        String host = Uri.parse(url).getHost();
        if (host == null || host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    /**
     * 按屏幕比例缩放
     *
     * @param h 图片高
     * @param w 图片宽
     * @return
     */
    public static int imgScreenScale(int h, int w) {
        // Returns the height that keeps the aspect ratio when the width is stretched to the
        // screen. For example, a 540 by 270 image (w=540, h=270) on a 1080 px wide screen scales
        // by 2 to a height of 540. With w of 0 and a positive h the scale is infinite, and the int
        // cast turns that into Integer.MAX_VALUE.
        float mScale = 0;
        float ww = getScreenWidth();
        mScale = ww / w;
        float ha = h * mScale;
        return (int) ha;
    }

    /**
     * 按屏幕高度比例缩放图片
     *
     * @param imgh 图片的高
     * @param imgw 图片的宽
     * @return 缩放后的高和宽
     */
    public static int[] imgScreenHeightScale(int imgh, int imgw, int screenWeight, int imgWeight) {
        // getScreenHeight() / screenWeight is integer division done before conversion to float, so
        // 1000 / 3 gives 333. The target height is imgWeight shares of that, and the width keeps
        // the imgw/imgh ratio. At 1920 px with screenWeight 10, imgWeight 3, imgh 200 and imgw
        // 400, the height is 576 and the width 1152, returned as {height, width}.
        float yy = 0;
        yy = getScreenHeight() / screenWeight;
        float y = imgWeight * yy;
        float mScale = 0;
        mScale = y / imgh;
        float ha = imgw * mScale;
        return new int[]{(int) y, (int) ha};
    }

    /**
     * 判断当前时间是否过期
     *
     * @return
     */
    public static boolean expiredTime(String nowtime, String time, String timeFormat) {
        // Both strings are parsed with the same pattern. The result is true only when time is
        // strictly earlier than nowtime, so equal times and parse failures both give false.
        boolean mExpired = false;
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        try {
            Date d = sdf.parse(time);
            Date now = sdf.parse(nowtime);
            if (d.before(now)) {
                mExpired = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mExpired;

    }

    /**
     * 按照pageSize分割集合
     *
     * @param list
     * @param pageSize
     * @param <T>
     * @return
     */
    public static <T> List<List<T>> splitList(List<T> list, int pageSize) {
        // pageSize must be positive, since 0 throws ArithmeticException. page is the ceiling of
        // size divided by pageSize, so 5 items with pageSize 2 give 3 pages.
        int listSize = list.size();
        int page = (listSize + (pageSize - 1)) / pageSize;
        List<List<T>> listArray = new ArrayList<List<T>>();
        for (int i = 0; i < page; i++) {
            List<T> subList = new ArrayList<T>();
            // Each page rescans the whole list and keeps the items whose 1-based page number
            // matches: with pageSize 2, indexes 0 and 1 go to page 1, 2 and 3 to page 2, and 4 to
            // page 3.
            for (int j = 0; j < listSize; j++) {
                int pageIndex = ((j + 1) + (pageSize - 1)) / pageSize;
                if (pageIndex == (i + 1)) {
                    subList.add(list.get(j));
                }
                if ((j + 1) == ((j + 1) * pageSize)) {
                    break;
                }
            }
            listArray.add(subList);
        }
        return listArray;
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static boolean delAllFile(String path) {
        // A plain file is deleted and reported as true. For a directory, every file inside is
        // deleted and subdirectories are emptied recursively, but the directories themselves
        // remain and the method returns false. A missing path also returns false, and individual
        // delete results are not checked.
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (file.isFile()) {
            file.delete();
            flag = true;
        } else {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File temp = files[i];
                if (temp.isDirectory()) {
                    delAllFile(temp.getAbsolutePath());
                } else {
                    temp.delete();
                }
            }
        }
        return flag;
    }

    /**
     * 删除文件夹
     *
     * @return
     */
    public static boolean deleteDirectory(String filePath) {
        // Removes a directory tree bottom-up and returns true only if every file, every
        // subdirectory and finally the directory itself were deleted. The first failure stops the
        // walk and returns false, leaving the rest in place. A path that is missing or is not a
        // directory returns false.
        boolean flag = false;
        if (!filePath.endsWith(File.separator))
            filePath = filePath + File.separator;

        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory())
            return false;

        flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = files[i].delete();
                if (!flag)
                    break;
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());

                if (!flag)
                    break;
            }

        }

        if (!flag)
            return false;

        // 删除当前目录
        if (dirFile.delete())
            return true;

        else
            return false;
    }

    /**
     * 将电话号码中间部分替换为*
     *
     * @param tel
     * @return
     */
    public static String phoneAddString(String tel, int leftnum, int rightnum, int num) {
        // Keeps the first rightnum - 1 characters, then num asterisks, then the last rightnum
        // characters: 13000001111 with rightnum 4 and num 4 gives 130****1111. A tel shorter than
        // rightnum makes substring throw.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < num; i++) {
            buffer.append("*");
        }
        return tel.substring(0, rightnum - 1) + buffer.toString() + tel.substring(tel.length() - rightnum, tel.length());
    }

    /**
     * 小数部分四舍五入
     *
     * @param d
     * @return
     */
    public static String changeDouble(Double d) {
        // DecimalFormat rounds HALF_EVEN by default and always shows two decimals, so 2.5 gives
        // 2.50 and 3.14159 gives 3.14; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 金额保留小数点后两位数字
     *
     * @param str
     * @return
     */
    public static String getMoney(String str) {
        // Parses and then formats like changeDouble; null throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        double d = Double.parseDouble(str);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 金额去掉小数点后多余的0，例如 "12.50" 为 12.5，"100.00" 为 100
     *
     * @param str
     * @return
     */
    public static BigDecimal formatStringZero(String str) {
        // stripTrailingZeros alone turns 100.00 into 1E+2 with scale -2. Raising a negative scale
        // to 0 gives plain 100, while 12.50 keeps scale 1 as 12.5. Non-numeric text throws
        // NumberFormatException.
        BigDecimal d = new BigDecimal(str).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0) : d;
    }

    /**
     * 去掉html标签，留下文字
     *
     * @param content
     * @return
     */
    public static String replaceStringHtml(String content) {
        // Removes everything from a < to the next >, replaces only &nbsp; among the entities, then
        // trims; null input throws.
        return content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    /**
     * 根据传入的时间判断是否为同一月
     *
     * @param day1
     * @param day2
     */
    public static boolean isSameDay(String day1, String day2) {
        // Compares year and month only, so two times on different days of the same month return
        // true. Both inputs must match yyyy-MM-dd HH:mm, because stringToDate returns null
        // otherwise and format then throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String ds1 = sdf.format(stringToDate(day1));
        String ds2 = sdf.format(stringToDate(day2));
        return ds1.equals(ds2);

    }

    /**
     * 将字符串时间转换成Date型时间
     *
     * @param dateString
     * @return
     */
    public static Date stringToDate(String dateString) {
        // Parses from the start and ignores any text after the minutes, so a value that carries
        // seconds also parses, with the seconds dropped. It returns null rather than throwing when
        // the start does not match.
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateValue = simpleDateFormat.parse(dateString, position);
        return dateValue;
    }

    /**
     * 将date型时间转换成字符串时间
     *
     * @param date
     * @return
     */
    public static String getStringDate(Date date, String dateType) {
        // Formats in the default time zone; a null date throws.
        String dateString = "";
        SimpleDateFormat format = new SimpleDateFormat(dateType);
        dateString = format.format(date);
        return dateString;
    }

    public static Date getDate(String time, String type) {
        // Falls back to the current time, so unparsable input returns now rather than null, and
        // callers cannot tell a failed parse from the present moment.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(type);
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断是星期几
     *
     * @param time
     * @return
     */
    public static String getWeekOfDate(String time) {
        // Needs text in yyyy-MM-dd HH:mm form (see stringToDate). Calendar.DAY_OF_WEEK runs from 1
        // for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays starting at Sunday.
        Date dt = stringToDate(time);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();

        cal.setTime(dt);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 获取时间当中的月日
     */
    public static String getTimeMothAndDay(String time) {
        // Returns characters 5 to 9, the MM-dd part of a yyyy-MM-dd string; input shorter than 10
        // characters throws.
        String s = time.substring(5, 10);
        return s;
    }

    /**
     * 判断当前月份
     */
    public static int getCurrentMoth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based: January is 0 and December is 11.
        int month = c.get(Calendar.MONTH);
        return month;
    }

    /**
     * 启用键盘时调用开启/关闭键盘
     *
     * @param v
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is the current input target; hiding
        // then uses the window token of v.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 通过VIEW打开安装文件
     */
    public static void Instanll(File file) {
        // Starts the package installer from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK; the following setAction sets the same action again.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        ThisAppApplication.getInstance().getApplicationContext().startActivity(intent);
    }

    /**
     * 获得文件全名
     *
     * @param fName D:\\新建文件夹(3)\\111\\dota.jpg
     * @return
     */
    public static String getFileName(String fName) {
        // Trims the path and returns its last name component as java.io.File splits it using the
        // platform separator.
        File tempFile = new File(fName.trim());
        String fileName = tempFile.getName();
        return fileName;
    }

    /**
     * 根据Url 执行提取出 活动id和type、参数
     *
     * @param res
     * @return
     */
    public static AdvertTarget getTarget(String res) {

        // Splits at the first colon: ProductDetail:123 gives module ProductDetail and id 123,
        // while Main gives module Main and a null id. groupCount() counts the pattern's groups and
        // is always 3, so setId runs every time, storing null when there is no colon. Empty input
        // does not match at all, which leaves the module null.
        String regEx = "^(.+?)(:(.+))?$";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(res);
        AdvertTarget target = new AdvertTarget();
        while (matcher.find()) {
            target.setMoudle(matcher.group(1));
            if (matcher.groupCount() == 3) {
                target.setId(matcher.group(3));
            }
            break;
        }
        return target;
    }

    /**
     * 通过字符串打开activity
     *
     * @param target
     * @param c
     * @param ispush 是否推送过来
     */
    public static void startTypeActivity(String target, Context c, boolean ispush) {
        // Every intent built here carries start set to true.
        Intent in = new Intent();
        in.putExtra("start", true);
        AdvertTarget gt = getTarget(target);
        // A target with no module, such as an empty string, launches nothing.
        if (null != gt.getMoudle()) {
            AdvertTypeEnum ad;
            // An unknown module name makes valueOf throw, and the method returns silently without
            // launching anything.
            try {
                ad = AdvertTypeEnum.valueOf(gt.getMoudle());
            } catch (Exception e) {
                return;
            }
            switch (ad) {
                case ProductCategory:
                    in.setClass(c, ClassificationActivity.class);//分类
                    in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    in.putExtra("pos", 1);
                    break;
                case IM:
                    // IM opens chat only after several checks. A failing check either shows a
                    // toast and returns, or leaves the intent without a component, which the end
                    // of the method handles. When AppUtils.RepeatClick() returns true, no
                    // component is set.
                    if (!AppUtils.RepeatClick()) {
                        if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                            in.setClass(c, IndexLoginActivity.class);//登录页
                        } else {

                            // 未绑定孩子时不跳转
                            if (SharedPreferencesUtil.getInstance().getBindChild()) {
                                if (!SharedPreferencesUtil.getInstance().getBindChild()) {
                                    startTypeActivity("Bind", c, false);
                                    return;
                                }
                                // Shows a toast and returns while userList and mychildList are
                                // both still null.
                                if (null == ThisAppApplication.getInstance().userList && null == ThisAppApplication.getInstance().mychildList) {
                                    Toast.makeText(c, "数据正在初始化", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    if (!(ThisAppApplication.getInstance().userList.size() > 0 ||
                                            ThisAppApplication.getInstance().mychildList.size() != 0)) {
                                        Toast.makeText(c, "未获取到好友,请下拉刷新主界面", Toast.LENGTH_SHORT).show();

                                        return;
                                    }
                                }

                                // Copies the stored role type into the application object before
                                // chat opens.
                                ThisAppApplication.getInstance().mType = SharedPreferencesUtil.getInstance().getRoleType();

                                // Proceeds only when isConflict or mLoginHX is set, and then
                                // clears isConflict.
                                if (!ThisAppApplication.getInstance().isConflict && !ThisAppApplication.getInstance().mLoginHX) {
                                    Toast.makeText(c, "数据正在加载中！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                ThisAppApplication.getInstance().isConflict = false;
                                in.setClass(c, HHActivity.class);
                            }
                        }
                    }
                    break;
                case Product:
                    in.setClass(c, SearchGoodsMainActivity.class);//商品搜索(按钮)
                    if (!StringUtil.isEmptyString(gt.getId())) {
                        in.putExtra("id", gt.getId());
                    }
                    break;
                case OneCrad:
                    in.setClass(c, OneCardActivity.class);//我的校园卡
                    break;
                case ProductDetail:
                    in.setClass(c, CampusinnGoodsDetailActivity.class);//商品详情
                    if (!StringUtil.isEmptyString(gt.getId())) {
                        in.putExtra("id", gt.getId());

                    }
                    break;
                case TimeTable:
                    in.setClass(c, CourseActivity.class);//课表
                    break;
                case CardDisplace:
                    // A logged-out user gets a toast and is sent to the login page instead.
                    if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                        DebugUntil.createInstance().toastStr("请先登录哦！");
                        in.setClass(c, IndexLoginActivity.class);//登录页
                    } else {
                        in.setClass(c, CardReplaceActivity.class);//糖卡换新申请
                    }

                    break;
                case TeacherWork:
                    in.setClass(c, WorkRecordActivity.class);//工作记录
                    break;
                case StudentWork:
                    in.setClass(c, FamilyWorkActivity.class);//家长工作记录
                    break;
                case TXL:
                    in.setClass(c, ContactsActivity.class);//校园通讯录
                    break;
                case Salary:
                    in.setClass(c, SalaryActivity.class);//薪酬页面
                    break;
                case CardDisplaceRecord:
                    // With an id, the replacement form opens for that record; without one, the
                    // record list opens.
                    if (!StringUtil.isEmptyString(gt.getId())) {
                        in.putExtra("id", gt.getId());
                        in.setClass(c, CardReplaceActivity.class);//糖卡申请
                    } else {
                        in.setClass(c, CardReplaceRecordActivity.class);//糖卡申请
                    }
                    break;
                case ProductSearch:
                    in.setClass(c, SearchActivity.class);//商品搜索
                    break;
                case ProductScanning:
                    in.setClass(c, CaptureActivity.class);//扫一扫
                    break;
                case ShoppingCart:
                    in.setClass(c, CampusinnShopingOtherActivity.class);//购物车
                    break;
                case UserCenter:
                    in.setClass(c, CamusinnUserInfoActivity.class);//个人中心
                    break;
                case OrderList:
                    in.setClass(c, CampusinnMyOrderMainActivity.class);//订单列表
                    break;
                case OrderDetail:
                    // type 1 is passed along with the order id; without an id the order list opens
                    // instead.
                    if (!StringUtil.isEmptyString(gt.getId())) {
                        in.putExtra("id", gt.getId());
                        in.putExtra("type", 1);
                        in.setClass(c, CampusinnOrderDetailActivity.class);//订单详情
                    } else {
                        in.setClass(c, CampusinnMyOrderMainActivity.class);//订单列表
                    }
                    break;
                case UserWallet:
                    in.setClass(c, CampusinnMyQbActivity.class);//我的钱包
                    break;
                case ProductFavorite:
                    // Logged-out users go to IndexLoginActivity here without a toast.
                    if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                        in.setClass(c, IndexLoginActivity.class);//登录页
                    } else {
                        in.setClass(c, CampusinnUserCollectActivity.class);//我的收藏
                    }
                    break;
                case ProductVisit:
                    in.setClass(c, CammpusinnUserScanActivity.class);//我的足迹
                    break;
                case Help:
                    // Help opens only when the shared config and its URL block are loaded;
                    // otherwise no component is set and the fallback at the end applies.
                    if (null != mAppSharedBean) {
                        if (null != mAppSharedBean.getUrl()) {
                            String url = mAppSharedBean.getUrl().getHelpCenter();
                            in.putExtra("id", url);
                            in.putExtra("type", 1);
                            in.setClass(c, CampusinnHelpActivity.class);//帮助中心
                        }
                    }
                    break;
                case Tel:
                    // Tel dials the id and returns at once, even when the id is empty, so no
                    // activity is started and the push fallback is skipped.
                    if (!StringUtil.isEmptyString(gt.getId())) {
                        callPhone(c, gt.getId());//拨号
                    }
                    return;
                case Parent:
                    // Parent and PayAccount send logged-out users to CampusinnUserLoginActivity,
                    // while the other gated cases use IndexLoginActivity.
                    if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                        in.setClass(c, CampusinnUserLoginActivity.class);//请先登录
                    } else {
                        Log.e("dev", "dev ---start activity");

                        in.setClass(c, ParentsMeetResultActivity.class);//家长会
                    }
                    break;
                case PayAccount:
                    if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
                        in.setClass(c, CampusinnUserLoginActivity.class);//请先登录
                    } else {
                        in.setClass(c, CampusinnWithHolderListActivity_New.class);//代理扣款
                    }
                    break;
                case ShowcaseOdd:
                    // The id extra is put even when it is null.
                    in.putExtra("id", gt.getId());
                    in.setClass(c, CampunsinnSubjectSingleActivity.class);//单数专题
                    break;
                case ShowcaseEven:
                    in.putExtra("id", gt.getId());
                    in.setClass(c, CampusinnSubjectDoubleActivity.class);//双数专题
                    break;
                case WoService:
                    in.setClass(c, CampusinnFeeMainActivity.class);//我服务缴费
                    break;
                case LivePay:
                    in.setClass(c, CampusinnFeeLiveActivity.class);//生活缴费
                    break;
                case MobileCharging:
                    in.setClass(c, CampusinnFeeTellMainActivity.class);//手机充值
                    break;
                case Webview:
                    in.putExtra("id", gt.getId());
                    in.setClass(c, CampusinnWebViewActivity.class);//加载html页面
                    break;
                case FullWebview:
                    in.putExtra("type", 1);
                    in.putExtra("id", gt.getId());
                    in.setClass(c, CampusinnWebViewActivity.class);//全加载HTML页面
                    break;
                case Config:
                    in.setClass(c, CampusinnSettingMainActivity.class);//设置
                    break;
                case Message:
                    in.setClass(c, CampusinnUserInfomationActivity.class);//消息
                    break;
                case Main:
                    in.setClass(c, CampusinnMainActivity.class);//首页
                    in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                case Study:
                    // Study, Live, My and TabWebview all open the main activity and differ only in
                    // the integer type extra (0, 1, 4 and 2).
                    in.putExtra("type", 0);
                    in.setClass(c, CampusinnMainActivity.class);//学习
                    break;
                case Live:
                    in.putExtra("type", 1);
                    in.setClass(c, CampusinnMainActivity.class);//直播
                    break;
                case My:
                    in.putExtra("type", 4);
                    in.setClass(c, CampusinnMainActivity.class);//我
                    break;
                case TabWebview:
                    in.putExtra("type", 2);
                    in.putExtra("id", gt.getId());
                    in.setClass(c, CampusinnMainActivity.class);//加载html页面
                    break;
                case Xialingying:
                    in.putExtra("id", gt.getId());
                    in.setClass(c, SummerCampDetailsActivity.class);//夏令营详情
                    break;
                case Jiaoyujiaofei:
                    in.setClass(c, CampusinnWithHolderListActivity_New.class);//教育缴费首页列表
                    break;
                case ActivityRecord:
                    in.setClass(c, ActivityJiLuActivity.class);//活动记录
                    break;
                case Cloths:
                    // The second setClass replaces the first, so this case opens
                    // StudentInforConfimActivity.
                    in.setClass(c, SubscriptionXFActivity.class);
                    in.setClass(c, StudentInforConfimActivity.class);//学生信息确认
                    break;
                case BindChild:
                    // These extras are the strings "0", not ints, so the receiver must read them
                    // as strings.
                    in.putExtra("type","0");
                    in.putExtra("clicType","0");
                    in.setClass(c, MyChildList.class);//选择学生
                    break;

                case Result:
                    // Role "3" opens the teacher view; any other role opens the score list with
                    // type 0.
                    if (SharedPreferencesUtil.getInstance().getRoleType().equals("3")) {
                        in.setClass(c, TeacherResultActivity.class);//教师成绩
                    } else {
                        in.setClass(c, ScoreActivityList.class);//成绩
                        in.putExtra("type", 0);
                    }

                    break;
                case ClothsOrders:
                    if(!SharedPreferencesUtil.getInstance().getIsLogin()){
                        DebugUntil.createInstance().toastStr("请先登录哦！");
                        in.setClass(c, IndexLoginActivity.class);//登录页
                    }else {
                        in.setClass(c, MyOrderActivity.class);
                    }
                    break;
                // Enum values without a case of their own open the main activity.
                default:
                    in.setClass(c, CampusinnMainActivity.class);//首页
                    in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
            }
            // When a case set no component, a push falls back to the main activity; otherwise
            // nothing is launched.
            if (null == in.getComponent()) {
                if (ispush) {
                    in.setClass(c, CampusinnMainActivity.class);//首页
                    in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                } else {
                    return;
                }
            }
            // Records ispush on the intent for the target activity to read.
            in.putExtra("push", ispush);
            // setFlags replaces every flag added above, so REORDER_TO_FRONT is dropped and only
            // FLAG_ACTIVITY_NEW_TASK remains. NEW_TASK lets a Context that is not an activity,
            // such as the application or a service, start the activity.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(in);
        }
    }

}
