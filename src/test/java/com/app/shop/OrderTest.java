/*
 * Tests ordering and paying from the shop. A cart is ordered and paid from the balance after a
 * missing and then a wrong password. An unpaid order goes through Alipay, WeChat and UnionPay in
 * turn and is neither paid nor left. Buying now is refused when the stock has run out, and the
 * uniform orders' pay-type popup prepares two payments. Requests are checked through sent and the
 * backend's record, screens through their shown text.
 */
package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.AppCase;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.order.CampusinnOrderPaySuccessActivity;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** 确认订单 and paying: the balance with its password; WeChat, Alipay and UnionPay come back from their stand-ins unpaid. */
public class OrderTest extends ShopCase {

    /**
     * Gives the text of the whole dialog window, which the dialog checks below read.
     */
    private static String texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    @Test
    public void theCartIsOrderedAndPaidFromTheBalance() throws Exception {
        Activity cart = CartTest.cart();
        // Selects all cart rows, so the order submitted below lists both cart ids joined by a
        // comma.
        tap(cart.findViewById(R.id.shopping_select_all_check_1_root_id));
        tap(cart.findViewById(R.id.shopping_cart_item_js_id));
        Activity order = next();
        String s = shown(order);
        assertTrue(s, s.contains("小明妈妈") && s.contains("13800000001") && s.contains("配送门店：阳光校园驿站")
                && s.contains("配送地址：上海市浦东新区阳光路1号") && s.contains("￥31.00") && s.contains("得力自动铅笔"));

        tap(order.findViewById(R.id.order_detail_confirm_click_id));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("余额：￥200.00")));
        assertEquals("C1,C2", sent("submitProductOrder", "shoppingCartIDString"));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming with the balance selected switches the same dialog to its password step
        // rather than paying.
        tap(pay.findViewById(R.id.confirm_order_pay_click_id));
        assertTrue(texts(pay).contains("输入支付密码"));
        tap(pay.findViewById(R.id.confirm_order_pay_passwd_click_id));
        assertEquals("请输入支付密码！", toast());
        // The same field is reused for both tries, since the dialog stays open after the wrong
        // password.
        EditText password = pay.findViewById(R.id.order_pay_edittext_passwd_id);
        password.setText("123456");
        tap(pay.findViewById(R.id.confirm_order_pay_passwd_click_id));
        assertTrue(waitFor(() -> "支付密码错误".equals(toast())));

        password.setText("666666");
        tap(pay.findViewById(R.id.confirm_order_pay_passwd_click_id));
        assertTrue(waitFor(() -> "支付成功".equals(toast())));
        // The payment is prepared for order O20240902001, not for the cart ids sent before it.
        assertEquals("O20240902001", sent("preparePayment", "bizID"));
        assertEquals("SHOPPING", sent("preparePayment", "bizCategory"));
        Activity done = next();
        assertTrue(done instanceof CampusinnOrderPaySuccessActivity);
        // After paying, the order screen finishes and the success screen shows the same total.
        assertTrue(shown(done).contains("￥31.00") && order.isFinishing());
    }

    @Test
    public void anUnpaidOrderTriesAlipayWechatAndUnionPayAndStaysUnpaid() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity order = openEntry("OrderDetail:O20240901009");
        assertTrue(waitFor(() -> shown(order).contains("立即付款") && shown(order).contains("￥31.00")));
        // rows[i] and modes[i] pair up: the second, third and fourth pay rows must prepare ALIPAY,
        // WEIXIN and UPO.
        int[] rows = {R.id.order_pay_2_root_id, R.id.order_pay_3_root_id, R.id.order_pay_4_root_id};
        String[] modes = {"ALIPAY", "WEIXIN", "UPO"};
        for (int i = 0; i < 3; i++) {
            tap(order.findViewById(R.id.order_detail_confirm_click_id));
            tap(inDialog(rows[i]));
            tap(inDialog(R.id.confirm_order_pay_click_id));
            String mode = modes[i];
            // Waits until the payMode that sent reports matches this round's mode, so each round's
            // request is told apart from the one before.
            assertTrue(waitFor(() -> backend.requests("preparePayment").size() > 0 && mode.equals(sent("preparePayment", "payMode"))));
        }
        // WeChat's stand-in answers cancelled with a toast, UnionPay's with a dialog (Alipay's cancel shows nothing)
        assertTrue(toast(), waitFor(() -> "取消支付！".equals(toast())));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog()).contains("用户取消了支付"));
        assertEquals("O20240901009", sent("preparePayment", "bizID"));
        assertTrue(waitFor(AppCase::settled)); // Alipay's answer came too
        // No screen was started and the order screen is still open, so the order stayed unpaid.
        assertTrue(started() == null && !order.isFinishing());
    }

    @Test
    public void buyingNowIsRefusedWhenTheStockHasRunOut() throws Exception {
        Activity product = GoodsDetailTest.product("1003");
        assertTrue(waitFor(() -> shown(product).contains("儿童保温水杯")));
        tap(product.findViewById(R.id.goods_detail_buy_shopping));
        Activity order = next();
        assertTrue(order instanceof CampusinnOrderDetailActivity);
        assertTrue(shown(order).contains("￥59.00"));
        tap(order.findViewById(R.id.order_detail_confirm_click_id));
        assertTrue(waitFor(() -> "商品库存不足".equals(toast())));
        // The quick purchase sends the product, a quantity of 1 and shop 1 for the single item.
        assertEquals("1003", sent("submitQuickPurchase", "productInfoID"));
        assertEquals("1", sent("submitQuickPurchase", "productQty"));
        assertEquals("1", sent("submitQuickPurchase", "shopInfoID"));
    }

    /** ChoosePayTypePopuWindow, on a uniform order (the orders area's records): Alipay and WeChat are prepared, stay unpaid. */
    @Test
    public void thePayTypePopupPreparesAlipayAndWechat() throws Exception {
        Activity orders = openEntry("ClothsOrders");
        ListView lv = orders.findViewById(R.id.my_order_list_id);
        assertTrue(waitFor(() -> texts(lv).contains("2024秋季校服")));
        // Counted before paying, so the last check can prove the list was not reloaded.
        int listed = backend.requests("GetOrders").size();
        tap(lv.getChildAt(0).findViewById(R.id.box_change));
        assertTrue(waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        assertTrue(waitFor(() -> texts(v).contains("微信支付"))); // the rows are laid out in the popup's first frame
        assertTrue(texts(v), texts(v).contains("支付宝") && texts(v).contains("微信支付") && !texts(v).contains("余额支付"));
        tap(v.findViewById(R.id.confirm_order_pay_click_id));
        // The first prepare, with no row tapped, sends PaymentType 1; the second row, tapped
        // below, sends 2.
        assertTrue(waitFor(() -> backend.requests("UnifiedPrePay").size() == 1));
        assertEquals("U20240901001", sent("UnifiedPrePay", "OrderNo"));
        assertEquals("1", sent("UnifiedPrePay", "PaymentType"));
        answered();
        // Child 1 of the popup's list is its second pay type, and its click target is that row's
        // root view.
        tap(((ListView) v.findViewById(R.id.pay_type_list)).getChildAt(1).findViewById(R.id.order_pay_1_root_id));
        tap(v.findViewById(R.id.confirm_order_pay_click_id));
        assertTrue(waitFor(() -> backend.requests("UnifiedPrePay").size() == 2));
        assertEquals("2", sent("UnifiedPrePay", "PaymentType"));
        answered();
        // Neither prepared payment closes the popup or reloads the orders.
        assertTrue(pop.isShowing() && listed == backend.requests("GetOrders").size());
    }
}
