/*
 * Exercises the living-fee screens reached from the WoService entry. These are the account list,
 * whose row click opens a bills alert and then the confirm-pay dialog, account removal, paying
 * from the balance with a password, phone top-up, and the payment records. Each test starts from a
 * screen launched by AppConfig.startTypeActivity. Replies are read through waitFor or waitShown,
 * since they arrive asynchronously. Every request checked here is read at index 0 from the backend
 * field, by name and parameter.
 */
package com.app.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.ui.activity.fee.CampusinnFeeLiveActivity;
import com.app.ui.activity.fee.CampusinnFeeMainActivity;
import com.app.ui.activity.fee.CampusinnFeePayDetailActivity;
import com.app.ui.activity.fee.CampusinnFeeTellMainActivity;
import com.app.ui.activity.fee.CampusinnPaymentRecordActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我服务缴费: living bills' accounts, phone top-up, the payment records grouped by month and one record. */
public class LivingFeesTest extends SignedCase {

    /**
     * Opens the fee main screen by its type key and fails at once if another activity came up, so
     * callers tap entries of the right screen.
     */
    private Activity main() throws Exception {
        AppConfig.startTypeActivity("WoService", RuntimeEnvironment.getApplication(), false);
        Activity main = next();
        assertTrue(main instanceof CampusinnFeeMainActivity);
        return main;
    }

    @Test
    public void anAccountIsRemovedAndTheRecordsShowByMonth() throws Exception {
        Activity main = main();
        tap(main.findViewById(R.id.fee_main_live_id));
        Activity live = next();
        assertTrue(live instanceof CampusinnFeeLiveActivity);
        // The account list comes from a reply; waiting for the water company's text keeps the
        // click below from landing on an empty list.
        waitShown(live, "上海市自来水");
        assertTrue(shown(live).contains("7200654321"));
        ListView accounts = (ListView) live.findViewById(R.id.fee_live_list_id);
        // Clicking the first account shows an AlertDialog whose message lists its bills and their
        // total.
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        AlertDialog bills = ShadowAlertDialog.getLatestAlertDialog();
        String b = shadowOf(bills).getMessage().toString();
        assertTrue(b, b.contains("8月水费") && b.contains("合计：￥45.60"));
        // Accepting the bills sends submitLivePayRecord and then opens the confirm-pay dialog. The
        // request carries the account's user number, the alert's total 45.60 and WATER as
        // physicsName.
        tap(bills.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog));
        Backend.Request pay = backend.requests("submitLivePayRecord").get(0);
        assertEquals("3100123456", pay.param("userNumber"));
        assertEquals("45.60", pay.param("payMoney"));
        assertEquals("WATER", pay.param("physicsName"));
        // Closed before the delete button on the list screen is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tap(live.findViewById(R.id.delete_delete_click_id));
        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // The removed account is sent by its id L11, and its row must then be gone from the list.
        assertEquals("L11", backend.requests("removeLivePayAccount").get(0).param("livePayAccountID"));
        assertTrue(!shown(live).contains("上海市自来水"));

        // The main screen is still alive under the list, so its record entry is tapped directly.
        tap(main.findViewById(R.id.fee_main_live_record_id));
        Activity records = next();
        assertTrue(records instanceof CampusinnPaymentRecordActivity);
        waitShown(records, "上海市自来水-缴费号3100123456");
        // Records are grouped under month headings; both months must show, and the failure message
        // prints the whole screen.
        assertTrue(shown(records), shown(records).contains("2024年08月") && shown(records).contains("2024年07月"));
        // The record list asks with PayStatus 1.
        assertEquals("1", backend.requests("getLivePayRecord").get(0).param("PayStatus"));
        assertTrue(overHttps("getLivePayRecord"));
    }

    @Test
    public void aBillPaidFromTheBalanceFreesTheScreen() throws Exception {
        Activity main = main();
        tap(main.findViewById(R.id.fee_main_live_id));
        Activity live = next();
        waitShown(live, "上海市自来水");
        ListView accounts = (ListView) live.findViewById(R.id.fee_live_list_id);
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        // Same row click and acceptance as the first test, leading to the confirm-pay dialog.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额：￥200.00")));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog takes the balance payment in this order: confirm, then type the six-digit
        // password, then confirm the password.
        tap(pay.findViewById(R.id.confirm_order_pay_click_id));
        ((EditText) pay.findViewById(R.id.order_pay_edittext_passwd_id)).setText("666666");
        tap(pay.findViewById(R.id.confirm_order_pay_passwd_click_id));
        assertTrue(waitFor(() -> "缴费成功！".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast, none of the dialogs shown during the test may still be showing,
        // so the payment flow closed every one of them itself.
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
    }

    @Test
    public void aPhoneIsToppedUp() throws Exception {
        AppConfig.startTypeActivity("MobileCharging", RuntimeEnvironment.getApplication(), false);
        Activity tel = next();
        assertTrue(tel instanceof CampusinnFeeTellMainActivity);
        waitShown(tel, "中国移动");
        // Submit checks run in order: carrier, then number, then amount. Each missing one gives
        // its toast at once, before any request.
        tap(tel.findViewById(R.id.fee_submit));
        assertEquals("请选择运营商", ShadowToast.getTextOfLatestToast());
        ((RadioButton) tel.findViewById(R.id.radioMale_yd)).setChecked(true);
        tap(tel.findViewById(R.id.fee_submit));
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        ((TextView) tel.findViewById(R.id.fee_tel_num_id)).setText("13800000001");
        // The typed number shows grouped 3-4-4 with spaces, yet the request below carries it
        // without spaces.
        assertTrue(shown(tel).contains("138 0000 0001"));
        tap(tel.findViewById(R.id.fee_submit));
        assertEquals("请选择金额！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) tel.findViewById(R.id.radioMale4)).setChecked(true);
        // radioMale4 goes out as chargingMoney 50.
        tap(tel.findViewById(R.id.fee_submit));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Backend.Request r = backend.requests("submitMobileChargingRecord").get(0);
        assertEquals("13800000001", r.param("mobileNumber"));
        // The checked carrier button is sent as the code CMCC.
        assertEquals("CMCC", r.param("mobileCarrier"));
        assertEquals("50", r.param("chargingMoney"));
        ShadowDialog.getLatestDialog().dismiss();

        // The title's right button opens the payment records; their first row opens a detail
        // showing -50 and the phone number.
        tap(tel.findViewById(R.id.app_title_right_root));
        Activity records = next();
        waitShown(records, "13800000001");
        ListView rows = (ListView) records.findViewById(R.id.payment_record_list_id);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity detail = next();
        assertTrue(detail instanceof CampusinnFeePayDetailActivity);
        assertTrue(shown(detail), shown(detail).contains("-50") && shown(detail).contains("13800000001"));
    }
}
