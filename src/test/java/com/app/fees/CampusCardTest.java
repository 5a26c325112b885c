/*
 * Drives the campus card screens end to end under Robolectric. Each test starts a screen through
 * AppConfig.startTypeActivity by its type key, taps its views, then checks toasts, shown text and
 * the requests recorded on the backend field. Server replies arrive later, so checks on them go
 * through waitFor or waitShown. Input checks refused before any request are asserted at once. The
 * payment tests share topUp, after which they work inside the confirm-pay dialog.
 */
package com.app.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.app.backend.Backend;
import com.app.ui.activity.OneCard.OneCardActivity;
import com.app.ui.activity.OneCard.OneCardBillInfoActivity;
import com.app.ui.activity.OneCard.RechargeRecordActivity;
import com.app.ui.activity.card.CardReplaceActivity;
import com.app.ui.activity.card.CardReplaceRecordActivity;
import com.app.ui.activity.card.CardReplaceResultActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 校卡换新 and 一卡通: a new card applied for and followed, the card's balance, top-up and top-up records. */
public class CampusCardTest extends SignedCase {

    /**
     * Starts the screen registered under target with the flag false and hands back the activity
     * next() yields, so callers get the opened screen itself.
     */
    private Activity entry(String target) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        return next();
    }

    /** Opens 一卡通 and submits a top-up of its second amount. */
    private Activity topUp() throws Exception {
        Activity card = entry("OneCrad");
        // Waits for the loaded balance before any tap, so the amount and submit taps act on the
        // screen after its data came.
        waitShown(card, "当前余额：36.50");
        // The second amount, which the top-up test shows goes out as chargingMoney 20.
        tap(card.findViewById(R.id.radioMale2));
        tap(card.findViewById(R.id.fee_submit));
        return card;
    }

    @Test
    public void aNewCardIsAppliedForAndFollowed() throws Exception {
        Activity apply = entry("CardDisplace");
        assertTrue(apply instanceof CardReplaceActivity);
        // With no amount chosen the screen refuses before any request is made, so the toast is
        // read at once without waiting.
        tap(apply.findViewById(R.id.card_sumbit));
        assertEquals("请选择置换金额！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) apply.findViewById(R.id.radioMale55)).setChecked(true);
        tap(apply.findViewById(R.id.card_sumbit));
        // This amount is refused by the server's reply, hence the wait; the refused attempt still
        // counts as a submitCardDisplaceRecord request.
        assertTrue(waitFor(() -> "账户余额不足，无法置换".equals(ShadowToast.getTextOfLatestToast())));
        ((RadioButton) apply.findViewById(R.id.radioMale22)).setChecked(true);
        tap(apply.findViewById(R.id.card_sumbit));
        // Two requests by now, the refused one and this one, so index 1 below is the accepted
        // attempt with displaceMoney 200.
        assertTrue(waitFor(() -> backend.requests("submitCardDisplaceRecord").size() == 2));
        Backend.Request r = backend.requests("submitCardDisplaceRecord").get(1);
        assertEquals("200", r.param("displaceMoney"));
        assertEquals("U13800000001", r.param("uid"));
        Activity result = next();
        assertTrue(result instanceof CardReplaceResultActivity);
        assertTrue(shown(result).contains("ZH20240901001") && shown(result).contains("2024-09-08"));
        // The result screen must also have set its picture.
        assertNotNull(((ImageView) result.findViewById(R.id.card_replace_img)).getDrawable());

        Activity records = entry("CardDisplaceRecord");
        assertTrue(records instanceof CardReplaceRecordActivity);
        // The record list loads its own data, with an order number other than the one just applied
        // for.
        waitShown(records, "单号：ZH20240830001");
        assertTrue(shown(records).contains("待领取") && shown(records).contains("置换金额：100"));
        assertTrue(overHttps("getCardDisplaceRecord"));
    }

    @Test
    public void theCampusCardIsToppedUpAndItsRecordsShown() throws Exception {
        Activity card = entry("OneCrad");
        assertTrue(card instanceof OneCardActivity);
        waitShown(card, "当前余额：36.50");
        tap(card.findViewById(R.id.fee_submit));
        assertEquals("请选择金额！", ShadowToast.getTextOfLatestToast());
        tap(card.findViewById(R.id.radioMale2));
        tap(card.findViewById(R.id.fee_submit));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Only one submitCharge has gone out so far, so index 0 is this top-up.
        Backend.Request r = backend.requests("submitCharge").get(0);
        assertEquals("20", r.param("chargingMoney"));
        // Closed before going on to the records from the card screen's title.
        ShadowDialog.getLatestDialog().dismiss();

        tap(card.findViewById(R.id.app_title_right_root));
        Activity records = next();
        assertTrue(records instanceof RechargeRecordActivity);
        waitShown(records, "充值成功");
        assertTrue(shown(records).contains("100.00") && shown(records).contains("一卡通充值"));
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.list_pulltorefresh)).getRefreshableView();
        // Clicks the row at list position 1 of the refreshable view, which opens that record's
        // bill.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Activity bill = next();
        assertTrue(bill instanceof OneCardBillInfoActivity);
        // The shown text is passed as the failure message, so a mismatch prints what the bill
        // screen held.
        assertTrue(shown(bill), shown(bill).contains("充值单号：CZ20240825001") && shown(bill).contains("班\t级:三年级(2)班"));
    }

    @Test
    public void aTopUpGoesToWeChatAndItsAnswerComesBack() throws Exception {
        topUp();
        // Picks the third payment option in the open dialog and confirms; the payMode that was
        // sent is checked only after the toast shows the answer came.
        tap(inDialog(R.id.order_pay_3_root_id));
        tap(inDialog(R.id.confirm_order_pay_click_id));
        assertTrue(waitFor(() -> "取消支付！".equals(ShadowToast.getTextOfLatestToast()))); // the stand-in answers unpaid
        assertEquals("WEIXIN", sent("preparePayment", "payMode"));
    }

    @Test
    public void aSecondTopUpPaysItsOwnRecord() throws Exception {
        Activity card = topUp();
        // Only looked up here, not tapped; the dialog is then closed with back, so the first
        // charge is left without a payment request.
        inDialog(R.id.confirm_order_pay_click_id);
        ShadowDialog.getLatestDialog().onBackPressed();
        tap(card.findViewById(R.id.radioMale3));
        tap(card.findViewById(R.id.fee_submit));
        // A second submitCharge must go out for the new amount before the new dialog is used.
        assertTrue(waitFor(() -> backend.requests("submitCharge").size() == 2));
        tap(inDialog(R.id.order_pay_2_root_id));
        tap(inDialog(R.id.confirm_order_pay_click_id));
        assertTrue(waitFor(() -> !backend.requests("preparePayment").isEmpty()));
        // The only preparePayment must carry OC502, the record this test expects for the second
        // charge, not one for the abandoned first charge.
        assertEquals("OC502", backend.requests("preparePayment").get(0).param("bizID"));
    }
}
