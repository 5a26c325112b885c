package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.app.backend.Backend;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 商品详情: images, price and reviews; favourite, choosing a spec, adding to the cart, buying now. */
public class GoodsDetailTest extends ShopCase {

    private Activity product(String id) throws Exception {
        AppConfig.startTypeActivity("ProductDetail:" + id, RuntimeEnvironment.getApplication(), false);
        return opened(started());
    }

    /**
     * Opens the product screen the intent names; its tabs exist once it is first laid out, which on a phone
     * comes long before the server's answer: here the layout is let run before the screen resumes and asks.
     */
    static Activity opened(Intent intent) {
        ActivityController<CampusinnGoodsDetailActivity> c = Robolectric.buildActivity(CampusinnGoodsDetailActivity.class, intent);
        c.create().start().postCreate(null).visible();
        idleFor(500);
        c.resume().postResume();
        idleFor(500);
        return c.get();
    }

    private Backend.Request last(String action) {
        return backend.requests(action).get(backend.requests(action).size() - 1);
    }

    @Test
    public void aProductShowsIsFavouredAddedToTheCartAndBought() throws Exception {
        Activity a = product("1002");
        assertTrue(waitFor(() -> shown(a).contains("得力自动铅笔")));
        String s = shown(a);
        assertTrue(s, s.contains("¥6.00") && s.contains("价格：¥8.00") && s.contains("95%") && s.contains("12人评论")
                && s.contains("1/1") && s.contains("下单后次日可到门店自提"));
        assertEquals("1002", last("getProductDetail").param("productInfoID"));
        assertEquals("1", last("getProductDetail").param("shopInfoID"));

        a.findViewById(R.id.goods_detail_fav_click_id).performClick();
        assertTrue(waitFor(() -> "已成功添加收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1002", last("setProductFavorite").param("productInfoID"));
        assertEquals("U13800000001", last("setProductFavorite").param("uid"));

        a.findViewById(R.id.goods_detail_add_shopping).performClick();
        boolean added = waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast() + backend.requests(), added);
        assertEquals("1002", last("setShoppingCart").param("productInfoID"));
        assertEquals("1", last("setShoppingCart").param("qty"));

        a.findViewById(R.id.goods_detail_buy_shopping).performClick();
        Intent buy = started();
        while (buy != null && !buy.getComponent().getClassName().equals(CampusinnOrderDetailActivity.class.getName())) {
            buy = started();
        }
        assertEquals(-3, buy.getIntExtra("type", 0));
        assertEquals("1002", buy.getStringExtra("productInfoID"));
    }

    @Test
    public void aSpecIsChosenBeforeAddingToTheCart() throws Exception {
        Activity a = product("1001");
        boolean ok = waitFor(() -> shown(a).contains("晨光HB铅笔(12支装)") && shown(a).contains("满30减5"));
        assertTrue(shown(a), ok);
        a.findViewById(R.id.goods_detail_add_shopping).performClick();
        idleFor(300);
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec.isShowing());
        assertTrue(texts(spec.getWindow().getDecorView()), texts(spec.getWindow().getDecorView()).contains("红色"));
        spec.findViewById(R.id.shopping_cart_add_shopping_id).performClick();
        assertEquals("请选择产品类型！", ShadowToast.getTextOfLatestToast());

        ListView colours = spec.findViewById(R.id.app_listview);
        colours.performItemClick(colours.getChildAt(1), 1, 1);
        spec.findViewById(R.id.shopping_cart_jj_click_add_id).performClick();
        assertTrue(texts(spec.getWindow().getDecorView()), texts(spec.getWindow().getDecorView()).contains("￥25.00"));
        spec.findViewById(R.id.shopping_cart_add_shopping_id).performClick();
        assertTrue(waitFor(() -> backend.requests("setShoppingCart").size() == 1));
        assertEquals("V2", last("setShoppingCart").param("productAttributeIDString"));
        assertEquals("2", last("setShoppingCart").param("qty"));
    }

    @Test
    public void signedOutTheCartLeadsToTheLogin() throws Exception {
        SharedPreferencesUtil.getInstance().loginOut();
        Activity a = product("1002");
        boolean ok = waitFor(() -> shown(a).contains("得力自动铅笔"));
        assertTrue(shown(a), ok);
        a.findViewById(R.id.goods_detail_add_shopping).performClick();
        Intent login = started();
        while (login != null && !login.getComponent().getClassName().equals(CampusinnUserLoginActivity.class.getName())) {
            login = started();
        }
        assertTrue(login != null);
        assertTrue(backend.requests("setShoppingCart").isEmpty());
    }
}
