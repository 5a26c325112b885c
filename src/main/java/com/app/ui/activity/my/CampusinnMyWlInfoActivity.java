/*
 * Shows one order's logistics detail. init sets up a list with pull loading and refreshing off,
 * then sends one getProductOrderDetail request for the order id from the "id" extra. success hands
 * the returned order to initData. initData fills the order number, shop and time labels, and shows
 * the pickup code with its QR image only for an arrived order that has a code. It then passes the
 * logistics entries to the list adapter.
 */
package com.app.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.shop.OrderListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.my.CampusinnWlInfoAdapter;
import com.app.ui.view.listscroll.MoreXListView;
import com.app.utils.AppConfig;
import com.app.utils.QRStringToBitMap;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 我的物流
 * 
 */
public class CampusinnMyWlInfoActivity extends MyBaseActivity<BaseModel<OrderListBean>>{

	private CampusinnWlInfoAdapter mCampusinnWlInfoAdapter	;
	
	private	MoreXListView mMoreXListView;
	
	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_my_wl_main_layout;
	}

	@Override
	protected String getTitleText() {
		// A missing "type" extra reads as 0 and gives the logistics title; any other value gives
		// the store-pickup title.
		return getIntent().getIntExtra("type", 0) == 0 ? "我的物流":"门店自提";
	}

	@Override
	protected void init() {
		mMoreXListView = (MoreXListView) findView(R.id.my_wl_list_id);
		mCampusinnWlInfoAdapter = new CampusinnWlInfoAdapter(this);
		mMoreXListView.setPullLoadEnable(false);
		mMoreXListView.setPullRefreshEnable(false);
		mMoreXListView.setAdapter(mCampusinnWlInfoAdapter);
		
		requestData();
	}
	
	
	private void getQRCode(String qrContent) {
		
		ImageView img = (ImageView) findView(R.id.my_wl_img_id);
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img
				.getLayoutParams();
		// The QR image is a square one third of the screen width, for example 360 by 360 on a 1080
		// px wide screen.
		lp.width = AppConfig.getScreenWidth() / 3;
		lp.height = AppConfig.getScreenWidth() / 3;
		img.setLayoutParams(lp);
		img.setImageBitmap(QRStringToBitMap.generateQRCode(qrContent));
	}
	
	@Override
	protected void requestData() {
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<BaseModel<OrderListBean>>();
			mTypeToken = new TypeToken<BaseModel<OrderListBean>>() {};
			mHttpRequestTool.setHttpCallBackUi(this);
		}

		// Sent once from init; the order id comes from the "id" extra and the request is tagged
		// "WL_INFO".
		mHttpRequestTool.cloneRequest(0, "https://api.service.example/api/common.ashx?action=getProductOrderDetail" + "&orderInfoID=" + getIntent().getStringExtra("id"), mTypeToken,
				"WL_INFO");

		super.requestData();
	}

	
	@Override
	public void success(BaseModel<OrderListBean> data) {
		if (data != null) {
			initData(data.getData());
		}
		super.success(data);
	}
	
	private	void	initData(OrderListBean	data)
	{
		if (data != null) {
			final TextView txt1 = (TextView) findView(R.id.my_wl_ddbh_id);
			final TextView txt2 = (TextView) findView(R.id.my_wl_psmd_id);
			
			final TextView txt3 = (TextView) findView(R.id.my_xdsj_ddbh_id);
			
			txt1.setText(data.getOrderNumber());
			txt2.setText(data.getDeliveryShop());
			txt3.setText(data.getOrderDateTimeText());
			// The code section stays visible only when arrivalStatus is 1 and the pick code is
			// non-empty. In that case the label shows getPickVcode while the QR image encodes
			// getPickQrcode.
			if (data.getArrivalStatus() == 1) {
				
				if (StringUtil.isEmptyString(data.getPickVcode())) {
					
					findViewById(R.id.my_wl_code_linear).setVisibility(View.GONE);
				}else
				{
					final TextView txt4 = (TextView) findView(R.id.my_xdsj_qr_id);
					txt4.setText(data.getPickVcode());
					getQRCode(data.getPickQrcode());
				}
			}else
			{
				findViewById(R.id.my_wl_code_linear).setVisibility(View.GONE);
			}
			
		
			mCampusinnWlInfoAdapter.addData(data.getOrderLogis());
		}
	}
	
	@Override
	public void click(View v) {
		super.click(v);
	}
}
