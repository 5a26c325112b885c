/*
 * Filters an address-book list by teacher name on the device as the user types. The list comes
 * from the intent, and copyUserList, a separate copy, backs the adapter. Each text change sets
 * RESULT_OK with the current text and starts MyasyncTask. The task builds filtered copies of the
 * departments off the UI thread. onPostExecute then refills copyUserList, creates or refreshes the
 * adapter, updates the no-result message and expands every group. Setting the initial name in
 * onCreate fires the watcher, so the first search runs without any typing.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.TeacherBean;
import com.app.bean.work.ContactBean;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.ContactsAdapter;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ContactsFindActivity extends
		BaseActivity<BaseModel<List<ContactBean>>> implements
		ContactsAdapter.OnClicklist, View.OnClickListener  {

	private ExpandableListView mElv;
	/**
	 * The list the adapter shows and OnClick indexes. It is changed in place so that
	 * notifyDataSetChanged picks up each new result.
	 */
	private List<ContactBean> copyUserList;
	/**
	 * The unfiltered source list. Each search reads it without changing it.
	 */
	private List<ContactBean> list;
	private ContactsAdapter adapter;
	private EditText mEditText;
	private TextView tv_name;
	private String Name;
	private LinearLayout mLinear_error;
	private ImageView img_delete;
	private LinearLayout app_title_back_root;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactfind);
		Name=getIntent().getStringExtra("name");
		list = (List<ContactBean>) getIntent().getSerializableExtra("list");
		// A separate copy, so clearing copyUserList after a search leaves list intact.
		copyUserList = new ArrayList<ContactBean>(list);
		mLinear_error=(LinearLayout)findViewById(R.id.linear_error);
		app_title_back_root = (LinearLayout) findViewById(R.id.app_title_back_root);
		app_title_back_root.setOnClickListener(this);
		img_delete = (ImageView) findViewById(R.id.img_delete);
		img_delete.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		mElv = (ExpandableListView) findViewById(R.id.Elv);
		mElv.setGroupIndicator(null);

		mElv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				// Group clicks are consumed, so groups cannot be collapsed; onPostExecute expands
				// all of them.
				return true;
			}

		});
		mEditText = (EditText) findViewById(R.id.edit_search);

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
									  int arg3) {
				if(StringUtil.isEmptyString(s.toString())){
					img_delete.setVisibility(View.GONE);
				}else{
					img_delete.setVisibility(View.VISIBLE);
				}
				// The result is refreshed on every keystroke, so the latest query goes back to
				// ContactsActivity whenever this activity finishes with it.
				setResult(RESULT_OK,new Intent().putExtra("name", mEditText.getText().toString()));
				new MyasyncTask().execute(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// This setText triggers onTextChanged, which starts the first search. setSelection then
		// moves the cursor to the end.
		mEditText.setText(Name);
		mEditText.setSelection(mEditText.length());

	}

	@Override
	protected void requestData() {
		newRequest();
		mTypeToken = new TypeToken<BaseModel<List<ContactBean>>>() {};
		// Unlike the list request in ContactsActivity, this one also sends Name as a filter, with
		// tag "teacher_find".
		mCallBackUi.cloneRequest(
				0,
				"https://api.school.example/api/common.ashx?action=getAddressBookData&uid="
						+ SharedPreferencesUtil.getInstance().getToken()
						+ "&name=" + Name, mTypeToken, "teacher_find");
		super.requestData();
	}

	@Override
	public void OnClick(final int groupPosition, final int childPosition) {// 拨打电话
		// Indexes the filtered copyUserList, so the positions match the rows on screen.
		dial(copyUserList
				.get(groupPosition).getDepartMentMember().get(childPosition)
				.getMobile());
	}

	// 异步搜索
	class MyasyncTask extends
			AsyncTask<String, Void, String> {

		/**
		 * Written in doInBackground and read in onPostExecute, which runs after it.
		 */
		private List<ContactBean> searchResult;

		@Override
		protected String doInBackground(String... params) {
			String prefixString = params[0];
			List<ContactBean> newValues = new ArrayList<ContactBean>();
			List<TeacherBean> tList = null;
			// Each department is copied into a new ContactBean with its own member list, so
			// clearing members later does not touch the beans in list. For example, members "ab"
			// and "cd" with query "b" keep only "ab". A department with no match is dropped.
			for (int i = 0; i < list.size(); i++) {
				tList = new ArrayList<TeacherBean>();
				ContactBean user = new ContactBean();
				List<TeacherBean> departMentMember = new ArrayList<TeacherBean>();
                departMentMember.addAll(list.get(i).getDepartMentMember());
                user.setDepartMentMember(departMentMember);
				user.setDepartMentName(list.get(i).getDepartMentName());
				user.setSchoolDepartMentID(
						list.get(i).getSchoolDepartMentID());
				user.setTeacherNumber(list.get(i).getTeacherNumber());
				for (int j = 0; j < user.getDepartMentMember()
						.size(); j++) {
					String username = user.getDepartMentMember().get(j).getName();
					// A case-sensitive substring test. An empty query matches every name, so
					// clearing the box shows the full list again.
					if (username.contains(prefixString)) {


						tList.add(user.getDepartMentMember().get(j));
					}
				}
				if (tList.size() > 0) {
					user.getDepartMentMember().clear();
					user.getDepartMentMember().addAll(tList);
					newValues.add(user);
				}
			}

			searchResult = newValues;
			// The query is returned so that onPostExecute can quote it in the message.
			return params[0];
		}
			@Override
			protected void onPostExecute(String result) {
				// Clear plus addAll keeps the same list object the adapter already holds.
				copyUserList.clear();
				copyUserList.addAll(searchResult);
				if (adapter == null) {
					adapter = new ContactsAdapter(ContactsFindActivity.this,
							copyUserList, 0,ContactsFindActivity.this);
					mElv.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				// The text before the opening quote mark is 8 characters long. A 2-character query
				// is therefore coloured from index 8 to 10.
				String tString = "抱歉，没有找到“" + result + "”的相关结果";
				SpannableString str = new SpannableString(tString);
				// 关键字从第 8 个字符开始标红
				str.setSpan(new ForegroundColorSpan(Color.RED), 8,
						8 + result.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_name.setText(str);
				// No matches hides the list and shows the error layout with this message.
				if (copyUserList.size() == 0) {
					mElv.setVisibility(View.GONE);
					mLinear_error.setVisibility(View.VISIBLE);
				} else {
					mElv.setVisibility(View.VISIBLE);
					mLinear_error.setVisibility(View.GONE);
				}
				// Every group is expanded, because group clicks are blocked above.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					mElv.expandGroup(i);

				}
				super.onPostExecute(result);
			}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.app_title_back_root:
				// The back button returns the current search text to ContactsActivity.
				setResult(RESULT_OK,new Intent().putExtra("name",mEditText.getText().toString()));
				finish();
				break;
			case R.id.img_delete:
				// Clearing the text fires the watcher, which hides this icon and reruns the search
				// with an empty query.
				mEditText.setText("");
				break;
			default:
				break;



		}
	}
}
