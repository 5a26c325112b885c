/*
 * Tests the uniform order-confirmation screens NewSchoolUniform and LastMySchoolUniform, each
 * opened with the extras its caller passes, against the backend from SignedCase. The main test
 * changes box quantities with plus and minus and watches the total. It then follows a box to its
 * items and to ChangeSize, and submits, checking the confirm-pay dialog and the submitClothesOrder
 * body. A second test buys an existing order again, and the third raises the total past a thousand
 * to reach payment.
 */
package com.app.uniforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.bean.SpectableDataBean;
import com.app.fees.SignedCase;
import com.app.ui.activity.ChangeSize;
import com.app.ui.activity.LastMySchoolUniform;
import com.app.ui.activity.NewSchoolUniform;
import com.app.ui.view.dialog.AppConfirmPayDialog;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 确认订单: the suit's boxes chosen by quantity (plus and minus), the total, the order submitted and paid. */
public class UniformChoiceTest extends SignedCase {

    @Test
    public void quantitiesChangeTheTotalAndTheOrderIsSubmitted() throws Exception {
        // The chosen size carries model "130", which the submitted order must send as specModel.
        SpectableDataBean size = new SpectableDataBean();
        size.setSpecModel("130");
        size.setSpecExplain("身高125-135cm");
        // as the size chooser (PostureActivity) starts it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), NewSchoolUniform.class)
                .putExtra("type", 0).putExtra("biao", size).putExtra("sex", "男").putExtra("id", "CS1");
        // The total starts at ￥480 with one of each box.
        Activity order = open(NewSchoolUniform.class, in);
        waitShown(order, "学生  李小明");
        waitShown(order, "￥480"); // the total is added up from a message the answer posts
        String s = shown(order);
        assertTrue(s, s.contains("尺码 身高125-135cm") && s.contains("夏装") && s.contains("￥480"));
        Backend.Request get = backend.requests("getClothesProjectData").get(0);
        assertEquals("CS1", get.param("clothesSuitID"));
        // The "男" passed as the sex extra goes to the server as "1".
        assertEquals("1", get.param("sex"));

        ListView rows = (ListView) order.findViewById(R.id.lv1);
        // Worked totals: 480 plus the first box's price gives 640, minus brings it back to 480,
        // and one more of the second box gives 800. That puts the first box at 160 and the second
        // at 320.
        tap(rows.getChildAt(0).findViewById(R.id.linear_add));
        waitShown(order, "￥640");
        tap(rows.getChildAt(0).findViewById(R.id.linear_jj));
        waitShown(order, "￥480");
        tap(rows.getChildAt(1).findViewById(R.id.linear_add));
        waitShown(order, "￥800");

        // The first box's detail screen lists its items, here "短袖" with "2件".
        tap(rows.getChildAt(0).findViewById(R.id.look_box_detail));
        Activity items = next();
        assertTrue(shown(items), shown(items).contains("短袖") && shown(items).contains("2件"));
        tap(rows.getChildAt(0).findViewById(R.id.box_change));
        Intent change = nextStarted();
        assertEquals(ChangeSize.class.getName(), change.getComponent().getClassName());
        // The row index goes along as "boxIdex"; the -1 default shows when it is missing.
        assertEquals(0, change.getIntExtra("boxIdex", -1));
        Activity sizes = follow(change);
        waitShown(sizes, "夏装_1");
        assertTrue(shown(sizes).contains("身高125-135cm"));
        assertTrue(waitFor(() -> !backend.requests("getClothesSpectable").isEmpty()));
        assertEquals("CS1", backend.requests("getClothesSpectable").get(0).param("clothesSuitID"));
        View sizeText = sizes.findViewById(R.id.changesize_item_size);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The click sits inside the wait so it is repeated until the size popup is showing, since
        // the sizes come from getClothesSpectable.
        assertTrue(waitFor(() -> sizeText.performClick() && app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()));
        View grid = app.getLatestPopupWindow().getContentView();
        assertTrue(waitFor(() -> seen(grid) && all(grid).contains("120") && all(grid).contains("140")));
        // The popup is dismissed without a choice; confirming still gives "修改成功".
        app.getLatestPopupWindow().dismiss();
        tap(sizes.findViewById(R.id.change_ok));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Submitting shows the AppConfirmPayDialog, and the recorded request is then checked.
        tap(order.findViewById(R.id.immediately_order));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Backend.Request r = backend.requests("submitClothesOrder").get(0);
        assertEquals("130", r.param("specModel"));
        assertEquals("CP01", r.param("projectID"));
        // With limit -1, split keeps trailing empty strings, so a length of 3 means "BX2" occurs
        // exactly twice even when it ends the body.
        assertTrue(r.body, r.body.split("BX2", -1).length == 3 && r.body.contains("BX1"));
    }

    @Test
    public void theCurrentOrderIsBoughtAgain() throws Exception {
        // as the order's state (ClothStateActivity) starts it
        Activity order = open(LastMySchoolUniform.class,
                new Intent(RuntimeEnvironment.getApplication(), LastMySchoolUniform.class).putExtra("id", "CO1001"));
        // The reorder screen loads the order by clothesOrderID and shows its total as ￥480.00 for
        // "2套".
        waitShown(order, "学生  李小明");
        waitShown(order, "￥480.00");
        assertTrue(shown(order), shown(order).contains("尺码 身高125-135cm") && shown(order).contains("2套"));
        assertEquals("CO1001", backend.requests("getClothesOrderData").get(0).param("clothesOrderID"));
        tap(order.findViewById(R.id.immediately_order));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppConfirmPayDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Backend.Request r = backend.requests("submitClothesOrder").get(0);
        assertEquals("CP01", r.param("projectID"));
        // The submitted body must hold the entry "single|CS1_BX2_SG4" taken from the loaded order.
        assertTrue(r.body, r.body.contains("single|CS1_BX2_SG4"));
    }

    @Test
    public void aTotalOfAThousandOrMoreGoesToThePayment() throws Exception {
        // An empty size bean is enough here; only the box quantities matter.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), NewSchoolUniform.class)
                .putExtra("type", 0).putExtra("biao", new SpectableDataBean()).putExtra("sex", "男").putExtra("id", "CS1");
        Activity order = open(NewSchoolUniform.class, in);
        waitShown(order, "￥480");
        ListView rows = (ListView) order.findViewById(R.id.lv1);
        // Worked total: 480 + 2×160 + 2×320 = 1440, shown with a separator as "￥1,440".
        tap(rows.getChildAt(0).findViewById(R.id.linear_add));
        tap(rows.getChildAt(0).findViewById(R.id.linear_add));
        tap(rows.getChildAt(1).findViewById(R.id.linear_add));
        tap(rows.getChildAt(1).findViewById(R.id.linear_add));
        waitShown(order, "￥1,440"); // the total is shown with a thousands separator
        tap(order.findViewById(R.id.immediately_order));
        tap(inDialog(R.id.confirm_order_pay_click_id)); // paid from the balance, preselected
        Dialog pay = ShadowDialog.getLatestDialog();
        // Either outcome passes: the balance-too-low toast, or the pay dialog showing ￥1440
        // without a separator.
        assertTrue(waitFor(() -> "余额不足，请充值！".equals(ShadowToast.getTextOfLatestToast())
                || texts(pay.getWindow().getDecorView()).contains("￥1440")));
    }
}
