/*
 * A sliding popup that lists payment methods for one order and pays it with the method the user
 * picks. A caller first passes the methods and order number to setPayType. A row tap stores the
 * chosen method code, and the confirm button branches on that code. Codes "1" and "2" post a
 * unified prepay request, then give the server's parameters to the Alipay helper or to WeiXinPay.
 * Code "3" asks for a payment password and posts a balance payment. Successful Alipay and balance
 * payments are reported through OnPayListen.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bean.XiaoFuOrderBean;
import com.app.bean.pay.XiaDanEntity;
import com.app.okhttp.HttpEntity;
import com.app.okhttp.HttpUtils;
import com.app.okhttp.TentativeJson;
import com.app.okhttp.callback.DialogCallback;
import com.app.ui.ChoosePayTypeAdapter;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.user.CampusinnUserChangePwdActivity;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.YuEPayDialog;
import com.app.utils.alipay.PayUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.gh2.xyyz.wxapi.WeiXinPay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChoosePayTypePopuWindow extends LocalPopuwindow {
    @Bind(R.id.pay_type_list)
    NestListView mpay_type_list;

    OnPayListen onPayListen;
    /**
     * The selected method code. It starts as "1", so confirming without tapping a row takes the
     * prepay path with PaymentType "1".
     */
    String value = "1";
    /**
     * Stays empty until setPayType runs, so confirming earlier posts an empty OrderNo.
     */
    String OrderNo = "";

    /**
     * The type is the base class's Top or Bottom. It decides whether the layout sits directly in
     * the popup or inside the dimmed outer container.
     */
    public ChoosePayTypePopuWindow(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getPopuwindowLayout() {
        return R.layout.layout_choosepaytype;
    }

    @Override
    public void initData() {

    }

    /**
     * Must run after construction, because the list view is bound in the base constructor. The
     * same list object backs both the adapter and the tap handler, so a tapped position maps to
     * the row shown.
     */
    public void setPayType(final List<XiaoFuOrderBean> value, final String OrderNo){
        for (int i = 0; i < value.size(); i++) {
            // Rows whose method value is "3" are removed from the caller's own list, not from a
            // copy.
            if ("3".equals(value.get(i).getMethodValue())){
                value.remove(i);
            }
        }
        ChoosePayTypePopuWindow.this.OrderNo = OrderNo;
        final ChoosePayTypeAdapter adapter = new ChoosePayTypeAdapter(getContext(),value);
        mpay_type_list.setAdapter(adapter);
        adapter.setOnItemClick(new ChoosePayTypeAdapter.OnItemClick() {
            @Override
            public void onCustomDialogOKClick(int position) {
                // Records the highlighted row and redraws it. It then keeps the row's method code
                // for the confirm handler.
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
                ChoosePayTypePopuWindow.this.value = value.get(position).getMethodValue();
            }
        });
    }

    @OnClick(R.id.confirm_order_pay_click_id)
    void confirm_order_pay_click_id(){
        // A code other than "1", "2" or "3" makes the button do nothing.
        switch (value){
            case "1":
                UnifiedPrePay(OrderNo,"1");
                break;
            case "2":
                UnifiedPrePay(OrderNo,"2");
                break;
            case "3":
                // With no payment password set, this opens the password screen with type 2 and
                // stops. It needs the context to be a MyBaseActivity because of the cast.
                if(!SharedPreferencesUtil.getInstance().getUserIsSetPwd()){
                    Intent in = new Intent();
                    in.putExtra("type",2);
                    ((MyBaseActivity) getContext()).startMyActivity(in, CampusinnUserChangePwdActivity.class);
                    return;
                }
                final  YuEPayDialog dialog = new YuEPayDialog(getContext());
                dialog.setOnDialogClickListener(new YuEPayDialog.OnDialogClickListener() {
                    @Override
                    public void onCustomDialogCancelClick() {

                    }

                    @Override
                    public void onCustomDialogOKClick(String input) {
                        // Hands over the dialog so the success callback can close it.
                        BalancePayment(OrderNo,input,dialog);
                    }

                });
                dialog.show();
                break;
        }
    }


    //余额支付
    private void BalancePayment(String OrderNo, String PaymentPwd, final YuEPayDialog dialog){
        // Posts OrderNo and the typed PaymentPwd to the balance-payment endpoint. The callback
        // needs the context to be an Activity.
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        entity.setTag("Order/BalancePayment?");
        map.put("OrderNo", OrderNo);
        map.put("PaymentPwd", PaymentPwd);

        entity.setMap(map);
        HttpUtils.post(entity)
                .tag(this)
                .execute(new DialogCallback<XiaDanEntity>((Activity) getContext(), true) {

                    // On failure nothing is closed, so the password dialog and popup stay open for
                    // another try.
                    @Override
                    public void onFailure(TentativeJson json) {
                    }

                    @Override
                    public void onSuccess(XiaDanEntity bean, Call call, Response response) {
                        // Closes the password dialog, then the popup with its exit animation, then
                        // notifies the listener.
                        dialog.dismiss();
                        ChoosePayTypePopuWindow.this.dismiss();
                        if(onPayListen!=null){
                            onPayListen.YuEPay();
                        }
                    }
                });
    }


    //统一预支付
    private void UnifiedPrePay(String OrderNo, final String PaymentType){
        // Asks the server to prepare a payment for the order. ClientType is always sent as "1".
        // PaymentType is kept final so the callback can pick the matching payment path.
        Map<String, String> map = new HashMap<>();
        HttpEntity entity = new HttpEntity();
        entity.setTag("Order/UnifiedPrePay?");
        map.put("OrderNo", OrderNo);
        map.put("PaymentType", PaymentType);
        map.put("ClientType", "1");
        entity.setMap(map);
        HttpUtils.post(entity)
                .tag(this)
                .execute(new DialogCallback<XiaDanEntity>((Activity) getContext(), true) {

                    @Override
                    public void onFailure(TentativeJson json) {
                    }

                    @Override
                    public void onSuccess(XiaDanEntity bean, Call call, Response response) {
                        // "1" passes the single pay-params string to the Alipay helper. "2" passes
                        // the app id, partner id, prepay id, nonce, timestamp and sign to
                        // WeiXinPay. Neither branch closes the popup or calls the listener.
                        switch (PaymentType){
                            case "1":
                                payZfbRequest(bean.getParameters().getPayParams());
                                break;
                            case "2":
                                WeiXinPay.getInstance().payForWX(ChoosePayTypePopuWindow.this.getContext(),bean.getParameters().getAppid(),bean.getParameters().getPartnerid(),
                                        bean.getParameters().getPrepayid(),bean.getParameters().getNoncestr(),bean.getParameters().getTimestamp(),
                                        bean.getParameters().getSign());
                                break;
                        }
                    }
                });
    }


    public void payZfbRequest(String payInfo) {
            PayUtils pu = new PayUtils();
            pu.setCallSuccess(new PayUtils.callSuccess() {
                @Override
                public void payCall(int code) {
                    // Only result code 0 reaches ALiPay. Every other code is ignored, and the
                    // popup is left as it is.
                    if (code == 0){
                        if (onPayListen!=null){
                            onPayListen.ALiPay();
                        }
                    }
                }
            });
            pu.pay(getContext(), payInfo);
    }


    @Override
    public Animation getInAnimation() {
        // Replaces the base class's top push animations with slide-in and slide-out from the
        // bottom. It runs inside the base constructor, where the context is already set.
        return AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
    }

    @Override
    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
    }


    public void setOnPayListen(OnPayListen onPayListen) {
        this.onPayListen = onPayListen;
    }

    /**
     * ALiPay fires after the Alipay helper reports code 0. YuEPay fires after a balance payment
     * succeeds.
     */
    public interface OnPayListen{
        public void ALiPay();
        public void YuEPay();
    }
}
