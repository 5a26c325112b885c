/*
 * Tests for the lists on the "My" page. Each test opens a screen, waits until its text shows the
 * expected rows, then checks what the backend received through `sent` and `backend.requests`. The
 * message test goes furthest. It opens the categories, clicks one to start the detail list for a
 * result, then refreshes and loads more. It checks the request count and page index after each
 * step. The favourites test opens a goods detail and deletes an item in edit mode.
 */
package com.app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.app.ui.activity.MyRefreshActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.user.*;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The lists of the "My" page: messages by category, favourite goods, goods viewed. */
public class ListsTest extends AccountCase {

    /** Waits until the screen, its lists scrolled through as a finger would, shows the text. */
    private static boolean listShows(Activity a, String text) {
        // Expected strings join view texts with newlines, so the rows must appear adjacent and in
        // this order.
        return waitFor(() -> shown(a).contains(text));
    }

    @Test
    public void messages() throws Exception {
        Activity cats = openEntry("Message");
        assertEquals(CampusinnUserInfomationActivity.class, cats.getClass());
        assertTrue(listShows(cats, "系统通知\n开学典礼定于9月1日举行\n"));
        assertTrue(shown(cats).contains("物流状态\n您的订单已发货"));
        // Clicks position 1 on the inner `ListView` that the `PullToRefreshListView` wraps.
        shadowOf(((PullToRefreshListView) cats.findViewById(R.id.aq_refreshList)).getRefreshableView())
                .performItemClick(1);
        // The detail list is started for a result, so it is read from the for-result queue, not
        // the plain one.
        Intent in = shadowOf(cats).getNextStartedActivityForResult().intent;
        assertEquals(CampusinnUserInformatioDetailListAvtivity.class.getName(), in.getComponent().getClassName());
        MyRefreshActivity<?> msgs = (MyRefreshActivity<?>) follow(in);
        assertTrue(listShows(msgs, "系统通知\n"));
        assertTrue(listShows(msgs, "开学典礼定于9月1日上午8点举行\n2024-08-30 09:00\n"));
        assertEquals("U13800000001", sent("getUserMessageData", "uid"));
        assertEquals("1", sent("getUserMessageData", "UserMessageCategoryID"));
        msgs.onRefresh();
        // Two requests mean one for the first load and one for the refresh.
        assertTrue(waitFor(() -> backend.requests("getUserMessageData").size() == 2));
        // the list stays hidden behind the loading view until the refreshed first page is in
        assertTrue(listShows(msgs, "开学典礼定于9月1日上午8点举行\n2024-08-30 09:00\n"));
        msgs.onLoadMore();
        assertTrue(listShows(msgs, "暑假安全须知\n"));
        // Index 2 is the third request, the load-more one, and it asks for page 2.
        assertEquals("2", backend.requests("getUserMessageData").get(2).param("pageIndex"));
    }

    @Test
    public void salesAndDelivery() {
        Activity sales = open(CammpusinnUserSalesActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(listShows(sales, "开学季文具特惠\n文具满100减20，仅限本周\n"));
        Activity wuliu = open(CammpusinnUserWuLiuActivity.class, new Intent().putExtra("id", "3"));
        assertTrue(listShows(wuliu, "您的订单O1001已发货，顺丰快递\n"));
    }

    @Test
    public void favourites() throws Exception {
        Activity a = openEntry("ProductFavorite");
        assertEquals(CampusinnUserCollectActivity.class, a.getClass());
        assertTrue(listShows(a, "晨光中性笔12支装\n￥18.00\n得力笔记本5本\n￥25.50\n小学生书包\n￥129.00\n"));
        ListView lv = a.findViewById(R.id.app_listview);
        // Taps the inner root of the second visible row, which starts the goods detail with that
        // row's id.
        tap(lv.getChildAt(1).findViewById(R.id.user_collect_item_root2));
        Intent good = nextStarted();
        assertEquals(CampusinnGoodsDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("1002", good.getStringExtra("id"));
        // The title's right button switches the list into edit mode, which shows "删除".
        tap(a, R.id.app_title_right_root);
        assertTrue(listShows(a, "删除"));
        tap(lv.getChildAt(1).findViewById(R.id.collect_checked_root));
        tap(a, R.id.user_collect_delete_id);
        assertTrue(toast("删除成功！"));
        // After the delete, the request's product id and the remaining rows are both checked.
        assertEquals("1001", sent("setProductFavorite", "productInfoID"));
        assertTrue(listShows(a, "得力笔记本5本\n￥25.50\n小学生书包\n"));
        assertFalse(shown(a).contains("晨光中性笔"));
    }

    @Test
    public void goodsViewed() throws Exception {
        Activity a = openEntry("ProductVisit");
        assertEquals(CammpusinnUserScanActivity.class, a.getClass());
        assertTrue(listShows(a, "得力笔记本5本\n￥25.50\n晨光中性笔12支装\n￥18.00\n"));
        assertEquals("U13800000001", sent("getUserProductVisitData", "uid"));
    }
}
