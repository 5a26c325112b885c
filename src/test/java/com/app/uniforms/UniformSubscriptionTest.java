/*
 * Walks the uniform subscription flow screen by screen, each opened with the extras its caller
 * passes. The tests cover the project screen and where its buttons lead, the state screen's way
 * back to subscribing, hand-signing the parents' letter and the order records. Checks use shown
 * text, recorded backend requests with their parameters, and started intents. The first test keeps
 * a polled intent in the field next because the wait's lambda cannot assign a local.
 */
package com.app.uniforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.fees.SignedCase;
import com.app.ui.activity.BuyCheckAC;
import com.app.ui.activity.ClothStateActivity;
import com.app.ui.activity.NewSelectOrder;
import com.app.ui.activity.OrderRecordActivity;
import com.app.ui.activity.PostureActivity;
import com.app.ui.activity.SubscriptionXFActivity;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 校服征订: the uniform project and its way on, the parent's letter signed, the orders and changing one. */
public class UniformSubscriptionTest extends SignedCase {

    /**
     * Builds an explicit intent for the given screen in the test application's context.
     */
    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theProjectLeadsToTheLetterAndTheRecords() throws Exception {
        Activity project = open(SubscriptionXFActivity.class, to(SubscriptionXFActivity.class));
        waitShown(project, "阳光实验小学2024秋季校服征订");
        String s = shown(project);
        assertTrue(s, s.contains("征订时间：2024-09-01至2024-09-20") && s.contains("A套") && s.contains("短袖+短裤"));
        // Opened plainly, the project screen asks with isAll "false"; from the state screen's
        // continue it asks with "true".
        assertEquals("false", backend.requests("getClothesProjectData").get(0).param("isAll"));
        tap(project.findViewById(R.id.immediately_order));
        // Ordering first sends getSignData for the project "CP01". Only then does the letter
        // screen start, with the sign id "SS01" and the suit "CS1".
        assertTrue(waitFor(() -> !backend.requests("getSignData").isEmpty()));
        assertEquals("CP01", backend.requests("getSignData").get(0).param("objid"));
        assertTrue(waitFor(() -> (next = started()) != null));
        assertEquals(BuyCheckAC.class.getName(), next.getComponent().getClassName());
        assertEquals("SS01", next.getStringExtra("id"));
        assertEquals("CS1", next.getStringExtra("clothesSuitID"));
        // linear_right leads to the order records.
        tap(project.findViewById(R.id.linear_right));
        assertEquals(OrderRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Set inside the lambda in theProjectLeadsToTheLetterAndTheRecords; a field works there where
     * a local could not be assigned.
     */
    private Intent next;

    @Test
    public void theStateScreenLeadsToSubscribingAgain() throws Exception {
        Activity state = open(ClothStateActivity.class, to(ClothStateActivity.class).putExtra("type", 0));
        assertTrue(shown(state).contains("您已完成校服征订"));
        tap(state.findViewById(R.id.tv_continue));
        Activity again = next();
        assertTrue(again instanceof SubscriptionXFActivity);
        waitShown(again, "A套");
        assertEquals("true", backend.requests("getClothesProjectData").get(0).param("isAll"));
    }

    @Test
    public void theLetterIsSignedByHand() throws Exception {
        Intent in = to(BuyCheckAC.class).putExtra("id", "SS01").putExtra("clothesSuitID", "CS1");
        Activity letter = open(BuyCheckAC.class, in);
        waitShown(letter, "本学期校服征订自愿参加");
        assertTrue(shown(letter).contains("校服征订告家长书"));
        // submit_record swaps the letter for the signature pad, which must be laid out before
        // touch events reach it.
        tap(letter.findViewById(R.id.submit_record));
        View pad = letter.findViewById(R.id.signatureView);
        assertEquals(View.VISIBLE, letter.findViewById(R.id.signature).getVisibility());
        assertTrue(waitFor(() -> seen(pad))); // the pad shown in the letter's place is laid out before it takes strokes
        // Completing with an empty pad and confirming gives "您没有签名".
        tap(letter.findViewById(R.id.complete));
        tap(inDialog(R.id.btn_ok));
        assertEquals("您没有签名", ShadowToast.getTextOfLatestToast());

        // One synthetic stroke sharing downTime t: down at (20,20), move to (80,60) 10 ms later,
        // up at (120,40) 20 ms after down, all with metaState 0.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 40, 0));
        tap(letter.findViewById(R.id.complete));
        tap(inDialog(R.id.btn_ok));
        assertTrue(waitFor(() -> !backend.requests("submitSecuritySignData").isEmpty()));
        Backend.Request r = backend.requests("submitSecuritySignData").get(0);
        assertEquals("SS01", r.param("schoolSecurityID"));
        // Signed, the request carries schoolSecurityID "SS01" and a photoString longer than 100
        // characters.
        assertTrue(r.param("photoString").length() > 100);
        // Waits until the latest dialog has a "确认" view, then reads that one as the success
        // dialog.
        assertTrue(waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认") != null));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("签阅成功"));
        tap(withText(done.getWindow().getDecorView(), "确认"));
        // Confirming success starts PostureActivity with the suit id "CS1" that came in with the
        // letter.
        Intent posture = nextStarted();
        assertEquals(PostureActivity.class.getName(), posture.getComponent().getClassName());
        assertEquals("CS1", posture.getStringExtra("id"));
    }

    @Test
    public void anOrderIsShownAndItsChangeSaved() throws Exception {
        Activity orders = open(OrderRecordActivity.class, to(OrderRecordActivity.class));
        waitShown(orders, "阳光实验小学");
        String s = shown(orders);
        // The record row shows ￥480.00, "2套" and "4件".
        assertTrue(s, s.contains("￥480.00") && s.contains("2套") && s.contains("4件"));
        ListView rows = (ListView) orders.findViewById(R.id.mListView_order_reord);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Clicking the first record opens NewSelectOrder, which shows its box at ￥320.00.
        Activity order = next();
        assertTrue(order instanceof NewSelectOrder);
        waitShown(order, "学生  李小明");
        s = shown(order);
        assertTrue(s, s.contains("尺码   身高125-135cm") && s.contains("夏装") && s.contains("￥320.00"));
        // Index 1 because the records screen's own getClothesOrderData comes first; the order's
        // request carries "CO1001".
        assertEquals("CO1001", backend.requests("getClothesOrderData").get(1).param("clothesOrderID"));
        assertTrue(overHttps("getClothesOrderData")); // the records' and the order's
        // Saving sends modifylothesOrder with orderid "CO1001" and a body containing "BX2", and
        // the screen finishes.
        tap(order.findViewById(R.id.change_ok));
        assertTrue(waitFor(order::isFinishing));
        Backend.Request r = backend.requests("modifylothesOrder").get(0);
        assertEquals("CO1001", r.param("orderid"));
        assertTrue(r.body, r.body.contains("BX2"));
    }
}
