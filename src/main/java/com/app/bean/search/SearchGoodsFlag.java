/*
 * Holds process-wide static references that let the parts of the search screen reach one another:
 * a DrawerLayout, the center and right search fragments, and an int flag. Any code can set or read
 * them through the static accessors, so every caller shares one copy. A stored reference stays
 * until a setter replaces it, and a getter called before its setter returns null.
 */
package com.app.bean.search;

import android.support.v4.widget.DrawerLayout;

import com.app.ui.fragment.search.SearchGoodsCenterFragment;
import com.app.ui.fragment.search.SearchGoodsRightFragment;

public class SearchGoodsFlag {
    /**
     * Public and also wrapped by getFlash and setFlash, so it can change by direct assignment too;
     * it starts at 0.
     */
    public static int flash=0;
    private static DrawerLayout drawer_layout;
    private static SearchGoodsCenterFragment searchGoodsCenterFragment;
    private static SearchGoodsRightFragment searchGoodsRightFragment;

    public static SearchGoodsRightFragment getSearchGoodsRightFragment() {
        return searchGoodsRightFragment;
    }

    public static void setSearchGoodsRightFragment(SearchGoodsRightFragment searchGoodsRightFragment) {
        SearchGoodsFlag.searchGoodsRightFragment = searchGoodsRightFragment;
    }

    public static SearchGoodsCenterFragment getSearchGoodsCenterFragment() {
        return searchGoodsCenterFragment;
    }

    public static void setSearchGoodsCenterFragment(SearchGoodsCenterFragment searchGoodsCenterFragment) {
        SearchGoodsFlag.searchGoodsCenterFragment = searchGoodsCenterFragment;
    }

    public static DrawerLayout getDrawer_layout() {
        return drawer_layout;
    }

    public static void setDrawer_layout(DrawerLayout drawer_layout) {
        SearchGoodsFlag.drawer_layout = drawer_layout;
    }

    public static int getFlash() {
        return flash;
    }

    public static void setFlash(int flash) {
        SearchGoodsFlag.flash = flash;
    }
}
