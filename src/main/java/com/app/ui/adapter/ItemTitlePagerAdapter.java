/*
 * Supplies fragments from the caller's list as pager pages, with titles taken from a parallel
 * array.
 */
package com.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, each with the title at the same index.
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private final String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the title array.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A shorter title array gives empty titles instead of throwing; for example, three
        // fragments with two titles leave the third title empty.
        return position < titles.length ? titles[position] : "";
    }
}
