package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.ui.activity.ClassificationActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.fragment.main.MainTwoFragment;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 商品分类: first-level categories on the left, the chosen one's sub-categories on the right; a sub-category opens its goods. */
public class CategoryTest extends ShopCase {

    @Test
    public void categoriesShowAndOpenTheirGoods() throws Exception {
        AppConfig.startTypeActivity("ProductCategory", RuntimeEnvironment.getApplication(), false);
        Activity a = follow(started());
        assertTrue(a instanceof ClassificationActivity);
        assertTrue(waitFor(() -> shown(a).contains("书写工具")));
        String s = shown(a);
        assertTrue(s, s.contains("文具") && s.contains("书包") && s.contains("铅笔") && s.contains("笔记本") && !s.contains("双肩包"));
        assertEquals(1, backend.requests("getProductCategory").size());

        ListView left = a.findViewById(R.id.category_left_listveiw);
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertTrue(waitFor(() -> shown(a).contains("小学生书包")));
        assertTrue(!shown(a).contains("书写工具"));

        ((View) withText(a.getWindow().getDecorView(), "小学生书包").getParent()).performClick();
        Intent goods = started();
        assertEquals(SearchGoodsMainActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("id"));
    }

    @Test
    public void theCategoryTabShowsTheSameAndItsBannerOpensTheGoods() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new MainTwoFragment()).commit();
        assertTrue(waitFor(() -> shown(host).contains("钢笔")));
        View banner = host.findViewById(R.id.ll_rv);
        banner.performClick();
        Intent goods = started();
        assertEquals(SearchGoodsMainActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));
    }
}
