/*
 * Tests the school screens reached through openEntry: salary, timetable, lesson preparing and the
 * address book. Each test signs in with a role code, opens one entry, and checks what the screen
 * shows and which parameters went to the backend. The cell helper finds a timetable cell by its
 * subject so the tests can open a lesson from the grid. Tests on choosing between teachers with
 * the same name carry a chosen result back to the timetable by hand.
 */
package com.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.app.backend.Backend;
import com.app.ui.activity.course.MyCourseInfo;
import com.app.ui.activity.work.ContactsFindActivity;
import com.app.ui.activity.work.SubjectInfoActivity;
import com.app.ui.activity.work.SubmitLessonsActivity;
import com.gh2.xyyz.R;

import org.junit.Test;

/** The timetable, lesson preparing, the address book and the salary, opened from the main screen's entries. */
public class SchoolTest extends Screens {

    @Test
    public void salary() throws Exception {
        signIn("3");
        Activity a = openEntry("Salary");
        see(a, "工资查询", "2024年09月", "6800.00", "绩效奖金", "1800.00", "2024年08月");
        // The salary list is asked for with the signed-in account's uid.
        assertEquals("U13800000001", backend.requests("getSalaryData").get(0).param("uid"));
    }

    @Test
    public void timetableShowsTheWeekAndOpensAPreparedLesson() throws Exception {
        signIn("1");
        Activity a = openEntry("TimeTable");
        see(a, "李小明-课程表", "周一 09/02", "周二 09/03", "第一节", "08:00", "语文", "张老师", "音乐");
        // Tapping a parent's lesson cell opens that lesson's prepared content.
        tap(cell(a, "语文"));
        Activity info = next();
        assertTrue(info instanceof SubjectInfoActivity);
        see(info, "《静夜思》朗读与默写", "40分钟", "2024-09-02  周一");
        // The detail request carries both the preparation id and the timetable slot id from the
        // tapped cell.
        Backend.Request r = backend.requests("getPrepareCoursetableDetail").get(0);
        assertEquals("CP1", r.param("schoolCoursetablePrepareID"));
        assertEquals("CD11", r.param("schoolCoursetableDetailID"));
    }

    @Test
    public void teacherLooksUpAnotherTeachersTimetable() throws Exception {
        signIn("3");
        Activity a = openEntry("TimeTable");
        see(a, "语文组\t\t张老师");
        tap(a, R.id.btn_course_tercher_select);
        // An empty name is refused before any lookup.
        assertEquals("请先填写姓名进行查询", toast());
        type(a, R.id.ed_teacher, "王老师");
        tap(a, R.id.btn_course_tercher_select);
        // The first timetable request is the teacher's own; the name lookup resolves 王老师 to uid
        // A2002, and the second timetable request uses it.
        assertTrue(waitFor(() -> backend.requests("getCoursetableData").size() == 2));
        assertEquals("王老师", backend.requests("getSameTeacherData").get(0).param("name"));
        assertEquals("A2002", backend.requests("getCoursetableData").get(1).param("uid"));
        assertTrue(overHttps("getCoursetableData"));
    }

    @Test
    public void teacherPicksOneOfTwoTeachersWithTheSameName() throws Exception {
        signIn("3");
        Activity a = openEntry("TimeTable");
        see(a, "语文组\t\t张老师");
        type(a, R.id.ed_teacher, "刘老师");
        tap(a, R.id.btn_course_tercher_select);
        Intent[] pick = new Intent[1];
        // With two teachers of the same name, the search starts a chooser screen instead of
        // loading a timetable directly.
        assertTrue(waitFor(() -> (pick[0] = started()) != null));
        Activity list = follow(pick[0]);
        assertTrue(list instanceof MyCourseInfo);
        see(list, "课程表", "音乐组\t\t刘老师", "体育组\t\t刘老师");
        tapItem(list.findViewById(R.id.nlv_select_multi_synonym), "体育组");
        // Tapping a row sets the result and finishes the chooser.
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        // Robolectric does not pass the chooser's result back on its own, so the test hands its
        // code and intent to the timetable screen as the platform would.
        shadowOf(a).receiveResult(pick[0], shadowOf(list).getResultCode(), chosen);
        assertTrue(waitFor(() -> backend.requests("getCoursetableData").size() == 2));
        // Choosing the 体育组 row leads to uid A2004 for the second timetable request.
        assertEquals("A2004", backend.requests("getCoursetableData").get(1).param("uid"));
    }

