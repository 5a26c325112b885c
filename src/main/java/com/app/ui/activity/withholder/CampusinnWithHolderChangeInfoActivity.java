/*
 * Provides an edit form for a child's bound school account. init pre-fills the form from a list
 * bean passed in the intent, then requestData loads that school's grade and class lists into bean.
 * A text watcher on the school field searches schools by keyword and shows the matches in a
 * dropdown. Picking a school clears the grade and class and reloads the lists; grade and class are
 * chosen from one shared popup whose contents depend on flag. Submit checks every field and passes
 * the values on to CampusinnWithHolderbindingActivity.
 */
package com.app.ui.activity.withholder;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.withholder.CampusinnWithHolderClassBean;
import com.app.bean.withholder.CampusinnWithHolderFilterSchoolBean;
import com.app.bean.withholder.CampusinnWithHolderGradeBean;
import com.app.bean.withholder.CampusinnWithHolderListBean;
import com.app.bean.withholder.CampusinnWithHolderSchoolBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.popu.CanpusinnPopuwindowsListAdapter;
import com.app.ui.adapter.withholder.CampusinnWithHolderClassAdapter;
import com.app.ui.adapter.withholder.CampusinnWithHolderGradeAdapter;
import com.app.utils.ClearEditText;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CampusinnWithHolderChangeInfoActivity extends MyBaseActivity<BaseModel<CampusinnWithHolderFilterSchoolBean>> {

	private TextView tv_grade;
	private TextView tv_class;
	private TextView tv_name;
	private TextView tv_number;
	private TextView tv_tel;
	private ClearEditText edit_school;
	private EditText edit_name;
	private EditText edit_tell;
	private PopupWindow mPopupWindow;// 下拉框
	private PopupWindow mPopupWindowSchool;// 下拉框
	private ListView listView, listViews;
	private CampusinnWithHolderGradeAdapter gradeAdapter;// 年级Adapter
	private CampusinnWithHolderClassAdapter classAdapter; // 班级Adapter
	private CanpusinnPopuwindowsListAdapter mCanpusinnPopuwindowsListAdapter;

	/**
	 * Grade and class lists from the last getSchoolPayParams reply; it is null until that reply
	 * arrives and again right after a new school is picked, and click ignores grade and class taps
	 * while it is null.
	 */
	CampusinnWithHolderFilterSchoolBean bean;
	/**
	 * Also 0 before the first successful load, which success uses to tell the initial load from
	 * later reloads.
	 */
	private int flag;// 标记位 1 为 选 年级，2为选择班级
	/**
	 * Set from the matching grade name on the first load, from the tapped row, or from the first
	 * grade on a reload; cleared when a school is picked, and the class popup needs it.
	 */
	private String gradeid;// 当前年级的Fkid
	/**
	 * shoolname holds the last school name acted on, so the text watcher does not search again for
	 * text equal to it.
	 */
	private String schoolInfoId, shoolname;
	/**
	 * Classes of the current grade as shown in the class popup, indexed by the clicked position.
	 */
	private List<CampusinnWithHolderClassBean> listchild;
	/**
	 * Not used here except to be passed on unchanged to the binding screen.
	 */
	private String accountBindChildID;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_withholder_change_info_layout;
	}

	@Override
	protected String getTitleText() {
		return "账户修改";
	}

	@Override
	protected void init() {
		// This local bean shadows the field of the same name; the field stays null until success
		// fills it.
		CampusinnWithHolderListBean bean = (CampusinnWithHolderListBean) getIntent().getSerializableExtra("bean");
		tv_name = (TextView) findViewById(R.id.withHoler_modify_name);
		tv_name.setText(bean.getStudentName());

		tv_number = (TextView) findViewById(R.id.withHoler_modify_number);
		tv_number.setText(bean.getStudentXuehao());

		edit_school = (ClearEditText) findViewById(R.id.withHoler_modify_school);
		edit_name = (EditText) findViewById(R.id.withHoler_modify_tearcher);
		edit_tell = (EditText) findViewById(R.id.withHoler_modify_tell);
		tv_grade = (TextView) findViewById(R.id.with_nj_txt_id);
		tv_class = (TextView) findViewById(R.id.with_bj_txt_id);
		tv_tel = findView(R.id.withholder_modify_tel_id);
		// The phone number comes from shared preferences, not from the passed bean.
		tv_tel.setText(SharedPreferencesUtil.getInstance().getCallPhone());

		accountBindChildID = bean.getAccountBindChildID();
		// shoolname is set and the school text is filled before schoolTextListener is attached, so
		// pre-filling the form starts no search.
		shoolname = bean.getSchoolName();
		edit_school.setText(shoolname);
		tv_grade.setText(bean.getInGrade());
		tv_class.setText(bean.getInClass());
		edit_name.setText(bean.getClassTeacher());
		edit_tell.setText(bean.getContactMobile());
		schoolInfoId = bean.getSchoolInfoID();
		requestData();
		schoolTextListener();
	}

	private void schoolTextListener() {
		edit_school.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String name = edit_school.getText().toString();
				// A search runs only for non-empty text that differs from shoolname. For example,
				// when a school is picked, shoolname is set before setText, so that setText finds
				// equal text and does not start a second search.
				if (!StringUtil.isEmptyString(name) && !name.equals(shoolname)) {
					shoolname = name;
					getSchool();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void getSchool() {
		HttpRequestTool<BaseModel<List<CampusinnWithHolderSchoolBean>>> mHttpRequestTool = new HttpRequestTool<>();
		mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<CampusinnWithHolderSchoolBean>>>() {

			@Override
			public void requestType(String Type) {
			}

			@Override
			public void success(BaseModel<List<CampusinnWithHolderSchoolBean>> data) {
				// A null reply is ignored, a false status shows the server's message, and an empty
				// result shows a "no school found" toast.
				if (data != null) {
					if (data.getStatus()) {
						if (data.getData() != null && data.getData().size() > 0) {
							// The dropdown is built on first use and refilled with each result,
							// then shown below the school field.
							initPopupWindowSchool(edit_school, data.getData());
							mPopupWindowSchool.showAsDropDown(edit_school);
						} else {
							DebugUntil.createInstance().toastStr("没有符合的学校哦！");
						}
					} else {
						DebugUntil.createInstance().toastStr(data.getStext());
					}
				}
			}

			@Override
			public void failed(VolleyError error) {

			}
		});
		TypeToken<BaseModel<List<CampusinnWithHolderSchoolBean>>> smTypeToken = new TypeToken<BaseModel<List<CampusinnWithHolderSchoolBean>>>() {
		};
		// The keyword is URL-encoded with Uri.encode so spaces and non-ASCII school names keep
		// their form in the query string.
		mHttpRequestTool.cloneRequest(0,
				"https://api.school.example/api/common.ashx?action=findSchoolDataByKeyword&keyword=" + Uri.encode(shoolname),
				smTypeToken, "Modify_School");
	}

	@Override
	protected void requestData() {
		// The request tool and type token are created on the first call and reused; this activity
		// is the callback, so the reply arrives in success below.
		if(mHttpRequestTool==null){
			mHttpRequestTool = new HttpRequestTool<>();
			mTypeToken = new TypeToken<BaseModel<CampusinnWithHolderFilterSchoolBean>>() {};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(0,
				"https://api.school.example/api/common.ashx?action=getSchoolPayParams&schoolInfoID=" + schoolInfoId,
				mTypeToken, "allinfo");
		super.requestData();
	}

	@Override
	public void success(BaseModel<CampusinnWithHolderFilterSchoolBean> data) {
		if (data != null && data.getData() != null) {
			// Both lists must be present; otherwise bean keeps its previous value.
			if (data.getData().getSchoolGrade() != null && data.getData().getSchoolClass() != null) {
				bean = data.getData();
				// Only the first load keeps the pre-filled grade text and looks up its id. Later
				// reloads, such as the one after picking a school, show the first grade and first
				// class and take that grade's id.
				if(flag==0){
					getFirstGradeId();
					flag = 1;
				}else{
					tv_grade.setText(bean.getSchoolGrade().get(0).getGradeName());
					gradeid = bean.getSchoolGrade().get(0).getSchoolGradeID();
					tv_class.setText(bean.getSchoolClass().get(0).getClassName());
				}
				
			}
		}
		super.success(data);
	}
	
	/**
	 * Linear search for a grade whose name equals the grade text; if none matches, gradeid stays
	 * unchanged, so the class button asks for a grade first.
	 */
	private void getFirstGradeId(){
		int size = bean.getSchoolGrade().size();
		for (int i = 0; i < size; i++) {
			if(bean.getSchoolGrade().get(i).getGradeName().equals(tv_grade.getText().toString())){
				gradeid = bean.getSchoolGrade().get(i).getSchoolGradeID();
				break;
			}
		}
	}

	/**
	 * One popup serves both pickers. It is created once with the anchor's width, while its item
	 * listener and adapter are set again on every call according to flag.
	 */
	private void initPopuwindows(View v) {
		if (mPopupWindow == null) {
			View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_no_bg_layout, null);
			listView = (ListView) contentView.findViewById(R.id.listview_dialog);
			mPopupWindow = new PopupWindow(contentView, v.getWidth(), LayoutParams.WRAP_CONTENT);
			mPopupWindow.setContentView(contentView);
			mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (flag == 1) {
					if (bean.getSchoolGrade() != null && bean.getSchoolGrade().size() > 0) {
						// The grade adapter holds the whole grade list, so the clicked position
						// indexes bean's grades directly; the class text is cleared because the
						// earlier class may not belong to the new grade.
						gradeid = bean.getSchoolGrade().get(arg2).getSchoolGradeID();
						tv_grade.setText(bean.getSchoolGrade().get(arg2).getGradeName());
						tv_class.setText("");
					}
				} else {
					if (bean.getSchoolClass() != null && bean.getSchoolClass().size() > 0) {
						// Indexes listchild, the filtered list the class popup shows, not the full
						// class list in bean.
						tv_class.setText(listchild.get(arg2).getClassName());
					}
				}
				mPopupWindow.dismiss();
			}
		});
		if (flag == 1) {
			if (gradeAdapter == null) {
				gradeAdapter = new CampusinnWithHolderGradeAdapter(this);
			}
			listView.setAdapter(gradeAdapter);
			gradeAdapter.clearAll();
			gradeAdapter.addData(bean.getSchoolGrade());
		} else {
			if (classAdapter == null) {
				classAdapter = new CampusinnWithHolderClassAdapter(this);
			}
			classAdapter.clearAll();
			listView.setAdapter(classAdapter);
			// Keeps only the classes of the chosen grade; with gradeid "G1", only classes whose
			// SchoolGradeID equals "G1" are listed.
			listchild = getParaentData(gradeid);
			classAdapter.addData(listchild);
		}
		mPopupWindow.showAsDropDown(v);
	}

	private void initPopupWindowSchool(View v, final List<CampusinnWithHolderSchoolBean> listSchool) {

		// The popup and its adapter are built once; the item listener is set again on each call so
		// that it refers to the newest listSchool.
		if (mPopupWindowSchool == null) {
			View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_no_bg_layout, null);
			listViews = (ListView) contentView.findViewById(R.id.listview_dialog);
			mCanpusinnPopuwindowsListAdapter = new CanpusinnPopuwindowsListAdapter(this);
			listViews.setAdapter(mCanpusinnPopuwindowsListAdapter);
			mPopupWindowSchool = new PopupWindow(contentView, v.getWidth(), LayoutParams.WRAP_CONTENT);
			mPopupWindowSchool.setContentView(contentView);
			mPopupWindowSchool.setAnimationStyle(R.style.popwin_anim_style);
			mPopupWindowSchool.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindowSchool.setOutsideTouchable(true);
		}
		listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (listSchool != null && listSchool.size() > 0) {
					// The id taken from getShopInfoID becomes the schoolInfoID sent by
					// requestData.
					schoolInfoId = listSchool.get(arg2).getShopInfoID();
					shoolname = listSchool.get(arg2).getSchoolName().toString();
					edit_school.setText(shoolname);
					// Clearing bean, gradeid and the grade and class text makes the user wait for
					// the reload and pick again, since click ignores grade and class taps while
					// bean is null.
					bean = null;
					gradeid = null;
					tv_grade.setText("");
					tv_class.setText("");
					requestData();
					mPopupWindowSchool.dismiss();
				}
			}
		});
		mCanpusinnPopuwindowsListAdapter.clearAll();
		mCanpusinnPopuwindowsListAdapter.addData(listSchool);
	}

	@Override
	public void click(View v) {
		// Grade and class taps do nothing until bean is loaded, and the class picker also needs a
		// school name and a gradeid.
		switch (v.getId()) {
		case R.id.with_nj_click_id:
			if (bean != null) {
				if(StringUtil.isEmptyString(shoolname)){
					DebugUntil.createInstance().toastStr("先选择学校哦！");
					return;
				}
				flag = 1;
				initPopuwindows(findViewById(R.id.with_nj_click_root_id));
			}
			break;
		case R.id.with_bj_click_id:
			if (bean != null) {
				if(StringUtil.isEmptyString(shoolname)){
					DebugUntil.createInstance().toastStr("先选择学校哦！");
					return;
				}
				if(StringUtil.isEmptyString(gradeid)){
					DebugUntil.createInstance().toastStr("先选择年级哦！");
					return;
				}
				flag = 2;
				initPopuwindows(findViewById(R.id.with_bj_click_root_id));
			}
			break;
		case R.id.withholder_modify_sumbit:
			// Fields are checked in this order: school, grade, class, teacher, phone; the first
			// empty one shows a toast and returns, which also skips super.click.
			String schoolname = edit_school.getText().toString();
			if (StringUtil.isEmptyString(schoolname)) {
				DebugUntil.createInstance().toastStr("请输入学校哦！");
				return;
			}
			String gradename = tv_grade.getText().toString();
			if (StringUtil.isEmptyString(gradename)) {
				DebugUntil.createInstance().toastStr("请选择年级哦！");
				return;
			}
			String classname = tv_class.getText().toString();
			if (StringUtil.isEmptyString(classname)) {
				DebugUntil.createInstance().toastStr("请选择班级哦！");
				return;
			}
			String tearchname = edit_name.getText().toString();
			if (StringUtil.isEmptyString(tearchname)) {
				DebugUntil.createInstance().toastStr("请输入班主任姓名哦！");
				return;
			}
			String tell = edit_tell.getText().toString();
			if (StringUtil.isEmptyString(tell)) {
				DebugUntil.createInstance().toastStr("请输入班主任电话哦！");
				return;
			}
			Intent in = new Intent();
			in.putExtra("name", tv_name.getText().toString());
			in.putExtra("number", tv_number.getText().toString());
			in.putExtra("grade", gradename);
			in.putExtra("classn", classname);
			in.putExtra("tearcher", tearchname);
			in.putExtra("tell", tell);
			in.putExtra("school", schoolname);
			in.putExtra("schoolInfoId", schoolInfoId);// 把学校infoid传过去
			in.putExtra("accountBindChildID", accountBindChildID);
			// A fixed flag of 1 and a title are sent along with the form values and the school and
			// binding ids.
			in.putExtra("flag", 1);
			in.putExtra("title", "账号修改");
			startMyActivity(in, CampusinnWithHolderbindingActivity.class);
			break;
		}
		// Reached only by branches that did not return early.
		super.click(v);
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	
	/**
	 * 获取返回结果的子的数据
	 */
	private List<CampusinnWithHolderClassBean> getParaentData(String id) {
		// 判断是否有请求的结果
		if (bean == null || StringUtil.isEmptyString(id))
			return null;
		// Builds a new list of classes whose SchoolGradeID equals id, keeping their order; it is
		// empty when no class matches.
		List<CampusinnWithHolderClassBean> child = new ArrayList<>();
		for (CampusinnWithHolderClassBean p : bean.getSchoolClass()) {
			String parentId = p.getSchoolGradeID();
			if (parentId.equals(id)) {
				child.add(p);
			}
		}
		return child;
	}
}
