/*
 * Shows a paged list of school knowledge entries. Pulling down reloads the list, pulling up loads
 * the next page, and tapping a row opens the detail screen for that entry. init wires the
 * pull-to-refresh list, binds the adapter to the shared entities list and sends the first request.
 * Each pull sets pageIndex and the isRefresh and isS flags before requestData builds the GET URL
 * from the stored token, the page size and the page index. The reply arrives in success, which
 * either replaces entities or appends to it.
 */
package com.app.ui.activity.safety;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.app.bean.BaseModel;
import com.app.bean.safety.SchoolKnowledgeEntity;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.SafetyKnowledgeActivity;
import com.app.ui.adapter.safety.SafetyKnowledgeAdapter;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SafetyKnowledgeListActivity extends
		MyBaseActivity<BaseModel<List<SchoolKnowledgeEntity>>> {

	private PullToRefreshListView refreshListView;
	private ListView atuoList;
	/**
	 * The adapter holds this same list by reference, so rows change on screen only after
	 * notifyDataSetChanged.
	 */
	private List<SchoolKnowledgeEntity> entities = new ArrayList<SchoolKnowledgeEntity>();
	private SafetyKnowledgeAdapter adapter;

	@Override
	protected int getActivitylayout() {

		return R.layout.app_listview_layout;
	}

	@Override
	protected String getTitleText() {

		return "安全知识";
	}

	/**
	 * Page index is one-based and goes back to 1 on pull-down, so a pull-up right after the first
	 * load asks for page 2 of 7 rows.
	 */
	private int pagesize = 7;
	private int pageIndex = 1;
	/**
	 * True after a pull-down, so success clears entities before adding the page. False after a
	 * pull-up, so the page is appended.
	 */
	private boolean isRefresh = false;
	/**
	 * Either pull gesture sets this, and from then on requestData skips the base class requestData
	 * call.
	 */
	private boolean isS = false;

	@Override
	protected void init() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.aq_refreshList);
		// BOTH enables the pull-down and the pull-up callbacks below.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						pageIndex = 1;
						isRefresh = true;
						isS = true;
						requestData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						pageIndex++;
						isRefresh = false;
						isS = true;
						requestData();
					}
				});

		atuoList = refreshListView.getRefreshableView();
		adapter = new SafetyKnowledgeAdapter(this, entities);
		atuoList.setAdapter(adapter);
		atuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SafetyKnowledgeListActivity.this,
						SafetyKnowledgeActivity.class);
				// the list has a header row, so shift the position by one
				intent.putExtra("id",
						entities.get(position - 1).getSchoolKnowledgeID());
				startMyActivity(intent);
			}
		});
		requestData();
	}

	@Override
	protected void requestData() {
		String url = "https://api.school.example/api"
				+ "/common.ashx?action=getSchoolKnowledgeData&uid="
				+ SharedPreferencesUtil.getInstance().getToken() + "&pagesize="
				+ pagesize + "&pageindex=" + pageIndex;
		// The tool, type token and callback are created on the first call and reused for every
		// later page.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<SchoolKnowledgeEntity>>>();
			mTypeToken = new TypeToken<BaseModel<List<SchoolKnowledgeEntity>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest( Request.Method.GET, url, mTypeToken, "SchoolKnowledge");
		LogUtils.e("getSchoolKnowledgeData pagesize=" + pagesize + " pageindex=" + pageIndex);
		// Only loads made before any pull gesture go through the base class request path.
		if (!isS)
			super.requestData();

	}

	@Override
	public void success(BaseModel<List<SchoolKnowledgeEntity>> data) {
		// Ends the pull animation first, so it also stops when data is null.
		refreshListView.onRefreshComplete();
		if (data != null) {
			// An empty page shows a toast. The adapter is notified and the base success runs only
			// when the page holds at least one entry.
			if (data.getData().size() == 0)
				Toast.makeText(getApplicationContext(), "已没有更多数据",
						Toast.LENGTH_SHORT).show();
			if (isRefresh)
				entities.clear();
			entities.addAll(data.getData());
			if (data.getData().size() > 0) {
				adapter.notifyDataSetChanged();
				super.success(data);
			}
		}
	}
}
