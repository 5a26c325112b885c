/*
 * Shows a uniform product screen with two swipe pages and a buy button. init finds the views and,
 * when the intent carries extras, copies the school, student and sex values and a student bean,
 * then fetches product info. The first successful fetch builds both pages and sets the buy button
 * state. Picking a sex in the info page fetches again and tells the detail page to reload. Buying
 * goes ahead only while a product bean is held: it fetches letter info and then opens one of two
 * activities, depending on the outcome.
 */
package com.app.ui.activity.shopping;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.CloseDetailsBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.bean.work.JiaZhangQianYueEntity;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.JiaZhangQianYue;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.PostureNewActivity;
import com.app.ui.adapter.ItemTitlePagerAdapter;
import com.app.ui.fragment.GoodsDetailFragment;
import com.app.ui.fragment.GoodsInfoFragment;
import com.app.ui.view.NoScrollViewPager;
import com.app.ui.view.dialog.CustomTypeDialog;
import com.app.utils.AppConact;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;
import com.gxz.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 校服预约的详情
 */
public class ShopDetailsActivity extends MyBaseActivity {

    /**
     * Holds the info page at index 0 and the detail page at index 1. initFragment fills it once,
     * and the sex-change callback reads it by index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    public PagerSlidingTabStrip psts_tabs;
    public NoScrollViewPager vp_content;
    public TextView tv_title;
    private ImageView mcall_kefu;
    private TextView mliji_buy;
    @Bind(R.id.linear_js)
    LinearLayout mlinear_js;
    /**
     * These are the query values for each product request. They keep their initial values when the
     * intent has no extras, and Bundle.getString yields null for a missing key.
     */
    private String SchoolId = "";
    private String Sex = "";
    private String Studnetid = "";
    private GoodsInfoFragment goodsInfoFragment;//商品Fragment
    private GoodsDetailFragment goodsDetailFragment;//详情

    /**
     * Starts null and is replaced by each successful server response, which may itself be null.
     */
    private CloseDetailsBean mcloseDetailsBean = null;
    /**
     * Passed on unchanged to either purchase activity. init replaces it with the intent's
     * serialized entity, which may be null.
     */
    private BandIndexSearchStudentBean bandIndexSearchStudentBean = new BandIndexSearchStudentBean();


    @Override
    protected int getActivitylayout() {
        return R.layout.activity_shopdetails;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void init() {
        // The views must be looked up before the request, because its callback writes to mliji_buy
        // and vp_content.
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SchoolId = bundle.getString(AppConact.SchoolId);
            Studnetid = bundle.getString(AppConact.Studnetid);
            Sex = bundle.getString(AppConact.Sex);
            bandIndexSearchStudentBean = (BandIndexSearchStudentBean) bundle.getSerializable(AppConact.ENEITY);
            // true marks the first load, which is the only one that builds the pages and the buy
            // button.
            GetProductInfo(true);
        }

    }

