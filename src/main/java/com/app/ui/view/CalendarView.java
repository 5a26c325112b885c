/*
 * Draws one month as a seven-column grid whose first row holds the weekday names and whose later
 * rows hold days, with day d in cell offset + d - 1, where offset is the month's first weekday
 * counted from Sunday. mMonth always holds day 1 of the shown month; setCalendarData and the left
 * and right month calls move it, and each change calls invalidate so onDraw recomputes the cells.
 * onTouchEvent inverts the same cell arithmetic to find the tapped day, stores it as the selection
 * and reports it. Sign-in marks come from a map looked up for each day by the yyyy-MM-dd key that
 * formatString produces.
 */
package com.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: a row of weekday names over six weeks of days. Days with a sign-in record get
 * a dot under them (green when normal, red otherwise); a tapped day is circled and reported to the
 * item click listener. Records are keyed by formatString(date).
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Seven rows are the weekday header plus six weeks, enough for a 31-day month that starts on
     * Saturday: offset 6 plus 31 days fills cells 0 to 36, which are day rows 0 to 5.
     */
    private static final int ROWS = 7;

    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar mMonth = Calendar.getInstance();
    private Date mDownDate;
    private Map<String, SignIn> mSignMap = new HashMap<>();
    private OnItemClickListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setCalendarData(new Date());
    }

    /** Shows the month of the given date with that day selected. */
    public void setCalendarData(Date date) {
        mMonth.setTime(date);
        // Pinned to day 1 so DAY_OF_WEEK gives the grid offset, and adding months never clamps a
        // day such as the 31st.
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        // The selection keeps the date as passed, time of day included; only its formatted day is
        // compared when drawing.
        mDownDate = date;
        invalidate();
    }

    public void clickLeftMonth() {
        // The selection stays on its own date, so it is circled only while its month is shown.
        mMonth.add(Calendar.MONTH, -1);
        invalidate();
    }

    public void clickRightMonth() {
        mMonth.add(Calendar.MONTH, 1);
        invalidate();
    }

    public String formatString(Date date) {
        return mFormat.format(date);
    }

    public void setSignMap(Map<String, SignIn> signMap) {
        // A null map becomes an empty one, so the lookup in onDraw needs no null check.
        mSignMap = signMap != null ? signMap : new HashMap<String, SignIn>();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A spec size of 0, as an unbounded parent may give, falls back to the screen width.
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Cells are 0.8 times as tall as they are wide: a 1080-pixel width gives cells about 154.3
        // wide and a wanted height of 864 for seven rows, before resolveSize applies the parent's
        // limit.
        int height = resolveSize((int) (width / 7f * 0.8f * ROWS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float cellW() {
        return getWidth() / 7f;
    }

    private float cellH() {
        return getHeight() / (float) ROWS;
    }

    /** Offset of the first day of the month in the grid (Sunday first). */
    private int firstOffset() {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a month starting on a Wednesday (4)
        // gets offset 3.
        return mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private Date dayDate(int day) {
        // Cloned so that setting the day never moves mMonth off day 1.
        Calendar c = (Calendar) mMonth.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellW(), ch = cellH();
        mPaint.setTextSize(ch * 0.4f);
        mPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            // Each weekday name sits at 65% of the header row's height and is centred in its
            // column by the paint's CENTER alignment.
            canvas.drawText(WEEK[i], cw * (i + 0.5f), ch * 0.65f, mPaint);
        }
        String today = formatString(new Date());
        String selected = mDownDate != null ? formatString(mDownDate) : null;
        int offset = firstOffset();
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            // Cell 9 is column 2 (9 % 7) of day row 1, drawn 2.5 cell heights down because row 0
            // is the header.
            float cx = cw * (cell % 7 + 0.5f), cy = ch * (cell / 7 + 1.5f);
            String key = formatString(dayDate(day));
            int textColor = 0xFF333333;
            // Selection wins over today: a selected today gets the filled circle and white text
            // rather than blue text.
            if (key.equals(selected)) {
                mPaint.setColor(0xFF2E9BE6);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, mPaint);
                textColor = 0xFFFFFFFF;
            } else if (key.equals(today)) {
                textColor = 0xFF2E9BE6;
            }
            mPaint.setColor(textColor);
            // Drawn after the circle so the number stays on top; shifted down 0.15 of a row so the
            // text sits roughly centred on cy.
            canvas.drawText(String.valueOf(day), cx, cy + ch * 0.15f, mPaint);
            SignIn sign = mSignMap.get(key);
            if (sign != null) {
                // The dot goes under the number; any isNormal other than 1 is drawn red.
                mPaint.setColor(sign.isNormal == 1 ? 0xFF4CAF50 : 0xFFE53935);
                canvas.drawCircle(cx, cy + ch * 0.32f, ch * 0.05f, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN claims the gesture, so the UP that follows is delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / cellW());
            // The minus one skips the header row; a tap on the header gives row -1 and is ignored.
            int row = (int) (event.getY() / cellH()) - 1;
            // Inverts the cell arithmetic of onDraw: with offset 3, a tap in row 1, column 2 gives
            // 1 * 7 + 2 - 3 + 1 = day 7.
            int day = row * 7 + col - firstOffset() + 1;
            // Blank cells before day 1 or after the last day fall outside 1 to max, so tapping
            // them does nothing.
            if (row >= 0 && col < 7 && day >= 1 && day <= mMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                mDownDate = dayDate(day);
                invalidate();
                if (mListener != null) {
                    // The tapped date fills all three arguments.
                    mListener.OnItemClick(mDownDate, mDownDate, mDownDate);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The sign-in state of one day; isNormal is 1 for a normal day. */
    public static class SignIn {
        /**
         * Only isNormal is read by onDraw; the date is stored alongside it.
         */
        final Date date;
        final int isNormal;

        public SignIn(Date date, int isNormal) {
            this.date = date;
            this.isNormal = isNormal;
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }
}
