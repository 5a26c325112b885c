/*
 * Drives the two showcase screens, each opened through openEntry with a showcase id that then
 * comes back as physicsName in the getProductShowcaseData request. The one-column test adds one
 * item to the cart and checks the setShoppingCart fields. It then tries an out-of-stock item and
 * checks that no second cart request is sent. The two-column test taps a grid cell and reads the
 * product id from the started intent.
 */
package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.activity.subject.CampunsinnSubjectSingleActivity;
import com.app.ui.activity.subject.CampusinnSubjectDoubleActivity;
import com.gh2.xyyz.R;

import org.junit.Test;

/** 专题 (showcases): the one-column page adds to the cart, the two-column page opens a product. */
public class ShowcaseTest extends ShopCase {

    @Test
    public void theOneColumnShowcaseAddsToTheCart() throws Exception {
        Activity a = openEntry("ShowcaseOdd:1");
        assertTrue(a instanceof CampunsinnSubjectSingleActivity);
        assertTrue(waitFor(() -> shown(a).contains("得力自动铅笔") && shown(a).contains("开学季精选")));
        assertEquals("1", sent("getProductShowcaseData", "physicsName"));
        // The add button is found from the row that holds the product name two parents up, so a
        // change in the row's nesting breaks this lookup.
        tap(((View) withText(a, "得力自动铅笔").getParent().getParent()).findViewById(R.id.subj_child_add));
        assertTrue(waitFor(() -> "已加入购物车".equals(toast())));
        assertEquals("1002", sent("setShoppingCart", "productInfoID"));
        assertEquals("1", sent("setShoppingCart", "qty"));

        tap(((View) withText(a, "儿童保温水杯").getParent().getParent()).findViewById(R.id.subj_child_add));
        assertEquals("库存不足", toast());
        // A count of one shows that the refused add, answered with 库存不足, sent nothing to the
        // backend.
        assertEquals(1, backend.requests("setShoppingCart").size());
    }

    @Test
    public void theTwoColumnShowcaseOpensAProduct() throws Exception {
        Activity a = openEntry("ShowcaseEven:2");
        assertTrue(a instanceof CampusinnSubjectDoubleActivity);
        assertTrue(waitFor(() -> shown(a).contains("￥6.00") && shown(a).contains("开学季精选")));
        assertEquals("2", sent("getProductShowcaseData", "physicsName"));
        ViewGroup grid = a.findViewById(R.id.post_grid_id);
        // Cell 1 of the grid is expected to hold product 1002; its first child takes the tap.
        tap(((ViewGroup) grid.getChildAt(1)).getChildAt(0));
        assertEquals("1002", nextStarted().getStringExtra("id"));
    }
}
