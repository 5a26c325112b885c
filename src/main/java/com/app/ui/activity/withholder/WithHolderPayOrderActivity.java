/*
 * Shows the fee order for one student's payment project, which arrives in the intent as "bean",
 * and picks one of four panels from its project and pay status. Only the open, unpaid case fills
 * in the order form, adds one row per pay-detail item plus a total row, fetches the school pay
 * parameters into picBean and registers for pay callbacks. Submitting either POSTs a new pay
 * record and keeps its id in mPayId, or reuses an existing record id, and then opens the
 * confirm-pay dialog, whose chosen type starts payRequest. A successful account or WeChat payment
 * finishes the activity, and onDestroy unregisters pay.
 */
package com.app.ui.activity.withholder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.user.CampusinnUserProfileBean;
import com.app.bean.withholder.CampusinnWithHolderListBean;
import com.app.bean.withholder.CampusinnWithHolderOrderSumbitReqBean;
import com.app.bean.withholder.CampusinnWithHolderPicBean;
import com.app.bean.withholder.CampusinnWithHolderResultBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.setting.CampusinnHelpActivity;
import com.app.ui.fragment.dialog.WithHolderOrderDialogFragment;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

/**
 * 代扣费订单页
 */
public class WithHolderPayOrderActivity extends MyBaseActivity<BaseModel<CampusinnWithHolderPicBean>> implements View.OnClickListener {

