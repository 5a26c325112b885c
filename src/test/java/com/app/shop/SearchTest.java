package com.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.gh2.xyyz.R;

import org.junit.Test;

/** 商品搜索: hot words and history, clearing the history; a keyword's results, their sort and filters. */
public class SearchTest extends ShopCase {

    private Activity searchFor(String keyword) throws Exception {
        Activity a = openEntry("ProductSearch");
        type(a, R.id.searche_edit, keyword);
        tap(a.findViewById(R.id.search_sumbit));
        Activity goods = next();
        assertTrue(goods instanceof SearchGoodsMainActivity);
        return goods;
    }

    @Test
    public void hotWordsAndHistoryShowAndTheHistoryIsCleared() throws Exception {
        Activity a = openEntry("ProductSearch");
        assertTrue(waitFor(() -> shown(a).contains("保温杯") && shown(a).contains("笔记本") && shown(a).contains("清空搜索历史")));
        assertEquals("U13800000001", sent("getProductSearchHistoryData", "uid"));
        tap(a.findViewById(R.id.search_sumbit));
        assertEquals("请输入搜索商品！", toast());

        tap(withText(a, "清空搜索历史"));
        assertTrue(waitFor(() -> !shown(a).contains("保温杯")));
        assertEquals("U13800000001", sent("clearProductSearchHistory", "uid"));
        tap(((View) withText(a, "书包").getParent()));
        assertEquals("书包", nextStarted().getStringExtra("keyword"));
    }

    @Test
    public void resultsAreSortedAndFiltered() throws Exception {
        Activity goods = searchFor("铅笔");
        assertTrue(waitFor(() -> shown(goods).contains("晨光HB铅笔(12支装)") && backend.requests("getProductSpecialty").size() == 1));
        assertTrue(shown(goods).contains("￥6.00"));
        assertEquals("铅笔", sent("getProductData", "productName"));
        assertEquals("111", sent("getProductSpecialty", "productCategoryID"));

        tap(goods.findViewById(R.id.big_sort_txt_3));
        assertTrue(waitFor(() -> backend.requests("getProductData").size() == 2));
        assertEquals("SalePriceApp", sent("getProductData", "orderByField"));
        assertEquals("ASC", sent("getProductData", "orderByDir"));
        // the sorted results load the filter panel again, which rebuilds its groups unpicked
        assertTrue(waitFor(() -> backend.requests("getProductSpecialty").size() == 2 && settled()));

        // the drawer: brand 晨光, then the price range 0-10, then the filter's confirm
        tap(goods.findViewById(R.id.big_sort_txt_4));
        assertTrue(waitFor(() -> shown(goods).contains("品牌") && shown(goods).contains("门店自提")));
        ListView groups = (ListView) goods.findViewById(R.id.navigation_drawer).findViewById(R.id.app_listview);
        pick(goods, groups, 0, 0);
        pick(goods, groups, 1, 0);
        assertTrue(waitFor(() -> shown(goods).contains("0-10")));
        tap(goods.findViewById(R.id.search_suimbit));
        assertTrue(waitFor(() -> !shown(goods).contains("晨光HB铅笔(12支装)") && shown(goods).contains("得力自动铅笔")));
        assertEquals("S11", sent("getProductData", "productSpecialityIDString"));
        assertEquals("0", sent("getProductData", "salePriceA"));
        assertEquals("10", sent("getProductData", "salePriceB"));

        tap(((View) withText(goods, "得力自动铅笔").getParent().getParent()));
        Intent detail = nextStarted();
        assertEquals(CampusinnGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
    }

    /** Opens the filter group's choices and takes one of them. */
    private static void pick(Activity screen, ListView groups, int group, int choice) {
        int at = groups.getHeaderViewsCount() + group;
        groups.performItemClick(groups.getChildAt(at), at, at);
        // the choices' dialog is a dialog fragment, shown once the screen runs its fragment transaction
        ListView choices = (ListView) inDialog(R.id.search_dialog_listveiw);
        assertTrue(waitFor(() -> choices.getChildCount() > choice));
        choices.performItemClick(choices.getChildAt(choice), choice, choice);
        tap(inDialog(R.id.search_sure));
        // it is gone once the fragment transaction that removes it has run (the next group's dialog reuses the fragment)
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        assertTrue(waitFor(() -> fragments.findFragmentByTag("dialog") == null));
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyPage() throws Exception {
        Activity goods = searchFor("恐龙蛋");
        // the empty page, not the loading one that the same layout shows before the answer
        View empty = goods.findViewById(R.id.error_layout);
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE && texts(empty).contains("暂无数据")));
        assertTrue(backend.requests("getProductSpecialty").isEmpty());
    }
}
