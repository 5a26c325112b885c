/*
 * Shopping-cart screen that gives the base activity its layout and title, then hides the
 * main_three_top_root_id view during init.
 */
package com.app.ui.activity.shopping;

import android.view.View;

import com.app.ui.activity.MyBaseActivity;
import com.gh2.xyyz.R;

/**
 * 购物车界面
 */
public class CampusinnShopingOtherActivity extends
        MyBaseActivity<String> {

    @Override
    protected int getActivitylayout() {
        return R.layout.camusinn_shopping_other_layout;
    }

    @Override
    protected String getTitleText() {
        return "购物车";
    }

    @Override
    protected void init() {
        // GONE is used rather than INVISIBLE, so the hidden view takes no space in the layout.
        findViewById(R.id.main_three_top_root_id).setVisibility(View.GONE);
    }

}
