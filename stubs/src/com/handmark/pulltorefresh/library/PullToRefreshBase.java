// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh, not
// served): wraps a scrolling view; pulling it down at its top (or up at its end, by Mode) shows a
// label and calls the refresh listener, and onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only a text label shows the pull state, and the refreshable view never moves with the finger,
 * unlike the library, where the header slides into view. A pull becomes a refresh when the finger
 * is lifted past the threshold in the pull direction.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean start() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean end() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    T mRefreshableView;
    /** Holders that are always there; the labels inside are gone while idle, so they take no room. */
    final FrameLayout mHeader;
    final FrameLayout mFooter;
    private final TextView mHeaderLabel;
    private final TextView mFooterLabel;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private boolean mAdding;
    private float mDownY;
    /** 1 while pulling from the start, -1 from the end, 0 when not pulling. */
    private int mPulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new FrameLayout(context);
        mFooter = new FrameLayout(context);
        mHeaderLabel = label(mHeader);
        mFooterLabel = label(mFooter);
        mRefreshableView = createRefreshableView(context, attrs);
        mAdding = true;
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mAdding = false;
        addIndicators();
    }

    private TextView label(FrameLayout holder) {
        TextView t = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setGravity(Gravity.CENTER);
        t.setVisibility(GONE);
        holder.addView(t, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return t;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the header above and the footer below the refreshable view. */
    void addIndicators() {
        mAdding = true;
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAdding = false;
    }

    /** Views declared inside this one in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mAdding) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    /** Starts a refresh from the start, as a pull down would, and calls the listener. */
    public final void setRefreshing(boolean doScroll) {
        // The doScroll argument is ignored and the header label simply appears, whereas the
        // library scrolls the header into view when doScroll is true.
        if (!mRefreshing) {
            startRefresh(true);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mPulling = 0;
        mHeaderLabel.setVisibility(GONE);
        mFooterLabel.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        mPulling = 0;
        show(fromStart, fromStart ? "正在刷新..." : "正在加载...");
        if (mListener != null) {
            mListener.onRefresh(this);
        } else if (mListener2 != null) {
            if (fromStart) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void show(boolean atStart, String text) {
        TextView t = atStart ? mHeaderLabel : mFooterLabel;
        t.setText(text);
        t.setVisibility(VISIBLE);
    }

    /**
     * A pull must pass 64 dp, which is 128 px at density 2, rather than the header's own height as
     * in the library.
     */
    private float threshold() {
        return 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mMode.start() && !mRefreshableView.canScrollVertically(-1)) {
                    mPulling = 1;
                } else if (dy < -mTouchSlop && mMode.end() && !mRefreshableView.canScrollVertically(1)) {
                    mPulling = -1;
                }
                return mPulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == 0) {
            // Touches no child took (an empty list or scroll view) come here directly.
            boolean canPull = onInterceptTouchEvent(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                    && mMode != Mode.DISABLED && !mRefreshing);
            if (mPulling == 0) {
                return canPull || super.onTouchEvent(ev);
            }
        }
        float dy = (ev.getY() - mDownY) * mPulling;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPulling > 0) {
                    show(true, dy > threshold() ? "松开刷新" : "下拉刷新");
                } else {
                    show(false, dy > threshold() ? "松开加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy > threshold()) {
                    startRefresh(mPulling > 0);
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
        }
        return true;
    }
}
