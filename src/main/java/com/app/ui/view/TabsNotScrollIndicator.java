/*
 * Turns a ViewPager's adapter titles into a tap-to-switch tab row and keeps a drawn underline in
 * step with the pager. setViewPager rebuilds the tabs and installs mPageListener on the pager.
 * From then on, page events move the underline state (mPosition, mOffset) and forward each event
 * to the caller's listener. onDraw reads that state to place the line. setViewPager must run
 * before any tab tap or page event, since both use mViewPager.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal-width tabs, one per page title of the bound ViewPager, with a line under the
 * current one. A tab tap turns the pager to its page. Like ImagePagerIndicator this takes the
 * pager's single page-change listener slot, so callers who need page events register through
 * setOnPageChangeListener on this view.
 */
public class TabsNotScrollIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF2E9BE6;
    private static final int COLOR_NORMAL = 0xFF333333;

    /**
     * Paints only the underline, so its colour is set once in the constructor.
     */
    private final Paint mLinePaint = new Paint();
    private ViewPager mViewPager;
    /**
     * Caller's listener; every pager event is forwarded to it after this view has updated itself.
     */
    private ViewPager.OnPageChangeListener mListener;
    private boolean mAnimateWithTab;
    /**
     * Index of the tab under the line; during an animated drag it is the page the pager reports as
     * scrolled.
     */
    private int mPosition;
    /**
     * Fraction of a tab width, from 0 up to 1, by which the line is shifted right of mPosition.
     */
    private float mOffset;

    public TabsNotScrollIndicator(Context context) {
        this(context, null);
    }

    public TabsNotScrollIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the underline would never appear.
        setWillNotDraw(false);
        mLinePaint.setColor(COLOR_SELECTED);
    }

    /** Builds the tabs from the pager's adapter titles and selects the given page. */
    public void setViewPager(int position, ViewPager viewPager) {
        mViewPager = viewPager;
        // Tabs from an earlier pager or adapter are dropped, so calling this again rebuilds the
        // row.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // A final copy is needed for the listener to capture the loop index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the mAnimateWithTab field at tap time, so changing it later also
                    // affects existing tabs.
                    mViewPager.setCurrentItem(page, mAnimateWithTab);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Replaces whatever single listener the pager had before.
        viewPager.setOnPageChangeListener(mPageListener);
        if (count > 0) {
            // Skipped for an empty adapter; select still records the position so the state matches
            // the request.
            viewPager.setCurrentItem(position, false);
        }
        select(position, 0);
    }

    /** With animation the line follows the page as it is dragged, and tab taps scroll smoothly. */
    public void setAnimationWithTabChange(boolean animate) {
        mAnimateWithTab = animate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private void select(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // Example: a 900 px wide row with 3 tabs gives tabWidth 300; at mPosition 1 and mOffset
        // 0.5, left is 450.
        float tabWidth = getWidth() / (float) getChildCount();
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        float left = tabWidth * (mPosition + mOffset);
        // Draws the middle two thirds of a tab: with the numbers above, from 500 to 700, 2 dp tall
        // at the bottom edge.
        canvas.drawRect(left + tabWidth / 6, getHeight() - lineHeight, left + tabWidth * 5 / 6, getHeight(), mLinePaint);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Without animation the line jumps only when a page is selected, not while dragging.
            if (mAnimateWithTab) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position, 0);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Snaps the line and colours to the settled page, clearing any leftover fraction
                // from the drag.
                select(mViewPager.getCurrentItem(), 0);
            }
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };
}
