/*
 * Tests the pupil details screen, opened with extras for name, birthday and school. The grade and
 * class come from pop-up lists that the server fills through GetGrades and then GetClasses, with
 * the class list keyed by the chosen grade. Confirm checks that a sex is chosen, then that a class
 * is chosen, before it sends BindingStudent. On success the main activity starts.
 */
package com.app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.user.InformationPerfectionActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The pupil's details, as the school search opens it when no pupil matched: grade, class, then bind. */
public class PupilDetailsTest extends AccountCase {

    /** Opens the drop-down list once the server filled it, and picks a row. */
    private static void pick(Activity a, int dropDown, int row) {
        // The latest pop-up is kept so a newly opened one can be told apart.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        PopupWindow before = app.getLatestPopupWindow();
        // The click repeats inside the wait. A click made before the server answers may open no
        // pop-up, so only a new pop-up ends the wait.
        assertTrue(waitFor(() -> a.findViewById(dropDown).performClick() && app.getLatestPopupWindow() != before));
        ListView list = app.getLatestPopupWindow().getContentView().findViewById(R.id.loginlist);
        shadowOf(list).performItemClick(row);
    }

    @Test
    public void bindPupil() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), InformationPerfectionActivity.class)
                .putExtra(AppConact.NAME, "李小刚").putExtra(AppConact.TIME, "2015-03-15")
                .putExtra(AppConact.SchoolName, "阳光实验小学").putExtra(AppConact.SchoolId, "SC01");
        Activity a = open(InformationPerfectionActivity.class, in);
        assertTrue(shown(a).contains("学校：\n阳光实验小学\n姓名：\n李小刚\n生日：\n2015-03-15\n"));
        // Row 2 of the grade list is "三年级", whose id G03 is sent next when classes are requested.
        pick(a, R.id.choose_grade_layout, 2);
        assertTrue(shown(a).contains("年级：\n三年级\n"));
        assertEquals("SC01", sent("GetGrades", "SchoolId"));
        // Confirm with no sex chosen stops at the sex check, before the class check.
        tap(a, R.id.confirm_btn);
        assertTrue(toast("请选择性别"));
        tap(a, R.id.sex_man);
        tap(a, R.id.confirm_btn);
        assertTrue(toast("请选择班级"));
        // Row 1 of the class list is "(2)班", whose id C0302 is bound.
        pick(a, R.id.choose_class_layout, 1);
        assertTrue(shown(a).contains("班级：\n(2)班\n"));
        assertEquals("G03", sent("GetClasses", "GradeId"));
        tap(a, R.id.confirm_btn);
        assertTrue(toast("绑定学生成功"));
        assertEquals("C0302", sent("BindingStudent", "ClassId"));
        // Choosing `sex_man` sends "1" as Sex.
        assertEquals("1", sent("BindingStudent", "Sex"));
        // The user id travels as a request header, not as a parameter.
        assertEquals("U13800000001", backend.requests("BindingStudent").get(0).headers.get("uid"));
        next(CampusinnMainActivity.class);
    }
}
