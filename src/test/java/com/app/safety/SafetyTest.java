/*
 * Drives the parent's side of the safety tab through Robolectric, from the main screen into the
 * pledge, history, leave and safety-knowledge screens. Each test checks what the screens show and
 * which parameters reached the backend. Every test starts from safetyTab, which signs in with a
 * role code, marks a child as bound and selects the safety tab; TeacherSafetyTest reuses it with
 * another role. Each flow follows the screen the last tap started through next() and reads back
 * the requests the shared backend recorded. Tests that begin with answerFirstFrom name another
 * answer set, so the same taps end in refusals.
 */
package com.app.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.school.Screens;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.HistoricRecordAC;
import com.app.ui.activity.LeaveActivity;
import com.app.ui.activity.NotificationCheckAC;
import com.app.ui.activity.SafetyKnowledgeActivity;
import com.app.ui.activity.safety.SafetyKnowledgeListActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The parent's safety page: clock-ins, signing the safety pledge, the history, asking for leave, safety knowledge. */
public class SafetyTest extends Screens {

    /** The main screen with its safety tab chosen, as a signed-in user with a bound child sees it. */
    static Activity safetyTab(String role) throws Exception {
        // The role code is the only thing that differs between the parent's and the teacher's
        // page; "1" is used for the parent and "3" for the teacher throughout.
        signIn(role);
        // The flag is set before the main activity is opened, so the screen is built for a user
        // who already has a child bound.
        SharedPreferencesUtil.getInstance().setBindChild(true);
        Activity main = open(CampusinnMainActivity.class, new Intent());
        // rbThree is the tab button whose tap commits the fragment transaction that brings in the
        // safety page.
        tap(main.findViewById(R.id.rbThree));
        // the tab's page comes with the fragment transaction the tap commits
        assertTrue(waitFor(() -> withText(main, "校园安全") != null));
        return main;
    }

    @Test
    public void parentSeesPledgeAndClockIns() throws Exception {
        Activity main = safetyTab("1");
        see(main, "校园安全", "历史记录", "2024年秋季学期安全承诺书", "李小明", "进校时间   07:45:10", "出校时间   16:30:02", "安全知识");
        // The security data is asked for with the signed-in account's uid, while the clock-in
        // detail uses the child's student id as its uid, so the two values differ.
        assertEquals("U13800000001", backend.requests("getSecurityData").get(0).param("uid"));
        assertEquals("S1001", backend.requests("getStudentClockinDetail").get(0).param("uid"));
        tapItem(main.findViewById(R.id.myGrid), "");
        // The grid item opens a knowledge screen whose id extra, K1, is the knowledge item the
        // grid was filled with.
        assertEquals("K1", next().getIntent().getStringExtra("id"));
        tap(main, R.id.year_month_day);
        // pick takes a zero-based month as Calendar does, so (2024, 8, 3) is 3 September and goes
        // out as day 2024-09-03.
        pick(2024, 8, 3);
        // Changing the date sends a second clock-in request, so the test waits until two are
        // recorded before reading index 1.
        assertTrue(waitFor(() -> backend.requests("getStudentClockinDetail").size() == 2));
        assertEquals("2024-09-03", backend.requests("getStudentClockinDetail").get(1).param("day"));
    }

    @Test
    public void parentSignsThePledge() throws Exception {
        Activity main = safetyTab("1");
        // 签阅 is in the page from the start; it opens the pledge the security data names
        see(main, "2024年秋季学期安全承诺书", "签阅");
        tap(main, "签阅");
        Activity pledge = next();
        assertTrue(pledge instanceof NotificationCheckAC);
        see(pledge, "通知签阅", "2024年秋季学期安全承诺书", "家长应督促孩子遵守交通规则。");
        // overHttps checks that the pledge detail was fetched over HTTPS.
        assertTrue(overHttps("getSchoolSecurityDetail"));
        // submit_record opens the signing step and complete confirms it; with nothing drawn yet,
        // the confirmation ends in the 您没有签名 toast instead of a request.
        tap(pledge, R.id.submit_record);
        tap(pledge, R.id.complete);
        confirm();
        assertEquals("您没有签名", toast());
        draw(pledge.findViewById(R.id.signatureView));
        tap(pledge, R.id.complete);
        confirm();
        // Only after a drawing does the submission reach the backend, so exactly one request is
        // expected here.
        assertTrue(waitFor(() -> backend.requests("submitSecuritySignData").size() == 1));
        Backend.Request r = backend.requests("submitSecuritySignData").get(0);
        // SS1 is the pledge id the security data named, carried from the main page through the
        // pledge screen into the submission.
        assertEquals("SS1", r.param("schoolSecurityID"));
        assertEquals("U13800000001", r.param("uid"));
        // photoString carries the drawn signature; a length above 100 is a loose check that the
        // drawing went into the request, not a check of its content.
        assertTrue(r.param("photoString").length() > 100);
        assertTrue(waitFor(() -> dialogTexts().contains("签阅成功")));
    }

    @Test
    public void aRefusedSignatureIsNotShownAsSigned() throws Exception {
        // This is done before sign-in so the whole flow runs on the refused answers; the pledge
        // still loads, but the submission is turned down.
        answerFirstFrom("refused");
        Activity main = safetyTab("1");
        see(main, "2024年秋季学期安全承诺书", "签阅");
        tap(main, "签阅");
        Activity pledge = next();
        see(pledge, "2024年秋季学期安全承诺书");
        tap(pledge, R.id.submit_record);
        draw(pledge.findViewById(R.id.signatureView));
        tap(pledge, R.id.complete);
        confirm();
        // The refusal's message arrives as a toast, and the screen neither shows the success
        // dialog nor closes.
        assertTrue(waitFor(() -> "签阅已截止".equals(toast())));
        assertFalse(dialogTexts().contains("签阅成功"));
        assertFalse(pledge.isFinishing());
    }

