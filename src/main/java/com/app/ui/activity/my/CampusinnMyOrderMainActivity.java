/*
 * Hosts the user's orders as four tabbed pages, each a CampusinnMyOrderOneFragment built from a
 * parallel status code and search key, and handles paying an order from those pages. init reads
 * the starting tab from the "pos" extra, builds the fragments and pager, binds the tab indicator
 * and asks the starting fragment to load. Later tab changes load the selected fragment the same
 * way. A lazily made confirm-pay dialog collects the payment, and the payment and user-info
 * callbacks refresh the first tab, close the dialog or update its balance. mCurrentPosition is
 * shared by init, the page listener and onResume.
 */
package com.app.ui.activity.my;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.bean.user.CampusinnUserProfileBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.fragment.my.CampusinnMyOrderOneFragment;
import com.app.ui.view.TabsNotScrollIndicator;
import com.app.ui.view.ViewPagerNoTouch;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class CampusinnMyOrderMainActivity extends MyBaseActivity<String> implements OnArticleSelectedListener {


    private ViewPagerNoTouch mViewPagerNoTouch;
    private TabsNotScrollIndicator mTabsNotScrollIndicator;
    private List<CampusinnMyOrderOneFragment> mOrderFragment;
    private MyFragmentPagerAdapter mMyFragmentPagerAdapter;
    private AppConfirmPayDialog mAppConfirmPayDialog;
    private String mPayOrderId;
    private int mCurrentPosition;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_user_order_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras; only the stored tab index is
        // updated here.
        setIntent(intent);
        mCurrentPosition = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void init() {
        // "pos" defaults to 0 and must be 0 to 3, since it indexes the fragment list below.
        mCurrentPosition = getIntent().getIntExtra("pos", 0);
        findViewById(R.id.app_title_right_root).setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.app_title_right_id)).setText("全部订单");
        mViewPagerNoTouch = (ViewPagerNoTouch) findView(R.id.user_order_viewpager_id);
        mTabsNotScrollIndicator = (TabsNotScrollIndicator) findView(R.id.tj_indicator);
        initMyOrder();
        // With four pages, a limit of 3 keeps every created fragment alive whichever page is
        // current.
        mViewPagerNoTouch.setOffscreenPageLimit(3);
        mTabsNotScrollIndicator.setViewPager(mCurrentPosition, mViewPagerNoTouch);
        mTabsNotScrollIndicator.setAnimationWithTabChange(true);
        // The starting tab is notified directly here, and later tabs are notified from
        // onPageSelected.
        mOrderFragment.get(mCurrentPosition).notifyData();
       registerPay();
    }

    /**
     * These are parallel arrays: entry i gives fragment i its status code and search key, so both
     * need the four entries the loop below expects.
     */
    private int[] mTitlesInt = new int[]{0, 2, 9, 4};
    private String[] mTitlesStrs = new String[]{"NotPaid", "WaitingPick", "WaitingReview", "Returned"};

    private void initMyOrder() {
        mOrderFragment = new ArrayList<CampusinnMyOrderOneFragment>();
        for (int i = 0; i < 4; i++) {
            CampusinnMyOrderOneFragment child = new CampusinnMyOrderOneFragment(mTitlesInt[i]);
            child.setSearchKey(mTitlesStrs[i]);
            mOrderFragment.add(child);
        }
        mMyFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mOrderFragment);
        mViewPagerNoTouch.setAdapter(mMyFragmentPagerAdapter);
        mViewPagerNoTouch.setCurrentItem(mCurrentPosition);

        mTabsNotScrollIndicator
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        mCurrentPosition = arg0;
                        // getItem returns the existing fragment from the list rather than creating
                        // one, so this reaches the live page.
                        mMyFragmentPagerAdapter.getItem(arg0).notifyData();
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.app_title_right_root:
                // The title-bar button, made visible in init, opens the category list of all
                // orders.
                startMyActivity(CampusinnMyAllOrderActivity.class);
                break;
        }
        super.click(v);
    }

    @Override
    public void onArticleSelected(int type, String... data) {
        // Replaces the tab titles with the given strings. The array needs one entry per page, or
        // getPageTitle will index past its end.
        if (data != null)
            mMyFragmentPagerAdapter.setTitles(data);
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private String[] mTitles = new String[]{"待付款", "待收货", "待评价",
                "退款/售后"};

        public void setTitles(String[] title) {
            this.mTitles = title;
            // Rebinding the indicator at the current page redraws the tabs with the new titles.
            mTabsNotScrollIndicator.setViewPager(mViewPagerNoTouch.getCurrentItem(), mViewPagerNoTouch);
        }

        List<CampusinnMyOrderOneFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      List<CampusinnMyOrderOneFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CampusinnMyOrderOneFragment getItem(int arg0) {

            return list.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    public void showPayAlertDialog(final String id, final String money) {
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(
                    CampusinnMyOrderMainActivity.this, R.style.shared_dialog);
            mAppConfirmPayDialog
                    .setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {

                        @Override
                        public void call(int type) {
                            // The callback reads mPayOrderId at click time instead of a captured
                            // id, so the one reused dialog always pays the order it was last shown
                            // for.
                            payRequest(mPayOrderId, 0, type, null);
                        }
                    });
            mAppConfirmPayDialog.setBizCategory(0);
        }
        // Profile request; userInfoCall copies the returned account balance into the dialog.
        getUserInfo(false);
        mPayOrderId = id;
        mAppConfirmPayDialog.setBitId(id);
        mAppConfirmPayDialog.setPayPrice(money);
        mAppConfirmPayDialog.show();
    }

    @Override
    public void payCall(int type) {
        if (type == 0) {
            // Type 0 refreshes the first tab, the unpaid orders, after a payment.
            mMyFragmentPagerAdapter.getItem(0).onRefresh();
        }
        super.payCall(type);
    }

    @Override
    protected void onResume() {
        // The flag is read once and cleared, so a successful comment triggers one refresh of the
        // tab being shown.
        if (AppConfig.isSendCommentSuccess) {
            mMyFragmentPagerAdapter.getItem(mCurrentPosition).onRefresh();
        }
        AppConfig.isSendCommentSuccess = false;
        super.onResume();
    }

    @Override
    protected void weiXinPaySuccess() {
        mMyFragmentPagerAdapter.getItem(0).onRefresh();
        super.weiXinPaySuccess();

    }

    @Override
    public void accountPaySuccess() {
        dismissPayDialog();
        // Closes the confirm dialog along with dismissPayDialog, then reloads the first tab and
        // shows a balance-paid toast.
        mAppConfirmPayDialog.dismiss();
        mMyFragmentPagerAdapter.getItem(0).onRefresh();
        DebugUntil.createInstance().toastStr("余额支付成功！");
        super.accountPaySuccess();
    }

    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        // The dialog may not exist yet when a profile arrives, so the balance is set only once it
        // does.
        if (cal != null && cal.getBaseInfo() != null && mAppConfirmPayDialog != null) {
            mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
        }
        super.userInfoCall(cal);
    }

}
