/*
 * Runs the app's five-tab main screen: a bottom bar whose labels and icons come from the launch
 * response cached in the "table" preferences, and a content area where each tab's fragment is
 * built once, kept in mListFragment and then only shown or hidden. init() asks for permissions,
 * fetches config, shows tab 0 and then fires the launch request. Its success callback stores the
 * tab-bar data, feeds the fragments, and chains the friend-list request, the child-list request
 * and the Easemob chat login. Tab switches from view clicks, the back key and new intents all
 * funnel into changerbuttom2222. Unread-message counts from the profile call are pushed into
 * whichever fragments exist and parked in intent extras for the ones built later.
 */
package com.app.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.HXBean;
import com.app.bean.UpdateBean;
import com.app.bean.UserBean;
import com.app.bean.child.MyChildBean;
import com.app.bean.confg.ConfigBean;
import com.app.bean.main.AppApiBean;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.fragment.MassSafetyFragment;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.fragment.TeacherSafetyFragment;
import com.app.ui.fragment.main.MainActivityFragment;
import com.app.ui.fragment.main.MainFourFragment;
import com.app.ui.fragment.main.MainLiveFragment;
import com.app.ui.fragment.main.MainOneFragment;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.AppConfig;
import com.app.utils.AppUpdateUtils;
import com.app.utils.ExitApplication;
import com.app.utils.SerializeUtil;
import com.app.utils.StringUtil;
import com.app.utils.TDevice;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CampusinnMainActivity extends MyBaseActivity<BaseModel<CampusinnLaunchBean>>
		implements OnArticleSelectedListener {
	/**
	 * Token and role type seen the last time tab 3 was built; if either differs on the next visit,
	 * the safety fragment slot is dropped so a fragment for the new user or role is created.
	 */
	private String curUid = "", curType = "";

	/**
	 * One slot per tab position 0..4, indexed by the same pos that changerbuttom2222 takes; the
	 * button order differs, since rbFive maps to 2 and rbThree to 3.
	 */
	private MyBaseFragment<?>[] mListFragment; // Fragment对象
	/**
	 * Starts at -1 until a tab is shown; it indexes mListFragment when the previous fragment is
	 * hidden, and the tab-0 and tab-2 branches test it for -1 first.
	 */
	private int mBeforeClickPosition = -1; // 上一个被点击的Title 游标
	/**
	 * Layout ids handed to the fragment constructors by position; tab 3 chooses its own layout by
	 * role instead of reading index 3.
	 */
	private int[] mFragmentViewID = { R.layout.campusinn_main_center_1_layout,
			R.layout.fragment_live, R.layout.webview, R.layout.campusinn_main_center_activity_layout,
			R.layout.campusinn_main_center_4_layout };
	// 底部标签选中图标
	private int[] arrayImgRes1 = { R.drawable.main_buttom_one_s, R.drawable.main_buttom_sort_s,
			R.drawable.main_buttom_four_s, R.drawable.main_buttom_five_s, R.drawable.main_buttom_five_s };
	// 底部标签未选中图标
	private int[] arrayImgRes2 = { R.drawable.main_buttom_one, R.drawable.main_buttom_sort,
			R.drawable.main_buttom_four, R.drawable.main_buttom_five, R.drawable.main_buttom_five };

	/**
	 * Assigned to the running activity in init().
	 */
	public static CampusinnMainActivity instance = null;

	private TextView mShopNums;

	boolean isFirstPermissions = false;

	private ImageView img1, img2, img3, img4, img5;
	private TextView txt1, txt2, txt3, txt4, txt5;
	/**
	 * "table" preferences written in success(): target1..5, t1..5, b1..5 and bs1..5, one set per
	 * tab-bar entry.
	 */
	private SharedPreferences share;
	/**
	 * Token captured in init(), compared in onNewIntent to tell whether the account changed while
	 * this activity was in the background.
	 */
	String login = null;
	// 临时变量
	String url2 = "11qq";

	/**
	 * 获取当前选中的底部标签位置
	 *
	 * @return 位置
	 */
	public int getCurrentPosition() {
		return mBeforeClickPosition;
	}

	public static CampusinnMainActivity getInstance() {
		if (instance == null) {
			instance = new CampusinnMainActivity();
		}
		return instance;
	}

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_main_layout;
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected void init() {
		// The preferences and token are read before any request or tab switch, because
		// changerbuttom2222 and chanagbuttom read share at once.
		instance = this;
		share = getSharedPreferences("table", Context.MODE_PRIVATE);
		login = SharedPreferencesUtil.getInstance().getToken();
		// Trimmed user id at start-up; readMainData compares the current id against it to choose
		// between cached data and a fresh request.
		uid = SharedPreferencesUtil.getInstance().getUserId().trim();
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);
		txt4 = (TextView) findViewById(R.id.txt4);
		txt5 = (TextView) findViewById(R.id.txt5);

		mShopNums = (TextView) findView(R.id.main_goods_shoping_num_id);
		// Request code 100 is the code that AndPermission matches when onRequestPermissionsResult
		// forwards the result.
		AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.READ_CALENDAR, Manifest.permission.SEND_SMS, Manifest.permission.BODY_SENSORS)
				.send();

		getConfigData();
		// Tab 0 is created before the launch request goes out, so success() and failed() can use
		// mListFragment[0] without a null check.
		changerbuttom2222(0,null);
		AppConfig.setJpushAliasAndTags();
		// Any argument other than 1 sends the launch request; 1 is reserved for the app-use call
		// made after a successful launch.
		requestData(100);

		requestAppUpdate();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (!isFirstPermissions)
			isFirstPermissions = true;

		// Forwards the grant result so AndPermission can run its callbacks for request code 100.
		AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// "type" selects the tab (0 when absent) and "id" becomes tab 3's url; for example type 3
		// with id "page?id=5" opens the safety tab using that text as the fragment tag.
		int pos = intent.getIntExtra("type", 0);
		String str = intent.getStringExtra("id");
		// A token that differs from the one last seen means another account logged in, so the
		// launch data is reloaded before the tab switch.
		if (!StringUtil.isSameString(login, SharedPreferencesUtil.getInstance().getToken())) {
			ThisAppApplication.isChangedAccount = true;
			login = SharedPreferencesUtil.getInstance().getToken();
			requestData(100);
		}
		changerbuttom2222(pos,str);
	}

	/**
	 * Maps a tab position to its button id and reuses changeRadioGroup; once pos holds a generated
	 * resource id, the later small-number tests do not match it.
	 */
	private void pushClick(int pos) {
		if (pos == 0)
			pos = R.id.rbOne;
		if (pos == 1)
			pos = R.id.rbTwo;
		if (pos == 2)
			pos = R.id.rbFive;
		if (pos == 3)
			pos = R.id.rbThree;
		if (pos == 4)
			pos = R.id.rbFour;
		changeRadioGroup(pos);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * First resets img1, img2, img4 and img5 to their unselected icons: each icon is a server path
	 * from the b-keys appended to the host, and Picasso shows the local drawable while loading or
	 * on error. Then only the chosen tab gets its selected bs-icon. Position 2 has no case, so no
	 * icon is highlighted for it, and img3/txt3 are never changed here.
	 */
	private void chanagbuttom(int post) {
		Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("b1", ""))
				.placeholder(arrayImgRes2[0]).error(arrayImgRes2[0]).into(img1);
		Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("b2", ""))
				.placeholder(arrayImgRes2[1]).error(arrayImgRes2[1]).into(img2);
		Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("b4", ""))
				.placeholder(arrayImgRes2[2]).error(arrayImgRes2[2]).into(img4);
		Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("b5", ""))
				.placeholder(arrayImgRes2[3]).error(arrayImgRes2[3]).into(img5);
		// The built-in labels apply until a launch response has stored t1..t5.
		txt1.setText(share.getString("t1", "学习"));
		txt2.setText(share.getString("t2", "生活"));
		txt4.setText(share.getString("t4", "安全"));
		txt5.setText(share.getString("t5", "我的"));

		switch (post) {
		case 0:
			Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("bs1", ""))
					.placeholder(arrayImgRes1[0]).error(arrayImgRes1[0]).into(img1);
			break;
		case 1:
			Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("bs2", ""))
					.placeholder(arrayImgRes1[1]).error(arrayImgRes1[1]).into(img2);
			break;
		case 3:
			Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("bs4", ""))
					.placeholder(arrayImgRes1[2]).error(arrayImgRes1[2]).into(img4);
			break;
		case 4:
			Picasso.with(CampusinnMainActivity.this).load("http://api.school-app.example" + share.getString("bs5", ""))
					.placeholder(arrayImgRes1[3]).error(arrayImgRes1[3]).into(img5);
			break;
		default:
			break;
		}
	}

	/**
	 * Last unread count from userInfoCall, handed to the live fragment when tab 1 is first built.
	 */
	private int MsgNum = 0;

	private String uid = null;

	/**
	 * Makes one transaction per call. Each case adds the tab's fragment on the first visit or
	 * shows the existing one, hides the previously current fragment, refreshes the icons and
	 * records the new position; at the end the position is written to the intent and the
	 * transaction is committed. The early returns leave without committing and change no state.
	 */
	private void changerbuttom2222(int pos,String str) {
		// The array survives across calls, so fragments created earlier are reused instead of
		// stacked again.
		if (mListFragment == null) { // 防止冲掉
			mListFragment = new MyBaseFragment<?>[5];
		}
		// 1.获得FragmentManager
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		switch (pos) {
		case 0:
			if (mListFragment[pos] == null) { // 第一次创建
				MainOneFragment mMainPlatformHomeFragment = new MainOneFragment(
						mFragmentViewID[pos]);
				mListFragment[pos] = mMainPlatformHomeFragment;
				mFragmentTransaction.add(R.id.main_content, mListFragment[pos]);
			} else {
				// Tapping the tab that is already visible returns before the commit, so nothing
				// changes.
				if (!mListFragment[pos].isHidden()) { // 已经显示
					return;
				}
				mFragmentTransaction.show(mListFragment[pos]);
			}

			if (mBeforeClickPosition >= 0) { // 已经显示其他的Fragment
				mFragmentTransaction.hide(mListFragment[mBeforeClickPosition]);
			}
			chanagbuttom(pos);
			mBeforeClickPosition = pos;
			break;
		case 1:

			// The live tab gets the launch data that setMainPageData stored under "_data" each
			// time it is shown, so an existing instance also receives newer data.
			if (mListFragment[pos] == null) {
				MainLiveFragment mMainPlatformHomeFragment = new MainLiveFragment(
						mFragmentViewID[pos]);
				if(mMainPlatformHomeFragment != null)
				{
					mMainPlatformHomeFragment.setUserUnread(MsgNum);
				}
				mListFragment[pos] = mMainPlatformHomeFragment;
				mListFragment[pos].setFragementData((BaseModel) getIntent()
						.getSerializableExtra("_data"));
				mFragmentTransaction.add(R.id.main_content, mListFragment[pos]);
			} else {
				mListFragment[pos]
						.setFragementData((BaseModel) getIntent()
								.getSerializableExtra("_data"));
				mFragmentTransaction.show(mListFragment[pos]);
			}

			// This branch has no already-visible return, so it hides the previous fragment only
			// when that was some other tab.
			if (mBeforeClickPosition != 1)
				mFragmentTransaction.hide(mListFragment[mBeforeClickPosition]);

			chanagbuttom(pos);
			mBeforeClickPosition = 1;
			break;

		case 2:

			// Without a login the login screen opens; break still reaches the icon update and
			// position record below, although no fragment is added or shown.
			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				startMyActivity(CampusinnUserLoginActivity.class);
				break;
			} else {
				if (mListFragment[pos] == null) { // 第一次创建
					MainActivityFragment mMainPlatformHomeFragment = new MainActivityFragment(
							mFragmentViewID[pos]);
					mListFragment[pos] = mMainPlatformHomeFragment;
					mFragmentTransaction.add(R.id.main_content, mListFragment[pos]);
				} else {
					if (!mListFragment[pos].isHidden()) { // 已经显示
						return;
					}
					mFragmentTransaction.show(mListFragment[pos]);
				}

				if (mBeforeClickPosition >= 0) { // 已经显示其他的Fragment
					mFragmentTransaction
							.hide(mListFragment[mBeforeClickPosition]);
				}
			}
			chanagbuttom(pos);
			mBeforeClickPosition = pos;
			break;

		case 3:

			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				startMyActivity(CampusinnUserLoginActivity.class);
				break;
			} else {
				// A logged-in user with no bound child is sent to bind one; the return skips the
				// commit and leaves the current tab as it was.
				if (!SharedPreferencesUtil.getInstance().getBindChild()) {
					AppConfig.startTypeActivity("BindChild",
							CampusinnMainActivity.this, false);
					return;
				}

				String url = "";
				// With no url from the intent, the stored target3 is used. The regex keeps the
				// text after the first colon, and the token is appended as uid. For example
				// "web:page?id=5" with token "abc" gives group 1 "web", group 3 "page?id=5", and
				// finally "page?id=5&uid=abc".
				if (str == null)
				{
					url = share.getString("target3", "");
					String regEx = "^(.+?)(:(.+))?$";
					Pattern pat = Pattern.compile(regEx);
					Matcher matcher = pat.matcher(url);
					if (matcher.find() && (matcher.groupCount() == 3)) {
						url = matcher.group(3);
					}
					if(! StringUtil.isEmptyString(SharedPreferencesUtil.getInstance().getToken()))
						url = url + "&uid=" + SharedPreferencesUtil.getInstance().getToken();
				}else
				{
					url = str;
				}

				Log.e("url", url);
				String uid = SharedPreferencesUtil.getInstance().getToken();
				String roleType = SharedPreferencesUtil.getInstance().getRoleType();
				Log.e("hcc", "roleType-->>>" + roleType);
				// Rebuilding after a token or role change makes the tab show the fragment type for
				// the current user.
				if (!uid.equals(curUid) || !roleType.equals(curType)) { // 用户切换后
					curUid = uid;
					curType = roleType;
					mListFragment[pos] = null; // 刷新数据
				}
				if (mListFragment[pos] == null) {
					// Role "3" gets the teacher safety fragment and every other role the general
					// one; the url reaches the fragment only as its transaction tag.
					if (roleType.equals("3")) {
						// 教师
						int viewId = R.layout.fragment_teacher_safety;
						TeacherSafetyFragment teacherSafetyFragment = new TeacherSafetyFragment(
								viewId);
						mListFragment[pos] = teacherSafetyFragment;
					} else {
						// 其他角色安全平台
						int viewId = R.layout.fragment_mass_safety;
						MassSafetyFragment massSafetyFragment = new MassSafetyFragment(viewId);
						mListFragment[pos] = massSafetyFragment;
					}
					mFragmentTransaction.add(R.id.main_content,
							mListFragment[pos], url);
					mFragmentTransaction
							.hide(mListFragment[mBeforeClickPosition]);
				} else if (mListFragment[pos].isHidden()) {

					if (!StringUtil.isSameString(url2, url)) {

					}

					mFragmentTransaction.show(mListFragment[pos]);
					mFragmentTransaction
							.hide(mListFragment[mBeforeClickPosition]);
				}
			}
			chanagbuttom(pos);
			mBeforeClickPosition = pos;
			break;

		case 4:
			// Unlike tabs 2 and 3, this login redirect returns, so the current tab and its icons
			// stay as they are.
			if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
				startMyActivity(CampusinnUserLoginActivity.class);
				return;
			}
			if (mListFragment[pos] == null) {
				MainFourFragment mMainPlatformHomeFragment = new MainFourFragment(
						mFragmentViewID[pos]);
				mListFragment[pos] = mMainPlatformHomeFragment;
				mFragmentTransaction.add(R.id.main_content, mListFragment[pos]);
				// On the first build the "_data" launch data and the "user_num" unread count that
				// userInfoCall stored in the intent are handed over, because the fragment did not
				// exist when those values arrived.
				mListFragment[pos].setFragementData((BaseModel) getIntent()
						.getSerializableExtra("_data"));
				((MainFourFragment) mListFragment[pos]).setUserUnread(getIntent().getIntExtra("user_num", 0));
			} else {
				mListFragment[pos]
						.setFragementData((BaseModel) getIntent()
								.getSerializableExtra("_data"));
				mFragmentTransaction.show(mListFragment[pos]);
			}
			if (mBeforeClickPosition != pos)
				mFragmentTransaction.hide(mListFragment[mBeforeClickPosition]);

			chanagbuttom(pos);
			mBeforeClickPosition = pos;
			break;
		default:
			break;
		}
		// Both extras hold the position current after this call, including a position set by the
		// login-redirect branches.
		getIntent().putExtra("history", mBeforeClickPosition);
		getIntent().putExtra("pos", mBeforeClickPosition);
		// The single commit per call; every show, hide and add above takes effect only here.
		mFragmentTransaction.commit();

	}

	/**
	 * Turns button ids into tab positions; unknown ids fall to default and are ignored, which lets
	 * click() pass every view id through here.
	 */
	private void changeRadioGroup(int checkid) {
		switch (checkid) {
		case R.id.rbOne:
			changerbuttom2222(0,null);
			break;
		case R.id.rbTwo:
			changerbuttom2222(1,null);
			break;
		case R.id.rbThree:
			changerbuttom2222(3,null);
			break;
		case R.id.rbFour:
			changerbuttom2222(4,null);
			break;
		case R.id.rbFive:
			changerbuttom2222(2,null);
			break;
		default:
			break;
		}
	}

	/**
	 * Back on the home tab exits through ExitApplication; on any other tab it returns to the home
	 * tab.
	 */
	public void onBackPressed() {
		if (mBeforeClickPosition == 0)
			ExitApplication.exit(this);
		else
			changeRadioGroup(R.id.rbOne);
	}

	/**
	 * Every clicked view is first tried as a tab button, then handed to the base handler.
	 */
	public void click(View v) {
		changeRadioGroup(v.getId());
		super.click(v);
	}

	protected void requestData(int data) {
		// The progress dialog appears only until the first launch success sets isFirstRequest.
		if (!ThisAppApplication.isFirstRequest) {
			shouCustomProgressDialog();
		}
		if (data == 1) {
			appUseInfo();
		} else {
			// The request tool and type token are made once and reused; their callbacks reach this
			// activity's success and failed.
			if (mHttpRequestTool == null) {
				mHttpRequestTool = new HttpRequestTool<BaseModel<CampusinnLaunchBean>>();
				mTypeToken = new TypeToken<BaseModel<CampusinnLaunchBean>>() {
				};
				mHttpRequestTool.setHttpCallBackUi(this);
			}
			String url;
			// With token "abc" the url ends in "action=launch&uid=abc"; without a token the uid
			// parameter is left off.
			if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance()
					.getToken())) {
				url = "https://api.school-app.example/api/common.ashx?action=launch&uid="
						+ SharedPreferencesUtil.getInstance().getToken();
			} else {
				url = "https://api.school-app.example/api/common.ashx?action=launch";
			}
			mHttpRequestTool.cloneRequest(0, url, mTypeToken, "launch");
		}
		super.requestData();
	}

	@Override
	public void success(BaseModel<CampusinnLaunchBean> data) {
		if (!ThisAppApplication.isFirstRequest) {
			ThisAppApplication.isFirstRequest = true;
		}
		requestData(1);
		Log.e("data", "data");
		saveMainData(data);
		setMainPageData(data);
		SharedPreferencesUtil.getInstance().setSendShop(
				data.getData().getServerData().getShopAddress());
		SharedPreferencesUtil.getInstance().setschoolID(data.getSchoolID());

		SharedPreferencesUtil.getInstance().setShopID(
				data.getData().getServerData().getDefaultShopID());
		SharedPreferencesUtil.getInstance().setShopName(
				data.getData().getServerData().getShopName());
		ThisAppApplication.getInstance().apptitle = data.getData()
				.getServerData().getAppTitle();
		if (!StringUtil.isEmptyString(SharedPreferencesUtil.getInstance()
				.getToken())) {
			requestHXData();
		}

		SharedPreferencesUtil.getInstance().setIntoChild(0);

		if (data != null) {
			// Entry i of the tab-bar list is stored under suffix i+1 as target, label (t), icon
			// (b) and selected icon (bs); commit() writes them synchronously, so the next
			// chanagbuttom call reads the new values.
			SharedPreferences.Editor editor = share.edit();
			editor.putString("target1", data.getData().getTabbarFunction()
					.get(0).getTarget());
			editor.putString("target2", data.getData().getTabbarFunction()
					.get(1).getTarget());
			editor.putString("target3", data.getData().getTabbarFunction()
					.get(2).getTarget());
			editor.putString("target4", data.getData().getTabbarFunction()
					.get(3).getTarget());
			editor.putString("target5", data.getData().getTabbarFunction()
					.get(4).getTarget());
			editor.putString("t1", data.getData().getTabbarFunction().get(0)
					.getName());
			editor.putString("t2", data.getData().getTabbarFunction().get(1)
					.getName());
			editor.putString("t3", data.getData().getTabbarFunction().get(2)
					.getName());
			editor.putString("t4", data.getData().getTabbarFunction().get(3)
					.getName());
			editor.putString("t5", data.getData().getTabbarFunction().get(4)
					.getName());
			editor.putString("b1", data.getData().getTabbarFunction().get(0)
					.getImg());
			editor.putString("b2", data.getData().getTabbarFunction().get(1)
					.getImg());
			editor.putString("b3", data.getData().getTabbarFunction().get(2)
					.getImg());
			editor.putString("b4", data.getData().getTabbarFunction().get(3)
					.getImg());
			editor.putString("b5", data.getData().getTabbarFunction().get(4)
					.getImg());
			editor.putString("bs1", data.getData().getTabbarFunction().get(0)
					.getImgSelected());
			editor.putString("bs2", data.getData().getTabbarFunction().get(1)
					.getImgSelected());
			editor.putString("bs3", data.getData().getTabbarFunction().get(2)
					.getImgSelected());
			editor.putString("bs4", data.getData().getTabbarFunction().get(3)
					.getImgSelected());
			editor.putString("bs5", data.getData().getTabbarFunction().get(4)
					.getImgSelected());
			editor.commit();

			// Keeps the server data in a static field for other screens.
			AppConfig.mAppApiBean = data.getData().getServerData();
			data.getData().getServerData();
			List<AppApiBean> content = data.getData().getApiAddress();
			if (content != null && content.size() > 0) {
				StringBuffer str = new StringBuffer();
				for (int i = 0; i < content.size(); i++) {
					str.append(content.get(i).getImg());
					if (i < content.size() - 1) {
						str.append(",");
					}
				}
			}
			// The first-time flag is shared with requestAppUpdate; whichever response arrives
			// first with it still true shows its prompt and clears it, so only one of the two
			// dialogs appears.
			if (data.getData().getAppUpdate() != null
					&& SharedPreferencesUtil.getInstance().getFristTime()) {
				AppUpdateUtils util = new AppUpdateUtils();
				SharedPreferencesUtil.getInstance().setFristTime(false);
				util.showUpdateRemark(data.getData().getAppUpdate().getAndroid(),
						true, this);
			}
		}

		super.success(data);
	}

	@Override
	public void failed(VolleyError error) {
		mListFragment[0].failed(error);
		super.failed(error);
	}

	/**
	 * The home fragment always gets the data. Storing it under "_data" lets tabs 1 and 4 read it
	 * when they are shown later, and an existing live tab is refreshed at once.
	 */
	private void setMainPageData(BaseModel<CampusinnLaunchBean> data) {
		mListFragment[0].setFragementData(data);
		getIntent().putExtra("_data", data);
		if (mListFragment[1] != null)
			mListFragment[1].setFragementData(data);
	}

	/**
	 * Rebuilds the application's friend list from the server, lowercasing each account id to use
	 * as the chat user name. Teachers (role "3") then log in to Easemob directly if not yet logged
	 * in, while other roles first load their children, and that callback does the login. On
	 * failure only a log line is written and no login is tried.
	 */
	private void requestHXData() {
		HttpRequestTool<BaseModel<List<HXBean>>> httpTool = new HttpRequestTool<BaseModel<List<HXBean>>>();
		TypeToken type = new TypeToken<BaseModel<List<HXBean>>>() {
		};
		httpTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<HXBean>>>() {

			@Override
			public void success(BaseModel<List<HXBean>> data) {

				if (data.getData() != null) {
					ThisAppApplication.getInstance().userList.clear();
					if (data.getData().size() > 0) {
						for (HXBean bean : data.getData()) {
							UserBean u = new UserBean();
							u.setUsername(bean.getAccountInfoID().toLowerCase());
							u.setAvatar(bean.getPhotoUrl());
							u.setSortid(bean.getSchoolClassID());
							u.setNick(bean.getNickName());
							ThisAppApplication.getInstance().userList.add(u);
						}
					}
				}
				if (SharedPreferencesUtil.getInstance().getRoleType()
						.equals("3")) {
					if (!ThisAppApplication.mLoginHX) {
						loginHX(SharedPreferencesUtil.getInstance().getToken(),
								SharedPreferencesUtil.getInstance().getPasswd());
					}
				} else {
					requestChildData();
				}
			}

			@Override
			public void requestType(String Type) {

			}

			@Override
			public void failed(VolleyError error) {
				Log.i("TGP", error.getMessage() + "环信好友获取失败");
			}
		});

		httpTool.cloneRequest(
				0,
				"https://api.school-app.example/api/common.ashx?action=getUserFriendsData&uid="
						+ SharedPreferencesUtil.getInstance().getToken(), type,
				"HX");
	}

	/**
	 * Rebuilds the application's child list. The UserBean fields carry other data here: nick holds
	 * the class id, sortid the main-child flag and avatar the trimmed grade plus class name. A
	 * child flagged "1" sets the application user bean; if several are flagged, the last one
	 * processed is kept. The chat login then runs, with any exception it throws ignored.
	 */
	private void requestChildData() {
		HttpRequestTool<BaseModel<List<MyChildBean>>> httpTool = new HttpRequestTool<BaseModel<List<MyChildBean>>>();
		TypeToken type = new TypeToken<BaseModel<List<MyChildBean>>>() {
		};
		httpTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<MyChildBean>>>() {

			@Override
			public void success(BaseModel<List<MyChildBean>> data) {
				if (data.getData() != null) {
					ThisAppApplication.getInstance().mychildList.clear();
					if (data.getData().size() > 0) {
						for (MyChildBean bean : data.getData()) {
							UserBean u = new UserBean();
							u.setUsername(bean.getName());
							u.setNick(bean.getSchoolClassID());
							u.setSortid(bean.getIsMain());
							u.setAvatar((bean.getGradeName() + bean
									.getClassName()).trim());
							if (bean.getIsMain().equals("1")) {
								ThisAppApplication
										.getInstance()
										.setUserBean(
												(bean.getGradeName() + bean
														.getClassName())
														.trim(),
												bean.getSchoolClassID(),
												bean.getSchoolName());
							}
							ThisAppApplication.getInstance().mychildList
									.add(u);
						}
					}
				}
				if (!ThisAppApplication.mLoginHX) {
					try
					{
						loginHX(SharedPreferencesUtil.getInstance().getToken(),
								SharedPreferencesUtil.getInstance().getPasswd());
					}catch (Exception x)
					{}
				}
			}

			@Override
			public void requestType(String Type) {

			}

			@Override
			public void failed(VolleyError error) {
				Log.i("TGP", error.getMessage() + "环信获取绑定小孩列表失败");
			}
		});

		httpTool.cloneRequest(
				0,
				"https://api.school-app.example/api/common.ashx?action=getMyChild&uid="
						+ SharedPreferencesUtil.getInstance().getToken(), type,
				"hxchild");
	}

	/**
	 * Asks for the version info (osflag=1) and shows the update prompt only while the first-time
	 * flag is still set; failures are ignored.
	 */
	private void requestAppUpdate() {
		HttpRequestTool<BaseModel<UpdateBean>> http = new HttpRequestTool<BaseModel<UpdateBean>>();
		TypeToken<BaseModel<UpdateBean>> t = new TypeToken<BaseModel<UpdateBean>>() {
		};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<UpdateBean>>() {

			@Override
			public void success(BaseModel<UpdateBean> data) {
				LogUtils.e(data.getData().getUpdateExplain() + "hhhhhhh-----");
				if (SharedPreferencesUtil.getInstance().getFristTime()) {
					AppUpdateUtils util = new AppUpdateUtils();
					SharedPreferencesUtil.getInstance().setFristTime(false);
					util.showNewUpdateRemark(data.getData(), true,
							CampusinnMainActivity.this);
				}
			}

			@Override
			public void requestType(String Type) {

			}

			@Override
			public void failed(VolleyError error) {

			}
		});
		http.cloneRequest(0, "https://api.school-app.example/api/common.ashx?action=GetVer&osflag=1", t, "update");

	}

	@Override
	public void onArticleSelected(int type, String... data) {
		if (type == -1)
			requestData(100);
	}

	/**
	 * The first time the window gains focus, the cached launch data is loaded; isFirst stops later
	 * focus changes from doing it again.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (isFirst)
				return;
			readMainData();
			isFirst = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	private boolean isFirst;

	/**
	 * Tab 4 gets the new data if it exists, which also clears the account-changed flag; the model
	 * is serialized to AppConfig.mMainData for readMainData to use.
	 */
	private void saveMainData(BaseModel<CampusinnLaunchBean> data) {
		if (data != null) {
			if (mListFragment[4] != null) {
				ThisAppApplication.isChangedAccount = false;
				mListFragment[4].setFragementData((BaseModel) data);
			}
			SerializeUtil<BaseModel<CampusinnLaunchBean>> su = new SerializeUtil<BaseModel<CampusinnLaunchBean>>();
			su.writeDataToFile(data, AppConfig.mMainData);
		}
	}

	/**
	 * If the user id still matches the one read in init(), the cached model, when present, fills
	 * the screen at once; otherwise a fresh launch request is sent.
	 */
	private void readMainData() {
		SerializeUtil<BaseModel<CampusinnLaunchBean>> su = new SerializeUtil<BaseModel<CampusinnLaunchBean>>();
		BaseModel<CampusinnLaunchBean> temp = su.readyDataToFile(AppConfig.mMainData);
		if (SharedPreferencesUtil.getInstance().getUserId().trim().equals(uid)) {
			if (temp != null) {
				setMainPageData(temp);
			}
		} else {
			requestData(100);
		}
	}

	private AppConfirmDeleteDialog mAppConfirmDeleteDialog;

	@Override
	protected void onResume() {
		Log.e("Main", "MOnResume");
		if (!TDevice.hasInternet()) { // 没网
			notNetWork();
		}
		else
		{
			getUserInfo(false);
		}

		if (!SharedPreferencesUtil.getInstance().getIsLogin()) {
			mShopNums.setVisibility(View.GONE);
			mShopNums.setText("");
		}
		super.onResume();
	}

	/**
	 * The dialog is built once and reused, and cannot be dismissed by touch or back, so the user
	 * has to pick a button. Callback value 1 opens the wireless settings; below API 11 the
	 * settings screen is reached through an explicit component.
	 */
	private void notNetWork() {
		if (mAppConfirmDeleteDialog == null) {
			mAppConfirmDeleteDialog = new AppConfirmDeleteDialog(
					CampusinnMainActivity.this, R.style.shared_dialog, 0);
			mAppConfirmDeleteDialog.setDialogButtonText("取消", "设置网络",
					"当前网络不可用，去开启网络吧！");
			mAppConfirmDeleteDialog.setCanceledOnTouchOutside(false);
			mAppConfirmDeleteDialog.setCancelable(false);
			mAppConfirmDeleteDialog.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
				@Override
				public void call(int call) {
					switch (call) {
					case 1:
						Intent intent =null;
						if (Build.VERSION.SDK_INT > 10) {
							intent = new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						} else {
							intent = new Intent();
							ComponentName component = new ComponentName(
									"com.android.settings",
									"com.android.settings.WirelessSettings");
							intent.setComponent(component);
							intent.setAction("android.intent.action.VIEW");
						}
						startActivity(intent);
						break;
					}
				}
			});
		}
		if (!mAppConfirmDeleteDialog.isShowing()) {
			mAppConfirmDeleteDialog.show();
		}
	}

	/**
	 * Fetches the shared config into AppConfig.mAppSharedBean; a failed request leaves that field
	 * as it was.
	 */
	private void getConfigData() {
		HttpRequestTool<BaseModel<ConfigBean>> http = new HttpRequestTool<BaseModel<ConfigBean>>();
		TypeToken<BaseModel<ConfigBean>> t = new TypeToken<BaseModel<ConfigBean>>() {
		};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<ConfigBean>>() {

			@Override
			public void success(BaseModel<ConfigBean> data) {
				AppConfig.mAppSharedBean = data.getData();
			}

			@Override
			public void requestType(String Type) {

			}

			@Override
			public void failed(VolleyError error) {
			}
		});
		http.cloneRequest(0, "https://api.school-app.example/api/common.ashx?action=config", t, "config");

	}

	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		if (cal != null && cal.getBaseInfo() != null) {
			getIntent().putExtra(
					"user_num",
					cal.getBaseInfo().getUnreadMessages());
			if (mListFragment[0] != null) {
				((MainOneFragment) mListFragment[0]).setUserUnread(cal
						.getBaseInfo().getUnreadMessages());
			}
			if (mListFragment[4] != null) {
				((MainFourFragment) mListFragment[4]).setUserUnread(cal
						.getBaseInfo().getUnreadMessages());
			}
			MsgNum = cal.getBaseInfo().getUnreadMessages();
			if (mListFragment[1] != null) {
				((MainLiveFragment) mListFragment[1]).setUserUnread(cal
						.getBaseInfo().getUnreadMessages());
			}

			cal.getBaseInfo().getShoppingCartItems();

			if (cal.getBaseInfo().getPaymentPasswordStatus() == 1) {
				SharedPreferencesUtil.getInstance().setUserIsSetPwd(true);
			} else {
				SharedPreferencesUtil.getInstance().setUserIsSetPwd(false);
			}
		}
		super.userInfoCall(cal);
	}

	/**
	 * Logs in to Easemob chat. On success the global flag is set, the credentials are stored in
	 * the application and the current nick is sent to the chat server; on error the flag is
	 * cleared, so the next friend or child response tries again.
	 */
	private void loginHX(String name, final String pwd) {
		EMChatManager.getInstance().login(name, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				ThisAppApplication.mLoginHX = true;
				ThisAppApplication.getInstance().setUserName(name);
				ThisAppApplication.getInstance().setPassword(pwd);
				Log.e("TAG", "onSuccess: 登陆环信成功");
				boolean updatenick = EMChatManager.getInstance()
						.updateCurrentUserNick(ThisAppApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current userList nick fail");
				}
			}

			@Override
			public void onProgress(int arg0, String arg1) {

			}

			@Override
			public void onError(int arg0, String arg1) {
				ThisAppApplication.mLoginHX = false;
				runOnUiThread(new Runnable() {
					public void run() {
						Log.e("TAG", "run: 登陆环信失败");

					}
				});
			}
		});
	}
}
