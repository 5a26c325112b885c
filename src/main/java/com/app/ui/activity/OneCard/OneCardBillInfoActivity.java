/*
 * Shows the details of one card top-up bill handed over in the launching Intent. init looks up
 * each TextView, reads the OneCardRecordEntity from the "onecard" extra and fills in the title,
 * amounts, order number, status and creation time. The student name and class rows depend on the
 * role type stored in SharedPreferencesUtil.
 */
package com.app.ui.activity.OneCard;

import android.view.View;
import android.widget.TextView;

import com.app.bean.onecard.OneCardRecordEntity;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

public class OneCardBillInfoActivity extends MyBaseActivity<String> {
    @Override
    protected int getActivitylayout() {
        return R.layout.activity_one_card_bill_info;
    }

    @Override
    protected String getTitleText() {
        return "账单详情";
    }
    private TextView tv_state,tv_money0,tv_title,tv_bill,tv_stuName,tv_class,tv_money2,tv_time;
    @Override
    protected void init() {
        tv_state= (TextView) findViewById(R.id.tv_state);

        tv_money0= (TextView) findViewById(R.id.tv_money);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_bill= (TextView) findViewById(R.id.tv_bill);
        tv_stuName= (TextView) findViewById(R.id.tv_stuName);
        tv_class= (TextView) findViewById(R.id.tv_class);
        tv_money2= (TextView) findViewById(R.id.tv_money2);
        tv_time= (TextView) findViewById(R.id.tv_time);

        // The "onecard" extra must hold an OneCardRecordEntity; if it is absent, mData is null and
        // the first getter call throws.
        OneCardRecordEntity mData= (OneCardRecordEntity) getIntent().getSerializableExtra("onecard");
        tv_title.setText(mData.getChargingExplain());
        // The paid amount is prefixed with a minus sign, so a value of 50 shows as "-50".
        tv_money0.setText("-"+mData.getPayfactMoney());
        tv_money2.setText("充值金额："+mData.getChargingMoney());
        tv_bill.setText("充值单号："+mData.getChargingDocnumber());
        tv_state.setText(mData.getChargingStatusText());
        // For role type "3" both rows are hidden and left unfilled; any other role shows them and
        // fills them from the record.
        if (SharedPreferencesUtil.getInstance().getRoleType().equals("3")){
            tv_stuName.setVisibility(View.GONE);
            tv_class.setVisibility(View.GONE);
        }else{
            tv_stuName.setVisibility(View.VISIBLE);
            tv_class.setVisibility(View.VISIBLE);
            tv_stuName.setText("学\t生:"+mData.getName());
            tv_class.setText("班\t级:"+mData.getFullClassName());
        }

        tv_time.setText("创建时间"+mData.getChargingDateTime());
    }
}
