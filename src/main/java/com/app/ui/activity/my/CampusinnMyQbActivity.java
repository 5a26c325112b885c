/*
 * Shows the user's wallet. The balance label is refreshed on every resume through
 * getUserInfo(true), whose result comes back in userInfoCall. Four tappable entries open the
 * account details, card replacement, recharge and transfer screens.
 */
package com.app.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import com.app.bean.user.CampusinnUserProfileBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.card.CardReplaceActivity;
import com.gh2.xyyz.R;

/**
 * 我的钱包
 *
 */
public class CampusinnMyQbActivity extends MyBaseActivity<String>{


	/**
	 * Filled only from userInfoCall, so it keeps its layout text until a profile with base info
	 * arrives.
	 */
	private TextView mQbbalance;
	
	@Override
	protected int getActivitylayout() {
		return R.layout.campusinn_my_qb_main_layout;
	}

	@Override
	protected String getTitleText() {
		return "我的钱包";
	}

	@Override
	protected void init() {
		mQbbalance = (TextView) findView(R.id.my_qb_balance_id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time this screen comes back to the front, not only on first start.
		getUserInfo(true);
	}
	
	@Override
	public void click(View v) {
		switch (v.getId()) {
		case	R.id.my_qb_click_1:
			startMyActivity(CampusinnMyAccountInfoActivity.class);
			break;
		case	R.id.my_qb_click_2:
			
			startMyActivity(CardReplaceActivity.class);
			break;
		case R.id.my_qb_click_3:
			startMyActivity(CampusinnMyRechargeActivity.class);
			break;
		case R.id.my_qb_click_4:
			startMyActivity(CampusinnMyZzActivity.class);
			break;

		default:
			break;
		}
		// Base click handling runs for every view, including the four routed above.
		super.click(v);
	}
	
	@Override
	protected void requestData() {
		super.requestData();
	}
	
	@Override
	protected void userInfoCall(CampusinnUserProfileBean cal) {
		if (cal != null && cal.getBaseInfo() != null) {
			// The balance is appended unformatted after the yuan sign, so 12.5 shows as "￥12.5".
			mQbbalance.setText("￥"+cal.getBaseInfo().getAccountBalance());
		}
		super.userInfoCall(cal);
	}
}
