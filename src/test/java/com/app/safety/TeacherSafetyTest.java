/*
 * Runs the teacher's side of the safety tab by calling SafetyTest.safetyTab with role code "3",
 * which turns the same tab into a class view. The tests cover the class's clock-ins and one
 * student's day, switching class through a popup, the pledge's signing progress, and approving or
 * refusing leave. cameras walks from the tab to the camera list and returns that screen. A test
 * that starts with answerFirstFrom("refused") checks that a turned-down approval leaves the leave
 * in the pending list.
 */
package com.app.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.school.Screens;
import com.app.ui.activity.LeaveApprovalAC;
import com.app.ui.activity.order.SignPlanActivity;
import com.app.ui.activity.video.VideoListShowActivity;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher's safety page: the class's clock-ins, the pledge's signing progress, leave approval. */
public class TeacherSafetyTest extends Screens {

    @Test
    public void teacherSeesClassClockInsAndAStudentsDay() throws Exception {
        Activity main = SafetyTest.safetyTab("3");
        see(main, "校园安全", "请假审批", "三年级(2)班", "李小明", "王小刚", "1", "2024年秋季学期安全承诺书");
        Backend.Request r = backend.requests("getClassClockData").get(0);
        assertEquals("C0302", r.param("schoolClassID"));
        // The teacher's classes are asked for by account uid, while the clock data that follows is
        // asked for by class id, here C0302.
        assertEquals("U13800000001", backend.requests("getTeacherClassData").get(0).param("uid"));
        // The pending-leave request goes out after the page is shown, so the test waits for it
        // before reading its parameters.
        assertTrue(waitFor(() -> !backend.requests("getWaitingPendingLeaveData").isEmpty()));
        // Status "0" asks for leaves still waiting for approval.
        assertEquals("0", backend.requests("getWaitingPendingLeaveData").get(0).param("status"));
        assertTrue(overHttps("getWaitingPendingLeaveData"));
        tap(main, "李小明");
        // Tapping a student's name opens a dialog with that student's entry and exit times for the
        // day.
        assertTrue(waitFor(() -> dialogTexts().contains("进校时间") && dialogTexts().contains("16:30:02")));
        assertEquals("S1001", backend.requests("getStudentClockinDetail").get(0).param("uid"));
        // The dialog is closed before moving on so the camera entry on the page can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        see(cameras(main, backend), "三年级(2)班", "教室前门", "开放时段\t08:00-16:30", "教室后门");
    }

    /** Taps 校园监控 on the teacher's safety tab: the camera platform's login lets the teacher on to the camera list. */
    static Activity cameras(Activity main, Backend backend) throws Exception {
        // the entry turns black once the platform's permission has come
        TextView entry = main.findViewById(R.id.tv_mian_vide);
        // The entry is checked by its text colour, which turns black once the permission answer
        // has been applied.
        assertTrue(waitFor(() -> entry.getCurrentTextColor() == Color.BLACK));
        assertEquals("U13800000001", backend.requests("getTeacherMonitorPermission").get(0).param("uid"));
        tap(main, R.id.rl_student_video);
        // The one-element array lets the lambda store the intent started() returns, which stays
        // null until the tap has started something.
        Intent[] list = new Intent[1];
        assertTrue(waitFor(() -> (list[0] = started()) != null));
        // follow builds the activity the captured intent names.
        Activity cameras = follow(list[0]);
        assertTrue(cameras instanceof VideoListShowActivity);
        return cameras;
    }

    @Test
    public void teacherSwitchesTheClass() throws Exception {
        Activity main = SafetyTest.safetyTab("3");
        see(main, "三年级(2)班", "李小明");
        tap(main, R.id.group_layout);
        // The class list appears in a PopupWindow, which Robolectric exposes through the
        // application's shadow rather than through the activity's views.
        View classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the popup's list lays its rows out in the popup's first frame
        assertTrue(waitFor(() -> texts(classes).contains("三年级(3)班")));
        // texts ends each text with a newline, so the exact string proves the popup holds these
        // two classes and nothing else.
        assertEquals("三年级(2)班\n三年级(3)班\n", texts(classes));
        tap(classes, "三年级(3)班");
        // Choosing another class fetches clock data again, now for C0303, and the page's class
        // label follows the choice.
        assertTrue(waitFor(() -> backend.requests("getClassClockData").stream().anyMatch(q -> "C0303".equals(q.param("schoolClassID")))));
        assertEquals("三年级(3)班", ((TextView) main.findViewById(R.id.mText)).getText().toString());
    }

    @Test
    public void teacherFollowsThePledgesSigning() throws Exception {
        Activity main = SafetyTest.safetyTab("3");
        // 签阅进度 is in the page from the start; it opens the progress of the pledge the sign record names
        see(main, "2024年秋季学期安全承诺书", "签阅进度");
        tap(main, "签阅进度");
        Activity plan = next();
        assertTrue(plan instanceof SignPlanActivity);
        see(plan, "签阅进度", "2024年秋季学期安全承诺书", "已签1人，未签1人", "李小明", "王小刚", "三年级(2)班");
        // The progress screen is loaded by the pledge id SS1 that the sign record named.
        assertEquals("SS1", backend.requests("getSignScheduleData").get(0).param("schoolSecurityID"));
    }

    @Test
    public void teacherApprovesALeave() throws Exception {
        Activity main = SafetyTest.safetyTab("3");
        see(main, "请假审批");
        tap(main, "请假审批");
        Activity approval = next();
        assertTrue(approval instanceof LeaveApprovalAC);
        see(approval, "待审批", "已审批", "王小刚", "看牙医", "赵小雨");
        // submit_record agrees to the first pending leave, L3, which goes out with status "1".
        tap(approval, R.id.submit_record);
        confirm();
        assertTrue(waitFor(() -> backend.requests("agreeStudentLeave").size() == 1));
        Backend.Request r = backend.requests("agreeStudentLeave").get(0);
        assertEquals("L3", r.param("studentLeaveID"));
        assertEquals("1", r.param("status"));
        // An agreed leave drops out of the pending list once its answer comes back.
        assertTrue(waitFor(() -> !shown(approval).contains("看牙医")));
        // btn_refuse on the next row, L4, sends status "2", so agreeing and refusing use the same
        // endpoint.
        tap(approval, R.id.btn_refuse);
        confirm();
        assertTrue(waitFor(() -> backend.requests("agreeStudentLeave").size() == 2));
        assertEquals("L4", backend.requests("agreeStudentLeave").get(1).param("studentLeaveID"));
        assertEquals("2", backend.requests("agreeStudentLeave").get(1).param("status"));
        tap(approval, "已审批");
        see(approval, "李小明", "感冒发烧");
        // The approved tab asks for both decided states at once with status "1,2".
        assertTrue(backend.requests("getWaitingPendingLeaveData").stream().anyMatch(q -> "1,2".equals(q.param("status"))));
        assertTrue(overHttps("getWaitingPendingLeaveData"));
    }

    @Test
    public void aRefusedApprovalKeepsTheLeave() throws Exception {
        answerFirstFrom("refused");
        Activity main = SafetyTest.safetyTab("3");
        tap(main, "请假审批");
        Activity approval = next();
        see(approval, "看牙医");
        tap(approval, R.id.submit_record);
        confirm();
        // A turned-down approval shows 操作失败 and leaves the row in place.
        assertTrue(waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(approval).contains("看牙医"));
    }
}
