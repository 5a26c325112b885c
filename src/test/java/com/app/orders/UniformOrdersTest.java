/*
 * Opens the uniform orders from the main screen's entry and checks the unpaid and paid orders
 * listed. Paying the first order must ask for pay methods and open the pay-type popup. That
 * order's details must show the pupil and the items, and confirming them sends a ModifyOrderSize
 * request before the screen closes.
 */
package com.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.ui.activity.my.MyOrderActivity;
import com.app.ui.activity.my.MyOrderDetailsActivity;
import com.app.utils.ChoosePayTypePopuWindow;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The uniform orders from the main screen's entry, paying one, an order's details and confirming its sizes. */
public class UniformOrdersTest extends OrdersCase {

    @Test
    public void orderDetailsAndSizes() throws Exception {
        Activity orders = openEntry("ClothsOrders");
        assertEquals(MyOrderActivity.class, orders.getClass());
        ListView lv = orders.findViewById(R.id.my_order_list_id);
        assertTrue(waitFor(() -> texts(lv).contains("2024春季校服")));
        String shown = texts(lv);
        // The row's texts are joined with line breaks in the order they are laid out, so this
        // checks their order as well as their content.
        assertTrue(shown, shown.contains("阳光实验小学\n未付款\n2024秋季校服\n男款\n￥360.00\n3套\n共计3套合计:￥\n360.00\n去付款"));
        assertTrue(shown, shown.contains("2024春季校服\n女款\n￥120.00\n1套") && shown.contains("已付款"));

        // The first row is the unpaid order U20240901001, which the details request below names
        // too.
        tap(lv.getChildAt(0).findViewById(R.id.box_change));
        assertTrue(waitFor(() -> !backend.requests("PayMethods").isEmpty()
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ChoosePayTypePopuWindow));
        tap(lv.getChildAt(0).findViewById(R.id.order_item));
        Activity details = next();
        assertEquals(MyOrderDetailsActivity.class, details.getClass());
        assertTrue(waitFor(() -> texts(details.getWindow().getDecorView()).contains("秋装运动套装")));
        assertEquals("U20240901001", backend.requests("GetOrderDetails").get(0).param("OrderNo"));
        shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("学校 阳光实验小学\n学生 李小明\n班级 三年级(2)班\n性别 男"));
        assertTrue(shown, shown.contains("地址:阳光实验小学传达室"));
        assertTrue(shown, shown.contains("数量 2") && shown.contains("140x1"));

        tap(details.findViewById(R.id.change_ok));
        assertTrue(waitFor(() -> "尺码修改成功".equals(toast())));
        assertTrue(details.isFinishing());
        Backend.Request r = backend.requests("ModifyOrderSize").get(0);
        assertEquals("U20240901001", r.param("OrderNo"));
        // The body is matched as raw JSON text, so the keys must be quoted and written with no
        // space after the colon.
        assertTrue(r.body, r.body.contains("\"SkuId\":\"K02\"") && r.body.contains("\"SizeModel\":\"130\""));
    }
}
