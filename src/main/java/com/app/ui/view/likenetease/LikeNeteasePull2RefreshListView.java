/*
 * Adds pull-to-refresh and load-more behaviour to a ListView using a header and a footer built in
 * code. mState drives the header through DONE, PULL, RELEASE and REFRESHING. In DONE the header is
 * hidden by a negative top padding equal to its measured height. onTouchEvent moves the header
 * down as the finger pulls and starts a refresh on release. The footer and mLoading control
 * load-more, started by a footer tap or by the scroll listener at the list end. stopCommplete ends
 * either one.
 */
package com.app.ui.view.likenetease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh and load-more at its end. Its refresh header is list row 0,
 * so item click positions are one past the adapter's. When the list is pulled down far enough and
 * released, onRefresh is called; reaching the end (or tapping the footer when auto load is off)
 * calls onLoadMore. stopCommplete() ends either.
 */
public class LikeNeteasePull2RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states: hidden, pulling short of the threshold, pulled far enough to refresh on
     * release, and refreshing.
     */
    private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private final LinearLayout mHeader;
    private final TextView mHeaderText;
    private final ProgressBar mHeaderProgress;
    private final TextView mFooter;
    private int mHeaderHeight;
    private int mState = DONE;
    /**
     * Y at which the current pull began; -1 means no pull is being tracked.
     */
    private float mStartY = -1;
    /**
     * Refresh starts enabled; load-more, auto load and loading start off.
     */
    private boolean mCanRefresh = true, mCanLoadMore, mAutoLoadMore, mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadListener;

    public LikeNeteasePull2RefreshListView(Context context) {
        this(context, null);
    }

    public LikeNeteasePull2RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(GONE);
        mHeader.addView(mHeaderProgress);
        mHeaderText = new TextView(context);
        mHeaderText.setPadding(pad, pad, pad, pad);
        mHeaderText.setTextColor(0xFF999999);
        mHeader.addView(mHeaderText);
        // Measuring with unspecified specs gives the header's natural height before any layout
        // pass, which the hiding padding needs.
        mHeader.measure(0, 0);
        mHeaderHeight = mHeader.getMeasuredHeight();
        mHeader.setPadding(0, -mHeaderHeight, 0, 0);
        // Not selectable, so tapping the header produces no item click.
        addHeaderView(mHeader, null, false);

        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setTextColor(0xFF999999);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // Hidden until load-more is enabled through setCanLoadMore.
        mFooter.setVisibility(GONE);
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        updateFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        updateFooter();
    }

    /** Ends a refresh or a load that is running. */
    public void stopCommplete() {
        // Only a refresh is ended here; a pull still in progress is left alone.
        if (mState == REFRESHING) {
            setState(DONE);
        }
        mLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        mFooter.setVisibility(mCanLoadMore ? VISIBLE : GONE);
        // Shows a loading text while loading, otherwise a pull hint when auto load is on or a tap
        // hint when it is off.
        mFooter.setText(mLoading ? "正在加载..." : mAutoLoadMore ? "上拉加载更多" : "点击加载更多");
    }

    private void loadMore() {
        // Ignored while a load or a refresh is running, so a second tap or scroll cannot start
        // overlapping requests.
        if (!mCanLoadMore || mLoading || mState == REFRESHING || mLoadListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mLoadListener.onLoadMore();
    }

    private void setState(int state) {
        mState = state;
        mHeaderProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case PULL:
                mHeaderText.setText("下拉刷新");
                break;
            case RELEASE:
                mHeaderText.setText("松开立即刷新");
                break;
            case REFRESHING:
                mHeaderText.setText("正在刷新...");
                // Zero padding shows the whole header for as long as the refresh runs.
                mHeader.setPadding(0, 0, 0, 0);
                break;
            default:
                // DONE hides the header again by shifting it up by its own height.
                mHeader.setPadding(0, -mHeaderHeight, 0, 0);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCanRefresh && mRefreshListener != null && mState != REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start while the header row is the first visible row.
                    mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Also starts a pull mid-gesture, once a normal scroll has brought the list
                    // back to the top.
                    if (mStartY < 0 && getFirstVisiblePosition() == 0) {
                        mStartY = ev.getY();
                    }
                    float dy = ev.getY() - mStartY;
                    if (mStartY >= 0 && dy > 0 && getFirstVisiblePosition() == 0) {
                        // Half the finger distance, minus the header height. Example: with a 50 px
                        // header, a 60 px pull gives -20 (PULL) and a 120 px pull gives 10
                        // (RELEASE).
                        int top = (int) (dy / 2) - mHeaderHeight;
                        setState(top >= 0 ? RELEASE : PULL);
                        mHeader.setPadding(0, top, 0, 0);
                        // Keeps the header row pinned at the top while it grows; the event is
                        // consumed so the list does not also scroll.
                        setSelection(0);
                        return true;
                    } else if (mState != DONE) {
                        // The finger went back above the start or the list left the top, so the
                        // header is hidden again.
                        setState(DONE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartY = -1;
                    if (mState == RELEASE || mState == PULL) {
                        if (mState == RELEASE) {
                            setState(REFRESHING);
                            mRefreshListener.onRefresh();
                        } else {
                            setState(DONE);
                        }
                        // The pull was no tap: the list only learns that the gesture ended.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The list receives a cancel instead of the real up, so it ends the
                        // gesture without treating it as a tap.
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires only once the footer row is
        // in view and the scroll has stopped.
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadMore
                && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
