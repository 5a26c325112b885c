/*
 * Goes from the order main screen's title button to the list of order kinds and opens the shop's
 * orders from it. It checks that they load twenty rows a page and that loading more asks for page
 * 2. It also checks that buying an order again sends the old order's id and opens details for a
 * different id.
 */
package com.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.ui.activity.my.CampusinnAllOrderActivity;
import com.app.ui.activity.my.CampusinnMyAllOrderActivity;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.gh2.xyyz.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.stream.Collectors;

/** All orders: the kinds of order, then the shop's orders page by page, and buying an order again. */
public class AllOrdersTest extends OrdersCase {

    /**
     * Counts only data rows: the adapter's count less the list's header and footer views, so 22
     * items with one header and one footer give 20. It is 0 while no adapter is set, so it can be
     * polled before the list fills.
     */
    private static int rowsOf(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Gives the i-th getProductOrderData request for all orders, in the order sent; requests for
     * other order states are skipped, and asking past the last one throws.
     */
    private Backend.Request total(int i) {
        return backend.requests("getProductOrderData").stream().filter(r -> "Total".equals(r.param("orderStatus")))
                .collect(Collectors.toList()).get(i);
    }

    @Test
    public void shopOrdersLoadMoreAndBuyAgain() throws Exception {
        Activity main = open(CampusinnMyOrderMainActivity.class, new Intent());
        tap(main.findViewById(R.id.app_title_right_root));
        Activity kinds = next();
        assertEquals(CampusinnMyAllOrderActivity.class, kinds.getClass());
        PullToRefreshListView list = kinds.findViewById(R.id.aq_refreshList);
        assertTrue(texts(list).contains("乐购驿站\n教育缴费\n生活缴费\n手机充值\n校服订单"));
        ListView rows = list.getRefreshableView();
        shadowOf(rows).performItemClick(1);

        CampusinnAllOrderActivity shop = (CampusinnAllOrderActivity) next();
        ListView lv = shop.findViewById(R.id.app_listview);
        assertTrue(waitFor(() -> rowsOf(lv) == 20));
        assertEquals("1", total(0).param("pageIndex"));
        shop.onLoadMore();
        assertTrue(waitFor(() -> rowsOf(lv) == 22));
        assertEquals("2", total(1).param("pageIndex"));

        // Only laid-out rows exist as views, so each position is scrolled into view in turn until
        // a row offers buying again; if none does, again stays null and the check below fails.
        View again = null;
        for (int i = 0; i < lv.getAdapter().getCount() && again == null; i++) {
            View row = scrollTo(lv, i);
            if (row != null && texts(row).contains("再次购买")) again = row.findViewById(R.id.order_item_type_1_type_id);
        }
        assertEquals("再次购买", ((Button) again).getText().toString());
        tap(again);
        Intent detail = nextStarted();
        assertEquals("O1004", backend.requests("submitPurchaseAgain").get(0).param("orderInfoID"));
        assertEquals(CampusinnOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O2001", detail.getStringExtra("id"));
    }
}
