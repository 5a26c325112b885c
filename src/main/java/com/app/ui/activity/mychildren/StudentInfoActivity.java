/*
 * Shows the school, child, teacher, grade and class values passed in the "bind" bundle so the
 * parent can check them. It then submits them, together with the birthday, parent name and
 * relation, to the submitChild action. The reply becomes message text on mHandler: a fixed success
 * text for a true status, or the server's stext otherwise. A non-cancelable dialog shows that
 * text, and confirming it sets result 11 and finishes. The submit button stays disabled from the
 * click until a network failure or the dialog's confirm.
 */
package com.app.ui.activity.mychildren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.PostStudentBean;
import com.app.bean.SynonymStudentInfoEntity;
import com.app.bean.main.CampusinnLaunchBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

public class StudentInfoActivity extends  MyBaseActivity<BaseModel<CampusinnLaunchBean>> {

	private String str="";
	private String SchoolName;
	private String studentName;
	private String terName;
	private String gradeName;
	private String claName;
	private String stuid;
	private String schid;
	private String day;//生日
	private String pName;
	/**
	 * Sent as the parent-relation field of the request; like the other bundle values, it is stored
	 * exactly as given, with no checks.
	 */
	private String gg;
	private TextView withholder_sure_school,bind_name,bind_tearch,bind_grade,bind_class;
	Button submit;
	
	TextView tv_cellPhone;//人工服务电话
	@Override
	protected int getActivitylayout() {
		return R.layout.studentnfo;
	}
	@Override
	protected String getTitleText() {
		return "信息核对";
	}
	@Override
	protected void init() {
		tv_cellPhone=(TextView)this.findViewById(R.id.tv_callPhone);
		submit=(Button)this.findViewById(R.id.withholder_confirm_click_id);
		withholder_sure_school=(TextView)this.findViewById(R.id.withholder_sure_school);		
		bind_name=(TextView)this.findViewById(R.id.bind_name);
		bind_tearch=(TextView)this.findViewById(R.id.bind_tearch);
		bind_grade=(TextView)this.findViewById(R.id.bind_grade);
		bind_class=(TextView)this.findViewById(R.id.bind_class);
		
		// The "bind" bundle must be present, since a null bundle makes the next line throw; a
		// missing key only yields a null string, which shows as an empty label.
		Bundle bundle=this.getIntent().getBundleExtra("bind");
		SchoolName=bundle.getString("school");
		studentName=bundle.getString("name");
		terName=bundle.getString("tername");
		gradeName=bundle.getString("grade");
		claName=bundle.getString("class");
		stuid=bundle.getString("stuId");
		schid=bundle.getString("schId");
		day=bundle.getString("day");
		pName=bundle.getString("pName");
		gg=bundle.getString("gg");
		
		setTextViewVoule();
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is disabled right after the request is sent, so a second tap does not
				// submit again while the reply is pending.
				requestOrder();
				submit.setEnabled(false);
			}
		});
		
		tv_cellPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The label's own text is used as the number, so whatever the layout shows is what
				// gets dialed.
				String phone = tv_cellPhone.getText().toString().trim();
				dial(phone);
			}
		});
	}
	/**
	 * 拨打电话（跳转到拨号界面，用户手动点击拨打）
	 */
	public void dial(String mobile) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call, so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + mobile));
        startActivity(intent);
	}
	Handler mHandler= new Handler(){
		public void handleMessage(android.os.Message msg) {
			// msg.obj is always a String here, because requestOrder puts only strings into the
			// messages it sends.
			String result=(String) msg.obj;
			SuccessShowDialog(result);
		};
	};
	public void setTextViewVoule(){
		
		withholder_sure_school.setText(SchoolName);
		bind_name.setText(studentName);
		bind_tearch.setText(terName);
		bind_grade.setText(gradeName);
		bind_class.setText(claName);
}
	/**
	 * Builds a PostStudentBean from the bundle values and the login token, posts it, and routes
	 * any non-null reply through mHandler.
	 */
	private void requestOrder() {
		shouCustomProgressDialog();
		HttpRequestTool<BaseModel<SynonymStudentInfoEntity>> http=new HttpRequestTool<>();
		TypeToken<BaseModel<SynonymStudentInfoEntity>> token=new TypeToken<BaseModel<SynonymStudentInfoEntity>>(){};
		http.setHttpCallBackUi(new HttpCallBackUi<BaseModel<SynonymStudentInfoEntity>>() {
			@Override	
			public void requestType(String Type) {
				
			}
			@Override
			public void success(BaseModel<SynonymStudentInfoEntity> data) {
				Log.i("TAG_Stu","请求"+data.getStext());
				if(data!=null) {
					dissmisCustomProgressDialog();
					Message msg=new Message();	
					// A false status still produces a dialog, with the server's text, so a
					// rejected binding also closes the screen with result 11 once the dialog is
					// confirmed.
					if(data.getStatus()) {
						msg.obj="绑定成功";			
					}else {
						msg.obj=data.getStext();
					}
					msg.what=0;
					mHandler.sendMessage(msg);
				}			
			}
			
			@Override
			public void failed(VolleyError error) {
				dissmisCustomProgressDialog();
				// Only a network failure re-enables the button directly; a server reply of either
				// kind waits for the dialog's confirm.
				submit.setEnabled(true);
				Log.e("error",String.valueOf(error.getMessage()));
			}
		});
		
		PostStudentBean bean=new PostStudentBean();
		bean.setSchoolID(schid);
		bean.setStudentID(stuid);
		bean.setName(studentName);
		bean.setBirthday(day);
		bean.setParentName(pName);
		bean.setParentRelation(gg);
		bean.setUid(SharedPreferencesUtil.getInstance().getToken());
		
		http.setBodyData(bean);
		http.cloneRequest(Request.Method.POST, "https://api.school.example/api/common.ashx?action=submitChild", token, "subimtstudent");
		
	}
	private void SuccessShowDialog(String msg) {
		
		AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(StudentInfoActivity.this,
				R.style.shared_dialog,1);
		// The shown message is the reply text followed by a fixed suffix telling the user they can
		// now log in.
		delete.setDialogButtonText("", "确定",msg+",您可以点击登录进入了");
		delete.setCanceledOnTouchOutside(false);
		delete.setCancelable(false);
		delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
			
			@Override
			public void call(int type) {
				if (type == 1) {
					submit.setEnabled(true);
					setResult(11);
					finish();
				}
			}
		});
		delete.show();
	}
}
