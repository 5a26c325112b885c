/*
 * Walks the school-fees flow for the signed-in parent. It opens the fee list by its type name,
 * pays one fee up to the pay dialog, then goes from the title's right button to the payment
 * records and on to one bill. Each step checks both the text a screen shows and the parameters the
 * app sent to the backend.
 */
package com.app.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.app.ui.activity.withholder.BillDetailsActivity;
import com.app.ui.activity.withholder.CampusinnWithHolderListActivity_New;
import com.app.ui.activity.withholder.PayrecordListActivity;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 教育缴费: the fees due, paying one, the fee records and one bill. */
public class SchoolFeesTest extends SignedCase {

    @Test
    public void feesDueArePaidAndTheRecordsShowTheBill() throws Exception {
        AppConfig.startTypeActivity("Jiaoyujiaofei", RuntimeEnvironment.getApplication(), false);
        Activity list = next();
        assertTrue(list instanceof CampusinnWithHolderListActivity_New);
        waitShown(list, "2024秋季学期代办费");
        String s = shown(list);
        assertTrue(s, s.contains("￥860.00") && s.contains("教材费") && s.contains("  已过期  "));
        // Takes the last recorded request, so requests sent before the list loaded don't matter,
        // but a request sent after it would fail this check.
        assertEquals("getSchoolFeesData", backend.requests().get(backend.requests().size() - 1).param("action"));

        tap(withText(list.getWindow().getDecorView(), "立即缴费"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog && ShadowDialog.getLatestDialog().isShowing()));
        // By the time the dialog shows, tapping pay has already sent the fee record for project
        // SF201.
        assertEquals("SF201", backend.requests("submitSchoolFeesRecord").get(0).param("schoolfeesProjectID"));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof AppConfirmPayDialog);
        assertTrue(waitFor(() -> texts(pay.getWindow().getDecorView()).contains("余额：￥200.00")));
        pay.dismiss();

        tap(list.findViewById(R.id.app_title_right_id));
        Activity records = next();
        assertTrue(records instanceof PayrecordListActivity);
        waitShown(records, "李小明——2024春季学期代办费");
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.payRecode_list)).getRefreshableView();
        // The pull-to-refresh list puts its header views before the rows, so the child at the
        // header count is the first record row; with one header, child 1 is tapped.
        tap(rows.getChildAt(rows.getHeaderViewsCount()));
        Activity bill = next();
        assertTrue(bill instanceof BillDetailsActivity);
        waitShown(bill, "JF20240305001");
        assertTrue(shown(bill).contains("-780.00") && shown(bill).contains("午餐费"));
        assertEquals("SR2001", backend.requests("getSchoolFeesRecordDetail").get(0).param("schoolfeesRecordID"));
    }
}