    @Test
    public void parentsHistoryOfLeaveAndSignedPledges() throws Exception {
        Activity main = safetyTab("1");
        see(main, "历史记录");
        tap(main, "历史记录");
        Activity history = next();
        assertTrue(history instanceof HistoricRecordAC);
        // The history opens on the leave records, showing the reason, day count, approval state
        // and time span of each request.
        see(history, "请假记录", "签阅记录", "感冒发烧", "共1天", "已同意", "2024-09-06 08:00 至2024-09-07 08:00");
        tap(history, "签阅记录");
        // Switching to the sign-record tab loads the signed pledges, each with its signing time.
        see(history, "寒假安全告家长书", "2024-01-15 20:00");
        // Sign records are asked for ten to a page.
        assertEquals("10", backend.requests("getAccountSecuritySignData").get(0).param("_pageSize"));
        // find walks the decor view for the ListView whose texts contain 寒假, which picks the
        // sign-record list out of the screen's views.
        tapItem(find(history.getWindow().getDecorView(), v -> v instanceof ListView && all(v).contains("寒假")), "寒假安全告家长书");
        see(next(), "寒假安全告家长书", "寒假期间请注意用电安全。", "已签阅");
    }

    @Test
    public void parentAsksForLeave() throws Exception {
        Activity main = safetyTab("1");
        see(main, "安全知识");
        tap(main, R.id.safety_leave);
        Activity leave = next();
        assertTrue(leave instanceof LeaveActivity);
        // A new leave form starts with a count of 共0天.
        see(leave, "新建请假单", "共0天");
        tap(leave, R.id.submit_record);
        // The reason is checked before the dates, so the first empty submission names the missing
        // reason.
        assertEquals("对不起，您没有输入请假理由", toast());
        type(leave, R.id.employees, "感冒发烧");
        tap(leave, R.id.submit_record);
        // With a reason but no end date, the second check fails on the period instead.
        assertEquals("对不起,请选择您要请假的期限", toast());
        tap(leave, R.id.leave_stop_time);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar's month is already zero-based, so it goes to pick unchanged; ending tomorrow
        // makes the form count 共1天.
        pick(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        see(leave, "共1天");
        tap(leave, R.id.submit_record);
        tap(leave, R.id.complete);
        // The signature is checked on complete, after the form fields have passed.
        assertEquals("对不起，您没有签名", toast());
        draw(leave.findViewById(R.id.signatureView));
        tap(leave, R.id.complete);
        assertTrue(waitFor(() -> backend.requests("submitStudentLeaveData").size() == 1));
        Backend.Request r = backend.requests("submitStudentLeaveData").get(0);
        assertEquals("感冒发烧", r.param("leaveReason"));
        // The day count shown on the form is sent as leaveDays, here 1.
        assertEquals("1", r.param("leaveDays"));
        assertTrue(r.param("photoString").length() > 100);
        assertTrue(waitFor(() -> dialogTexts().contains("请假单提交成功")));
    }

    @Test
    public void theDatePickerClosesWhenThePhoneTurnsAndOpensAgain() throws Exception {
        Activity main = safetyTab("1");
        tap(main, R.id.safety_leave);
        // The leave screen is built by hand from the intent the tap started, rather than through
        // next(), so the test holds a controller that can recreate it.
        ActivityController<LeaveActivity> leaving = Robolectric.buildActivity(LeaveActivity.class, nextStarted()).setup();
        tap(leaving.get(), R.id.leave_stop_time);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // recreate tears the activity down and builds a new one, as a configuration change such as
        // turning the phone does.
        leaving.recreate();
        // the picker's caller is gone: it does not stay behind as one whose choice goes nowhere
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        Activity leave = leaving.get();
        // The new instance must be able to open the picker again and take a date, proven by the
        // count changing to 共1天.
        tap(leave, R.id.leave_stop_time);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pick(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        see(leave, "共1天");
    }

    @Test
    public void safetyKnowledge() throws Exception {
        Activity main = safetyTab("1");
        see(main, "安全知识");
        tap(main, "安全知识");
        Activity list = next();
        assertTrue(list instanceof SafetyKnowledgeListActivity);
        see(list, "防溺水安全须知", "夏季游泳要有大人陪同", "交通安全常识", "2024-09-01");
        // pull with false asks for the next page rather than a refresh; the backend has no more
        // rows, hence the toast, and the second request carries pageindex 2.
        pull(list.findViewById(R.id.aq_refreshList), false);
        assertTrue(waitFor(() -> "已没有更多数据".equals(toast())));
        assertEquals("2", backend.requests("getSchoolKnowledgeData").get(1).param("pageindex"));
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper, which is where
        // the rows and their clicks are.
        tapItem(((PullToRefreshListView) list.findViewById(R.id.aq_refreshList)).getRefreshableView(), "交通安全常识");
        Activity one = next();
        assertTrue(one instanceof SafetyKnowledgeActivity);
        assertEquals("K2", one.getIntent().getStringExtra("id"));
        // The detail shows whatever the backend answers for K2, so its title need not match the
        // tapped row's.
        see(one, "防溺水安全须知", "阳光实验小学", "2024-06-20", "128人", "不私自下水游泳。");
        assertEquals("K2", backend.requests("getSchoolKnowledgeDetail").get(0).param("schoolKnowledgeID"));
    }
}
