/*
 * Application subclass that, on startup, records the screen metrics, stores itself for static
 * access, builds a Volley request queue and initialises the share, push, testing, chat and
 * download SDKs. Most of its state is static and shared across the app: a list of open activities
 * that the finish helpers walk and trim, user and class lists, login flags and GPS coordinates.
 * The static image helpers load through Glide or Picasso, with the instance that onCreate stores
 * as their context. It also logs in to the chat service, shows a date/time picker that reports its
 * result as a Message, and reads the Wi-Fi MAC address.
 */
package com.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.bean.UserBean;
import com.app.multithread.download.OkHttpManager;
import com.app.ui.view.dialog.ISublimePickerView;
import com.app.ui.view.dialog.SublimePickerFragment;
import com.app.utils.AppConfig;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.activity.DemoHXSDKHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.gh2.xyyz.R;
import com.hikvision.vmsnetsdk.ServInfo;
import com.squareup.picasso.Picasso;
import com.testin.agent.TestinAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ThisAppApplication extends Application {
	/**
	 * Filled only by setUserBean; it stays null until then, and each call replaces it with a fresh
	 * bean.
	 */
	public static UserBean classBean;

	/**
	 * The values land under different setters: classname goes to avatar, classid to nick and
	 * studentname to username, so readers must use getAvatar, getNick and getUsername to get them
	 * back.
	 */
	public void setUserBean(String classname, String classid, String studentname) {
		classBean = new UserBean();
		classBean.setAvatar(classname);
		classBean.setUsername(studentname);
		classBean.setNick(classid);
	}

	/**
	 * Built in onCreate and returned by getHttpQueues; it is a different object from
	 * mRequestQueue.
	 */
	private static RequestQueue requestQueue;
	public static boolean isChangedAccount;// 是否变更登录
	public static boolean isFirstRequest = false;
	public static boolean autoRefresh01;
	public static boolean autoRefresh02;
	public static boolean isLoginSp = false;
	// 门卫端GPS
	public static double lat = 0;
	public static double lon = 0;
	private callAppLocation mcallAppLocation;
	/**
	 * Activities registered through addActivity; null until the first add, and the same activity
	 * added twice is held twice.
	 */
	public static ArrayList<Activity> activitys;

	public String apptitle = "校园驿站";
	public void addActivity(Activity act) {
		if (activitys == null)
			activitys = new ArrayList<Activity>();
		activitys.add(act);
	}

	public void finishAllActivity() {
		if (activitys != null) {
			// Iterates over a copy because finishSingleActivity removes each activity from
			// activitys, which would otherwise make the loop fail with a
			// ConcurrentModificationException.
			for (Activity act : new ArrayList<Activity>(activitys))
				finishSingleActivity(act);
		}
	}

	// 关闭activity并从数组中移除
	public static void finishActivityExceptyOne(Activity oneActivity) {
		// Throws a NullPointerException if no activity was ever added, because activitys is still
		// null. Finishes every tracked activity except the given one. The others are removed from
		// the list after finish, and the given one stays tracked.
		if (oneActivity != null && activitys.contains(oneActivity)) {
			// Removed first so that the loop below does not finish the activity being kept.
			activitys.remove(oneActivity);
			for (Activity activity : activitys) {

				activity.finish();

			}
			activitys.clear();
			activitys.add(oneActivity);
		}
	}
	
	// 关闭activity并从数组中移除
	public static void finishSingleActivity(Activity oneActivity) {
		// A null argument does nothing. activitys must already exist, since contains is called on
		// it. An activity that is not in the list is still finished, and if it was added twice
		// only one entry is removed.
		if (oneActivity != null) {
			if(activitys.contains(oneActivity)){
				
				activitys.remove(oneActivity);
				
			}
			oneActivity.finish();
		}
	}

	// 关闭除此activity之外所有同类型的activity
	public static void finishActivityByClassExceptOne(Class<?> cls) {
		Activity tempActivity = null;
		// The last match wins, so the most recently added instance of cls is kept. Example: with
		// [A1, B, A2] and cls A, A2 is kept, A1 and B are both finished even though B is another
		// class, and the list ends as [A2]. With no match, tempActivity stays null and nothing
		// happens.
		for (Activity activity : activitys) {
			if (activity.getClass().equals(cls)) {
				tempActivity = activity;
			}
		}
		finishActivityExceptyOne(tempActivity);
	}

	/*************************** 环信bean start ******************************/
	
	public String getUserName(){
		// These chat account accessors all delegate to the static hxSDKHelper, which exists from
		// class load; onCreate calls its onInit.
		return hxSDKHelper.getHXId();
	}
	public String getPassword(){
		return hxSDKHelper.getPassword();
		
	}
	public void setUserName(String username){
		hxSDKHelper.setHXId(username);
		
	}
	public void setPassword(String pwd){
		hxSDKHelper.setPassword(pwd);
	}
	public void logout(boolean isGCM,EMCallBack emCallBack) {
		hxSDKHelper.logout(isGCM, emCallBack);
	}
	
	
	/*************************** 环信bean end ******************************/
	
	@Override
	public void onCreate() {
		// Installs the secondary dex files before anything else here runs, so classes from them
		// can load in the rest of this method.
		MultiDex.install(this);
		super.onCreate();
		// The screen metrics are captured once into the static metric, and nothing shown here
		// updates them later.
		metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metric);
		// Stores this instance so that getInstance and the static image helpers use the running
		// application instead of constructing one.
		mStudyTwoApplication = this;
		ShareSDK.initSDK(this);
		requestQueue = Volley.newRequestQueue(getApplicationContext());

		/*************************** 极光推送 start ******************************/

		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
		// Runs only after the push SDK has been initialised on the line above.
		AppConfig.setJpushAliasAndTags();
		/*************************** 极光推送 end ******************************/
		/*************************** 云测 start ******************************/
		TestinAgent.init(this,"YOUR_TESTIN_APP_KEY","");
		/*************************** 云测 end ******************************/
		/*************************** 环信支持 start ******************************/
		hxSDKHelper.onInit(this);
		/*************************** 环信支持 end ******************************/

		/*************************** 多线程-下载 start ******************************/
		OkHttpManager.init(this);
		/*************************** 多线程-下载 end ******************************/
	}

	/**
	 * Returns the queue built in onCreate, or null if onCreate has not run yet.
	 */
	public static RequestQueue getHttpQueues() {
		return requestQueue;
	}
	public static boolean mLoginHX =false;
	public static ServInfo mServInfo = new ServInfo();

	private static ThisAppApplication mStudyTwoApplication;

	public static String service = "https://123.45";

	/**
	 * Normally returns the instance stored by onCreate. If called earlier, it constructs a new one
	 * and keeps it, and onCreate later overwrites it.
	 */
	public static synchronized ThisAppApplication getInstance() {
		if (mStudyTwoApplication == null) {
			mStudyTwoApplication = new ThisAppApplication();
		}
		return mStudyTwoApplication;
	}

	// 用户名集合便于判断是否存在
	public static List<UserBean> userList = new ArrayList<UserBean>();

	public static List<UserBean> mychildList = new ArrayList<UserBean>();

	public static List<String> classId = new ArrayList<String>();

	/**
	 * 1:向系统发送指令
	 * 2:从手机上找数据
	 */
	public static String mType = "1";

	private static RequestQueue mRequestQueue;

	public static DisplayMetrics metric;
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
	
	public static boolean isDeBug=false;

	/**
	 * Lazily builds a second queue, separate from the one returned by getHttpQueues, with
	 * getInstance as its context, and reuses it on later calls.
	 */
	public static RequestQueue getRequestQueue() {
		if (mRequestQueue != null) {
			return mRequestQueue;
		} else {
			mRequestQueue = Volley
					.newRequestQueue(getInstance());
			return mRequestQueue;
		}
	}

	// 是否已挤掉线
	public static boolean isConflict = false;
	/**
	 * Empty by default; after a successful login, loginHX trims it and sends it as the chat
	 * nickname.
	 */
	public static String currentUserNick = "";
	// app切换环境变量
	public static boolean bandisGoMain = true;
	// app整体接口地址
	public static String mAppArea ="";

	/**
	 * Picasso shows default_loading_bg both while loading and on failure. As in every helper
	 * below, the url first goes through AppConfig.urlHostAdd.
	 */
	public static void displayPicasso(String url, ImageView img){
		Picasso.with(mStudyTwoApplication)
				.load(AppConfig.urlHostAdd(url))
				.placeholder(R.drawable.default_loading_bg)
				.error(R.drawable.default_loading_bg)
				.into(img);
	}

	/**
	 * Glide variant: no placeholder, default_loading_bg only on error, and a cross-fade when the
	 * image arrives.
	 */
	public static void display(String url, ImageView img){
		Glide.with(mStudyTwoApplication)
				.load(AppConfig.urlHostAdd(url))
				.error(R.drawable.default_loading_bg)
				.crossFade().into(img);
	}

	/**
	 * Decodes the image as a Bitmap and hands it to the target instead of an ImageView, so the
	 * caller decides what to do with it.
	 */
	public static void display(String url, SimpleTarget target){
		Glide.with(mStudyTwoApplication)
			    .load(AppConfig.urlHostAdd(url))
				.asBitmap()
				.error(R.drawable.default_loading_bg)
				.into(target);
	}

	/**
	 * This helper and the next three differ from display only in the error drawable.
	 */
	public static void displayUserDefalue(String url, ImageView img) {
		Glide.with(mStudyTwoApplication).load(AppConfig.urlHostAdd(url)).error(R.drawable.default_user_bg).crossFade().into(img);
	}

	public static void displayWelcom(String url, ImageView img) {
		Glide.with(mStudyTwoApplication).load(AppConfig.urlHostAdd(url)).error(R.drawable.welcome_launch_loading_bg).crossFade().into(img);
	}

	public static void displayMainAdvert(String url, ImageView img) {
		Glide.with(mStudyTwoApplication).load(AppConfig.urlHostAdd(url)).error( R.drawable.ic_launcher).crossFade().into(img);
	}

	public static void displayResource(String url, ImageView img) {
		Glide.with(mStudyTwoApplication).load(AppConfig.urlHostAdd(url)).error(R.drawable.ic_launcher).crossFade().into(img);
	}

	/**
	 * Keeps a single listener; a later call replaces the earlier one.
	 */
	public void setcallAppLocation(callAppLocation cal) {
		mcallAppLocation = cal;
	}

	public interface callAppLocation {
		void calLocal(String siteId);
	}

	/**
	 * mLoginHX records the outcome: true after success, false after an error, and it keeps its
	 * previous value until the callback runs.
	 */
	public void loginHX(final String name ,final String pwd) {
		EMChatManager.getInstance().login(name, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {

                // On success the credentials are saved into the chat helper through getInstance,
                // and then the nickname is updated; a failed nickname update is only logged.
                mLoginHX =true;
				// **** 请保存好你的环信用户名和密码 *****
				ThisAppApplication.getInstance().setUserName(name);
				ThisAppApplication.getInstance().setPassword(pwd);
				Log.e("TAG","onSuccess: 登陆环信成功");
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(ThisAppApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current userList nick fail");
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                mLoginHX =false;
				Log.e("TAG","onError: 登陆环信失败");
            }
        });
	}


	// 日期/时间选择弹窗，结果通过 Message 回调
	public void getDateDialog(final int tag , FragmentManager fm ,final ISublimePickerView isublimepickerview,final int showStyle,int y,int m,int d){
		// tag comes back as msg.what, and showStyle chooses both the picker panels and the text
		// format: 1 is the date, 2 the time, 3 the date then the time. Any other value keeps the
		// default display options and leaves msg.obj null.
		SublimePickerFragment pickerFrag1 = new SublimePickerFragment();
		pickerFrag1.setCallback(new SublimePickerFragment.Callback(){
			@Override
			public void onCancelled(){

			}

			@Override
			public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
												int hourOfDay,
												int minute,
												SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
												String recurrenceRule){
				// These Strings shadow the int parameters y, m and d, so the date chosen in the
				// picker is formatted, not the initial one.
				String y = String.valueOf(selectedDate.getStartDate().get(Calendar.YEAR));
				// Calendar.MONTH counts from zero, hence the +1; %02d pads single digits with a
				// leading zero.
				String m = String.format("%02d", selectedDate.getStartDate().get(Calendar.MONTH) + 1);
				String d = String.format("%02d", selectedDate.getStartDate().get(Calendar.DAY_OF_MONTH));
				// Example: hourOfDay 9 and minute 5 give h "09" and min "05", so style 2 yields
				// "09:05".
				String h = String.format("%02d", hourOfDay);
				String min= String.format("%02d", minute);

				Message msg = new Message();
				msg.what = tag;
				switch(showStyle){
					case 1:
						msg.obj = y+"-"+m+"-"+d;
						break;
					case 2:
						msg.obj = h+":"+min;
						break;
					case 3:
						// Style 3 joins the date and the time with two spaces.
						msg.obj = y+"-"+m+"-"+d+"  "+h+":"+min;
						break;
				}
				// The result reaches the caller only through this view callback; cancelling sends
				// nothing.
				isublimepickerview.getDatePicker(msg);
			}
        });

        SublimeOptions options = new SublimeOptions();
		// A year of 0 means no initial date is set; otherwise m and d are passed on unchanged.
		if(y!=0)
        options.setDateParams(y,m,d);

        Bundle bundle = new Bundle();
        switch (showStyle){
            case 1:
                options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);//日期
                break;
            case 2:
                options.setDisplayOptions(SublimeOptions.ACTIVATE_TIME_PICKER);//时间
                break;
            case 3:
                options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);//日期和时间
                // With both pickers active, the date picker is shown first.
                options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
                break;

        }

        // The options reach the fragment through its arguments under this key.
        bundle.putParcelable("SUBLIME_OPTIONS", options);
        pickerFrag1.setArguments(bundle);
        pickerFrag1.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        pickerFrag1.show(fm, "SUBLIME_PICKER");
	}

    /**得到手机MAC地址*/
    public String getMacAddr(Context context) {

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        String mac = wm.getConnectionInfo().getMacAddress();
        // Returns an empty string instead of null when no address is reported.
        if (mac == null) {
            mac = "";
        }
        return mac;
    }

}
