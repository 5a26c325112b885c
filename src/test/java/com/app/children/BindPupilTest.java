/*
 * Drives the pupil-binding screens against the test backend, signed in as parent "1". One path
 * starts at the school-choose home with a school code and leads to the same-name list; another
 * fills the parent's relation, the pupil's name and birthday on the older bind screen, and the
 * backend's answer sends it on to either a single pupil's info or a list to choose from. Each test
 * checks the screen reached, the toast or dialog shown, and the parameters of the binding request
 * sent.
 */
package com.app.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.ui.activity.CampusinnMainActivity;
import com.app.ui.activity.mychildren.BindChildRenActivity_New;
import com.app.ui.activity.mychildren.BindChildrenActivity;
import com.app.ui.activity.mychildren.BindStudentAffirmInfoMy;
import com.app.ui.activity.mychildren.ChongMingStudentListActivity;
import com.app.ui.activity.mychildren.InformationCheckActivity;
import com.app.ui.activity.mychildren.SchoolChooseActivity;
import com.app.ui.activity.mychildren.StudentInfoActivity;
import com.app.utils.AppConact;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Finding a pupil by name and birthday, telling same-named pupils apart, confirming and binding. */
public class BindPupilTest extends ChildrenCase {

    @Before
    public void signedIn() {
        signIn("1");
    }

    /**
     * The birthday arrives as a message whose obj holds the date text, which getDatePicker reads.
     */
    private static Message date(String text) {
        Message m = new Message();
        m.obj = text;
        return m;
    }

