/*
 * Shows the screen after an order is paid. The amount comes from the "price" extra, and the "type"
 * extra picks the visible panel: 3 shows the second panel and any other value the first. The
 * buttons open the camp record detail with the "campEnterID" extra, the main screen, the order
 * list with pos 1, or goods search.
 */
package com.app.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.activity.summerCampActivity.JiLuXiangQingActivity;
import com.gh2.xyyz.R;

public class CampusinnOrderPaySuccessActivity extends MyBaseActivity<String> {

    private TextView mPriceNum;
	private int type;
	private LinearLayout mLl_one;
	private LinearLayout mLl_two;

	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_order_pay_success_layout;
	}

	@Override
	protected String getTitleText() {
		return "订单提交成功";
	}

	@Override
	protected void init() {
		// The title bar's right button is shown with a done label; tapping it just finishes this
		// screen.
		findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
		((TextView)findView(R.id.app_title_right_id)).setText("完成");
		mLl_one = (LinearLayout) findViewById(R.id.ll_sp);
		mLl_two = (LinearLayout) findViewById(R.id.ll_xly);
		mPriceNum = (TextView) findView(R.id.pay_success_price_id);
		mPriceNum.setText(getIntent().getStringExtra("price"));
		// Missing extra defaults to 0, so callers that set no type, such as the order detail
		// screen, get the first panel.
		type = getIntent().getIntExtra("type", 0);
		if (type==3) {
			mLl_one.setVisibility(View.GONE);
			mLl_two.setVisibility(View.VISIBLE);
		} else {
			mLl_one.setVisibility(View.VISIBLE);
			mLl_two.setVisibility(View.GONE);

		}
	}

	@Override
	public void click(View v) {
		switch(v.getId()){
		case R.id.btn0_order_pay_success_summer_camp:

			Intent ins = new Intent();
			// Forwards the camp entry ID received from the caller unchanged.
			ins.putExtra("campEnterID", getIntent().getStringExtra("campEnterID"));
			startMyActivity(ins,JiLuXiangQingActivity.class);
			break;
		case R.id.btn1_order_pay_success_summer_camp:

			Toast.makeText(getApplicationContext(), "2", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			startMyActivity(intent,CampusinnMainActivity.class);
			break;
		case R.id.app_title_right_root:
			finish();
			break;
		case R.id.order_pay_success_click_order_id:
			Intent in = new Intent();
			in.putExtra("pos", 1);
			startMyActivity(in,CampusinnMyOrderMainActivity.class);
			break;
		case R.id.order_pay_success_click_main_id:
			startMyActivity(SearchGoodsMainActivity.class);
			break;
		}
		super.click(v);
	}


}
