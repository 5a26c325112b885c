package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.subject.CampunsinnSubjectSingleActivity;
import com.app.ui.activity.subject.CampusinnSubjectDoubleActivity;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 专题 (showcases): the one-column and the two-column page, adding to the cart from them. */
public class ShowcaseTest extends ShopCase {

    @Test
    public void theOneColumnShowcaseAddsToTheCart() throws Exception {
        AppConfig.startTypeActivity("ShowcaseOdd:1", RuntimeEnvironment.getApplication(), false);
        Activity a = follow(started());
        assertTrue(a instanceof CampunsinnSubjectSingleActivity);
        assertTrue(waitFor(() -> shown(a).contains("得力自动铅笔")));
        assertTrue(shown(a).contains("开学季精选") && shown(a).contains("12.50"));
        assertEquals("1", backend.requests("getProductShowcaseData").get(0).param("physicsName"));

        View pencil = (View) withText(a.getWindow().getDecorView(), "得力自动铅笔").getParent().getParent();
        pencil.findViewById(R.id.subj_child_add).performClick();
        assertTrue(waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1002", backend.requests("setShoppingCart").get(0).param("productInfoID"));
        assertEquals("1", backend.requests("setShoppingCart").get(0).param("qty"));

        View cup = (View) withText(a.getWindow().getDecorView(), "儿童保温水杯").getParent().getParent();
        cup.findViewById(R.id.subj_child_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.requests("setShoppingCart").size());
    }

    @Test
    public void theTwoColumnShowcaseOpensAProduct() throws Exception {
        AppConfig.startTypeActivity("ShowcaseEven:2", RuntimeEnvironment.getApplication(), false);
        Activity a = follow(started());
        assertTrue(a instanceof CampusinnSubjectDoubleActivity);
        assertTrue(waitFor(() -> shown(a).contains("￥6.00")));
        assertTrue(shown(a).contains("开学季精选"));
        assertEquals("2", backend.requests("getProductShowcaseData").get(0).param("physicsName"));

        ViewGroup grid = a.findViewById(R.id.post_grid_id);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        Intent detail = started();
        assertEquals(CampusinnGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
    }
}
