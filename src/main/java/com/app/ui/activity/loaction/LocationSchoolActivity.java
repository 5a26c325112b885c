/*
 * Lists the shops of the city whose id and name arrive as the "id" and "title" extras, with the
 * name as screen title. The response's shop list is sorted by the beans' natural order, kept in
 * list, and filtered locally by name as the user types. Tapping a shop stores it in preferences,
 * then opens goods search for flag 1. For flag 2 it also records the shop in AppConfig and opens
 * the city screen. Any other flag also saves city and shop details before opening the city screen.
 * This screen finishes after each tap.
 */
package com.app.ui.activity.loaction;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.app.bean.BaseModel;
import com.app.bean.loaction.LocationShopBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.adapter.location.LocationSchoolAdapter;
import com.app.utils.AppConfig;
import com.app.utils.ClearEditText;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学校选择界面列表
 */
public class LocationSchoolActivity extends MyRefreshActivity<LocationShopBean> {

	/**
	 * Unfiltered shops from the last successful response; while null, filterData does nothing.
	 */
	private List<LocationShopBean> list;
	private ClearEditText editText;

	@Override
	protected int getActivitylayout() {
		return R.layout.location_school_layout;
	}

	@Override
	protected String getTitleText() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected void init() {

		editText = (ClearEditText) findViewById(R.id.location_sch_edit);
		mAdapter = new LocationSchoolAdapter(this);
		super.init();
		mLikeListView.setDivider(getResources().getDrawable(R.drawable.user_line));
		mLikeListView.setDividerHeight(1);
		requestData();
		// 根据输入的内容过滤列表
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Case-sensitive substring match on the shop name; an empty query restores the whole list. The
	 * adapter is cleared and refilled each time.
	 */
	private void filterData(String filterStr) {
		List<LocationShopBean> filterDateList = new ArrayList<LocationShopBean>();
		if (list == null) {
			return;
		}
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = list;
		} else {
			filterDateList.clear();
			for (LocationShopBean locationbean : list) {
				String name = locationbean.getShopName();
				if (name.indexOf(filterStr.toString()) != -1) {
					filterDateList.add(locationbean);
				}
			}
		}
		mAdapter.clearAll();
		mAdapter.addData(filterDateList);
	}

	@Override
	protected void requestData() {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<LocationShopBean>>>();
			mTypeToken = new TypeToken<BaseModel<List<LocationShopBean>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(0, "https://api.campus.example/api/common.ashx?action=getShopData&areaID=" + getIntent().getStringExtra("id"), mTypeToken, "Shop_loc");
		super.requestData();
	}

	@Override
	public void success(BaseModel<List<LocationShopBean>> model) {
		if (model != null && model.getData() != null) {
			list = model.getData();
			for (int i = 0; i < list.size(); i++) {
				String la = list.get(i).getXscale();
				String lo = list.get(i).getYscale();
				if (!StringUtil.isEmptyString(la) && !StringUtil.isEmptyString(lo)) {
				}
			}
			Collections.sort(list);
		}
		super.success(model);
		mLikeListView.setCanLoadMore(false);
	}

	@Override
	protected void itemClick(LocationShopBean data) {
		SharedPreferencesUtil.getInstance().setSendShop(data.getShopName());
		SharedPreferencesUtil.getInstance().setShopID(data.getShopInfoID());
		if(getIntent().getIntExtra("flag", 0)==1){
			Intent intent = new Intent(this, SearchGoodsMainActivity.class);
			intent.putExtra("shopid", data.getShopInfoID());
			intent.putExtra("shopname", data.getShopName());
			startMyActivity(intent);
		}else if(getIntent().getIntExtra("flag", 0)==2){
			AppConfig.mTempSelectShopId = data.getShopInfoID();
			AppConfig.mTempSelectShopName = data.getShopName();
			AppConfig.mTempSelectShopAddress = data.getShopAddress();
			startMyActivity(LoactionCityActivity.class);
		}else{
			// Saves the city from this screen's own extras and replaces the SendShop value, set to
			// the shop name above, with the shop address.
			SharedPreferencesUtil.getInstance().setCityName(getIntent().getStringExtra("title"));
			SharedPreferencesUtil.getInstance().setCityId(getIntent().getStringExtra("id"));
			SharedPreferencesUtil.getInstance().setSendShop(data.getShopAddress());
			SharedPreferencesUtil.getInstance().setShopName(data.getShopName());
			SharedPreferencesUtil.getInstance().setShopID(data.getShopInfoID());
			
			startMyActivity(LoactionCityActivity.class);
		}
		finish();
		super.itemClick(data);
	}
}
