/*
 * Lists the user's school uniform order records and opens one of them when tapped. init looks up
 * the views, sets the item click handler and starts the request. requestData points the request
 * tool back at this activity as its callback. success fills the list, and failed shows the error
 * layout instead.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.ClothOrderBean;
import com.app.bean.OrderSchoolBean;
import com.app.http.HttpRequestTool;
import com.app.ui.adapter.MyORderRecordInfoAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderRecordActivity
		extends MyBaseActivity<BaseModel<OrderSchoolBean>> {

	LinearLayout linear_error;
	private ListView mListView;
	private MyORderRecordInfoAdapter mAdapter;
	private List<ClothOrderBean> mList;

	@Override
	protected int getActivitylayout() {
		return R.layout.order_record;
	}
	@Override
	protected String getTitleText() {
		return "校服征订记录";
	}
	@Override
	protected void emptyLayoutClick() {
		// Retrying from the empty layout repeats the same order query before the base class
		// handles the click.
		requestData();
		super.emptyLayoutClick();
	}
	@Override
	protected void init() {
		linear_error = (LinearLayout)findViewById(R.id.linear_error);
		mListView = (ListView) findViewById(R.id.mListView_order_reord);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent i = new Intent(OrderRecordActivity.this,
						NewSelectOrder.class);
				// mList holds the records from the most recent success, so the tapped position
				// maps to that record's order id.
				i.putExtra("id", mList.get(position).getClothesOrderID());
				startActivity(i);
			}
		});
		requestData();
	}

	@Override
	protected void requestData() {
		// A new request tool and type token are created on each call, and the activity itself
		// receives the success or failed callback.
		mHttpRequestTool = new HttpRequestTool<>();
		mHttpRequestTool.setHttpCallBackUi(this);
		mTypeToken = new TypeToken<BaseModel<OrderSchoolBean>>() {

		};

		mHttpRequestTool.cloneRequest(0, "https://api.school-app.example/api/common.ashx"
				+ "?action=getClothesOrderData" + "&uid="
				+ SharedPreferencesUtil.getInstance().getToken(), mTypeToken,
				"getClothesOrderData");
		super.requestData();
	}

	@Override
	public void success(BaseModel<OrderSchoolBean> data) {
		super.success(data);
		mEmptyLayout.setVisibility(View.GONE);
		// If the reply, its data or its order list is null, the previous list and adapter stay as
		// they were.
		if (data != null && data.getData() != null
				&& data.getData().getClothesOrder() != null) {
			mList = data.getData().getClothesOrder();
			// An empty list shows the linear_error view in place of records, but an empty adapter
			// is still set.
			if(mList.size()<=0 ){
				linear_error.setVisibility(View.VISIBLE);
			}else{
				linear_error.setVisibility(View.GONE);
			}
			mAdapter = new MyORderRecordInfoAdapter(this, mList);
			mListView.setAdapter(mAdapter);
		}
	}

	@Override
	public void failed(VolleyError error) {
		dissmisCustomProgressDialog();
		// Error type 1 is the value passed to the empty layout to show the failure state, which is
		// then made visible.
		mEmptyLayout.setErrorType(1);
		mEmptyLayout.setVisibility(View.VISIBLE);

	}

}
