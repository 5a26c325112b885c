/*
 * Drives the binding home screen against the test backend, signed in as parent "1". Each test
 * starts from the screen opened in openScreen, which waits until the intro video's length is
 * shown. The tests play the video, scan a school code and hand the result back by hand, search for
 * a pupil, and check that missing input and a wrong code are refused.
 */
package com.app.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.ui.activity.mychildren.ChongMingStudentListActivity;
import com.app.ui.activity.mychildren.PlayVideoActivity;
import com.app.ui.activity.mychildren.ScanQRCodeActivity;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The binding home: its intro video, a school by scanned QR code, and the pupil search. */
public class SchoolChooseTest extends ChildrenCase {
    /**
     * Opened anew before each test.
     */
    private SchoolChooseActivity screen;

    @Before
    public void openScreen() {
        signIn("1");
        screen = open(SchoolChooseActivity.class, new Intent());
        // The video length only shows once the video is loaded, so this marks the screen as ready.
        assertTrue(waitFor(() -> "01:35".equals(((TextView) screen.findViewById(R.id.time_video)).getText().toString())));
    }

    /** Name and birthday as typed and picked (the date picker hands its text to getDatePicker). */
    private void pupil(String name) {
        type(screen, R.id.edit_s_name_new, name);
        Message date = new Message();
        date.obj = "2015-03-08";
        screen.getDatePicker(date);
    }

    @Test
    public void introVideo() throws Exception {
        tap(screen.findViewById(R.id.play_video));
        Activity video = next();
        assertEquals(PlayVideoActivity.class, video.getClass());
        assertTrue(texts(video.getWindow().getDecorView()).contains("三步完成孩子绑定"));
    }

    @Test
    public void scanSchoolThenSearchPupil() throws Exception {
        tap(screen.findViewById(R.id.scan_qrcode));
        // The scanner is started for a result, so its intent is taken from the for-result queue.
        ShadowActivity.IntentForResult forScan = shadowOf(screen).getNextStartedActivityForResult();
        ScanQRCodeActivity scan = (ScanQRCodeActivity) follow(forScan.intent);
        // The scan callback is called directly with a code.
        scan.onScanQRCodeSuccess("SC01-QR");
        assertTrue(scan.isFinishing());
        // The scanner finishes with result code 2.
        assertEquals(2, shadowOf(scan).getResultCode());
        // The result is handed back by hand, with the same code and the scanner's result intent.
        shadowOf(screen).receiveResult(forScan.intent, 2, shadowOf(scan).getResultIntent());
        TextView school = screen.findViewById(R.id.qrcode_tv);
        assertTrue(waitFor(() -> "阳光实验小学".equals(school.getText().toString())));

        pupil("李小明");
        tap(screen.findViewById(R.id.choose_school_btn));
        assertTrue(waitFor(() -> !backend.requests("BindingSearchStudents").isEmpty()));
        Backend.Request r = backend.requests("BindingSearchStudents").get(0);
        assertEquals("SC01-QR", r.param("SchoolQRCode"));
        assertEquals("2015-03-08", r.param("Birthday"));
        // the scanner's start stays listed last until the search's answer starts the next screen
        assertTrue(waitFor(() -> ChongMingStudentListActivity.class.getName()
                .equals(shadowOf(screen).peekNextStartedActivity().getComponent().getClassName())));
        // started() takes the next started activity after the peek above has matched.
        Activity same = follow(started());
        assertEquals(ChongMingStudentListActivity.class, same.getClass());
        ListView lv = same.findViewById(R.id.chongming_nesListviwe_child);
        // Three rows mean the header and both same-named pupils.
        assertTrue(waitFor(() -> shows(lv, 3))); // the header and both pupils laid out
        String shown = texts(same.getWindow().getDecorView());
        assertTrue(shown, shown.contains("班主任 张老师") && shown.contains("班主任 王老师") && shown.contains("班级 (5)班"));
    }

    @Test
    public void emptyName() {
        // The name is checked first; only with a name does the missing school code get its own
        // toast.
        tap(screen.findViewById(R.id.choose_school_btn));
        assertEquals("请输入学生姓名", toast());
        pupil("李小明");
        tap(screen.findViewById(R.id.choose_school_btn));
        assertEquals("请输入校验码 或者扫码进入", toast());
    }

    @Test
    public void wrongSchoolCode() {
        pupil("李小明");
        type(screen, R.id.input_school_code, "XX99");
        tap(screen.findViewById(R.id.choose_school_btn));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("校验码错误，请核对后重新输入")));
        // The wrong code is still sent, and the dialog comes from the backend's answer.
        assertEquals("XX99", backend.requests("BindingSearchStudents").get(0).param("SchoolQRCode"));
    }
}
