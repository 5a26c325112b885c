/*
 * Exercises the school-item order confirmation screen, started with the extras the size chooser
 * passes, and then the paid screen. The first test checks the priced rows and the GetSkuInfos
 * request built from the SKU ids, then opens the item introduction. It changes one piece's size on
 * the change-size screen and hands that result back to the order screen itself. Finally it raises
 * a quantity to its limit and places the order. The second test opens the paid screen directly and
 * follows it to the orders list, carrying the order number along.
 */
package com.app.uniforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.backend.Backend;
import com.app.bean.ChiMaChooseBean;
import com.app.bean.CloseDetailsBean;
import com.app.bean.band.BandIndexSearchStudentBean;
import com.app.fees.SignedCase;
import com.app.ui.CloseDetailsWebview;
import com.app.ui.activity.my.MyOrderActivity;
import com.app.ui.activity.shopping.FinishPayActivity;
import com.app.ui.activity.work.NewQueRenOrderActivity;
import com.app.utils.AppConact;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** 确认订单 (school item): the suits in the chosen size, quantities, the order placed and the ways to pay. */
public class UniformConfirmTest extends SignedCase {

    @Test
    public void theOrderIsPlacedAndThePaymentWaysOffered() throws Exception {
        // Only the school name is set on the pupil, and the order screen builds its delivery line
        // (地址: 统一配送到阳光实验小学) from it.
        BandIndexSearchStudentBean pupil = new BandIndexSearchStudentBean();
        pupil.setSchoolName("阳光实验小学");
        ArrayList<CloseDetailsBean> quote = new ArrayList<>();
        // The ids are added in this order, so the GetSkuInfos request below must carry them joined
        // as SKU1,SKU2.
        for (String id : new String[]{"SKU1", "SKU2"}) {
            CloseDetailsBean sku = new CloseDetailsBean();
            sku.setSkuId(id);
            quote.add(sku);
        }
        ChiMaChooseBean offered = new ChiMaChooseBean();
        offered.setSizeList(new ArrayList<>(Arrays.asList("120", "130", "140")));
        // as the size chooser (PostureNewActivity) starts it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), NewQueRenOrderActivity.class)
                .putExtra(AppConact.TYPE, 0).putExtra(AppConact.CHI, "130").putExtra(AppConact.SEX, "1")
                .putExtra(AppConact.Studnetid, "S1001").putExtra(AppConact.ID, "UP01").putExtra(AppConact.ENEITY, pupil)
                .putExtra(AppConact.Tips, "").putExtra(AppConact.SKUENEITY, quote).putExtra(AppConact.SizeList, offered);
        Activity order = open(NewQueRenOrderActivity.class, in);
        // The page fills in after its requests return, so the test waits for the opening total
        // before asserting anything else.
        waitShown(order, "￥640.00");
        assertTrue(shown(order), shown(order).contains("夏装") && shown(order).contains("地址: 统一配送到阳光实验小学"));
        assertEquals("SKU1,SKU2", backend.requests("GetSkuInfos").get(0).param("SkuIds"));
        ListView rows = (ListView) order.findViewById(R.id.close_list);
        tap(rows.getChildAt(0).findViewById(R.id.img_box));
        Activity intro = next();
        assertTrue(intro instanceof CloseDetailsWebview);
        assertTrue(waitFor(() -> backend.requests("GetUniformIntroduction").size() == 1));
        assertEquals("UP01", backend.requests("GetUniformIntroduction").get(0).param("ProjectId"));
        tap(rows.getChildAt(0).findViewById(R.id.box_change));
        Intent sizesIntent = nextStarted();
        Activity sizes = follow(sizesIntent);
        assertTrue(shown(sizes), shown(sizes).contains("夏装-2"));
        ListView pieces = (ListView) sizes.findViewById(R.id.changesize_list);
        // Clicking piece row 1 opens a popup of sizes. The popup is not in any activity's view
        // tree, so it is taken from Robolectric's latest popup window.
        pieces.performItemClick(pieces.getChildAt(1), 1, 1);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(waitFor(() -> withText(chooser.getContentView(), "140") != null)); // the sizes are bound in the chooser's first layout
        tap(withText(chooser.getContentView(), "140"));
        tap(sizes.findViewById(R.id.change_ok));
        // The change-size screen's result code and intent are passed to the order screen by hand
        // here. Without this call onActivityResult never runs and the 140x1 row never appears.
        shadowOf(order).receiveResult(sizesIntent, shadowOf(sizes).getResultCode(), shadowOf(sizes).getResultIntent());
        waitShown(order, "140x1");
        // Two taps on the second row's add: the second hits that row's maximum, which the toast
        // confirms, and the total settles at ￥960.00.
        tap(rows.getChildAt(1).findViewById(R.id.linear_add));
        tap(rows.getChildAt(1).findViewById(R.id.linear_add));
        assertEquals("已经是最大购买数", ShadowToast.getTextOfLatestToast());
        waitShown(order, "￥960.00");

        tap(order.findViewById(R.id.immediately_order));
        // The test waits for PayMethods and only then reads UnifiedOrder's first request, relying
        // on the order being placed before the payment methods are asked for.
        assertTrue(waitFor(() -> !backend.requests("PayMethods").isEmpty()));
        Backend.Request placed = backend.requests("UnifiedOrder").get(0);
        assertEquals("UP01", placed.param("ProjectId"));
        // The body is matched as raw JSON text, so SkuId and Quantity must be sent as quoted
        // strings. Quantity "2" is the second row after the one add that was accepted.
        assertTrue(placed.body, placed.body.contains("\"SkuId\":\"SKU2\"") && placed.body.contains("\"Quantity\":\"2\""));
    }

    @Test
    public void thePaidOrderLeadsToTheOrders() throws Exception {
        // as the order screen starts it once paid (the billing stand-ins answer unpaid, so it is opened here)
        Intent in = new Intent(RuntimeEnvironment.getApplication(), FinishPayActivity.class)
                .putExtra(AppConact.String, "640.00").putExtra(AppConact.OrderNo, "UO20240906001")
                .putExtra(AppConact.ClassName, "三年级(2)班");
        // Opened directly with the amount, order number and class name, two of which the test then
        // finds on screen.
        Activity done = open(FinishPayActivity.class, in);
        assertTrue(shown(done), shown(done).contains("640.00") && shown(done).contains("三年级(2)班"));
        tap(done.findViewById(R.id.look_order));
        Intent orders = nextStarted();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The order number reaches MyOrderActivity under the same extra key it arrived with.
        assertEquals("UO20240906001", orders.getStringExtra(AppConact.OrderNo));
    }
}
