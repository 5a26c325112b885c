/*
 * Fills a detail view from intent extras set by the payment-record list: project name, integer
 * amount, number and time, each prefixed with its label string.
 */
package com.app.ui.activity.fee;

import android.widget.TextView;

import com.app.ui.activity.MyBaseActivity;
import com.gh2.xyyz.R;

/**
 * 缴费记录详情: 缴费记录列表传来项目(p_name)、金额(p_mony)、时间(time)、缴费号/手机号(num)
 */
public class CampusinnFeePayDetailActivity extends MyBaseActivity<String> {

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_fee_pay_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "缴费详情";
    }

    @Override
    protected void init() {
        String name = getIntent().getStringExtra("p_name");
        // The amount defaults to 0 when missing, so the large figure then reads "-0".
        int money = getIntent().getIntExtra("p_mony", 0);
        ((TextView) findView(R.id.fee_detail_money_big_id)).setText("-" + money);
        ((TextView) findView(R.id.fee_detail_project_id)).setText(getString(R.string.fee_detail_project) + "：" + (name == null ? "" : name));
        ((TextView) findView(R.id.fee_detail_money_id)).setText(getString(R.string.fee_detail_money) + "：" + money + "元");
        ((TextView) findView(R.id.fee_detail_number_id)).setText(getString(R.string.fee_detail_number) + "：" + nullToEmpty(getIntent().getStringExtra("num")));
        ((TextView) findView(R.id.fee_detail_time_id)).setText(getString(R.string.fee_detail_time) + "：" + nullToEmpty(getIntent().getStringExtra("time")));
        // 0 is the same state code MyOrderActivity passes when its list has content.
        isVisableView(0);
    }

    /**
     * Without this, Java string concatenation would show the literal text "null" for a missing
     * extra.
     */
    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
