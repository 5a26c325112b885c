/*
 * Payment-completed screen that reads an order number, an optional class name and a price text
 * from the intent extras and shows the last two. Its look_order button opens the order list with
 * the stored order number, and its finish button returns to the main activity.
 */
package com.app.ui.activity.shopping;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.my.MyOrderActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

/**
 * 完成付款页面
 */
public class FinishPayActivity extends MyBaseActivity {
    /**
     * These empty defaults stay only when no extras bundle arrives; getString on a missing key
     * returns null.
     */
    private String OrderNo = "";
    private String className = "";

    @Override
    protected int getActivitylayout() {
        return R.layout.activity_finishpay;
    }

    @Override
    protected String getTitleText() {
        return "完成付款";
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            OrderNo = bundle.getString(AppConact.OrderNo);
            // The containsKey check keeps the empty default when the key is absent, instead of a
            // null.
            if (bundle.containsKey(AppConact.ClassName)) {
                className = bundle.getString(AppConact.ClassName);
            }

            // The bound text views are used here, so they must be bound before init runs.
            mshouhuo_class.setText(className);
            mprice.setText(bundle.getString(AppConact.String));
        }
    }

    @Bind(R.id.shouhuo_class)
    TextView mshouhuo_class;
    @Bind(R.id.price)
    TextView mprice;

    @OnClick(R.id.look_order)
    void youhuijuan() {
        Bundle bundle = new Bundle();
        // Passes the order number from the extras on to MyOrderActivity under the same key.
        bundle.putString(AppConact.OrderNo, OrderNo);
        startActivity(MyOrderActivity.class, bundle);
    }

    @OnClick(R.id.finish)
    void mfinish() {
        startMyActivity(CampusinnMainActivity.class);
    }
}
