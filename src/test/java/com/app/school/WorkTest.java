/*
 * Tests the homework screens for both roles, starting from the StudentWork or TeacherWork entry. A
 * parent sees today's homework, answers it, replies to the teacher on done work, and opens the
 * homework record. A teacher opens who handed in, comments on a pupil's work, edits published
 * homework, and publishes to one or more classes. The list helper and publishing give the teacher
 * tests their shared path to the record list and the publishing screen. Tests that begin with
 * answerFirstFrom switch to other answers: untimed homework, or refused submissions and messages.
 */
package com.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.ui.activity.work.ClassWorkListActivity;
import com.app.ui.activity.work.PhotoViewActivity;
import com.app.ui.activity.work.SubjectWorkInfoActivity;
import com.app.ui.activity.work.SubmitWorkActivity;
import com.app.ui.activity.work.TercherWorkInfoActivity;
import com.app.ui.activity.work.UpdateWorkActivity;
import com.app.ui.activity.work.WorkRecordActivity;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.Comparator;
import java.util.List;

/** Homework: the parent's today list, answering and replying, the teacher's records, publishing and editing. */
public class WorkTest extends Screens {

    @Test
    public void parentAnswersTodaysHomework() throws Exception {
        signIn("1");
        Activity a = openEntry("StudentWork");
        see(a, "李小明-家庭作业", "语文", "未完成", "数学", "已完成");
        // Today's list leaves out 英语, so only the shown subjects come from the day's homework.
        assertFalse(shown(a).contains("英语"));
        tapItem(a.findViewById(R.id.rearn_nesLv), "语文");
        Activity work = next();
        assertTrue(work instanceof SubjectWorkInfoActivity);
        see(work, "背诵古诗两首", "预计完成时间：90分", "截止时间：2024-09-03", "背诵《静夜思》和《春晓》");
        assertTrue(overHttps("getSchoolWorkDetail"));
        // Tapping an item in the picture grid opens the full-size photo, whose URL is passed as
        // the photo extra.
        tapItem(work.findViewById(R.id.Tlv), "");
        Activity photo = next();
        assertTrue(photo instanceof PhotoViewActivity);
        assertEquals("http://api.school.example/upload/work/w101_1.png", photo.getIntent().getStringExtra("photo"));
        assertTrue(photo.findViewById(R.id.img).isShown());
        tap(work, R.id.btn_commit);
        // An empty answer is refused before any request.
        assertEquals("请填写发布作业的内容或图片！", toast());
        type(work, R.id.et_input_info, "两首都会背了");
        tap(work, R.id.btn_commit);
        // A successful answer closes the screen and shows 提交成功.
        assertTrue(waitFor(work::isFinishing));
        assertEquals("提交成功", toast());
        Backend.Request r = backend.requests("studentSubmitSchoolWorkInfo").get(0);
        assertEquals("两首都会背了", r.param("explain"));
        assertEquals("W101", r.param("schoolWorkInfoID"));
        assertEquals("U13800000001", r.param("uid"));
        assertTrue(overHttps("studentSubmitSchoolWorkInfo"));
    }

    @Test
    public void parentRepliesToTheTeacherOnDoneHomework() throws Exception {
        signIn("1");
        Activity a = openEntry("StudentWork");
        see(a, "已完成");
        tapItem(a.findViewById(R.id.rearn_nesLv), "已完成");
        Activity info = next();
        assertTrue(info instanceof TercherWorkInfoActivity);
        see(info, "作业详情", "背诵古诗两首  2024-09-02", "三年级(2)班-李小明  2024-09-02 19:30", "已背熟",
                "张老师  2024-09-03 08:10", "背得很流利", "给老师留言", "回复老师");
        tap(info, R.id.btn_commit0);
        // The reply box is checked for empty text first, with the toast the screen uses for this.
        assertEquals("请及时批阅学生作业!", toast());
        type(info, R.id.edit_liu, "谢谢老师");
        tap(info, R.id.btn_commit0);
        assertTrue(waitFor(() -> "成功".equals(toast())));
        Backend.Request r = backend.requests("submitSchoolWorkMessage").get(0);
        assertEquals("谢谢老师", r.param("messageContent"));
        // speakFrom "2" marks the parent's message; the teacher's comment later sends "1".
        assertEquals("2", r.param("speakFrom"));
        assertEquals("W102", r.param("schoolWorkInfoID"));
    }

