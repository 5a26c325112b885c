/*
 * Lists the accounts that the getAccountBindChildData action returns for the stored user ID, and
 * fetches them again every time the screen resumes. The title bar's right button opens the payment
 * record screen. A footer row opens the binding screen with a title extra, and tapping an item
 * hands that item's bean to the pay order screen. The superclass handles the list and the
 * responses; this class supplies the adapter, the request tool and the type token it uses.
 */
package com.app.ui.activity.withholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.withholder.CampusinnWithHolderListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.adapter.withholder.CampusinnWithHolderUserInfoAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 代收代缴的列表
 */
public class CampusinnWithHolderListActivity extends MyRefreshActivity<CampusinnWithHolderListBean> {

	@Override
	protected int getActivitylayout() {

		return R.layout.campusinn_withholding_list_main_layout;
	}
	@Override
	protected String getTitleText() {
		return "代收代缴";
	}
	@Override
	protected void init() {
		mAdapter = new CampusinnWithHolderUserInfoAdapter(this, "");
		super.init();
		findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
		((TextView) findView(R.id.app_title_right_id)).setText("缴费记录");
		// Runs after super.init() because addListFooter reads mLikeListView, which this class
		// never assigns itself.
		addListFooter();
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.app_title_right_root:
			startMyActivity(WithHolderPayRecordActivity.class);
			break;
		}
		super.click(v);
	}

	private void addListFooter() {
		View v = LayoutInflater.from(this).inflate(R.layout.campusinn_withholding_list_footer_layout, null);
		v.findViewById(R.id.withholder_click_add_id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("title", "新增缴费账户");
				startMyActivity(i, CampusinnWithHolderbindingActivity.class);
			}
		});
		// The footer is added to the list, so it scrolls with the items rather than being fixed on
		// screen.
		mLikeListView.addFooterView(v);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume makes the list show accounts bound on the binding screen as
		// soon as the user comes back.
		requestData();
	}

	@Override
	protected void requestData() {
		// The request tool and its type token are built only on the first call and reused
		// afterwards. The anonymous TypeToken subclass keeps the full generic type, so the
		// response can be parsed into BaseModel of a list of beans.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<List<CampusinnWithHolderListBean>>>();
			mTypeToken = new TypeToken<BaseModel<List<CampusinnWithHolderListBean>>>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		mHttpRequestTool.cloneRequest(0,
				"https://api.school-app.example/api/common.ashx?action=getAccountBindChildData&uid="
						+ SharedPreferencesUtil.getInstance().getUserId(), mTypeToken, "childaccount");
		super.requestData();
	}

	@Override
	public void success(BaseModel<List<CampusinnWithHolderListBean>> model) {
		super.success(model);
		// Runs after the superclass has handled the response, and calls isVisableView(0) when
		// there is no model or the data list is empty.
		if (model == null || model.getData().size() == 0) {
			isVisableView(0);
		}
	}

	@Override
	protected void itemClick(CampusinnWithHolderListBean data) {

		Intent x = new Intent();
		// The bean travels as an intent extra, so it must be Serializable or Parcelable for this
		// putExtra call to compile.
		x.putExtra("bean", data);
		startMyActivity(x, WithHolderPayOrderActivity.class);
		super.itemClick(data);
	}

}
