/*
 * Tests the my-orders screen, whose ViewPager holds one order fragment per order state. The first
 * test opens it from the main screen's entry, the others start it on a tab through its "pos"
 * extra. Each test stores the screen first, because tab and page reach a fragment and its list
 * through that screen's pager adapter. A page's list can be read only once its fragment's view
 * exists. Tab 0 is checked by paying an unpaid order, tab 1 by a pick-up code, tab 2 by a review.
 */
package com.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.backend.Backend;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.activity.my.CampusinnMyWlInfoActivity;
import com.app.ui.activity.my.CampusinnSendCommendActivity;
import com.app.ui.fragment.my.CampusinnMyOrderOneFragment;
import com.gh2.xyyz.R;

import org.junit.Test;

/** My orders by state, from the main screen's entry: pay an unpaid one, pick one up, see its delivery. */
public class OrderTabsTest extends OrdersCase {
    /**
     * Set by each test before tab, page or button is used; until then those helpers throw.
     */
    private CampusinnMyOrderMainActivity screen;

    private void openFromMainScreen() throws Exception {
        screen = (CampusinnMyOrderMainActivity) openEntry("OrderList");
    }

    private CampusinnMyOrderOneFragment tab(int i) {
        ViewPager pager = screen.findViewById(R.id.user_order_viewpager_id);
        return ((CampusinnMyOrderMainActivity.MyFragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private ListView page(int i) {
        return tab(i).getView().findViewById(R.id.app_listview);
    }

    /**
     * Searches only the rows currently laid out as children, skips hidden buttons, and fails with
     * the list's text instead of returning null.
     */
    private static View button(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            View b = lv.getChildAt(i).findViewById(R.id.order_item_type_1_type_id);
            if (b != null && b.getVisibility() == View.VISIBLE && text.equals(((TextView) b).getText().toString())) return b;
        }
        throw new AssertionError("no " + text + " in " + texts(lv));
    }

    @Test
    public void payUnpaidOrder() throws Exception {
        openFromMainScreen();
        assertTrue(waitFor(() -> texts(page(0)).contains("晨光文具套装")));
        String tabs = texts(screen.findViewById(R.id.tj_indicator));
        assertTrue(tabs, tabs.contains("待付款(1)") && tabs.contains("待收货(2)") && tabs.contains("待评价(1)"));
        assertTrue(texts(page(0)).contains("阳光校园驿站\n晨光文具套装\n￥35.5\n立即付款"));
        // The first order request is tab 0's load, so it must ask for the unpaid state.
        Backend.Request r = backend.requests("getProductOrderData").get(0);
        assertEquals("NotPaid", r.param("orderStatus"));

        tap(button(page(0), "立即付款"));
        Dialog pay = dialogWith("确认支付");
        // Picks the second pay row, which the preparePayment check below ties to Alipay, before
        // confirming.
        tap(pay.findViewById(R.id.order_pay_2_root_id));
        tap(pay.findViewById(R.id.confirm_order_pay_click_id));
        assertTrue(waitFor(() -> !backend.requests("preparePayment").isEmpty()));
        Backend.Request p = backend.requests("preparePayment").get(0);
        assertEquals("O1001", p.param("bizID"));
        assertEquals("SHOPPING", p.param("bizCategory"));
        assertEquals("ALIPAY", p.param("payMode"));
    }

    @Test
    public void pickUpOrderShowsItsCode() throws Exception {
        // a tab is opened by the screen's "pos" (switching to a tab loads its orders too, a moment later)
        screen = open(CampusinnMyOrderMainActivity.class, new Intent().putExtra("pos", 1));
        assertTrue(waitFor(() -> texts(page(1)).contains("英语练习本")));
        assertTrue(texts(page(1)).contains("科普绘本《星空》\n￥59.0\n查看物流"));
        // Kept by reference: after the refresh a new object must stand at position 1, so orders
        // with unchanged contents still count as listed anew.
        Object before = page(1).getAdapter().getItem(1);
        tab(1).onRefresh();
        // Two order requests: the tab's first load and the refresh.
        assertTrue(waitFor(() -> backend.requests("getProductOrderData").size() == 2));
        assertEquals("WaitingPick", backend.requests("getProductOrderData").get(1).param("orderStatus"));
        assertTrue(waitFor(() -> page(1).getAdapter().getItem(1) != before)); // the refreshed orders are listed

        tap(button(page(1), "门店自提"));
        Intent in = nextStarted();
        assertEquals("O1003", in.getStringExtra("id"));
        Activity wl = follow(in);
        assertEquals(CampusinnMyWlInfoActivity.class, wl.getClass());
        assertTrue(waitFor(() -> texts(wl.getWindow().getDecorView()).contains("836251")));
        String shown = texts(wl.getWindow().getDecorView());
        assertTrue(shown, shown.contains("NO1003\n阳光校园驿站\n2024-09-02 08:15\n提货码\n836251"));
        assertTrue(shown, shown.contains("商品已到店，请凭提货码自提[已到店]\n2024-09-03 10:00"));
        assertEquals("O1003", backend.requests("getProductOrderDetail").get(0).param("orderInfoID"));
    }

    @Test
    public void reviewBoughtGood() throws Exception {
        screen = open(CampusinnMyOrderMainActivity.class, new Intent().putExtra("pos", 2));
        assertTrue(waitFor(() -> texts(page(2)).contains("彩色铅笔\n评价晒单")));
        tap(page(2).getChildAt(1).findViewById(R.id.order_item_type_3_type_id)); // row 0 is the pull header
        Intent in = nextStarted();
        assertEquals("D1005", in.getStringExtra("orderDetailID"));
        Activity review = follow(in);
        assertEquals(CampusinnSendCommendActivity.class, review.getClass());
        tap(review.findViewById(R.id.comment_submit_id));
        // The empty submit sends no review, since the first submitProductReview request checked
        // below already carries the typed text.
        assertEquals("请输入评价内容", toast());
        type(review, R.id.comment_content_id, "铅笔颜色很正，孩子喜欢");
        tap(review.findViewById(R.id.comment_submit_id));
        assertTrue(waitFor(() -> "评价成功".equals(toast())));
        assertTrue(review.isFinishing());
        Backend.Request r = backend.requests("submitProductReview").get(0);
        assertEquals("O1005", r.param("orderInfoID"));
        // No rating is tapped, so 5 is the level the screen sends without one.
        assertEquals("5", r.param("reviewLevel"));
        assertEquals("铅笔颜色很正，孩子喜欢", r.param("reviewContent"));
    }
}
