/*
 * Wires three WheelViews into a year/month/day picker whose day count always fits the chosen
 * month. Each wheel's item index is an offset from its first value: year index 0 is START_YEAR,
 * and month and day index 0 are 1. A shared change listener on the year and month wheels swaps the
 * day wheel's adapter. The picker starts on the current date, and getTime reads the three indices
 * back.
 */
package com.app.ui.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * A date picker of three wheels (year, month, day) added to a container; the day wheel follows
 * the length of the chosen month. getTime() gives the chosen date as yyyy-MM-dd.
 */
public class WheelMain {

    private static final int START_YEAR = 1990, END_YEAR = 2100;

    private final WheelView mYear, mMonth, mDay;

    public WheelMain(ViewGroup container) {
        mYear = addWheel(container, new NumericAdapter(START_YEAR, END_YEAR));
        mMonth = addWheel(container, new NumericAdapter(1, 12));
        mDay = addWheel(container, new NumericAdapter(1, 31));
        // The day adapter is replaced rather than resized; WheelView.setAdapter clamps the day
        // index, so 31 becomes 28 or 29 when moving to February.
        OnWheelChangedListener fitDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The month wheel index is already 0-based, which is what Calendar.set expects.
                mDay.setAdapter(new NumericAdapter(1, daysOf(mYear.getCurrentItem() + START_YEAR, mMonth.getCurrentItem())));
            }
        };
        mYear.addChangingListener(fitDays);
        mMonth.addChangingListener(fitDays);
        Calendar now = Calendar.getInstance();
        initDateTimePicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private static WheelView addWheel(ViewGroup container, WheelAdapter adapter) {
        WheelView wheel = new WheelView(container.getContext());
        wheel.setAdapter(adapter);
        // Width 0 with weight 1 assumes the container is a horizontal LinearLayout and splits its
        // width evenly.
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing the time fields keeps the date set on the next line from inheriting any other
        // field value.
        c.clear();
        c.set(year, month, 1);
        // Example: year 2024, month 1 (February) gives 29, and year 2023, month 1 gives 28.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** month is 0-based, as in Calendar. */
    public void initDateTimePicker(int year, int month, int day) {
        // Setting year and month first fires fitDays, and the day adapter is then set once more
        // from the arguments.
        mYear.setCurrentItem(year - START_YEAR);
        mMonth.setCurrentItem(month);
        mDay.setAdapter(new NumericAdapter(1, daysOf(year, month)));
        // The day argument is 1-based, so day 15 becomes index 14; out-of-range values are clamped
        // by setCurrentItem.
        mDay.setCurrentItem(day - 1);
    }

    public String getTime() {
        return String.format("%d-%02d-%02d", mYear.getCurrentItem() + START_YEAR,
                mMonth.getCurrentItem() + 1, mDay.getCurrentItem() + 1);
    }

    private static class NumericAdapter implements WheelAdapter {
        private final int min, max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // Inclusive range: 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            // Two-digit zero padding, so 1 shows as 01; years are four digits and are unaffected.
            return index >= 0 && index < getItemsCount() ? String.format("%02d", min + index) : null;
        }

        @Override
        public int getMaximumLength() {
            return String.valueOf(max).length();
        }
    }
}
