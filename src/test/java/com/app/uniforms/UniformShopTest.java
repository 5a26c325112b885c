/*
 * Walks the school item page through to the signing flow. The page is opened with the school, sex
 * and pupil extras, its GetUniformInfo and GetUniformIntroduction requests are checked, and buying
 * starts the parent's letter screen. On the letter, the test draws one stroke on the signature pad
 * with synthetic touch events, then completes and confirms. It expects the posture screen to start
 * and a LetterSign request with the letter id, the pupil and one file.
 */
package com.app.uniforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.backend.Backend;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.fees.SignedCase;
import com.app.ui.JiaZhangQianYue;
import com.app.ui.activity.PostureNewActivity;
import com.app.ui.activity.shopping.ShopDetailsActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 校服商品页: the school item's page (info and details), buying leads to the parent's letter. */
public class UniformShopTest extends SignedCase {

    @Test
    public void theItemPageLeadsToTheLetter() throws Exception {
        // as the pupil's confirmation screen (StudentInforConfimActivity) starts it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra(AppConact.SchoolId, "SC01").putExtra(AppConact.Sex, "1").putExtra(AppConact.Studnetid, "S1001")
                .putExtra(AppConact.ENEITY, new BandIndexSearchStudentBean());
        Activity page = open(ShopDetailsActivity.class, in);
        waitShown(page, "阳光实验小学2024秋季校服");
        String s = shown(page);
        assertTrue(s, s.contains("夏装:160.00/套") && s.contains("2024-09-20截止") && s.contains("立即购买"));
        Backend.Request info = backend.requests("GetUniformInfo").get(0);
        assertEquals("SC01", info.param("schoolId"));
        assertEquals("S1001", info.param("StudentId"));
        assertTrue(waitFor(() -> !backend.requests("GetUniformIntroduction").isEmpty()));
        assertEquals("UP01", backend.requests("GetUniformIntroduction").get(0).param("ProjectId"));

        tap(page.findViewById(R.id.liji_buy));
        // The intent is assigned to the field next inside the lambda, because a lambda cannot
        // assign a local variable; it is read just after the wait.
        assertTrue(waitFor(() -> (next = started()) != null));
        assertEquals(JiaZhangQianYue.class.getName(), next.getComponent().getClassName());
        assertEquals("UP01", next.getStringExtra(AppConact.ProductId));
        assertEquals("SC01", backend.requests("GetLetterInfo").get(0).param("SchoolId"));

        Activity letter = follow(next);
        assertTrue(shown(letter), shown(letter).contains("签阅"));
        tap(letter.findViewById(R.id.submit_record));
        View pad = letter.findViewById(R.id.signatureView);
        assertTrue(waitFor(() -> seen(pad))); // the pad shown in the letter's place is laid out before it takes strokes
        // All three events share down time t, and their event times step by 10 ms. Together they
        // form one down-move-up gesture from (20,20) through (90,50) to (120,40).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 90, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 40, 0));
        tap(letter.findViewById(R.id.complete));
        // btn_ok belongs to the dialog that complete raises, not to the letter's own views.
        tap(inDialog(R.id.btn_ok));
        assertTrue(waitFor(() -> (next = started()) != null));
        assertEquals(PostureNewActivity.class.getName(), next.getComponent().getClassName());
        // LetterSign is read only after the posture screen has started.
        Backend.Request sign = backend.requests("LetterSign").get(0);
        assertEquals("LT01", sign.param("LetterId"));
        assertEquals("S1001", sign.param("StudentId"));
        assertEquals(1, sign.files.size());
    }

    /**
     * Holds the intent caught inside the waitFor lambdas; the second wait overwrites what the
     * first stored.
     */
    private Intent next;
}
