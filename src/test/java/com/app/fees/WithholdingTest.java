/*
 * Covers the screens for bound pupils and school collections. The flows are the bound list opened
 * with an Intent, binding a pupil by name and student number, changing a binding through a
 * confirmation screen, and ordering a collection with uniform sizes, then its records. The change
 * flow brings the confirmation back with FLAG_ACTIVITY_REORDER_TO_FRONT, so that test builds it
 * with an ActivityController and hands the later Intent over through newIntent instead of taking a
 * new activity. The sizes dialog is a DialogFragment tagged or that must survive recreation.
 * Replies are awaited with waitFor.
 */
package com.app.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.ui.activity.withholder.CampusinnWithHolderChangeInfoActivity;
import com.app.ui.activity.withholder.CampusinnWithHolderListActivity;
import com.app.ui.activity.withholder.CampusinnWithHolderbindingActivity;
import com.app.ui.activity.withholder.WithHolderPayDetailActivity;
import com.app.ui.activity.withholder.WithHolderPayOrderActivity;
import com.app.ui.activity.withholder.WithHolderPayRecordActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 代收代缴: the bound pupils, removing and binding one, changing the details, ordering and paying, the records. */
public class WithholdingTest extends SignedCase {

    /**
     * Opens the bound list and waits for the school name, so the rows and their buttons exist
     * before a test taps them.
     */
    private Activity accounts() {
        Activity a = open(CampusinnWithHolderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CampusinnWithHolderListActivity.class));
        assertTrue(waitFor(() -> shown(a).contains("阳光实验小学")));
        return a;
    }

    /**
     * The bound list and the payment records both use the view id app_listview, so this one lookup
     * serves both screens.
     */
    private static ListView rows(Activity a) {
        return (ListView) a.findViewById(R.id.app_listview);
    }

    @Test
    public void aPupilIsRemovedAndAnotherBound() throws Exception {
        Activity list = accounts();
        assertTrue(shown(list).contains("三年级(2)班"));
        // The first delete button removes binding B501; afterwards the pupil's name must be gone
        // from the list.
        tap(list.findViewById(R.id.delete_delete_click_id));
        assertTrue(waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("B501", backend.requests("removeAccountBindChild").get(0).param("accountBindChildID"));
        assertTrue(!shown(list).contains("李小明"));

        tap(list.findViewById(R.id.withholder_click_add_id));
        Activity bind = next();
        assertTrue(bind instanceof CampusinnWithHolderbindingActivity);
        // A lookup with an empty name is refused at once by toast, before any request.
        tap(bind.findViewById(R.id.withholder_confirm_xyb_id));
        assertEquals("请输入姓名哦", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.withholder_name_txt_edit_id)).setText("李小明");
        ((EditText) bind.findViewById(R.id.withholder_xjh_txt_edit_id)).setText("G000");
        // A student number the server does not know leaves the screen on the lookup, showing a
        // not-found message.
        tap(bind.findViewById(R.id.withholder_confirm_xyb_id));
        assertTrue(waitFor(() -> shown(bind).contains("没有找到该学生的信息")));
        ((EditText) bind.findViewById(R.id.withholder_xjh_txt_edit_id)).setText("G310101201501011234");
        tap(bind.findViewById(R.id.withholder_confirm_xyb_id));
        // A known number reveals the second panel with the school the reply named. Confirming
        // there submits the binding and finishes the screen.
        assertTrue(waitFor(() -> bind.findViewById(R.id.withholder_root_2).getVisibility() == View.VISIBLE));
        assertEquals("阳光实验小学", ((TextView) bind.findViewById(R.id.withholder_sure_school)).getText().toString());
        tap(bind.findViewById(R.id.withholder_confirm_click_id));
        assertTrue(waitFor(bind::isFinishing));
        assertEquals("G310101201501011234", backend.requests("submitAccountBindChild").get(0).param("studentXuhao"));
    }

    @Test
    public void theDetailsAreChanged() throws Exception {
        Activity list = accounts();
        tap(list.findViewById(R.id.delete_change_click_id));
        Activity change = next();
        assertTrue(change instanceof CampusinnWithHolderChangeInfoActivity);
        // The change screen fetches the school's parameters for SC01 when it opens; the test waits
        // for that before editing.
        assertTrue(waitFor(() -> !backend.requests("getSchoolPayParams").isEmpty()));
        assertEquals("SC01", backend.requests("getSchoolPayParams").get(0).param("schoolInfoID"));
        ((EditText) change.findViewById(R.id.withHoler_modify_tell)).setText("");
        // An emptied teacher phone is refused at once by toast.
        tap(change.findViewById(R.id.withholder_modify_sumbit));
        assertEquals("请输入班主任电话哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.withHoler_modify_tell)).setText("13900000022");
        ((EditText) change.findViewById(R.id.withHoler_modify_school)).setText("阳光");
        // Typing in the school field alone starts findSchoolDataByKeyword with the typed text,
        // with no tap.
        assertTrue(waitFor(() -> !backend.requests("findSchoolDataByKeyword").isEmpty()));
        assertEquals("阳光", backend.requests("findSchoolDataByKeyword").get(0).param("keyword"));
        tap(change.findViewById(R.id.withholder_modify_sumbit));
        // Built through a controller from the started Intent rather than taken from next(), so the
        // same instance can later receive a new Intent.
        ActivityController<CampusinnWithHolderbindingActivity> confirming =
                Robolectric.buildActivity(CampusinnWithHolderbindingActivity.class, nextStarted()).setup();
        Activity confirm = confirming.get();
        // The confirmation shows the phone typed on the change screen and the class.
        assertTrue(shown(confirm).contains("13900000022") && shown(confirm).contains("(2)班"));

        // back to the details, which come to the front again, and on with another number to the same confirmation
        tap(confirm.findViewById(R.id.withholder_cencal_edit_click_id));
        // Cancelling starts the change screen again; the change activity already open is then
        // edited in place.
        assertEquals(CampusinnWithHolderChangeInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((EditText) change.findViewById(R.id.withHoler_modify_tell)).setText("13900000033");
        tap(change.findViewById(R.id.withholder_modify_sumbit));
        Intent again = nextStarted();
        // The second submit asks to bring the existing confirmation to the front, so delivering it
        // through newIntent matches the platform's handling of that flag. The shown phone must
        // then be the new one.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        confirming.newIntent(again);
        assertTrue(shown(confirm), shown(confirm).contains("13900000033"));
        tap(confirm.findViewById(R.id.withholder_confirm_click_id));
        assertTrue(waitFor(confirm::isFinishing));
        // Confirming sends modifyAccountBindChild for binding B501 with the last phone typed,
        // 13900000033.
        Backend.Request m = backend.requests("modifyAccountBindChild").get(0);
        assertEquals("B501", m.param("accountBindChildID"));
        assertEquals("13900000033", m.param("contactMobile"));
    }

    @Test
    public void theConfirmationGoesBackToLookingUpAPupil() throws Exception {
        Activity list = accounts();
        tap(list.findViewById(R.id.delete_change_click_id));
        Activity change = next();
        assertTrue(waitFor(() -> !backend.requests("getSchoolPayParams").isEmpty()));
        tap(change.findViewById(R.id.withholder_modify_sumbit));
        Activity confirm = next();
        // Back on the confirmation does not close it here; it returns the screen to the lookup
        // form, whose name field must become visible.
        confirm.onBackPressed();
        assertTrue(waitFor(() -> seen(confirm.findViewById(R.id.withholder_name_txt_edit_id))));
        ((EditText) confirm.findViewById(R.id.withholder_name_txt_edit_id)).setText("李小明");
        ((EditText) confirm.findViewById(R.id.withholder_xjh_txt_edit_id)).setText("G310101201501011234");
        tap(confirm.findViewById(R.id.withholder_confirm_xyb_id));
        // The lookup fills the form from the pupil's list entry, including the phone 13900000011.
        assertTrue(waitFor(() -> shown(confirm).contains("13900000011")));
        assertEquals("G310101201501011234", backend.requests("findSchoolPayNamelist").get(0).param("studentXuehao"));
    }

    @Test
    public void theSizesStayOpenWhenTheScreenIsRecreated() throws Exception {
        ListView rows = rows(accounts());
        // Row 1 opens the order screen, built through a controller so it can be recreated.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        ActivityController<WithHolderPayOrderActivity> ordering =
                Robolectric.buildActivity(WithHolderPayOrderActivity.class, nextStarted()).setup();
        assertTrue(waitFor(() -> !backend.requests("getSchoolPayParams").isEmpty()));
        answered();
        tap(ordering.get().findViewById(R.id.withholder_order_add));
        ((EditText) inDialog(R.id.edit_tall)).setText("135");
        ordering.recreate(); // as the phone turns
        // The sizes dialog is found by its fragment tag or on the recreated instance, not on the
        // old one.
        Dialog sizes = ((DialogFragment) ordering.get().getSupportFragmentManager().findFragmentByTag("or")).getDialog();
        assertTrue(waitFor(() -> seen(sizes.findViewById(R.id.fill_sumbit))));
        ((TextView) sizes.findViewById(R.id.tv_sex)).setText("男");
        tap(sizes.findViewById(R.id.fill_sumbit));
        assertTrue(waitFor(() -> !backend.requests("writeSchoolPayClothesSize").isEmpty()));
        // The height typed before recreation must still be what is sent, under the parameter name
        // hight.
        assertEquals("135", backend.requests("writeSchoolPayClothesSize").get(0).param("hight"));
    }

    @Test
    public void aPaymentIsOrderedAndTheRecordsShowIt() throws Exception {
        Activity list = accounts();
        ListView rows = rows(list);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Activity order = next();
        assertTrue(order instanceof WithHolderPayOrderActivity);
        assertTrue(waitFor(() -> !backend.requests("getSchoolPayParams").isEmpty()));
        answered(); // the school's uniform pictures came: the sizes can be filled
        // The project title and the insurance label must show; the failure message prints the
        // screen.
        assertTrue(shown(order), shown(order).contains("2024秋季校服及保险代收") && shown(order).contains("保险:  "));

        tap(order.findViewById(R.id.withholder_order_add));
        ((EditText) inDialog(R.id.edit_tall)).setText("135");
        Dialog sizes = ShadowDialog.getLatestDialog();
        // Submitting sizes without a sex is refused at once by toast.
        tap(sizes.findViewById(R.id.fill_sumbit));
        assertEquals("请选择性别哦！", ShadowToast.getTextOfLatestToast());
        ((TextView) sizes.findViewById(R.id.tv_sex)).setText("男");
        tap(sizes.findViewById(R.id.fill_sumbit));
        // Accepted sizes show on the order screen as the height in CM and are sent to the server.
        assertTrue(waitFor(() -> shown(order).contains("身高：135CM")));
        assertEquals("135", backend.requests("writeSchoolPayClothesSize").get(0).param("hight"));

        tap(order.findViewById(R.id.withholder_order_sumbit));
        // Submitting the order sends submitSchoolPayRecord for project P701, which overHttps must
        // confirm went over HTTPS, and opens the confirm-pay dialog.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("P701", backend.requests("submitSchoolPayRecord").get(0).param("schoolPayProjectID"));
        assertTrue(overHttps("submitSchoolPayRecord"));
        ShadowDialog.getLatestDialog().dismiss();

        // The bound list is still alive underneath, so its title button opens the records.
        tap(list.findViewById(R.id.app_title_right_root));
        Activity records = next();
        assertTrue(records instanceof WithHolderPayRecordActivity);
        // Either the order number or the project title is taken as the sign that the records
        // loaded.
        assertTrue(waitFor(() -> shown(records).contains("DK20240302001") || shown(records).contains("2024春季校服代收")));
        ListView r = rows(records);
        // Row 1 opens the detail of order DK20240302001, shown as -330.00.
        r.performItemClick(r.getChildAt(1), 1, 0);
        Activity detail = next();
        assertTrue(detail instanceof WithHolderPayDetailActivity);
        assertTrue(shown(detail).contains("-330.00") && shown(detail).contains("缴费单号        DK20240302001"));
    }
}
