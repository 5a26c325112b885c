/*
 * Draws a sideways-scrolling row of tab titles for a ViewPager. An indicator bar under the current
 * tab slides between tabs during a swipe, over a full-width underline, with dividers between tabs.
 * setViewPager builds one TextView per page and installs PageListener on the pager. PageListener
 * stores the current position and swipe offset, keeps the row scrolled to the active tab, restyles
 * tabs on selection and forwards every event to the delegate. onDraw reads that shared position
 * and offset to place the indicator. Drawing setters redraw; layout and text setters restyle the
 * tabs.
 */
package com.app.ui.activity.score.scoredetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab titles of a ViewPager in a row that scrolls sideways, with an indicator bar under the
 * current tab following the swipe, an underline and dividers. Tapping a tab shows its page; page
 * changes are passed on to the delegate listener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Child index equals page index, which onDraw, scrollToChild and the tab click handlers rely
     * on.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    /**
     * The position is the page on the left of a swipe, and the offset is the fraction (0 to 1)
     * moved toward the next page.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    private int mIndicatorColor = 0xFF666666;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mIndicatorHeight, mUnderlineHeight, mIndicatorPadding, mTabPadding;
    private int mTextSize, mSelectedTextSize;
    private int mTextColor = 0xFF666666, mSelectedTextColor = 0xFF666666;
    private boolean mShouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport lets the container stretch to the strip's width, which expanded tabs
        // need. setWillNotDraw(false) is required, or onDraw would never run for this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Sizes are set in dp and sp and converted to pixels. At density 2 the indicator is 6 px,
        // the underline 2 px and the tab padding 32 px.
        mIndicatorHeight = (int) (3 * density);
        mUnderlineHeight = (int) (1 * density);
        mTabPadding = (int) (16 * density);
        mTextSize = mSelectedTextSize = (int) (14 * getResources().getDisplayMetrics().scaledDensity);
        mDividerPaint.setStrokeWidth(1 * density);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Set the pager's adapter before calling this, or it throws; mPager is already assigned by
        // then.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // This replaces any page-change listener already on the pager; other listeners go through
        // setDelegatePageListener.
        pager.setOnPageChangeListener(new PageListener());
        // All tabs are rebuilt, so calling this again after the page count changes refreshes the
        // row.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
        mCurrentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // The selected state comes from the pager itself, not from mCurrentPosition.
            boolean selected = mPager != null && i == mPager.getCurrentItem();
            tab.setLayoutParams(mShouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // Expanded tabs split the width equally by weight with no side padding; otherwise each
            // tab wraps its text with mTabPadding on both sides.
            tab.setPadding(mShouldExpand ? 0 : mTabPadding, 0, mShouldExpand ? 0 : mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : mTextSize);
            tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View child = mTabsContainer.getChildAt(position);
        if (child != null) {
            // Scrolls so the tab, shifted by offset, sits centred. For example, a tab with left
            // 300 and width 100 in a 400-wide strip gives 300 - 150 = 150. Math.max stops negative
            // scroll for tabs near the start.
            scrollTo(Math.max(0, child.getLeft() + offset - (getWidth() - child.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft(), right = current.getRight();
        // During a swipe each indicator edge moves linearly toward the next tab. With offset 0.25,
        // current tab 0..100 and next tab 100..250: left = 25 and right = 137.5.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left = mCurrentPositionOffset * next.getLeft() + (1f - mCurrentPositionOffset) * left;
            right = mCurrentPositionOffset * next.getRight() + (1f - mCurrentPositionOffset) * right;
        }
        mRectPaint.setColor(mUnderlineColor);
        // The underline spans the container's full width, not just the visible part, because the
        // canvas scrolls with the view.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);
        mRectPaint.setColor(mIndicatorColor);
        canvas.drawRect(left + mIndicatorPadding, height - mIndicatorHeight, right - mIndicatorPadding, height, mRectPaint);
        mDividerPaint.setColor(mDividerColor);
        // Dividers are inset by a quarter of the height at top and bottom and drawn at the right
        // edge of every tab except the last.
        int dividerPadding = height / 4;
        for (int i = 0; i < mTabsContainer.getChildCount() - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, mDividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View child = mTabsContainer.getChildAt(position);
            // Scrolling by the offset times the tab's width makes the row follow the finger as the
            // swipe goes on.
            scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, the row recentres exactly on the current tab, dropping
                // any leftover offset.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            mCurrentPositionOffset = 0f;
            // Only a selection restyles the tab text; a swipe alone just moves the indicator.
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setDelegatePageListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        mIndicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPaddingPx) {
        mIndicatorPadding = indicatorPaddingPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        mUnderlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * Layout and text setters call updateTabStyles, which resets every tab's params, padding, size
     * and colour.
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTabTextSize(int textSizePx) {
        mSelectedTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColor(int textColor) {
        mSelectedTextColor = textColor;
        updateTabStyles();
    }
}
