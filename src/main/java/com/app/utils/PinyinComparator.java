package com.app.utils;

import com.app.bean.loaction.CityBean;

import java.util.Comparator;

/**
 * Orders cities by their sort letter, A to Z, with "#" (not a letter) last.
 */
public class PinyinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        String l1 = o1.getSortLetters(), l2 = o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
