/*
 * Shows the user's card-replacement records fetched with a GET request. Loading starts in init,
 * and is repeated on each pull-down and on each tap of the empty layout. The refresh flag
 * separates these cases: only while it is false does loading go through the base class
 * requestData. A response with records fills the list with a new adapter, an empty or null
 * response shows the empty state, and a failure shows the error state.
 */
package com.app.ui.activity.card;

import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.card.CardChangeRecordBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.card.CardReplaceRecordAdapter;
import com.app.ui.view.EmptyLayout;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 置换记录
 */
public class CardReplaceRecordActivity extends MyBaseActivity<BaseModel<List<CardChangeRecordBean>>> {
	CardReplaceRecordAdapter adapter;
	PullToRefreshListView mListView;
	EmptyLayout mElayout;
	private List<CardChangeRecordBean> entities=new ArrayList<CardChangeRecordBean>();
	/**
	 * Set to true on the first pull and never reset, so every later request, including
	 * empty-layout retries, skips the base requestData.
	 */
	private boolean refresh=false;

	@Override
	protected int getActivitylayout() {
		return R.layout.app_listview_layout;
	}

	@Override
	protected String getTitleText() {
		return "置换记录";
	}
	
	@Override
	protected void emptyLayoutClick() {
		requestData();
		super.emptyLayoutClick();
	}
	
	@Override
	protected void init() {
		mListView=(PullToRefreshListView)findViewById(R.id.aq_refreshList);
		mElayout=(EmptyLayout)findViewById(R.id.error_layout);
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh=true;
				requestData();
			}
		});
		requestData();
	}

	@Override
	protected void requestData() {
		if(!refresh)
			super.requestData();
		if(mHttpRequestTool==null){
			mHttpRequestTool=new HttpRequestTool<BaseModel<List<CardChangeRecordBean>>>();
			mTypeToken=new TypeToken<BaseModel<List<CardChangeRecordBean>>>(){};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		// The uid parameter is filled from the stored token, not from a user id.
		mHttpRequestTool.cloneRequest(Request.Method.GET, "https://api.campus-card.example/api/common.ashx?action=getCardDisplaceRecord&status=1"+"&uid="+SharedPreferencesUtil.getInstance().getToken(), mTypeToken,"card_record");
	}
	
	@Override
	public void success(BaseModel<List<CardChangeRecordBean>> data) {
		super.success(data);
		// Stops the pull-down spinner on every response, with or without data.
		mListView.onRefreshComplete();
		if (data!=null) {
				// isVisableView receives 1 for an empty or missing list, 0 when there are records,
				// and 2 on failure.
				if(data.getData()==null||data.getData().size()==0){
					isVisableView(1);
				}else{
					isVisableView(0);
					if(refresh){
						// The list is replaced rather than appended to, because entities is
						// reassigned right after and a new adapter is built for each response.
						entities.clear();
					}
					entities=data.getData();
					adapter=new CardReplaceRecordAdapter(CardReplaceRecordActivity.this, entities);
					mListView.setAdapter(adapter);
				}
		}else {
			isVisableView(1);
		}
	}
	
	@Override
	public void failed(VolleyError error) {
		isVisableView(2);
		super.failed(error);
	}
	
}
