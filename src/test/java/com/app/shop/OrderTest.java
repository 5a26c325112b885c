package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.app.backend.Backend;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.order.CampusinnOrderPaySuccessActivity;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 确认订单 and paying: the cart's goods are ordered and paid from the balance; an unpaid order tries the other ways. */
public class OrderTest extends ShopCase {

    private Backend.Request last(String action) {
        return backend.requests(action).get(backend.requests(action).size() - 1);
    }

    private static String dialogTexts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    @Test
    public void theCartIsOrderedAndPaidFromTheBalance() throws Exception {
        AppConfig.startTypeActivity("ShoppingCart", RuntimeEnvironment.getApplication(), false);
        Activity cart = follow(started());
        assertTrue(waitFor(() -> shown(cart).contains("晨光HB铅笔(12支装)")));
        cart.findViewById(R.id.shopping_select_all_check_1_root_id).performClick();
        cart.findViewById(R.id.shopping_cart_item_js_id).performClick();
        Activity order = follow(started());
        assertTrue(order instanceof CampusinnOrderDetailActivity);
        String s = shown(order);
        assertTrue(s, s.contains("小明妈妈") && s.contains("13800000001") && s.contains("配送门店：阳光校园驿站")
                && s.contains("配送地址：上海市浦东新区阳光路1号") && s.contains("￥31.00") && s.contains("得力自动铅笔"));

        order.findViewById(R.id.order_detail_confirm_click_id).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts(ShadowDialog.getLatestDialog()).contains("余额：￥200.00")));
        assertEquals("C1,C2", last("submitProductOrder").param("shoppingCartIDString"));
        assertEquals("U13800000001", last("submitProductOrder").param("uid"));
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.confirm_order_pay_click_id).performClick();
        assertTrue(dialogTexts(pay).contains("输入支付密码") && dialogTexts(pay).contains("￥31.0"));

        pay.findViewById(R.id.confirm_order_pay_passwd_click_id).performClick();
        assertEquals("请输入支付密码！", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.order_pay_edittext_passwd_id)).setText("123456");
        pay.findViewById(R.id.confirm_order_pay_passwd_click_id).performClick();
        assertTrue(waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) pay.findViewById(R.id.order_pay_edittext_passwd_id)).setText("666666");
        pay.findViewById(R.id.confirm_order_pay_passwd_click_id).performClick();
        assertTrue(waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("O20240902001", last("preparePayment").param("bizID"));
        assertEquals("SHOPPING", last("preparePayment").param("bizCategory"));
        assertEquals("BALANCE", last("preparePayment").param("payMode"));
        Activity done = follow(started());
        assertTrue(done instanceof CampusinnOrderPaySuccessActivity);
        assertTrue(shown(done).contains("￥31.00"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void anUnpaidOrderTriesAlipayWechatAndUnionPayAndStaysUnpaid() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppConfig.startTypeActivity("OrderDetail:O20240901009", RuntimeEnvironment.getApplication(), false);
        Activity order = follow(started());
        assertTrue(waitFor(() -> shown(order).contains("立即付款")));
        assertTrue(shown(order).contains("￥31.00") && shown(order).contains("晨光HB铅笔(12支装)"));

        for (int way = 2; way <= 4; way++) {
            order.findViewById(R.id.order_detail_confirm_click_id).performClick();
            idleFor(300);
            Dialog pay = ShadowDialog.getLatestDialog();
            pay.findViewById(way == 2 ? R.id.order_pay_2_root_id : way == 3 ? R.id.order_pay_3_root_id : R.id.order_pay_4_root_id).performClick();
            pay.findViewById(R.id.confirm_order_pay_click_id).performClick();
            String mode = way == 2 ? "ALIPAY" : way == 3 ? "WEIXIN" : "UPO";
            assertTrue(waitFor(() -> backend.requests("preparePayment").size() > 0 && mode.equals(last("preparePayment").param("payMode"))));
            idleFor(1000);
        }
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(dialogTexts(ShadowAlertDialog.getLatestAlertDialog()).contains("用户取消了支付"));
        assertEquals("O20240901009", last("preparePayment").param("bizID"));
        assertTrue(started() == null);
        assertTrue(!order.isFinishing());
    }

    @Test
    public void buyingNowIsRefusedWhenTheStockHasRunOut() throws Exception {
        AppConfig.startTypeActivity("ProductDetail:1003", RuntimeEnvironment.getApplication(), false);
        Activity product = GoodsDetailTest.opened(started());
        assertTrue(waitFor(() -> shown(product).contains("儿童保温水杯")));
        product.findViewById(R.id.goods_detail_buy_shopping).performClick();
        Activity order = follow(started());
        assertTrue(order instanceof CampusinnOrderDetailActivity);
        assertTrue(shown(order).contains("￥59.00") && shown(order).contains("儿童保温水杯"));

        order.findViewById(R.id.order_detail_confirm_click_id).performClick();
        assertTrue(waitFor(() -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1003", last("submitQuickPurchase").param("productInfoID"));
        assertEquals("1", last("submitQuickPurchase").param("productQty"));
        assertEquals("1", last("submitQuickPurchase").param("shopInfoID"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !dialogTexts(ShadowDialog.getLatestDialog()).contains("选择支付方式"));
    }
}
