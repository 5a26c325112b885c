/*
 * Tests the child list of the parent signed in with signIn("1"), reached through the "BindChild"
 * entry. childOfList waits until both children are shown and checks that the bind button starts
 * the school choice. It then taps the given row and follows the intent for the child details
 * screen. The tests make a child current or unbind one, then check the dialog or toast and the
 * parameters the backend received.
 */
package com.app.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.ui.activity.mychildren.MyChildList;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.activity.mychildren.SelectChildInfo;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The children of the signed-in parent: the list from the main screen's entry, make one current, unbind one. */
public class MyChildrenTest extends ChildrenCase {

    @Before
    public void signedIn() {
        signIn("1");
    }

    /**
     * Position 0 is the first child and position 1 the second, as the studentID checks below show.
     */
    private Activity childOfList(int position) throws Exception {
        Activity list = openEntry("BindChild");
        assertEquals(MyChildList.class, list.getClass());
        ListView lv = list.findViewById(R.id.my_nesListviwe_child);
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2 && shows(lv, 2)));
        assertTrue(texts(lv).contains("李小明\n三年级(2)班\n阳光实验小学"));
        assertTrue(texts(lv).contains("李小红\n一年级(1)班"));
        tap(list.findViewById(R.id.ll_bind_child));
        // The school choice is started for a result; only its intent is checked, and the screen is
        // not followed.
        assertEquals(SchoolChooseActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(lv).performItemClick(position);
        Intent info = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SelectChildInfo.class.getName(), info.getComponent().getClassName());
        return follow(info);
    }

    @Test
    public void makeChildCurrent() throws Exception {
        Activity info = childOfList(1);
        assertTrue(texts(info.getWindow().getDecorView()).contains("李小红"));
        tap(info.findViewById(R.id.btn_bind_child));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置成功")));
        Backend.Request r = backend.requests("submitSetMainChild").get(0);
        // Row 1 is the second child, so that child's id and the signed-in uid go with the request.
        assertEquals("S1002", r.param("studentID"));
        assertEquals("U13800000001", r.param("uid"));
    }

    @Test
    public void makeChildCurrentRefused() throws Exception {
        // With answerFirstFrom("refused") set up first, making the child current fails: a toast
        // shows, and no success dialog is left showing.
        answerFirstFrom("refused");
        Activity info = childOfList(1);
        tap(info.findViewById(R.id.btn_bind_child));
        assertTrue(waitFor(() -> "操作失败,请稍后再试！".equals(toast())));
        answered();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unbindRefused() throws Exception {
        Activity info = childOfList(0);
        tap(info.findViewById(R.id.btn_relieve_bind));
        // Unbinding the first child fails here, yet the request still carried that child's id over
        // HTTPS.
        assertTrue(waitFor(() -> "解绑失败,请重新尝试".equals(toast())));
        answered();
        assertEquals("S1001", backend.requests("submitUnChild").get(0).param("studentID"));
        assertTrue(overHttps("submitUnChild"));
    }
}