    @Test
    public void teacherPreparesALesson() throws Exception {
        signIn("3");
        Activity a = openEntry("TimeTable");
        see(a, "音乐");
        tap(cell(a, "音乐"));
        Activity prep = next();
        assertTrue(prep instanceof SubmitLessonsActivity);
        // The header joins the date, weekday, period and subject of the tapped cell.
        see(prep, "2024-09-03  周二  第二节  音乐");
        tap(prep, R.id.btn_left_lessons);
        // An empty preparation is refused with a toast and no request.
        assertEquals("请填写备课的内容或图片！", toast());
        type(prep, R.id.edit_liu_lessons, "学唱《小星星》");
        tap(prep, R.id.btn_left_lessons);
        // A successful submission closes the screen and then opens the subject info for the slot.
        assertTrue(waitFor(prep::isFinishing));
        Backend.Request r = backend.requests("teacherPrepareCourse").get(0);
        assertEquals("学唱《小星星》", r.param("prepareContent"));
        assertEquals("CD22", r.param("schoolCoursetableDetailID"));
        assertTrue(next() instanceof SubjectInfoActivity);
    }

    @Test
    public void preparingATakenLessonIsRefused() throws Exception {
        signIn("3");
        Activity a = openEntry("TimeTable");
        see(a, "数学");
        tap(cell(a, "数学"));
        Activity prep = next();
        type(prep, R.id.edit_liu_lessons, "口算练习");
        tap(prep, R.id.btn_left_lessons);
        // Here the backend turns the preparation down, and the screen stays open with its text.
        assertTrue(waitFor(() -> "该课时已被其他老师备课".equals(toast())));
        assertTrue(!prep.isFinishing());
    }

    @Test
    public void addressBookAndItsSearch() throws Exception {
        signIn("3");
        Activity a = openEntry("TXL");
        see(a, "通讯录", "语文组", "2人", "数学组");
        ((ExpandableListView) a.findViewById(R.id.Elv)).expandGroup(0);
        see(a, "张老师", "13900000011");
        tap(a, R.id.btn_select);
        // An empty search is refused with a toast.
        assertEquals("请输入老师姓名", toast());
        type(a, R.id.edit_select, "王");
        tap(a, R.id.btn_select);
        Activity find = next();
        assertTrue(find instanceof ContactsFindActivity);
        see(find, "王老师", "13900000021");
        // The search screen lists only matches and does not show the text containing 抱歉.
        assertTrue(!shown(find).contains("张老师") && !shown(find).contains("抱歉"));
    }

    /** The timetable cell that shows this subject. */
    private static View cell(Activity a, String subject) {
        // Only the direct children of the grid are looked at; the first one that can be clicked
        // and whose texts start with the subject wins.
        ViewGroup table = a.findViewById(R.id.tfh);
        for (int i = 0; i < table.getChildCount(); i++) {
            View c = table.getChildAt(i);
            // Matching subject plus newline means the subject must be a cell's whole first line:
            // for 语文, a cell whose first line is 语文 matches, but one whose first line merely
            // starts with 语文 does not.
            if (c.hasOnClickListeners() && texts(c).startsWith(subject + "\n")) return c;
        }
        // The error lists the grid's texts so a failed search shows what the grid held.
        throw new AssertionError("no cell " + subject + " in\n" + texts(table));
    }
}