    @Test
    public void parentsHomeworkRecord() throws Exception {
        signIn("1");
        Activity a = openEntry("StudentWork");
        tap(a, "作业记录");
        Activity rec = next();
        assertTrue(rec instanceof WorkRecordActivity);
        see(rec, "李小明-作业记录", "数学口算练习", "背诵古诗两首", "未完成");
        Backend.Request r = backend.requests("studentGetWorkRecordData").get(0);
        // The record starts at page 1 for the signed-in account.
        assertEquals("1", r.param("pageIndex"));
        assertEquals("U13800000001", r.param("uid"));
        assertTrue(overHttps("studentGetWorkRecordData"));
    }

    @Test
    public void teacherChecksWhoHandedInAndComments() throws Exception {
        signIn("3");
        Activity a = openEntry("TeacherWork");
        see(a, "作业记录", "发布作业", "三年级(2)班 语文", "12/30");
        // list(a) gives the inner ListView of the record list, where the rows are tapped.
        tapItem(list(a), "12/30");
        Activity cls = next();
        assertTrue(cls instanceof ClassWorkListActivity);
        see(cls, "李小明", "2024-09-02 19:30", "王小刚", "未完成");
        assertEquals("W201", backend.requests("teacherGetSchoolWorkReceiver").get(0).param("schoolWorkInfoID"));
        tapItem(list(cls), "李小明");
        Activity info = next();
        assertTrue(info instanceof TercherWorkInfoActivity);
        see(info, "批改作业", "给家长留言", "已背熟");
        // The teacher's detail request names the pupil with studentInfoID S1001.
        assertEquals("S1001", backend.requests("getSchoolWorkDetail").get(0).param("studentInfoID"));
        assertTrue(overHttps("getSchoolWorkDetail"));
        type(info, R.id.edit_liu, "很好");
        tap(info, R.id.btn_commit0);
        assertTrue(waitFor(() -> "成功".equals(toast())));
        Backend.Request r = backend.requests("submitSchoolWorkMessage").get(0);
        assertEquals("1", r.param("speakFrom"));
        // The teacher's comment goes to the pupil, whose id is sent as receiverID.
        assertEquals("S1001", r.param("receiverID"));
    }

    @Test
    public void teacherEditsPublishedHomework() throws Exception {
        signIn("3");
        Activity a = openEntry("TeacherWork");
        see(a, "12/30");
        // pull with false loads the next page, so a second record request goes out with pageIndex
        // "2".
        pull(a.findViewById(R.id.lv_work_record), false);
        assertTrue(waitFor(() -> backend.requests("teacherGetSchoolWorkData").size() == 2));
        assertEquals("2", backend.requests("teacherGetSchoolWorkData").get(1).param("pageIndex"));
        // the second page's answer adds its rows and ends the load the pull started
        assertTrue(waitFor(() -> withText(a, "正在加载...") == null));
        tapItem(list(a), "12/30");
        Activity cls = next();
        see(cls, "李小明");
        // 详情 on the class list opens the homework's edit screen.
        tap(cls, "详情");
        Activity edit = next();
        assertTrue(edit instanceof UpdateWorkActivity);
        see(edit, "修改作业", "三年级(2)班", "背诵《静夜思》和《春晓》", "2024-09-03");
        assertTrue(overHttps("getSchoolWorkDetail"));
        type(edit, R.id.edit_liu, "背诵《静夜思》");
        type(edit, R.id.edit_hour, "1");
        // With 1 hour and empty minutes, the time sent is 1 × 60 + 0 = 60, so empty minutes count
        // as zero.
        type(edit, R.id.edit_min, "");
        tap(edit, R.id.btn_left);
        assertTrue(waitFor(() -> dialogTexts().contains("修改成功")));
        Backend.Request r = backend.requests("modifyTeacherPublishSchoolWorkInfo").get(0);
        assertEquals("背诵《静夜思》", r.param("workDetail"));
        assertEquals("60", r.param("predictTime"));
        assertEquals("W201", r.param("schoolWorkInfoID"));
    }

