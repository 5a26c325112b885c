package com.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.AppCase;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Homework, lessons, timetable, address book, salary and scores, opened from the main screen's entries. */
public class SchoolTest extends AppCase {

    /** Signs in as the records' parent (role "1") or as a teacher (role "3"). */
    static void signIn(String role) {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setRoleType(role);
        p.setStudentName("李小明");
    }

    /** Opens what the main screen's entry with this target starts. */
    Activity entry(String target) throws Exception {
        AppConfig.startTypeActivity(target, RuntimeEnvironment.getApplication(), false);
        Activity a = follow(started());
        waitFor(() -> false == backend.requests().isEmpty());
        return a;
    }

    String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void salary() throws Exception {
        signIn("3");
        Activity a = entry("Salary");
        assertTrue(waitFor(() -> shown(a).contains("绩效奖金")));
        assertTrue(shown(a), shown(a).contains("2024年09月") && shown(a).contains("6800.00"));
        assertEquals("U13800000001", backend.requests("getSalaryData").get(0).param("uid"));
    }

    @Test
    public void timetable() throws Exception {
        signIn("1");
        Activity a = entry("TimeTable");
        assertTrue(waitFor(() -> shown(a).contains("音乐")));
        assertTrue(shown(a), shown(a).contains("李小明-课程表") && shown(a).contains("周二 09/03") && shown(a).contains("第二节"));
    }
}
