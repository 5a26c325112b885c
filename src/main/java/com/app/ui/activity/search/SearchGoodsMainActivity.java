/*
 * Hosts a goods search screen: a center results fragment goes in the main container and a
 * right-hand fragment goes in a navigation drawer. Both fragments and the DrawerLayout are also
 * registered in SearchGoodsFlag's setters. init must run before onNewIntent, because onNewIntent
 * calls into both fragments. A new intent reloads the center list by keyword, or by shop id when
 * one is present, and then also sends the shop name to the drawer fragment. Selections that come
 * in through onArticleSelected are passed on to the drawer fragment.
 */
package com.app.ui.activity.search;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;

import com.app.bean.search.SearchGoodsFlag;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.fragment.OnArticleSelectedListener;
import com.app.ui.fragment.search.SearchGoodsCenterFragment;
import com.app.ui.fragment.search.SearchGoodsRightFragment;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

public class SearchGoodsMainActivity extends MyBaseActivity<String> implements
        OnArticleSelectedListener {
    private DrawerLayout drawer_layout;
    private SearchGoodsCenterFragment searchGoodsCenterFragment;
    private SearchGoodsRightFragment searchGoodsRightFragment;

    protected int getActivitylayout() {
        return R.layout.search_goods_main_layout;
    }

    protected String getTitleText() {
        return null;
    }

    protected void init() {
        searchGoodsRightFragment = new SearchGoodsRightFragment();
        SearchGoodsFlag.setSearchGoodsRightFragment(searchGoodsRightFragment);
        searchGoodsCenterFragment = new SearchGoodsCenterFragment();
        SearchGoodsFlag
                .setSearchGoodsCenterFragment(searchGoodsCenterFragment);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        SearchGoodsFlag.setDrawer_layout(drawer_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.navigation_drawer, searchGoodsRightFragment)
                .commit();
        fragmentManager.beginTransaction()
                .replace(R.id.container, searchGoodsCenterFragment)
                .commit();
    }

    protected void onNewIntent(Intent intent) {
        String key = intent.getStringExtra("keyword");
        String shopid = intent.getStringExtra("shopid");
        String shopname = intent.getStringExtra("shopname");
        // A non-empty shop id wins over the keyword: flash then gets an empty keyword; otherwise
        // it gets the keyword with an empty shop id.
        if (StringUtil.isEmptyString(shopid)) {
            searchGoodsCenterFragment.flash(key, "");
        } else {
            searchGoodsRightFragment.setShopName(shopname);// 店铺名称
            searchGoodsCenterFragment.flash("", shopid);
        }
        super.onNewIntent(intent);
    }

    /**
     * Callers must pass at least three strings; only the first three are forwarded, along with the
     * position.
     */
    public void onArticleSelected(int postion, String... beans) {

        searchGoodsRightFragment
                .setStrData(postion, beans[0], beans[1], beans[2]);
    }

}
