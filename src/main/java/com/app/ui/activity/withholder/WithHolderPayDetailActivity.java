/*
 * Displays the details of one campus payment record passed in through the launching Intent. init
 * reads the record, fills the fixed header text views with amount, school, document number,
 * student, class and time, then builds one text row per payment item inside a LinearLayout and
 * appends a total row after them.
 */
package com.app.ui.activity.withholder;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.withholder.CampusinnWithHolderRecordBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/**
 * 校园支付详情页面
 */
public class WithHolderPayDetailActivity extends MyBaseActivity<String> {
    
    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_withholder_pay_detail;
    }
    
    @Override
    protected String getTitleText() {
        return "账单详情";
    }
    
    @Override
    protected void init() {
        TextView tv_money = (TextView) findViewById(R.id.withholder_detail_money);
        TextView tv_school = (TextView) findViewById(R.id.withholder_detail_school);
        TextView tv_number = (TextView) findViewById(R.id.pay_number);
        TextView tv_student = (TextView) findViewById(R.id.pay_student);
        TextView tv_class = (TextView) findViewById(R.id.pay_class);
        TextView tv_time = (TextView) findViewById(R.id.pay_time);
        
        // The launching Intent must carry the record as a Serializable extra under the key "bean";
        // the fields below are read from it directly.
        CampusinnWithHolderRecordBean bean = (CampusinnWithHolderRecordBean) getIntent().getSerializableExtra("bean");
        // An empty amount is shown as "-0"; otherwise a minus sign is prefixed, so "12.50" becomes
        // "-12.50".
        if (StringUtil.isEmptyString(bean.getPayMoney())) {
            tv_money.setText("-0");
        }else {
            tv_money.setText("-"+bean.getPayMoney());
        }
        
        tv_school.setText(bean.getSchoolName());
        tv_number.setText("缴费单号        "+bean.getPayDocnumber());
        tv_student.setText("学        生        "+bean.getStudentXuehao()+"   "+bean.getStudentName());
        // School name, grade and class are concatenated with no separator between them.
        tv_class.setText("班        级        "+bean.getSchoolName()+bean.getInGrade()+bean.getInClass());
        tv_time.setText("创建时间        "+bean.getPayDateTimeText());
        
        LinearLayout layout = (LinearLayout) findViewById(R.id.pay_linear);
        // One row is added per detail item, in list order, after any views the layout already
        // holds.
        int size = bean.getPayDetail().size();
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(this);

            String money = bean.getPayDetail().get(i).getItemMoney();
            // An empty item amount is shown as "0", so an item "Books" with no amount reads
            // "Books:  0".
            if (StringUtil.isEmptyString(money)) {
                money="0";
            }
            tv.setText(bean.getPayDetail().get(i).getItemName()+":  "+money);
            tv.setPadding(2,2,2,2);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(12);
            layout.addView(tv);
        }
        // The total row prints getPayMoney as it is, without the minus sign or the empty-amount
        // substitution used in the header.
        TextView tv = new TextView(this);
        tv.setText("合   计:  "+bean.getPayMoney());
        tv.setPadding(2,2,2,2);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(12);
        layout.addView(tv);
        
        
    }
}
