/*
 * Entry screen with four tap targets, all routed through one onClick by view id. The two record
 * entries open the same record activity, told apart by the "type" extra: 0 for living payments and
 * 1 for phone top-ups.
 */
package com.app.ui.activity.fee;

import android.content.Intent;
import android.view.View;

import com.app.ui.activity.MyBaseActivity;
import com.gh2.xyyz.R;

/**
 * 我服务缴费: 生活缴费、手机充值及其缴费记录的入口
 */
public class CampusinnFeeMainActivity extends MyBaseActivity<String> implements View.OnClickListener {

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_fee_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "我服务缴费";
    }

    @Override
    protected void init() {
        findViewById(R.id.fee_main_live_id).setOnClickListener(this);
        findViewById(R.id.fee_main_tel_id).setOnClickListener(this);
        findViewById(R.id.fee_main_live_record_id).setOnClickListener(this);
        findViewById(R.id.fee_main_tel_record_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is built per click; the two payment entries pass it without extras.
        Intent in = new Intent();
        switch (v.getId()) {
            case R.id.fee_main_live_id:
                startMyActivity(in, CampusinnFeeLiveActivity.class);
                break;
            case R.id.fee_main_tel_id:
                startMyActivity(in, CampusinnFeeTellMainActivity.class);
                break;
            case R.id.fee_main_live_record_id:
                // Type 0 selects the living-payment records.
                in.putExtra("type", 0);
                startMyActivity(in, CampusinnPaymentRecordActivity.class);
                break;
            case R.id.fee_main_tel_record_id:
                // Type 1 selects the phone top-up records.
                in.putExtra("type", 1);
                startMyActivity(in, CampusinnPaymentRecordActivity.class);
                break;
            default:
                break;
        }
    }
}
