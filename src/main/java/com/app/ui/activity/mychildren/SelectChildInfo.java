/*
 * Shows the details of one bound child and lets the parent either make that child the current one
 * or remove the binding. Both buttons build the same request body and post it to a different
 * server action: the login token from shared preferences plus the child's school and student IDs.
 * A true status sends message 0 to mHandler, which opens a confirmation dialog. Confirming it sets
 * result code 12 or 10 depending on the ClickType extra, posts the child's IDs on mRxManager under
 * AppConact.ENEITY, and finishes. init must read the intent extras before setChildData or either
 * request runs, because both use bean.
 */
package com.app.ui.activity.mychildren;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.HXBean;
import com.app.bean.UserBean;
import com.app.bean.child.ChildBean;
import com.app.bean.child.MyChildBean;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.utils.AppConact;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SelectChildInfo extends MyBaseActivity<BaseModel<CampusinnLaunchBean>> implements View.OnClickListener{
	
	@Override
	protected int getActivitylayout() {
		return R.layout.activity_select_child_info;
	}

	@Override
	protected String getTitleText() {
		return "查看信息";
	}

	/**
	 * Title-bar back view; its listener sets result 10 before finishing, the same code the confirm
	 * dialog uses when ClickType is not "1".
	 */
	TextView back;
	private Button btn_present;
	private TextView tv_name;
	private TextView tv_state ;
	private TextView tv_student ;
	private TextView tv_class ;
	private TextView tv_grade ;
	private TextView tv_tercher ;
	private Button btn_relieve_bind;
	private LinearLayout mll;
	/**
	 * Child record taken from the "info" extra; its school and student IDs are the key for both
	 * server actions and for the event posted on close.
	 */
	private MyChildBean bean;
	/**
	 * Starts as "0", but init replaces it with the "ClickType" extra, which is null if the caller
	 * did not supply it; only the exact string "1" selects result code 12.
	 */
	private String ClickType="0";
	@Override
	protected void init() {
		back=(TextView)findViewById(R.id.app_title_back);
		tv_student=(TextView)findViewById(R.id.tv_school0);
		tv_name=(TextView)findViewById(R.id.tv_name0);
		tv_class=(TextView)findViewById(R.id.tv_class0);
		tv_grade=(TextView)findViewById(R.id.tv_grade0);
		tv_tercher=(TextView)findViewById(R.id.tv_tercher0);
		tv_state = (TextView)findViewById(R.id.tv_current_state);
		btn_present=(Button)findViewById(R.id.btn_bind_child);
		btn_relieve_bind = (Button)findViewById(R.id.btn_relieve_bind);
		mll=(LinearLayout)findViewById(R.id.ll_current_state);
		btn_present.setOnClickListener(this);
		btn_relieve_bind.setOnClickListener(this);
		// bean must be non-null here, because setChildData and both requests read it without
		// checks.
		bean=(MyChildBean) this.getIntent().getSerializableExtra(("info"));
		ClickType=this.getIntent().getStringExtra("ClickType");
		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SelectChildInfo.this.setResult(10);
				finish();
			}
		});
		
		setChildData();
	}
	
	public void setChildData(){
		tv_name.setText(bean.getName());
		tv_student.setText(bean.getSchoolName());
		tv_class.setText(bean.getClassName());
		tv_grade.setText(bean.getGradeName());
		tv_tercher.setText(bean.getTeacherName());
	}
	@Override
	public void onClick(View v) {
		// Each try block only catches exceptions thrown while the request is built and dispatched;
		// errors reported later arrive in the callback's failed method, which shows its own toast.
		switch (v.getId()) {
		case R.id.btn_bind_child:
			//设置为当前
			try {
				getMyBindData();
			} catch (Exception e) {
				Toast.makeText(this, "操作失败,请稍后再试！", Toast.LENGTH_SHORT).show();;
			}
			break;
			
		case R.id.btn_relieve_bind:
			//解除绑定
			try {
				getMyJiecData();
			} catch (Exception e) {
				Toast.makeText(this, "操作失败,请稍后再试", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}
	
	/**
	 * Removes the binding by posting submitUnChild. A true status hands off to mHandler so the
	 * success dialog appears. A false status or a network failure hides the progress dialog and
	 * shows a toast instead.
	 */
	private void getMyJiecData() {
		shouCustomProgressDialog();
		HttpRequestTool<BaseModel<MyChildBean>> http=new HttpRequestTool<>();
		TypeToken<BaseModel<MyChildBean>> token=new TypeToken<BaseModel<MyChildBean>>(){};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<MyChildBean>>() {
			@Override
			public void success(BaseModel<MyChildBean> data) {
				dissmisCustomProgressDialog();
				if (data.getStatus()) {
					mHandler.sendEmptyMessage(0);
				} else {
					Toast.makeText(SelectChildInfo.this, "解绑失败,请重新尝试", Toast.LENGTH_SHORT).show();
				}

			}
			
			@Override
			public void requestType(String Type) {
				
			}
			
			@Override
			public void failed(VolleyError error) {
				dissmisCustomProgressDialog();
				Toast.makeText(SelectChildInfo.this, "解绑失败,请重新尝试", Toast.LENGTH_SHORT).show();
				Log.e("error",String.valueOf(error.getMessage()));
			}
		});
		// This local bean shadows the field, so the IDs are read through this.bean; uid carries
		// the login token from shared preferences.
		ChildBean bean=new ChildBean();
		bean.setUid(SharedPreferencesUtil.getInstance().getToken());
		bean.setSchoolID(this.bean.getSchoolID());
		bean.setStudentID(this.bean.getStudentID());
		http.setBodyData(bean);
		http.cloneRequest(Request.Method.POST, "https://api.school.example/api/common.ashx?action=submitUnChild", token, "submitUnChild");
	}

	/**
	 * 设置当前绑定
	 */
	private void getMyBindData() {
		 // Uses the same request shape as getMyJiecData but posts submitSetMainChild; both flows
		 // share mHandler and so show the same "set successfully" dialog text.
		 shouCustomProgressDialog();
		HttpRequestTool<BaseModel<MyChildBean>> http=new HttpRequestTool<>();
		TypeToken<BaseModel<MyChildBean>> token=new TypeToken<BaseModel<MyChildBean>>(){};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<MyChildBean>>() {
			
			@Override
			public void success(BaseModel<MyChildBean> data) {
				dissmisCustomProgressDialog();
				if (data.getStatus()) {
					mHandler.sendEmptyMessage(0);
				} else {
					Toast.makeText(SelectChildInfo.this, "操作失败,请稍后再试！", Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public void requestType(String Type) {
				
			}
			
			@Override
			public void failed(VolleyError error) {
				dissmisCustomProgressDialog();
				Toast.makeText(SelectChildInfo.this, "操作失败,请稍后再试！", Toast.LENGTH_SHORT).show();
				Log.e("error",String.valueOf(error.getMessage()));
			}
		});
		ChildBean bean=new ChildBean();
		bean.setUid(SharedPreferencesUtil.getInstance().getToken());
		bean.setSchoolID(this.bean.getSchoolID());
		bean.setStudentID(this.bean.getStudentID());
		http.setBodyData(bean);
		http.cloneRequest(Request.Method.POST, "https://api.school.example/api/common.ashx?action=submitSetMainChild", token, "submitSetMainChild");
	}
	
	/**
	 * Every message, whatever its what value, opens the success dialog; the requests send 0 only
	 * for a true status, so the dialog appears once per successful action.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			SuccessShowDialog();
		};
	};
	/**
	 * Builds a dialog that has only a confirm button and cannot be cancelled by tapping outside or
	 * pressing back, so the activity closes only through the confirm callback.
	 */
	private void SuccessShowDialog() {
		AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(SelectChildInfo.this,
				R.style.shared_dialog,1);
		delete.setDialogButtonText("", "确定","设置成功");
		delete.setCanceledOnTouchOutside(false);
		delete.setCancelable(false);
		delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
			
			@Override
			public void call(int type) {
				// Work is done only when the callback reports type 1; any other type does nothing
				// here.
				if (type == 1) {
					// Example: a caller that passes ClickType "1" gets result 12; null, "0" or any
					// other value gives 10, matching the back button.
					if ("1".equals(ClickType)) {
						setResult(12);
					}else {
						setResult(10);
					}
					
					 // A fresh ChildBean holding just the two IDs is posted before finish, so the
					 // event goes out while the activity is still running.
					 ChildBean abean=new ChildBean();
					 abean.setSchoolID(bean.getSchoolID());
					 abean.setStudentID(bean.getStudentID());
					 mRxManager.post(AppConact.ENEITY, abean);
					finish();
				}
			}
		});
		delete.show();	
	}


	/**
	 * Fetches the user's friend list with a GET that carries the token in the query string and
	 * replaces ThisAppApplication's userList with one UserBean per entry. It then chains into
	 * requestChildData, which hides the progress dialog. A null data field keeps the old list, and
	 * an empty one clears it.
	 */
	private void requestHXData() {
		HttpRequestTool<BaseModel<List<HXBean>>> tool=new HttpRequestTool<>();
		TypeToken token=new TypeToken<BaseModel<List<HXBean>>>(){};
		tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<HXBean>>>() {

			@Override
			public void success(BaseModel<List<HXBean>> data) {
				if (data.getData()!=null) {
					ThisAppApplication.getInstance().userList.clear();
					if (data.getData().size()>0) {
						for(HXBean bean:data.getData()){
							UserBean u=new UserBean();
							// Account IDs are lowercased before they are stored as the username.
							u.setUsername(bean.getAccountInfoID().toLowerCase());
							u.setAvatar(bean.getPhotoUrl());
							u.setSortid(bean.getSchoolClassID());
							u.setNick(bean.getNickName());
							ThisAppApplication.getInstance().userList.add(u);
						}
					}
				}
				// Called even when data is null, so the child-list refresh follows every
				// successful friend fetch.
				requestChildData();
			}

			@Override
			public void requestType(String Type) {
				
			}

			@Override
			public void failed(VolleyError error) {
				dissmisCustomProgressDialog();
				Log.i("TGP",error.getMessage()+"环信好友获取失败");
			}
		});
		tool.cloneRequest(Request.Method.GET, "https://api.school.example/api/common.ashx?action=getUserFriendsData&uid="
				+ SharedPreferencesUtil.getInstance().getToken(), token, "HX");
	}

	/**
	 * 请求我的小孩列表
	 */
	private void requestChildData() {
		// Loads the bound children and rebuilds mychildList, reusing UserBean fields: the name as
		// username, the class ID as nick, the main flag as sortid, and grade plus class text as
		// avatar.
		HttpRequestTool<BaseModel<List<MyChildBean>>> tool=new HttpRequestTool<>();
		TypeToken token=new TypeToken<BaseModel<List<MyChildBean>>>(){};
		tool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<MyChildBean>>>() {

			
			@Override
			public void failed(VolleyError error) {
				dissmisCustomProgressDialog();
				Log.i("TGP",error.getMessage()+"环信获取绑定小孩列表失败");	
			}

			@Override
			public void success(BaseModel<List<MyChildBean>> data) {
				dissmisCustomProgressDialog();
				if (data.getData()!=null) {
					ThisAppApplication.getInstance().mychildList.clear();
					if (data.getData().size()>0) {
						for(MyChildBean bean:data.getData()){
							UserBean u=new UserBean();
							u.setUsername(bean.getName());
							u.setNick(bean.getSchoolClassID());
							u.setSortid(bean.getIsMain());
							// Example: grade "G1" and class "C2 " join to "G1C2 " and trim to
							// "G1C2"; only outer spaces are removed.
							u.setAvatar((bean.getGradeName()+bean.getClassName()).trim());
							ThisAppApplication.getInstance().mychildList.add(u);
						}
					}
					
					// The success dialog opens only when data is non-null; a null list still hides
					// the progress dialog but shows nothing.
					mHandler.sendEmptyMessage(0);
				}	
			}

			@Override
			public void requestType(String Type) {
			}
		});
		tool.cloneRequest(Request.Method.GET, "https://api.school.example/api/common.ashx?action=getMyChild"
				+"&uid="+SharedPreferencesUtil.getInstance().getToken(), token,"hxchild");
	}
}
