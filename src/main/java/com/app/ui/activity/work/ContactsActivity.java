/*
 * Shows the address book as an expandable list of departments, each holding its teacher members,
 * and dials a member's mobile number when the adapter reports a child click. onCreate wires the
 * search button, the error-layout retry and a group-click handler that keeps one group open, then
 * loads the data. success and failed switch between the list container and EmptyLayout states. A
 * search hands the typed name and the whole loaded list to ContactsFindActivity, and the "name" it
 * returns is written back into the search box.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.work.ContactBean;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.ContactsAdapter;
import com.app.ui.view.EmptyLayout;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录
 */
public class ContactsActivity extends
		BaseActivity<BaseModel<List<ContactBean>>> implements
		ContactsAdapter.OnClicklist {

	private EditText mEdit_select;
	private Button mBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		addTitleBar();
		setTitleText("通讯录");
		setLeftImage(R.drawable.app_back);
		mElv = (ExpandableListView) findViewById(R.id.Elv);
		linear_succes = (LinearLayout) findViewById(R.id.linear_succes);
		mEdit_select = (EditText) findViewById(R.id.edit_select);
		mBtn = (Button) findViewById(R.id.btn_select);
		mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String str = mEdit_select.getText().toString().trim();
				// The text is trimmed, so input made only of spaces is also rejected.
				if (str.equals("")) {
					showToast("请输入老师姓名");
				} else {
					Intent intent1 = new Intent(ContactsActivity.this,ContactsFindActivity.class);
					intent1.putExtra("name", str);
					// The finder filters this already loaded list locally instead of fetching it
					// again.
					intent1.putExtra("list", (Serializable) list);
					startActivityForResult(intent1, 0);
				}
			}
		});

		erroe_layout = (EmptyLayout) findViewById(R.id.error_layout);

		erroe_layout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A retry from the error layout sets type to 1. Nothing here resets it to 0, so
				// later requests also show the EmptyLayout loading state rather than the dialog.
				type = 1;
				requestData();
			}
		});

		mElv.setGroupIndicator(null);
		// 同一时间只展开一个分组
		mElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// With group 1 open (lastClick 1), tapping group 3 collapses group 1 and expands
				// group 3. Tapping group 3 again then toggles it closed.
				if (lastClick == -1) {
					mElv.expandGroup(groupPosition);
				}
				if (lastClick != -1 && lastClick != groupPosition) {
					mElv.collapseGroup(lastClick);
					mElv.expandGroup(groupPosition);
				} else if (lastClick == groupPosition) {
					if (mElv.isGroupExpanded(groupPosition)) {
						mElv.collapseGroup(groupPosition);
					} else if (!mElv.isGroupExpanded(groupPosition)) {
						mElv.expandGroup(groupPosition);
					}
				}
				lastClick = groupPosition;
				// Returning true consumes the click, so the list's own expand and collapse does
				// not also run on top of this logic.
				return true;
			}
		});
		requestData();
	}

	private List<ContactBean> list;
	private ExpandableListView mElv;
	private ContactsAdapter adapter;
	private LinearLayout linear_succes;

	int type = 0;// 0显示加载框 1显示错误布局的加载状态
	private EmptyLayout erroe_layout;

	@Override
	protected void requestData() {
		if (type == 0) {
			shouCustomProgressDialog();
		} else {
			erroe_layout.setErrorType(2);
		}
		newRequest();
		mTypeToken = new TypeToken<BaseModel<List<ContactBean>>>() {
		};
		// The stored token is sent as the uid parameter, with tag "teacher".
		mCallBackUi.cloneRequest(0,
				"https://api.school.example/api/common.ashx?action=getAddressBookData&uid="+ SharedPreferencesUtil.getInstance().getToken(),
				mTypeToken, "teacher");
	}

	/**
	 * The group position tapped last. It starts at the int default of 0.
	 */
	private int lastClick;

	@Override
	public void success(BaseModel<List<ContactBean>> data) {
		// The list container is shown first. An empty or null data list then overlays EmptyLayout
		// with type 1, and a null response uses type 3. The adapter is still built when the list
		// is empty.
		dissmisCustomProgressDialog();
		linear_succes.setVisibility(View.VISIBLE);
		erroe_layout.setVisibility(View.GONE);
		if (data != null) {
			list = data.getData();
			if (list == null || list.size() == 0) {
				erroe_layout.setErrorType(1);
				erroe_layout.setVisibility(View.VISIBLE);
			}
			adapter = new ContactsAdapter(this, list, 1, this);
			mElv.setAdapter(adapter);
		} else {
			erroe_layout.setErrorType(3);
			erroe_layout.setVisibility(View.VISIBLE);
		}

		super.success(data);
	}

	@Override
	public void failed(VolleyError error) {
		dissmisCustomProgressDialog();
		// A network failure shows the same error type 1 as an empty result.
		erroe_layout.setErrorType(1);
		erroe_layout.setVisibility(View.VISIBLE);
		super.failed(error);
	}

	@Override
	public void OnClick(final int groupPosition, final int childPosition) {// 拨打电话
		// The positions index into list, the same list the adapter was built with in success.
		dial(list.get(groupPosition).getDepartMentMember().get(childPosition)
				.getMobile());
	}

	@Override
	public void clickLeft(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		super.onActivityResult(arg0, arg1, data);
		// Request code 0 matches the search launch. An empty or missing name clears the box.
		if (arg0 == 0 && arg1 == RESULT_OK && data != null) {
			String str = data.getStringExtra("name");
			if (TextUtils.isEmpty(str)) {
				mEdit_select.setText("");
			} else {
				mEdit_select.setText(str);
			}
		}
	}
}