    @Test
    public void teacherPublishesHomeworkToClasses() throws Exception {
        Activity pub = publishing();
        see(pub, "发布作业", "语文", "三年级(2)班", "三年级(3)班");
        tap(pub, R.id.btn_left);
        // A class must be chosen before the content is checked.
        assertEquals("请选择班级", toast());
        ((android.widget.CheckBox) pub.findViewById(R.id.cb_select_class)).setChecked(true);
        tap(pub, R.id.btn_left);
        assertEquals("请填写发布作业的内容或图片！", toast());
        type(pub, R.id.edit_liu, "预习第三课");
        tap(pub, R.id.tv_select_time);
        // The zero-based month 8 is September, so the end time starts with 2024-09-10 followed by
        // two spaces.
        pick(2024, 8, 10);
        tap(pub, R.id.btn_left);
        assertTrue(waitFor(() -> backend.requests("teacherPublishSchoolWorkInfo").size() == 2));
        // the two classes' requests go out together and may arrive in either order
        List<Backend.Request> sent = backend.requests("teacherPublishSchoolWorkInfo");
        // Sorting by class id gives a fixed order, so C0302 is always first.
        sent.sort(Comparator.comparing(q -> q.param("schoolClassID")));
        Backend.Request r = sent.get(0);
        assertEquals("预习第三课", r.param("workDetail"));
        assertEquals("SJ1", r.param("schoolSubjectID"));
        // The actual end time is the failure message, so a wrong format shows itself.
        assertTrue(r.param("endTime"), r.param("endTime").startsWith("2024-09-10  "));
        assertEquals("C0302", r.param("schoolClassID"));
        assertEquals("C0303", sent.get(1).param("schoolClassID"));
        assertTrue(overHttps("teacherPublishSchoolWorkInfo"));
        assertTrue(waitFor(() -> dialogTexts().contains("发布成功")));
    }

    /** The teacher's homework record, and the publishing screen its 发布作业 opens. */
    private static Activity publishing() throws Exception {
        signIn("3");
        Activity a = openEntry("TeacherWork");
        see(a, "12/30");
        tap(a, "发布作业");
        Activity pub = next();
        assertTrue(pub instanceof SubmitWorkActivity);
        return pub;
    }

    private static AdapterView<?> list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv_work_record)).getRefreshableView();
    }

    @Test
    public void oneClassIsLeftOutAfterAllWereChosen() throws Exception {
        Activity pub = publishing();
        see(pub, "三年级(2)班", "三年级(3)班");
        // Choosing all first and then tapping 三年级(2)班 takes that class out again, so only C0303 is
        // sent.
        tap(pub, R.id.cb_select_class);
        tap(pub, "三年级(2)班");
        type(pub, R.id.edit_liu, "预习第三课");
        tap(pub, R.id.tv_select_time);
        pick(2024, 8, 10);
        tap(pub, R.id.btn_left);
        assertTrue(waitFor(() -> dialogTexts().contains("发布成功")));
        List<Backend.Request> sent = backend.requests("teacherPublishSchoolWorkInfo");
        // Exactly one request is expected, proving the left-out class got none.
        assertEquals(1, sent.size());
        assertEquals("C0303", sent.get(0).param("schoolClassID"));
    }

    @Test
    public void homeworkPublishedWithoutATimeIsEdited() throws Exception {
        // With the untimed answers, the homework has no expected time.
        answerFirstFrom("untimed");
        signIn("3");
        Activity a = openEntry("TeacherWork");
        tapItem(list(a), "12/30");
        Activity cls = next();
        tap(cls, "详情");
        Activity edit = next();
        see(edit, "修改作业", "背诵《静夜思》和《春晓》");
        // Both time fields stay empty rather than showing 0.
        assertEquals("", ((TextView) edit.findViewById(R.id.edit_hour)).getText().toString());
        assertEquals("", ((TextView) edit.findViewById(R.id.edit_min)).getText().toString());
    }

    @Test
    public void refusedHomeworkAndMessagesStayUnsent() throws Exception {
        answerFirstFrom("refused");
        signIn("1");
        Activity a = openEntry("StudentWork");
        tapItem(a.findViewById(R.id.rearn_nesLv), "语文");
        Activity work = next();
        type(work, R.id.et_input_info, "两首都会背了");
        tap(work, R.id.btn_commit);
        assertTrue(waitFor(() -> "作业已截止".equals(toast())));
        // A refused answer keeps the screen open.
        assertFalse(work.isFinishing());
        tapItem(a.findViewById(R.id.rearn_nesLv), "已完成");
        Activity info = next();
        see(info, "回复老师");
        type(info, R.id.edit_liu, "谢谢老师");
        tap(info, R.id.btn_commit0);
        assertTrue(waitFor(() -> "留言失败".equals(toast())));
        // A failed message keeps its text in the box.
        assertEquals("谢谢老师", ((TextView) info.findViewById(R.id.edit_liu)).getText().toString());
    }
}
