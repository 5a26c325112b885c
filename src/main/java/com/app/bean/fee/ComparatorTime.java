/*
 * Sorts fee history entries by a timestamp parsed from their text, latest first. The text field
 * used is fixed for each comparator by its type.
 */
package com.app.bean.fee;

import com.app.utils.AppConfig;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders payment records newest first: type 0 by payment time, otherwise by mobile charging time.
 */
public class ComparatorTime implements Comparator<CampusinnFreeHistoryBean> {
    private final int type;

    public ComparatorTime(int type) {
        this.type = type;
    }

    @Override
    public int compare(CampusinnFreeHistoryBean a, CampusinnFreeHistoryBean b) {
        // The arguments are swapped to get descending order: with a at 100 ms and b at 200 ms the
        // result is 1, so b sorts first.
        return Long.compare(time(b), time(a));
    }

    private long time(CampusinnFreeHistoryBean bean) {
        String text = type == 0 ? bean.getPayDateTimeText() : bean.getChargingDateTimeText();
        Date date = text == null ? null : AppConfig.stringToDate(text);
        // Missing text or a null parse counts as time 0, so such rows sort last.
        return date == null ? 0 : date.getTime();
    }
}
