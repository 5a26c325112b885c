/*
 * Draws a vertical list of adapter items centred on mCurrentItem and turns it by finger drags. The
 * view is split into VISIBLE_ITEMS equal rows. mOffset holds the drag distance not yet turned into
 * whole item steps and shifts the drawn text by that much. setCurrentItem is the single place the
 * index changes, and it notifies the changed listeners. Touch start and end notify the scrolling
 * listeners.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items of its WheelAdapter, the current one centred between two
 * lines. Dragging turns it item by item; changes go to the changed listeners, drags to the
 * scrolling listeners.
 */
public class WheelView extends View {

    /**
     * Rows in view; the centre row, index VISIBLE_ITEMS / 2, holds the current item.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mChangedListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollListeners = new ArrayList<>();
    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private float mLastY;
    /**
     * Pixels the text is shifted down during a drag; always set back to 0 when the finger lifts.
     */
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Keeps the index inside a shorter new adapter; with an empty adapter this becomes index
        // 0.
        setCurrentItem(Math.min(mCurrentItem, count() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // Clamps to 0 through count minus 1; listeners fire only when the index actually changes.
        index = Math.max(0, Math.min(index, count() - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener l : mChangedListeners) {
                l.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangedListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollListeners.add(listener);
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Default size of 80 dp wide and 40 dp per row (200 dp tall), used unless the parent
        // demands another size.
        setMeasuredDimension(resolveSize((int) (80 * d), widthMeasureSpec),
                resolveSize((int) (40 * d * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), cy = getHeight() / 2f;
        mPaint.setTextSize(h * 0.45f);
        // Draws one extra row above and below the visible ones, so text entering from the edge
        // during a drag is not cut off.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count()) {
                continue;
            }
            String text = mAdapter.getItem(index);
            mPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            // The 0.16 row-height shift lowers the baseline so the text looks vertically centred
            // in its row.
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, cy + i * h + mOffset + h * 0.16f, mPaint);
        }
        mPaint.setColor(0xFF2E9BE6);
        // The two lines frame the centre row, half a row above and below the middle.
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mPaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener l : mScrollListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Truncates toward zero. Example: with an 80 px row and mOffset 170, steps is 2,
                // the target is current minus 2, and mOffset drops to 10.
                int steps = (int) (mOffset / itemHeight());
                if (steps != 0) {
                    int target = mCurrentItem - steps;
                    if (target >= 0 && target < count()) {
                        mOffset -= steps * itemHeight();
                        setCurrentItem(target);
                    } else {
                        // At either end the wheel cannot turn, so the pending drag is discarded
                        // instead of letting the text drift away.
                        mOffset = 0;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift snaps back to the current item; no fling or settle animation follows.
                mOffset = 0;
                invalidate();
                for (OnWheelScrollListener l : mScrollListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
