/*
 * A payment dialog that offers four methods as check boxes kept to one selection. It either runs a
 * balance-and-password flow or reports the chosen method to a callback. When the window attaches,
 * init wires every click, preselects a method and asks the host activity for user info; the host
 * must be a MyBaseActivity. Picking balance checks the balance held in mPayYe's tag against the
 * price, then switches to a password page whose confirm calls the activity's accountPay. Each show
 * resets the dialog to the first page.
 */
package com.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.user.CampusinnUserChangePwdActivity;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Class: 自定义dialog
 *
 */
public class AppConfirmPayDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives 0, 1 or 3 for the chosen non-balance method, or -1 when the password page is
     * closed.
     */
    private deleteConfirmCall mDdeleteConfirmCall;
    private TextView mPayPriceText, mPayYe;
    private EditText mPasswd;
    /**
     * The value 1 hides frame_q and preselects the second method; any other value preselects the
     * first.
     */
    private int mType;

    public interface deleteConfirmCall {
        void call(int result);
    }

    private Context mContext;
    /**
     * Parsed with Double.valueOf in the balance check, so it must be a decimal string.
     */
    private String mPayPrice = "0.0";
    private String mBitid;
    private int mBizCategory;

    public void setPayPrice(String s) {
        mPayPrice = s;
    }

    public void setBitId(String s) {
        mBitid = s;
    }

    public void setBizCategory(int b) {
        mBizCategory = b;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * The balance is kept as the view's tag so the confirm step can compare it with the price.
     * Before init, mPayYe is null and this call does nothing.
     */
    public void setUserAccountBlance(String blance) {
        if (mPayYe != null) {
            mPayYe.setText("余额：￥" + blance);
            mPayYe.setTag(blance);
        }
    }

    public AppConfirmPayDialog(Context context) {
        super(context);
        createDialog(context);
    }

    public AppConfirmPayDialog(Context context, int theme) {
        super(context, theme);
        createDialog(context);
    }

    private void createDialog(Context context) {
        mContext = context;
        setContentView(R.layout.dialog_order_pay_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void onAttachedToWindow() {
        init();
        super.onAttachedToWindow();
    }

    /**
     * A position in this array is what getCheckSelect returns and what onClick turns into a
     * callback code.
     */
    private int[] mCheckRes = new int[]{R.id.pay_check_1, R.id.pay_check_2,
            R.id.pay_check_3, R.id.pay_check_4};

    private void init() {
        findViewById(R.id.confirm_order_pay_click_id).setOnClickListener(this);
        findViewById(R.id.order_pay_close_id).setOnClickListener(this);
        findViewById(R.id.order_pay_close1_id).setOnClickListener(this);
        findViewById(R.id.order_pay_close2_id).setOnClickListener(this);
        findViewById(R.id.order_pay_1_root_id).setOnClickListener(this);
        findViewById(R.id.order_pay_2_root_id).setOnClickListener(this);
        findViewById(R.id.order_pay_3_root_id).setOnClickListener(this);
        findViewById(R.id.order_pay_4_root_id).setOnClickListener(this);
        findViewById(R.id.confirm_order_pay_passwd_click_id).setOnClickListener(
                this);
        mPasswd = (EditText) findViewById(R.id.order_pay_edittext_passwd_id);
        mPayPriceText = (TextView) findViewById(R.id.order_pay_edittext_price_id);
        mPayYe = (TextView) findViewById(R.id.order_pay_1_txt_ye_id);
        // The tag starts at "0", so until a balance arrives, any price above zero fails the
        // balance check.
        mPayYe.setTag("0");
        if (mType == 1) {
            findViewById(R.id.frame_q).setVisibility(View.GONE);
            changeCheck(mCheckRes[1]);
        } else {
            changeCheck(mCheckRes[0]);
        }
        ((MyBaseActivity) mContext).getUserInfo(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_pay_close_id:
                goToShoppingDetialNotPay();
                this.dismiss();
                break;
            case R.id.order_pay_1_root_id:
                changeCheck(mCheckRes[0]);
                break;
            case R.id.order_pay_2_root_id:
                changeCheck(mCheckRes[1]);
                break;
            case R.id.order_pay_3_root_id:
                changeCheck(mCheckRes[2]);
                break;
            case R.id.order_pay_4_root_id:
                changeCheck(mCheckRes[3]);
                break;
            case R.id.confirm_order_pay_click_id:
                // Index 0 is balance and never reaches the callback. Index 1 reports 0, index 2
                // (WeChat) reports 1, and index 3 reports 3.
                int mSelect = getCheckSelect();
                if (mSelect == 0) {
                    String tag = (String) (mPayYe.getTag());
                    if (StringUtil.isEmptyString(tag)) {
                        DebugUntil.createInstance().toastStr("余额不足，请充值！");
                        return;
                    }

                    // Example: with tag "20.5" and price "30", 30 > 20.5 gives the low-balance
                    // toast and the dialog stays on its first page.
                    double tempTag = Double.valueOf(tag);
                    double paySize = Double.valueOf(mPayPrice);
                    if (paySize > tempTag) {
                        DebugUntil.createInstance().toastStr("余额不足，请充值！");
                        return;
                    }

                    // With no payment password set, the change-password screen opens with type 2
                    // and the dialog stays open.
                    if (!SharedPreferencesUtil.getInstance().getUserIsSetPwd()) {
                        Intent in = new Intent();
                        in.putExtra("type", 2);
                        ((MyBaseActivity) mContext).startMyActivity(in, CampusinnUserChangePwdActivity.class);
                        return;
                    }

                    // This only moves to the password page; nothing is reported until that page is
                    // confirmed or closed.
                    mPayPriceText.setText("￥" + mPayPrice);
                    findViewById(R.id.order_pay_root_1).setVisibility(View.GONE);
                    findViewById(R.id.order_pay_root_2).setVisibility(View.VISIBLE);
                    return;
                } else if (mSelect == 1) {
                    mSelect = 0;
                } else if (mSelect == 2) {
                    // The value 3 is always replaced here: either WeChat is usable and the code
                    // becomes 1, or the method returns early.
                    mSelect = 3;
                    // 微信支付
                    if (isWXAppInstalledAndSupported()) {
                        mSelect = 1;
                    } else {
                        Toast.makeText(mContext, "请安装微信客户端进行支付", Toast.LENGTH_LONG).show();
                        return;
                    }

                } else if (mSelect == 3) {
                    mSelect = 3;
                }
                if (mDdeleteConfirmCall != null)
                    mDdeleteConfirmCall.call(mSelect);
                this.dismiss();
                break;
            case R.id.order_pay_close1_id:
                goToShoppingDetialNotPay();
                this.dismiss();
                break;
            case R.id.confirm_order_pay_passwd_click_id:
                // An empty password stops here. Otherwise the activity's accountPay runs with the
                // stored id and category, and the dialog is left open.
                String pwd = mPasswd.getText().toString();
                if (StringUtil.isEmptyString(pwd)) {
                    DebugUntil.createInstance().toastStr("请输入支付密码！");
                    return;
                }
                ((MyBaseActivity) mContext).accountPay(mBitid, mBizCategory, pwd);
                break;
            // The value -1 tells the caller that the password page was closed without paying.
            case R.id.order_pay_close2_id:
                if (mDdeleteConfirmCall != null)
                    mDdeleteConfirmCall.call(-1);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A new API object is created and registered on every call. The result is true only when
     * WeChat is installed and supports the API.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Hosts other than the order detail activity get no notice that payment was skipped.
     */
    private void goToShoppingDetialNotPay() {
        if (mContext instanceof CampusinnOrderDetailActivity) {
            ((CampusinnOrderDetailActivity) mContext).shoppingToHereNotPay();
        }
    }

    /**
     * Checks only the box whose id matches res and clears the rest, which keeps the four boxes
     * acting as a single choice.
     */
    private void changeCheck(int res) {
        for (int i = 0; i < mCheckRes.length; i++) {
            CheckBox ch = (CheckBox) findViewById(mCheckRes[i]);
            if (res != mCheckRes[i]) {
                ch.setChecked(false);
            } else {
                ch.setChecked(true);
            }
        }
    }

    /**
     * Returns the first checked position. If none is checked it returns 0, which is treated the
     * same as choosing balance.
     */
    private int getCheckSelect() {
        for (int i = 0; i < mCheckRes.length; i++) {
            CheckBox ch = (CheckBox) findViewById(mCheckRes[i]);
            if (ch.isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the dialog to the method page and the password entry sub-view. The null check skips
     * clearing the fields when init has not run yet.
     */
    private void initView() {
        findViewById(R.id.order_pay_root_1).setVisibility(View.VISIBLE);
        findViewById(R.id.order_pay_root_2).setVisibility(View.GONE);
        findViewById(R.id.order_pay_root_2_1).setVisibility(View.VISIBLE);
        findViewById(R.id.order_pay_root_2_2).setVisibility(View.GONE);
        if (mPasswd != null) {
            mPasswd.setText("");
            mPayPriceText.setText("￥" + mPayPrice);
        }

    }

    /**
     * initView runs after super.show() so that every reopening starts from the method page with
     * the password cleared.
     */
    @Override
    public void show() {
        super.show();
        initView();
    }

    /**
     * Swaps the password page from its entry sub-view to its other sub-view. Nothing in this
     * dialog calls it.
     */
    public void changePayAccountView() {
        findViewById(R.id.order_pay_root_2_1).setVisibility(View.GONE);
        findViewById(R.id.order_pay_root_2_2).setVisibility(View.VISIBLE);
    }

    public void setDeleteConfirmCall(deleteConfirmCall d) {
        mDdeleteConfirmCall = d;
    }

}
