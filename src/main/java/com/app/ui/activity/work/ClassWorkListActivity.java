/*
 * Shows the students who received one homework assignment, with each student's submission status.
 * init reads the homework id, class name and ClassData from the launching intent and then calls
 * requestData, because the request URL needs the homework id. success swaps in the returned list
 * and a new adapter. A row tap opens that student's work, and the title-bar button opens
 * UpdateWorkActivity with the same ClassData and homework id.
 */
package com.app.ui.activity.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.work.ClassData;
import com.app.bean.work.WorkListDetailsEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.ClassRecordListAdapter;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ClassWorkListActivity extends
		MyBaseActivity<BaseModel<List<WorkListDetailsEntity>>> {
	/** 作业接收列表 */
	private PullToRefreshListView mRearn_nesLv;
	/** 数据 */
	private List<WorkListDetailsEntity> mList = new ArrayList<WorkListDetailsEntity>();
	/** 适配器 */
	ClassRecordListAdapter adapter;
	/** 标题栏右侧按钮 */
	private TextView tv_right;
	/**
	 * Subject/time row of the shared layout; init always hides it on this screen.
	 */
	LinearLayout mLl;
	/**
	 * Taken from the "classData" extra and passed on unchanged to UpdateWorkActivity.
	 */
	ClassData mClassData;
	@Override
	protected int getActivitylayout() {
		return R.layout.activity_work_record;
	}

	@Override
	protected String getTitleText() {
		return setTitleName();
	}

	@Override
	protected void init() {
		tv_right = (TextView) findViewById(R.id.app_title_right_id);
		tv_right.setText("详情");
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener reads mClassData and schoolID when the button is clicked, not when
				// it is set up, so it sends the values that init assigns further down.
				Intent i=new Intent(ClassWorkListActivity.this, UpdateWorkActivity.class);
				i.putExtra("classData", mClassData);
				i.putExtra("schoolworkId", schoolID);
				startActivityForResult(i, 0);
			}
		});
		mLl = (LinearLayout) findViewById(R.id.ll_subject_time_gone);
		mRearn_nesLv = (PullToRefreshListView) findViewById(R.id.lv_work_record);
		mLl.setVisibility(View.GONE);
		// Pull-to-refresh is turned off, so the list only loads through requestData.
		mRearn_nesLv.setMode(PullToRefreshBase.Mode.DISABLED);

		// The "schoolId" extra holds the homework id (see the field comment); it is appended to
		// the request URL and sent on as "schoolworkId".
		schoolID = getIntent().getStringExtra("schoolId");
		className = getIntent().getStringExtra("className");
		mClassData=(ClassData) getIntent().getSerializableExtra("classData");
		requestData();

		mRearn_nesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 列表带有头部，位置需减一
				if(!mList.get(position - 1).getCommitStatusText().equals("未完成")){
					Intent intent = new Intent();
					intent.putExtra("schoolworkid", mList.get(position - 1).getSchoolWorkInfoID());
					intent.putExtra("stuid", mList.get(position - 1).getStudentInfoID());
					// Type 0 here; FamilyWorkActivity opens the same screen with type 1 and no
					// student id.
					intent.putExtra("type", 0);
					startMyActivity(intent, TercherWorkInfoActivity.class);
				}
			}
		});
		mRearn_nesLv.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	public String setTitleName() {
		return className;
	}
	String schoolID = null;// 作业ID
	String className = null;// 班级名称
	private int pageIndex = 1;
	/** 请求路径 */
	String url = null;

	@Override
	protected void requestData() {

		url = "https://api.school.example/api/common.ashx?action=teacherGetSchoolWorkReceiver&schoolWorkInfoID="+schoolID;
		// The request tool and type token are built on the first call only; later calls reuse them
		// and send a new request with id 0.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<WorkListDetailsEntity>>>();
			mTypeToken = new TypeToken<BaseModel<List<WorkListDetailsEntity>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(0, url, mTypeToken, "");
		super.requestData();
	}

	@Override
	public void success(BaseModel<List<WorkListDetailsEntity>> data) {
		if (data != null) {
			mRearn_nesLv.onRefreshComplete();
			// The response replaces mList instead of being merged into it. The click handler
			// indexes this same list, so it must stay in step with the adapter built next.
			mList = data.getData();

			adapter = new ClassRecordListAdapter(ClassWorkListActivity.this, mList);
			mRearn_nesLv.setAdapter(adapter);

		}
		super.success(data);
	}
}
