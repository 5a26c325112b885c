/*
 * Tests the screen that confirms the current child's school details before the uniform order,
 * opened through the "Cloths" entry. openFromMainScreen signs in and waits for the child's name
 * and a class list request. pick then chooses a popup row once the list behind it, read from the
 * screen's field by name, has that row. correctGradeClassAndSex changes the grade, class and sex,
 * then checks the ModifyStudentInfo request and the bean passed to ShopDetailsActivity.
 * switchChild picks the other child through MyChildList and checks that the screen reloads with
 * that child.
 */
package com.app.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.backend.Backend;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.ui.activity.mychildren.MyChildList;
import com.app.ui.activity.mychildren.StudentInforConfimActivity;
import com.app.ui.activity.shopping.ShopDetailsActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Checking and correcting the current child's details before the uniform order, and switching the child. */
public class StudentInfoConfirmTest extends ChildrenCase {
    /**
     * Opened fresh in each test's setup, and shared by pick and the tests.
     */
    private StudentInforConfimActivity screen;

    @Before
    public void openFromMainScreen() throws Exception {
        signIn("1");
        screen = (StudentInforConfimActivity) openEntry("Cloths");
        // Both the name and a GetClasses request are waited for, so each test starts with the
        // details shown and the class list requested.
        assertTrue(waitFor(() -> texts(screen.findViewById(R.id.view_holder_id)).contains("李小明")
                && !backend.requests("GetClasses").isEmpty()));
    }

    /** Picks the row of the popup that the layout with this id opens, once the server's answer has filled the list it shows. */
    private void pick(int id, String filled, int row) throws Exception {
        // The same list reference is polled, because the answer fills it after the request goes
        // out.
        List<?> answer = field(screen, filled); // filled in place by the answer
        assertTrue(waitFor(() -> answer.size() > row));
        tap(screen.findViewById(id));
        // The popup is read from the screen after the tap that opens it.
        PopupWindow popup = field(screen, "popupWindow");
        ListView list = popup.getContentView().findViewById(R.id.loginlist);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > row && shows(list, row + 1))); // laid out on a later frame
        shadowOf(list).performItemClick(row);
        // Tapping a row closes the popup, and that is waited for before the caller goes on.
        assertTrue(waitFor(() -> !popup.isShowing()));
    }

    @Test
    public void correctGradeClassAndSex() throws Exception {
        assertTrue(texts(screen.findViewById(R.id.view_holder_id)).contains("李小明\n学校\n阳光实验小学\n男\n女\n三年级\n(2)班"));
        assertEquals("S1001", backend.requests("GetStudentInfo").get(0).param("studentId"));
        assertEquals("G03", backend.requests("GetClasses").get(0).param("GradeId"));
        List<BandIndexSearchStudentBean> classes = field(screen, "banjiList"); // filled in place by the answer
        // the first grade's classes are in before another grade is picked, as the user sees them first
        assertTrue(waitFor(() -> !classes.isEmpty() && classes.get(0).getClassId().startsWith("C03")));

        // Row 1 of the grade list is the second grade, whose id G02 is checked in the change
        // request.
        pick(R.id.choose_grade_layout, "nianjiList", 1);
        assertTrue(texts(screen.findViewById(R.id.choose_type)).startsWith("二年级\n班级"));
        // After a new grade no class is chosen, so confirming is refused with a prompt.
        tap(screen.findViewById(R.id.confirm_btn));
        assertEquals("请选择班级", toast());
        // The new grade sends a second class request. The shared list is refilled with that
        // grade's classes before row 1, sent below as C0202, is picked.
        assertTrue(waitFor(() -> backend.requests("GetClasses").size() == 2));
        assertTrue(waitFor(() -> !classes.isEmpty() && classes.get(0).getClassId().startsWith("C02")));
        pick(R.id.choose_class_layout, "banjiList", 1);
        // Choosing the woman option is sent as Sex "2".
        tap(screen.findViewById(R.id.sex_woman));
        tap(screen.findViewById(R.id.confirm_btn));
        Intent next = nextStarted(); // once the change is answered
        Backend.Request r = backend.requests("ModifyStudentInfo").get(0);
        assertEquals("G02", r.param("GradeId"));
        assertEquals("C0202", r.param("ClassId"));
        assertEquals("2", r.param("Sex"));
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details passed to the shop screen carry the corrected class and sex.
        BandIndexSearchStudentBean shown = (BandIndexSearchStudentBean) next.getSerializableExtra(AppConact.ENEITY);
        assertEquals("二年级(2)班", shown.getBanji());
        assertEquals("女", shown.getSex());
    }

    @Test
    public void switchChild() throws Exception {
        // The title's right button opens the child list for a result.
        tap(screen.findViewById(R.id.app_title_right_id));
        Intent in = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MyChildList.class.getName(), in.getComponent().getClassName());
        Activity list = follow(in);
        ListView lv = list.findViewById(R.id.my_nesListviwe_child);
        assertTrue(waitFor(() -> lv.getAdapter() != null && shows(lv, 2)));
        shadowOf(lv).performItemClick(1);
        Activity info = follow(shadowOf(list).getNextStartedActivityForResult().intent);
        tap(info.findViewById(R.id.btn_bind_child));
        tap(inDialog(R.id.delete_confirm_click_id));
        // The details screen ends with result code 12, and the confirm screen then shows the
        // second child.
        assertEquals(12, shadowOf(info).getResultCode());
        assertTrue(waitFor(() -> texts(screen.findViewById(R.id.view_holder_id)).contains("李小红\n学校\n阳光实验小学\n男\n女\n一年级\n(1)班")));
        // The second details request is for the second child, S1002.
        assertEquals("S1002", backend.requests("GetStudentInfo").get(1).param("studentId"));
    }
}