    /**
     * Item passed in by the caller; when it is missing, init returns before any panel is made
     * visible.
     */
    private CampusinnWithHolderListBean wBean;
    /**
     * Built on the first add click and reused after that, so the same dialog instance is shown
     * each time.
     */
    private WithHolderOrderDialogFragment dialogFragment;
    private RelativeLayout fill_relative , add_relative;
    /**
     * Set only by a successful get_pic response. While it is null, the add button repeats that
     * request instead of opening the dialog.
     */
    private CampusinnWithHolderPicBean picBean;
    private AppConfirmPayDialog mAppConfirmPayDialog;
    /**
     * Payment type last picked in the confirm dialog, passed on to payRequest.
     */
    private int mCurrentPayType;
    /**
     * Record id from a submitted order, or copied from the item's own record id. Once it is set,
     * later submit clicks skip the POST.
     */
    private String mPayId;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_withholder_pay_order_layout;
    }

    @Override
    protected String getTitleText() {
        return "缴费单";
    }

    @Override
    protected void init() {
        wBean = (CampusinnWithHolderListBean) getIntent().getSerializableExtra("bean");
        if (wBean == null) return;
        // The checks run in this order: project status "-1", then "4" (payment window over), then
        // pay status "1"; the order form appears only when none of them match. For example,
        // project status "4" with pay status "1" shows the missed-deadline panel.
        if (wBean.getProjectStatus().equals("-1")){
            findViewById(R.id.pay_linear_three).setVisibility(View.VISIBLE);
        }else if (wBean.getProjectStatus().equals("4")){ //已过缴费日期
            findViewById(R.id.pay_linear_two).setVisibility(View.VISIBLE);
            TextView tv = (TextView) findViewById(R.id.pay_miss_call);
            tv.setText("你已错过线上缴费时间段\n缴费请联系您的班主任或咨询校园驿站\n校园驿站客服电话："
                    + SharedPreferencesUtil.getInstance().getCallPhone());
        }else if (wBean.getPayStatus().equals("1")){ //是否缴费
            findViewById(R.id.pay_linear_one).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.withholder_order_scroll).setVisibility(View.VISIBLE);
            fill_relative = (RelativeLayout) findViewById(R.id.withhold_order_fill_ralative);
            add_relative = (RelativeLayout) findViewById(R.id.withholder_add_relative);
            findViewById(R.id.withholder_agree_text).setOnClickListener(this);
            findViewById(R.id.withholder_order_add).setOnClickListener(this);
            findViewById(R.id.withholder_order_sumbit).setOnClickListener(this);
            TextView tv_name = (TextView) findViewById(R.id.pay_order_name);
            TextView tv_money = (TextView) findViewById(R.id.pay_order_money);
            TextView tv_class = (TextView) findViewById(R.id.withholder_order_class);
            TextView tv_number = (TextView) findViewById(R.id.withholder_order_number);
            TextView tv_student = (TextView) findViewById(R.id.withholder_order_name);
            tv_name.setText(wBean.getProjectName());
            tv_class.setText(wBean.getFullClassName());
            tv_number.setText(wBean.getStudentXuehao());
            tv_student.setText(wBean.getStudentName());
            tv_money.setText(AppConfig.getMoney(wBean.getPayMoney()));
            LinearLayout layout = (LinearLayout) findViewById(R.id.withholder_order_linear);
            // One text row per pay-detail item; an item with empty money shows its name followed
            // by AppConfig.getMoney("0").
            int size = wBean.getPayDetail().size();
            for (int i = 0; i < size; i++) {
                TextView tv = new TextView(this);
                String money = wBean.getPayDetail().get(i).getItemMoney();
                if (StringUtil.isEmptyString(money))  money = "0";
                tv.setText(wBean.getPayDetail().get(i).getItemName() + ":  " + AppConfig.getMoney(money));
                tv.setPadding(2,2,2,2);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(13);
                layout.addView(tv);
            }
            // The total row shows the project's payMoney as given; it is not computed from the
            // detail rows above it.
            TextView tv = new TextView(this);
            tv.setText("合   计:  " + AppConfig.getMoney(wBean.getPayMoney()));
            tv.setPadding(2,2,2,2);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(12);
            layout.addView(tv);
            // The network request and pay registration happen only in this branch, so the other
            // panels make no request.
            requestData();
            registerPay();
        }
    }

    @Override
    protected void requestData() {
        // The tool and type token are created once and reused, with responses going to this
        // activity's success.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<CampusinnWithHolderPicBean>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        // Requests the school's pay parameters under the tag "get_pic", keyed by the item's
        // schoolInfoID.
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.campus-app.example/api/common.ashx?action=getSchoolPayParams&schoolInfoID=" + wBean.getSchoolInfoID(),
                mTypeToken, "get_pic");
        super.requestData();
    }

    @Override
    public void success(BaseModel<CampusinnWithHolderPicBean> data) {
        // A null body or null data leaves picBean unchanged, so the next add click requests again.
        if (data != null && data.getData() != null){
            picBean = data.getData();
        }
        super.success(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.withholder_order_add:
                if (picBean == null) {
                    requestData();
                    break;
                }
                if (dialogFragment == null) {
                    // The dialog gets the clothes model from picBean, which is why picBean must be
                    // loaded first.
                    dialogFragment = new WithHolderOrderDialogFragment(this ,wBean ,picBean.getClothesModel());
                }
                dialogFragment.show(getSupportFragmentManager(),"or");
                // The confirm listener is set again on every click and replaces the previous one.
                dialogFragment.setOrderInfoConfirmCall(new WithHolderOrderDialogFragment.orderInfoConfirmCall() {
                    @Override
                    public void call(String tall, String sex, String xw, String yw, String tw) {
                        // Hides the add prompt and shows the filled panel with the values returned
                        // by the dialog.
                        add_relative.setVisibility(View.GONE);
                        fill_relative.setVisibility(View.VISIBLE);
                        TextView name = (TextView) findViewById(R.id.withholder_order_txt0);
                        TextView tv_sex = (TextView) findViewById(R.id.withholder_order_sex);
                        TextView tv_tall = (TextView) findViewById(R.id.withholder_order_tall);
                        TextView tv_xw = (TextView) findViewById(R.id.withholder_order_xwei);
                        TextView tv_yw = (TextView) findViewById(R.id.withholder_order_ywei);
                        TextView tv_tw = (TextView) findViewById(R.id.withholder_order_twei);
                        name.setText(wBean.getStudentName());
                        // Sex and height are written only when tall is non-empty, and the three
                        // measurement rows only when xw is non-empty.
                        if (!StringUtil.isEmptyString(tall)){
                            tv_sex.setText("性别：" + sex);
                            tv_tall.setText("身高：" + tall + "CM");
                        }
                        if (!StringUtil.isEmptyString(xw)){
                            tv_xw.setText("胸围：" + xw + "CM");
                            tv_yw.setText("腰围：" + yw + "CM");
                            tv_tw.setText("臀围：" + tw + "CM");
                        }
                    }
                });
                break;
            case R.id.withholder_agree_text:
                // Opens the help page with the pay statement URL as "id" and type 3; nothing
                // happens when the shared config or its url part is null.
                if (AppConfig.mAppSharedBean != null && AppConfig.mAppSharedBean.getUrl() != null) {
                    String url =  AppConfig.mAppSharedBean.getUrl().getSchoolpayStatement();
                    Intent intent = new Intent(this,CampusinnHelpActivity.class);
                    intent.putExtra("id",url);
                    intent.putExtra("type",3);
                    startMyActivity(intent);
                }
                break;
            case R.id.withholder_order_sumbit:
                // POSTs a new record only when neither the item nor an earlier submit supplied a
                // record id. Otherwise mPayId is filled from the item only if it is still empty,
                // so an id from a previous submit takes precedence.
                if(StringUtil.isEmptyString(wBean.getSchoolPayRecordID()) && StringUtil.isEmptyString(mPayId)){
                    CampusinnWithHolderOrderSumbitReqBean bean =new CampusinnWithHolderOrderSumbitReqBean();
                    bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                    bean.setAccountBindChildID(wBean.getAccountBindChildID());
                    bean.setSchoolInfoID(wBean.getSchoolInfoID());
                    bean.setSchoolPayProjectID(wBean.getSchoolPayProjectID());
                    postData(bean);
                }else{
                    if (StringUtil.isEmptyString(mPayId)) mPayId = wBean.getSchoolPayRecordID();
                    showPayAlertDialog();
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void postData(CampusinnWithHolderOrderSumbitReqBean bean) {
        // A separate tool with its own callback, so the order response never reaches this
        // activity's success or touches picBean.
        HttpRequestTool<BaseModel<CampusinnWithHolderResultBean>> mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<CampusinnWithHolderResultBean>>() {
            @Override
            public void success(BaseModel<CampusinnWithHolderResultBean> data) {
                dissmisCustomProgressDialog();
                if (data != null) {
                    if (data.getStatus()) {
                        // Stores the new record id before showing the dialog, so a second submit
                        // click goes straight to payment.
                        mPayId = data.getData().getSchoolPayRecordID();
                        showPayAlertDialog();
                    } else {
                        DebugUntil.createInstance().toastStr(data.getStext());
                    }
                }
            }
            @Override
            public void requestType(String Type) {
            }
            @Override
            public void failed(VolleyError error) {
                WithHolderPayOrderActivity.this.error(error);
            }
        });
        TypeToken<BaseModel<CampusinnWithHolderResultBean>> smTypeToken = new TypeToken<BaseModel<CampusinnWithHolderResultBean>>() {
        };
        mHttpRequestTool.setBodyData(bean);
        mHttpRequestTool.cloneRequest(Request.Method.POST, "https://api.campus-app.example/api/common.ashx?action=submitSchoolPayRecord", smTypeToken, "post_order");
        super.requestData();
    }

    private void showPayAlertDialog() {
        // The dialog and its listener are built once; the bit id and price are set again on every
        // show, so they follow the current mPayId.
        if (mAppConfirmPayDialog == null) {
            mAppConfirmPayDialog = new AppConfirmPayDialog(this, R.style.shared_dialog);
            mAppConfirmPayDialog.setDeleteConfirmCall(new AppConfirmPayDialog.deleteConfirmCall() {
                @Override
                public void call(int type) {
                    mCurrentPayType = type;
                    // Starts payment for the current record with category 2, the same value given
                    // to the dialog through setBizCategory.
                    payRequest(mPayId, 2 ,
                            mCurrentPayType, null);
                }
            });
            mAppConfirmPayDialog.setBizCategory(2);
        }
        mAppConfirmPayDialog.setBitId(mPayId);
        mAppConfirmPayDialog.setPayPrice(wBean.getPayMoney());
        mAppConfirmPayDialog.show();
    }

    @Override
    public void accountPaySuccess() {
        // Closes the pay dialog and reports success before the activity finishes and the base
        // handler runs.
        mAppConfirmPayDialog.dismiss();//关闭弹窗
        DebugUntil.createInstance().toastStr("缴费成功！");
        finish();
        super.accountPaySuccess();
    }

    @Override
    public void payCall(int type) {
        // Type 0 closes this page; every type is still passed on to the base class.
        if(type == 0){
            finish();
        }
        super.payCall(type);
    }

    @Override
    protected void weiXinPaySuccess() {
        // 微信支付成功
        weiXinNotify();
        // The order page closes after the WeChat success notification is sent.
        finish();
    }

    @Override
    protected void onDestroy() {
        unRegisterPay();
        super.onDestroy();
    }

    @Override
    protected void userInfoCall(CampusinnUserProfileBean cal) {
        // The balance is pushed into the pay dialog only when that dialog already exists and the
        // profile has base info.
        if(null != cal && null != cal.getBaseInfo() && null != mAppConfirmPayDialog)
            mAppConfirmPayDialog.setUserAccountBlance(cal.getBaseInfo().getAccountBalance());
        super.userInfoCall(cal);
    }
}