    private static boolean dialogShows(String text) {
        // The null check comes first because no dialog may have been shown yet.
        return ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void chooseAmongSameNamedAndBind() throws Exception {
        SchoolChooseActivity home = open(SchoolChooseActivity.class, new Intent());
        type(home, R.id.edit_s_name_new, "李小明");
        // The date picker is skipped and its message handed straight to the screen.
        home.getDatePicker(date("2015-03-08"));
        type(home, R.id.input_school_code, "SC01-QR");
        tap(home.findViewById(R.id.choose_school_btn));
        Activity same = next(); // once the search is answered
        assertEquals(ChongMingStudentListActivity.class, same.getClass());

        // Confirming with no pupil selected is refused before any request.
        tap(same.findViewById(R.id.queren_choose));
        assertEquals("请选择学生", toast());
        ListView lv = same.findViewById(R.id.chongming_nesListviwe_child);
        assertTrue(waitFor(() -> shows(lv, 3)));
        tap(lv.getChildAt(2).findViewById(R.id.chongming_item)); // the header is row 0
        tap(same.findViewById(R.id.queren_choose));
        assertTrue(waitFor(() -> "绑定学生成功".equals(toast())));
        Backend.Request r = backend.requests("BindingStudent").get(0);
        // Row 2 maps to pupil S1003 in class C0305.
        assertEquals("S1003", r.param("StudentId"));
        assertEquals("C0305", r.param("ClassId"));
        // A successful bind returns to the main screen and records the bound child.
        assertEquals(CampusinnMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getInstance().getBindChild());
    }

    @Test
    public void checkedPupilAlreadyBound() {
        Bundle b = new Bundle();
        // Gson's fromJson reads this lenient JSON with unquoted names and values.
        b.putSerializable(AppConact.ENEITY, new Gson().fromJson("{SchoolId:SC01,SchoolName:阳光实验小学,StudentId:S1001,"
                + "StudentName:李小明,ClassTeacher:张老师,GradeName:三年级,ClassName:'(2)班'}", BandIndexSearchStudentBean.class));
        // The pupil goes in as a serializable extra under AppConact.ENEITY, as the check screen
        // reads it.
        Activity check = open(InformationCheckActivity.class, new Intent().putExtras(b));
        assertTrue(texts(check.getWindow().getDecorView()).contains("阳光实验小学\n李小明\n张老师\n三年级\n(2)班"));
        tap(check.findViewById(R.id.confirm_btn));
        assertTrue(waitFor(() -> "此学生已被其他家长绑定".equals(toast())));
        assertEquals("S1001", backend.requests("BindingStudent").get(0).param("StudentId"));
    }

    /**
     * Fills every field and taps next but does not wait, so each caller waits for the outcome it
     * expects.
     */
    private BindChildrenActivity byName(String name) throws Exception {
        BindChildrenActivity a = open(BindChildrenActivity.class, new Intent());
        type(a, R.id.edit_p_name, "李华");
        tap(a.findViewById(R.id.fl_list));
        // The relation popup's list is reached only through the screen's private field.
        ListView relations = field(a, "list");
        assertTrue(waitFor(() -> shows(relations, 3))); // the popup is laid out on a frame after it is shown
        // Position 2 must set the relation text shown.
        shadowOf(relations).performItemClick(2);
        assertEquals("母亲", ((TextView) a.findViewById(R.id.tv_gx)).getText().toString());
        type(a, R.id.edit_s_name, name);
        a.getDatePicker(date("2015-03-08"));
        tap(a.findViewById(R.id.btn_next));
        return a;
    }

    @Test
    public void bindOnlyPupilOfName() throws Exception {
        BindChildrenActivity a = byName("王小东");
        // peek waits without taking the intent; get then takes it to follow.
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        Activity info = follow(shadowOf(a).getNextStartedActivityForResult().intent);
        assertEquals(StudentInfoActivity.class, info.getClass());
        assertTrue(texts(info.getWindow().getDecorView()).contains("阳光实验小学\n王小东\n刘老师\n二年级\n(1)班"));
        tap(info.findViewById(R.id.withholder_confirm_click_id));
        assertTrue(waitFor(() -> dialogShows("绑定成功,您可以点击登录进入了")));
        Backend.Request r = backend.requests("submitChild").get(0);
        assertEquals("S1004", r.param("studentID"));
        assertEquals("母亲", r.param("parentRelation"));
        // The picked birthday is sent with the same-name lookup.
        assertEquals("2015-03-08", backend.requests("getSameNameData").get(0).param("birthday"));
    }

    @Test
    public void pickAmongSameNamedRefused() throws Exception {
        BindChildrenActivity a = byName("李小明");
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        Activity affirm = follow(shadowOf(a).getNextStartedActivityForResult().intent);
        assertEquals(BindStudentAffirmInfoMy.class, affirm.getClass());
        ListView lv = affirm.findViewById(R.id.nlv_select_multi_synonym);
        assertTrue(waitFor(() -> texts(lv).contains("2.阳光实验小学三年级(5)班   李小明   2015-03-08")));
        // The first pupil in the list is already bound, so the info screen's confirm is refused.
        shadowOf(lv).performItemClick(0);
        Activity info = follow(shadowOf(affirm).getNextStartedActivityForResult().intent);
        tap(info.findViewById(R.id.withholder_confirm_click_id));
        assertTrue(waitFor(() -> dialogShows("该学生已绑定,您可以点击登录进入了")));
        assertEquals("S1001", backend.requests("submitChild").get(0).param("studentID"));
    }

    @Test
    public void incompleteOrUnknownPupil() throws Exception {
        BindChildrenActivity a = open(BindChildrenActivity.class, new Intent());
        // Next with every field empty is refused before any request.
        tap(a.findViewById(R.id.btn_next));
        assertEquals("信息输入不完整,请重新输入", toast());
        // An unknown name ends with the error toast instead of a new screen.
        byName("赵无名");
        assertTrue(waitFor(() -> "学生信息有误".equals(toast())));

        BindChildRenActivity_New b = open(BindChildRenActivity_New.class, new Intent());
        // The newer bind screen refuses empty input with the same toast.
        tap(b.findViewById(R.id.btn_next_new));
        assertEquals("信息输入不完整,请重新输入", toast());
        type(b, R.id.edit_s_name_new, "李小明");
        b.getDatePicker(date("2015-03-08"));
        tap(b.findViewById(R.id.btn_next_new));
        assertTrue(waitFor(() -> !backend.requests("BindingSearchStudents").isEmpty()));
        assertEquals("李小明", backend.requests("BindingSearchStudents").get(0).param("StudentName"));
    }
}
