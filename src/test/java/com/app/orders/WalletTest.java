/*
 * Tests the wallet opened from the main screen's UserWallet entry. A setup method waits for the
 * loaded balance, then each test taps one wallet entry and checks the screen, toasts and backend
 * requests. The wallet activity stays in the wallet field, so the transfer test can refresh it and
 * see the balance drop. The transfer test reads the real SMS code from the backend, so it can send
 * a wrong code first and then the right one.
 */
package com.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.AppCase;
import com.app.backend.Backend;
import com.app.ui.activity.my.CampusinnMyAccountInfoActivity;
import com.app.ui.activity.my.CampusinnMyQbActivity;
import com.app.ui.activity.my.CampusinnMyRechargeActivity;
import com.app.ui.activity.my.CampusinnMyZzActivity;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.junit.Test;

/** The wallet from the main screen's entry: its balance, its statement, a top-up and a transfer. */
public class WalletTest extends OrdersCase {
    /**
     * Set in the setup method, then used by entry and by the transfer test's balance refresh.
     */
    private CampusinnMyQbActivity wallet;

    @Before
    public void openFromMainScreen() throws Exception {
        wallet = (CampusinnMyQbActivity) openEntry("UserWallet");
        // Waits for the balance text ￥200.00, the starting balance the statement and transfer
        // checks build on.
        assertTrue(waitFor(() -> "￥200.00".equals(((TextView) wallet.findViewById(R.id.my_qb_balance_id)).getText().toString())));
    }

    private Activity entry(int id) throws Exception {
        tap(wallet.findViewById(id));
        return next();
    }

    @Test
    public void statement() throws Exception {
        Activity info = entry(R.id.my_qb_click_1);
        assertEquals(CampusinnMyAccountInfoActivity.class, info.getClass());
        assertTrue(waitFor(() -> texts(info.findViewById(R.id.app_listview)).contains("账户充值")));
        String shown = texts(info.findViewById(R.id.app_listview));
        // Rows come newest first, each as type, balance after, time and change. The balances
        // agree: 235.5 after the +100.0 top-up, then 235.5 - 35.5 = 200.0.
        assertTrue(shown, shown.contains("购物消费\n余额：200.0\n2024-09-02 08:15\n-35.5\n账户充值\n余额：235.5\n2024-09-01 20:00\n+100.0"));
        assertEquals("U13800000001", backend.requests("getAccountWalletData").get(0).param("uid"));
    }

    @Test
    public void topUp() throws Exception {
        Activity charge = entry(R.id.my_qb_click_3);
        assertEquals(CampusinnMyRechargeActivity.class, charge.getClass());
        tap(charge.findViewById(R.id.account_recharge_submit));
        // With no amount chosen the screen refuses at once, before any request.
        assertEquals("请选择金额！", toast());
        ((RadioButton) charge.findViewById(R.id.radioMale5)).setChecked(true);
        tap(charge.findViewById(R.id.account_recharge_submit));
        Dialog pay = dialogWith("确认支付");
        Backend.Request r = backend.requests("submitAccountChargingRecord").get(0);
        // radioMale5 goes out as chargingMoney 100.
        assertEquals("100", r.param("chargingMoney"));
        // The second payment option is sent as payMode ALIPAY, with bizCategory ACCOUNTCHARGING
        // and the charge record R5001 as bizID.
        tap(pay.findViewById(R.id.order_pay_2_root_id));
        tap(pay.findViewById(R.id.confirm_order_pay_click_id));
        assertTrue(waitFor(() -> !backend.requests("preparePayment").isEmpty()));
        Backend.Request p = backend.requests("preparePayment").get(0);
        assertEquals("R5001", p.param("bizID"));
        assertEquals("ACCOUNTCHARGING", p.param("bizCategory"));
        assertEquals("ALIPAY", p.param("payMode"));
        assertTrue(waitFor(AppCase::settled)); // the payment's answer came: the billing stand-in answers unpaid, the screen stays
        // The recharge screen must not finish after the payment's answer.
        assertTrue(!charge.isFinishing());
    }

    @Test
    public void theTopUpOpensUnderAndroid14sRuleForReceivers() throws Exception {
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // a receiver must say whether it is exported
        try {
            assertEquals(CampusinnMyRechargeActivity.class, entry(R.id.my_qb_click_3).getClass());
        } finally {
            // Cleared in finally, so the stricter check does not carry over into later tests in
            // the same JVM.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void transferWithSmsCode() throws Exception {
        Activity zz = entry(R.id.my_qb_click_4);
        assertEquals(CampusinnMyZzActivity.class, zz.getClass());
        tap(zz.findViewById(R.id.my_zz_send_code_id));
        // The code request is sent with type accountTransfer.
        assertTrue(waitFor(() -> "验证码已发送".equals(toast())));
        assertEquals("accountTransfer", backend.requests("getMcode").get(0).param("type"));
        type(zz, R.id.my_zz_edit_1_id, "XY100002");
        type(zz, R.id.my_zz_edit_2_id, "13800000002");
        tap(zz.findViewById(R.id.my_zz_comfirn_click_id));
        // With account and phone filled but no amount, confirming is refused at once.
        assertEquals("请输入转账金额！", toast());
        type(zz, R.id.my_zz_edit_3_id, "50");
        // Picks a code sure to differ from the backend's real one: 111111 if the real code is
        // 000000, else 000000.
        type(zz, R.id.my_zz_edit_4_id, "000000".equals(backend.smsCode("13800000001")) ? "111111" : "000000");
        type(zz, R.id.my_zz_edit_5_id, "666666");
        tap(zz.findViewById(R.id.my_zz_comfirn_click_id));
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        // A wrong code keeps the transfer screen open.
        assertTrue(!zz.isFinishing());

        type(zz, R.id.my_zz_edit_4_id, backend.smsCode("13800000001"));
        tap(zz.findViewById(R.id.my_zz_comfirn_click_id));
        assertTrue(waitFor(() -> "转账成功".equals(toast())));
        assertTrue(zz.isFinishing());
        // Index 1 because the wrong-code attempt already sent a submitAccountTransferRecord; this
        // one is the accepted second request.
        Backend.Request r = backend.requests("submitAccountTransferRecord").get(1);
        assertEquals("50", r.param("transferMoney"));
        // Refreshes the still-open wallet. The balance must fall by the 50 sent, from 200.00 to
        // 150.00.
        wallet.getUserInfo(false);
        assertTrue(waitFor(() -> "￥150.00".equals(((TextView) wallet.findViewById(R.id.my_qb_balance_id)).getText().toString())));
    }

    @Test
    public void aPastedAmountKeepsFiveDigitsBeforeThePoint() throws Exception {
        Activity zz = entry(R.id.my_qb_click_4);
        type(zz, R.id.my_zz_edit_3_id, "1234567.1");
        // Pasting 1234567.1 keeps only the first five digits before the point plus the decimal
        // part, giving 12345.1.
        assertEquals("12345.1", ((TextView) zz.findViewById(R.id.my_zz_edit_3_id)).getText().toString());
    }
}