    /**
     * Builds the two pages from the first response and links them to the tab strip. Both fragments
     * get the same argument bundle, holding the bean, the sex at load time, and the school and
     * student ids.
     */
    private void initFragment(CloseDetailsBean bean, String mSex) {
        goodsInfoFragment = new GoodsInfoFragment();
        goodsInfoFragment.setOnCheckSex(new GoodsInfoFragment.OnCheckSex() {
            @Override
            public void change(String sex) {
                // Stores the new sex so the next fetch sends it. That fetch passes false, so the
                // pages and button are kept and only mcloseDetailsBean is replaced.
                Sex = sex;
                GetProductInfo(false);
                // Index 1 is the detail page added further down in this method, so the list
                // already holds two entries before the user can pick a sex.
                if (fragmentList.get(1) != null) {
                    GoodsDetailFragment fragment = (GoodsDetailFragment) fragmentList.get(1);
                    fragment.GetProductIntroduction(Sex);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConact.ENEITY, bean);
        bundle.putString(AppConact.Sex, mSex);
        bundle.putString(AppConact.SchoolId, SchoolId);
        bundle.putString(AppConact.Studnetid, Studnetid);
        goodsInfoFragment.setArguments(bundle);
        goodsDetailFragment = new GoodsDetailFragment();
        goodsDetailFragment.setArguments(bundle);
        fragmentList.add(goodsInfoFragment);
        fragmentList.add(goodsDetailFragment);
        vp_content.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情"}));
        // A limit of three is more than the two pages, so the pager keeps both pages attached when
        // either is off screen.
        vp_content.setOffscreenPageLimit(3);
        psts_tabs.setViewPager(vp_content);
    }


    private void initView() {
        psts_tabs= (PagerSlidingTabStrip) findViewById(R.id.psts_tabs);
        vp_content= (NoScrollViewPager) findViewById(R.id.vp_content);
        tv_title = (TextView)findViewById(R.id.tv_title);
        mcall_kefu = (ImageView) findViewById(R.id.call_kefu);
        mliji_buy = (TextView) findViewById(R.id.liji_buy);
    }

    @OnClick(R.id.call_layout)
    void call_layout() {
        // The phone icon shows its checked image while the dialog is open, and the dismiss
        // listener restores it.
        mcall_kefu.setImageResource(R.drawable.call_kefu_check);
        final CustomTypeDialog dialog = new CustomTypeDialog(this);
        dialog.setTitle("客服电话");
        dialog.setContent(getString(R.string.phone));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mcall_kefu.setImageResource(R.drawable.call_kefu);
            }
        });
        dialog.setOnDialogClickListener(new CustomTypeDialog.OnDialogClickListener() {
            @Override
            public void onCustomDialogOKClick() {
                // OK places a call to the phone number from the string resources, the same number
                // the dialog shows as its content.
                AppConfig.callPhone(ShopDetailsActivity.this, getString(R.string.phone));
            }

            @Override
            public void onCustomDialogCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    @OnClick(R.id.liji_buy)
    void liji_buy() {
        // The bean is non-null only once a response returned a body, so this guards buying before
        // a load succeeds or after an empty response.
        if (mcloseDetailsBean != null){
            GetLetterInfo(SchoolId);
        }

    }

    /**
     * Requests product info for the current school, sex and student. Each success replaces
     * mcloseDetailsBean, so a later buy uses the latest sex's project id and quote even though the
     * pages are not rebuilt.
     */
    private void GetProductInfo(final boolean isfirst) {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("schoolId", SchoolId);
        map.put("Sex", Sex);
        map.put("StudentId", Studnetid);
        entity.setTag("Uniform/GetUniformInfo?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<CloseDetailsBean>(this, false) {
            @Override
            public void onFailure(TentativeJson json) {
                // Only status code -1 reveals the linear_js view; other failures leave the screen
                // as it is.
                if ("-1".equals(json.getStatusCode())) {
                    mlinear_js.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(CloseDetailsBean closeDetailsBean, Call call, Response response) {
                mcloseDetailsBean = closeDetailsBean;
                // A null body reveals the same view and leaves the buy handler inert until a later
                // success.
                if (mcloseDetailsBean == null){
                    mlinear_js.setVisibility(View.VISIBLE);
                    return;
                }
                if (isfirst){
                    initFragment(closeDetailsBean, Sex);
                    // A sellable product gets an active buy button. Otherwise the button is made
                    // unclickable and shows the bean's deadline text instead of a label.
                    if (mcloseDetailsBean.isCanBuy()) {
                        mliji_buy.setText("立即购买");
                        mliji_buy.setClickable(true);
                        mliji_buy.setBackgroundResource(R.drawable.buy_btn);
                    } else {
                        mliji_buy.setClickable(false);
                        mliji_buy.setText(mcloseDetailsBean.getDeadline());
                        mliji_buy.setBackgroundResource(R.drawable.nobuy_btn);
                    }
                }

            }
        });

    }

    /**
     * Fetches letter info for the school before buying. Success opens JiaZhangQianYue with the
     * letter entity. A failure with any status other than 0 opens PostureNewActivity with the same
     * data minus the letter entity, and a failure with status 0 opens nothing.
     */
    private void GetLetterInfo(String SchoolId) {
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        map.put("SchoolId", SchoolId);
        entity.setTag("Uniform/GetLetterInfo?");
        entity.setMap(map);
        HttpUtils.get(entity).tag(this).execute(new DialogCallback<JiaZhangQianYueEntity>(this, true) {
            @Override
            public void onFailure(TentativeJson json) {
                if (!json.getStatusCode().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConact.ProductId,mcloseDetailsBean.getProjectId());
                    bundle.putString(AppConact.Tips,mcloseDetailsBean.getTips());
                    bundle.putSerializable(AppConact.ENEITY, bandIndexSearchStudentBean);
                    // The sex is read from GoodsInfoFragment's static field, not from this
                    // activity's Sex field.
                    bundle.putSerializable(AppConact.Sex, GoodsInfoFragment.Sex);
                    bundle.putSerializable(AppConact.Studnetid, Studnetid);
                    bundle.putSerializable(AppConact.SKUENEITY, (Serializable) mcloseDetailsBean.getQuote());
                    startActivity(PostureNewActivity.class, bundle);
                }
            }

            @Override
            public void onSuccess(JiaZhangQianYueEntity jiaZhangQianYueEntity, Call call, Response response) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConact.ProductId,mcloseDetailsBean.getProjectId());
                bundle.putSerializable(AppConact.ENEITY, bandIndexSearchStudentBean);
                bundle.putSerializable(AppConact.Sex, GoodsInfoFragment.Sex);
                bundle.putString(AppConact.Tips,mcloseDetailsBean.getTips());
                bundle.putSerializable(AppConact.Studnetid, Studnetid);
                bundle.putSerializable(AppConact.JiaZhangEntity, jiaZhangQianYueEntity);
                bundle.putSerializable(AppConact.SKUENEITY, (Serializable) mcloseDetailsBean.getQuote());
                startActivity(JiaZhangQianYue.class, bundle);
            }
        });

    }

}
