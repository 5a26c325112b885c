/*
 * Drives the shopping-cart screen through Robolectric against the backend that ShopCase holds.
 * Each test acts on the cart's views, then checks both what is shown and which requests were
 * recorded. The signed-in tests share cart(), which waits until a known item is listed so the rows
 * they tap exist. The two signed-out tests call loginOut first. They expect an empty cart, a
 * started sign-in screen and no cart request at all.
 */
package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.bean.shop.CampusinnShopCardListBean;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.shopping.CampusinnShopingOtherActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** 购物车: the goods by shop, changing a quantity, selecting, the total, settling and deleting. */
public class CartTest extends ShopCase {

    /**
     * Goes through the "ShoppingCart" entry and returns only once the named item is shown, so
     * later findViewById calls reach populated rows.
     */
    static Activity cart() throws Exception {
        Activity a = openEntry("ShoppingCart");
        assertTrue(a instanceof CampusinnShopingOtherActivity);
        assertTrue(waitFor(() -> shown(a).contains("晨光HB铅笔(12支装)")));
        return a;
    }

    @Test
    public void quantitiesChangeTheSelectionIsTotalledAndSettled() throws Exception {
        Activity a = cart();
        String s = shown(a);
        // Before anything is selected, the goods and their prices are listed but the total reads
        // ￥0.00, so settling must give the empty-selection toast instead of starting an order.
        assertTrue(s, s.contains("阳光校园驿站") && s.contains("得力自动铅笔") && s.contains("￥12.50") && s.contains("￥0.00"));
        assertEquals("U13800000001", sent("getShoppingCartData", "uid"));
        assertTrue(overHttps("getShoppingCartData"));
        tap(a.findViewById(R.id.shopping_cart_item_js_id));
        assertEquals("您还没有选择商品哦！", toast());

        // The first row's plus: the row comes to show "3", while the recorded request for product
        // 1001 carries qty "1".
        tap(a.findViewById(R.id.shopping_cart_jj_click_add_id));
        assertTrue(waitFor(() -> withText(a, "3") != null));
        assertEquals("1001", sent("setShoppingCart", "productInfoID"));
        assertEquals("1", sent("setShoppingCart", "qty"));
        // Selecting the whole list makes the total ￥43.50, which includes the raised quantity.
        tap(a.findViewById(R.id.shopping_select_all_check_2_root_id));
        assertTrue(waitFor(() -> shown(a).contains("￥43.50")));

        // With a selection, settling starts the order detail with the two selected goods as a
        // serialized list under "_data"; the first keeps the quantity "3" set above.
        tap(a.findViewById(R.id.shopping_cart_item_js_id));
        Intent settle = nextStarted();
        assertEquals(CampusinnOrderDetailActivity.class.getName(), settle.getComponent().getClassName());
        List<?> goods = (List<?>) settle.getSerializableExtra("_data");
        assertEquals(2, goods.size());
        assertEquals("3", ((CampusinnShopCardListBean) goods.get(0)).getProductQty());
    }

    @Test
    public void theSelectedGoodsAreDeletedAfterConfirming() throws Exception {
        Activity a = cart();
        // One row is selected before edit mode, so "删除" has something to remove; edit mode is seen
        // once the label reads "完成".
        tap(a.findViewById(R.id.shopping_select_item_check_root_id));
        tap(a.findViewById(R.id.shopping_edit_click_id));
        assertTrue(waitFor(() -> shown(a).contains("完成")));
        tap(a, "删除");
        View yes = inDialog(R.id.delete_confirm_click_id);
        assertTrue(texts(yes.getRootView()).contains("确定要删除吗？"));
        tap(yes);
        // Deletion is expected as exactly one setShoppingCart with qty "0" for product 1001, while
        // the other item stays listed.
        assertTrue(waitFor(() -> !shown(a).contains("晨光HB铅笔(12支装)") && shown(a).contains("得力自动铅笔")));
        assertEquals(1, backend.requests("setShoppingCart").size());
        assertEquals("0", sent("setShoppingCart", "qty"));
        assertEquals("1001", sent("setShoppingCart", "productInfoID"));
    }

    @Test
    public void signedOutBackFromSignInTheCartStaysEmpty() throws Exception {
        // Signs out before entering, so the entry starts the cart and then the sign-in screen,
        // both taken in order from the started intents.
        SharedPreferencesUtil.getInstance().loginOut();
        AppConfig.startTypeActivity("ShoppingCart", RuntimeEnvironment.getApplication(), false);
        ActivityController<CampusinnShopingOtherActivity> cart = Robolectric.buildActivity(CampusinnShopingOtherActivity.class, nextStarted()).setup();
        assertEquals(CampusinnUserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        cart.pause().stop().restart().start().resume(); // the user leaves sign-in with back
        // Even after resuming, the cart stays empty and never asks the server for its data.
        assertTrue(waitFor(() -> shown(cart.get()).contains("购物车还是空的")));
        assertTrue(backend.requests("getShoppingCartData").isEmpty());
    }

    @Test
    public void signedOutTheCartIsEmptyAndAsksToSignIn() throws Exception {
        // Same start without the manual lifecycle: the empty text shows and sign-in is the next
        // screen started.
        SharedPreferencesUtil.getInstance().loginOut();
        Activity a = openEntry("ShoppingCart");
        assertTrue(waitFor(() -> shown(a).contains("购物车还是空的")));
        assertEquals(CampusinnUserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(backend.requests("getShoppingCartData").isEmpty());
    }
}
