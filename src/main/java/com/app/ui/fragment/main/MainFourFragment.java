/*
 * User-center tab. It redraws the profile header from SharedPreferencesUtil on every resume and
 * builds rows of user functions from the launch data handed to setFragementData. The progress
 * dialog shown in init stays up until initDefaultUserClick has built the rows. When the
 * account-changed flag is set, setFragementData hides the rows and shows the dialog again instead.
 * Row clicks route by the target stored in each row's tag.
 */
package com.app.ui.fragment.main;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.advert.AdvertListBean;
import com.app.bean.advert.AdvertTarget;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.bean.user.CampusinnUserGroupBean;
import com.app.ui.activity.user.CampusinnUserInfomationActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.activity.user.CamusinnUserInfoActivity;
import com.app.ui.fragment.MyBaseFragment;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

public class MainFourFragment extends MyBaseFragment<String> implements View.OnClickListener{

	 	
	
	private Dialog progressDialog;
	/**
	 * The dialog is created on first use and reused. It has a transparent window background and
	 * can be closed with back.
	 */
	@Override
	public void shouCustomProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
			progressDialog.setContentView(R.layout.request_dialog);
			progressDialog.setCancelable(true);
			progressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
		progressDialog.show();
	}
	
	@Override
	public void dissmisCustomProgressDialog() {
		// Does nothing when the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	private LinearLayout mRootLayout;
	private ImageView mUserFace;
	private TextView mUserNick;
	private TextView mUserAccount;
	private TextView mUserInfoNum;
	public MainFourFragment(){
		super();
	}
	
	public MainFourFragment(int view){
		super(view);
	}
	
	/**
	 * The login token read in init. onHiddenChanged compares it with the current token.
	 */
	String uid=null;
	@Override
	protected void init() {
		uid=SharedPreferencesUtil.getInstance().getToken();
		mView.findViewById(R.id.user_click_info_root_id).setOnClickListener(this);
		mView.findViewById(R.id.app_title_right_root4).setOnClickListener(this);
		mUserFace = (ImageView) mView.findViewById(R.id.user_head_icon);
		mUserNick = (TextView) mView.findViewById(R.id.user_name_id);
		mUserAccount = (TextView) mView.findViewById(R.id.user_yz_name_id);
		mUserInfoNum = (TextView) mView.findViewById(R.id.app_title_right_id4);
		
		// This dialog is dismissed at the end of initDefaultUserClick.
		shouCustomProgressDialog();
	}
	
 

	@Override
	public void onResume() {
		// Read on every resume, so a login or logout made on another screen shows on return.
		disUserInfo();
		super.onResume();
	}
	
	private void disUserInfo(){
		String face = SharedPreferencesUtil.getInstance().getUserFace();
		// When logged in, shows the face, nickname and account. When logged out, shows the
		// placeholder icon and the register/login text, and hides the account line.
		if(SharedPreferencesUtil.getInstance().getIsLogin()){
			ThisAppApplication.displayUserDefalue(face, mUserFace);
			mUserNick.setText("用户名："+SharedPreferencesUtil.getInstance().getUserNick());
			mUserAccount.setText("驿站账号："+SharedPreferencesUtil.getInstance().getAccountNumber());
			mUserAccount.setVisibility(View.VISIBLE);
		}else{
			mUserFace.setImageResource(R.drawable.user_info_login);
			mUserNick.setText("注册/登录");
			mUserAccount.setText("");
			mUserAccount.setVisibility(View.GONE);
		}
	}
	
	private void initDefaultUserClick(List<CampusinnUserGroupBean> group){
		mRootLayout = (LinearLayout) mView.findViewById(R.id.user_all_click_root_id);
		// Clearing first means a repeated call rebuilds the rows instead of adding duplicates.
		mRootLayout.removeAllViews();
		LayoutInflater layouf = LayoutInflater.from(getActivity());
		int top = getResources().getDimensionPixelSize(R.dimen.space_8);
		// Inflates one row per item in each group's detail list. The first row of a group gets a
		// space_8 top margin. Only the last row keeps the second icon, with its left margin set to
		// 0. For a group of 3 items, row 0 gets the margin, rows 0 and 1 hide the icon, and row 2
		// shows it.
		for (int i = 0; i < group.size(); i++) {
			List<AdvertListBean> item = group.get(i).getDetail();
			for (int j = 0; j < item.size(); j++) {
				View v = layouf.inflate(R.layout.campusinn_user_main_item_layout, null);
				TextView title = (TextView) v.findViewById(R.id.user_main_item_txt_id);
				TextView sm = (TextView) v.findViewById(R.id.user_main_item_txt_sm_id);
				ImageView img = (ImageView) v.findViewById(R.id.user_main_item_icon_id);
				// A null item stops the rest of its group, and the outer loop moves on to the next
				// group.
				if(item.get(j) == null){
					break;
				}else if(item.get(j).getTarget().contains("Tel")){
					String call = AppConfig.getTarget(item.get(j).getTarget()).getId();
					SharedPreferencesUtil.getInstance().setCallPhone(call);
					sm.setText(call);
				}
				
				// The item's image path is appended to the host to form the full image URL.
				Glide.with(getActivity())
				.load(new StringBuilder().append("http://api.shop.example").append(item.get(j).getImg()).toString())
				.placeholder(R.drawable.default_loading_bg)
				.error(R.drawable.default_loading_bg)
				.into(img);
				RelativeLayout childRoot = (RelativeLayout) v.findViewById(R.id.user_main_item_root_id);
				if(j == 0){
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) childRoot.getLayoutParams();
					lp.topMargin = top;
				}
				if(j == item.size()-1){
					RelativeLayout.LayoutParams imlp = (android.widget.RelativeLayout.LayoutParams) v.findViewById(R.id.user_main_item_icon_2_id).getLayoutParams();
					imlp.leftMargin = 0;
					v.findViewById(R.id.user_main_item_icon_2_id).setLayoutParams(imlp);
				}else{
					v.findViewById(R.id.user_main_item_icon_2_id).setVisibility(View.GONE);
				}
				
				childRoot.setOnClickListener(this);
				// onClick reads this tag to route the row.
				childRoot.setTag(item.get(j));
				title.setText(item.get(j).getText());
				mRootLayout.addView(v);
			}
		}
		
		// A 21 dp spacer in the background colour is added after all groups.
		TextView txt = new TextView(getActivity());
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DebugUntil.dip2px(getActivity(), 21));
		txt.setBackgroundColor(getResources().getColor(R.color.app_background_color));
		txt.setLayoutParams(p);
		mRootLayout.addView(txt);
		mRootLayout.setVisibility(View.VISIBLE);
		dissmisCustomProgressDialog();
		
		// Clearing the flag lets the next setFragementData build rows instead of hiding them.
		ThisAppApplication.isChangedAccount = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_title_right_root4:
			if(!SharedPreferencesUtil.getInstance().getIsLogin()){
				startMyActivity(CampusinnUserLoginActivity.class);
			}else{
				startMyActivity(CampusinnUserInfomationActivity.class);
			}
			break;
		case R.id.user_click_info_root_id:
			if(!SharedPreferencesUtil.getInstance().getIsLogin()){
				startMyActivity(CampusinnUserLoginActivity.class);
			}else{
				startMyActivity(CamusinnUserInfoActivity.class);
			}
			break;
		case R.id.user_main_item_root_id:
			if(v.getTag() != null){
				AdvertListBean tag = (AdvertListBean)v.getTag();
				AdvertTarget to = AppConfig.getTarget(tag.getTarget());
				// Config and Tel targets open without login. Any other target sends a logged-out
				// user to the login screen, and the break skips startTypeActivity.
				if (to.getMoudle().equals("Config") || to.getMoudle().equals("Tel")) {
					
				}else if(!SharedPreferencesUtil.getInstance().getIsLogin()){
					startMyActivity(CampusinnUserLoginActivity.class);
					break;
				}
				AppConfig.startTypeActivity(tag.getTarget(),getActivity(),false);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setFragementData(BaseModel<?> data) {
		
		Log.e("ee", "setFragementData");
		// Once rows exist after an account change, they are hidden and the dialog is shown again.
		// super.setFragementData is not called in this branch.
		if(ThisAppApplication.isChangedAccount && mRootLayout != null){
			mRootLayout.setVisibility(View.GONE);
			shouCustomProgressDialog();
		}else{
			if(data != null && data.getData() != null){
				if (mRootLayout != null) {
					mRootLayout.setVisibility(View.VISIBLE);
				}
				// Unchecked cast; data is expected to carry a CampusinnLaunchBean.
				BaseModel<CampusinnLaunchBean> temp = (BaseModel<CampusinnLaunchBean>)data;
				final List<CampusinnUserGroupBean> group = temp.getData().getMyFunction();
				if(group != null && group.size() > 0){
					// If the view is not yet created, the rows are built once after 500 ms. This
					// relies on mView being set by then.
					if(mView == null){
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								initDefaultUserClick(group);
							}
						}, 500);
					}else{
						initDefaultUserClick(group);
					}
				}
			}
			super.setFragementData(data);
		}
	}
	
	/**
	 * If the badge view is not yet bound, the update is retried once after 500 ms.
	 */
	public void setUserUnread(final int num){
		if(mUserInfoNum != null){
			initVisable(num);
		}else{
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					initVisable(num);
				}
			}, 500);
		}
	}
	
	private void initVisable(int num){
		if(num>0){
			mUserInfoNum.setVisibility(View.VISIBLE);
		}else{
			mUserInfoNum.setVisibility(View.GONE);
		}
		// The text is cleared, so the badge shows as a plain marker with no count.
		mUserInfoNum.setText("");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(StringUtil.isSameString(uid, SharedPreferencesUtil.getInstance().getToken())){
			
		}
			
	}
	
	
	
}
