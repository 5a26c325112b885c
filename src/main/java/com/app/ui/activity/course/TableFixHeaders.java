/*
 * Lays out one child view per adapter cell, including header row -1 and header column -1, each
 * sized exactly by the adapter's widths and heights. mCells runs parallel to the child list, so
 * child i sits at cell mCells.get(i); fillCells rebuilds both whenever the adapter is set or
 * reports a change. The body offset is kept in mScrollX and mScrollY rather than in View
 * scrolling: onLayout clamps it and shifts non-header cells, and drawChild clips body cells behind
 * the fixed strips. Drags past the touch slop scroll by the finger delta, and flings run a
 * Scroller that computeScroll feeds back into scrollTo.
 */
package com.app.ui.activity.course;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A table whose header row (row -1) stays on top and header column (column -1) stays at the
 * left while the body scrolls both ways under them; (-1, -1) is the fixed corner. Cells come from
 * a {@link TableAdapter}; drag and fling scroll the body.
 */
public class TableFixHeaders extends ViewGroup {
    private TableAdapter mAdapter;
    /**
     * Index 0 holds the header column width or header row height, and column or row n is stored at
     * n + 1. Both arrays stay empty until an adapter is set.
     */
    private int[] mWidths = new int[0], mHeights = new int[0];
    /** The (row, column) of each child, in child order. */
    private final List<int[]> mCells = new ArrayList<int[]>();
    /**
     * Body offset in pixels, clamped in onLayout to between 0 and the total size minus the view
     * size.
     */
    private int mScrollX, mScrollY;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop, mMinFling, mMaxFling;
    /**
     * The mDown values anchor the slop check for a gesture; the mLast values hold the previous
     * point used for drag deltas.
     */
    private float mLastX, mLastY, mDownX, mDownY;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillCells();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    public TableAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(TableAdapter adapter) {
        // The old adapter is unregistered so its later changes cannot rebuild this table.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // A new adapter always starts with the body scrolled to the top-left.
        mScrollX = mScrollY = 0;
        fillCells();
    }

    /**
     * Makes one view per cell. Body cells are added first and headers last, so headers are
     * drawn over the body and get touches first.
     */
    private void fillCells() {
        // Children and mCells are cleared together to keep the index pairing that onLayout and
        // drawChild rely on.
        removeAllViews();
        mCells.clear();
        if (mAdapter == null) {
            return;
        }
        int rows = mAdapter.getRowCount(), cols = mAdapter.getColumnCount();
        // The extra slot holds the header; five columns give mWidths a length of 6.
        mWidths = new int[cols + 1];
        mHeights = new int[rows + 1];
        for (int c = -1; c < cols; c++) {
            mWidths[c + 1] = mAdapter.getWidth(c);
        }
        for (int r = -1; r < rows; r++) {
            mHeights[r + 1] = mAdapter.getHeight(r);
        }
        // Each pass adds one kind of cell (body, header row, header column, corner), so the corner
        // is added last and sits above everything else.
        for (int pass = 0; pass < 4; pass++) {
            for (int r = -1; r < rows; r++) {
                for (int c = -1; c < cols; c++) {
                    if (cellKind(r, c) == pass) {
                        // No view is recycled: every cell view is created anew on each rebuild.
                        View v = mAdapter.getView(r, c, null, this);
                        int bg = mAdapter.getBackgroundResource(r, c);
                        if (bg != 0) {
                            v.setBackgroundResource(bg);
                        }
                        mCells.add(new int[]{r, c});
                        // The cell size goes into LayoutParams, which onMeasure reads to give each
                        // child an exact size.
                        addView(v, new LayoutParams(mWidths[c + 1], mHeights[r + 1]));
                    }
                }
            }
        }
        requestLayout();
        invalidate();
    }

    /** 0 body, 1 header row, 2 header column, 3 corner. */
    private static int cellKind(int row, int column) {
        return (row == -1 ? 1 : 0) + (column == -1 ? 2 : 0);
    }

    private static int sum(int[] sizes) {
        int s = 0;
        for (int size : sizes) {
            s += size;
        }
        return s;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the sum of all widths or heights, including the header, resolved
        // against the parent's spec.
        int w = resolveSize(sum(mWidths), widthMeasureSpec);
        int h = resolveSize(sum(mHeights), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clamping happens here because the view's own size is only known at layout time.
        clampScroll();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] cell = mCells.get(i);
            int x = 0, y = 0;
            // x is the sum of mWidths[0..column], which is the header width plus the columns
            // before this one. With widths {80,100,120}, column 1 gets x = 180; header column -1
            // skips the loop and gets 0.
            for (int c = 0; c <= cell[1]; c++) {
                x += mWidths[c];
            }
            for (int row = 0; row <= cell[0]; row++) {
                y += mHeights[row];
            }
            // Only axes with a non-header index are shifted, so header-row cells still move
            // sideways with their columns while staying pinned vertically.
            if (cell[1] >= 0) {
                x -= mScrollX;
            }
            if (cell[0] >= 0) {
                y -= mScrollY;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    private void clampScroll() {
        if (getWidth() > 0) {
            // With a total width of 1000 and a view width of 600, mScrollX is limited to 0..400.
            // When the content is narrower than the view, max(0, …) pins it to 0.
            mScrollX = Math.max(0, Math.min(mScrollX, sum(mWidths) - getWidth()));
        }
        if (getHeight() > 0) {
            mScrollY = Math.max(0, Math.min(mScrollY, sum(mHeights) - getHeight()));
        }
    }

    /**
     * Scrolls the body; before the first layout the offset is kept and applied then.
     */
    @Override
    public void scrollTo(int x, int y) {
        mScrollX = x;
        mScrollY = y;
        // Requesting layout, instead of calling View scrolling, makes onLayout reposition the
        // children with the new offset.
        requestLayout();
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(mScrollX + x, mScrollY + y);
    }

    /** Keeps body cells out from under the header row and column. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int[] cell = mCells.get(indexOfChild(child));
        canvas.save();
        // Body cells are clipped to start right of the header column and below the header row.
        // Header-row cells are clipped only on the left, so they never draw over the corner.
        canvas.clipRect(cell[1] >= 0 && mWidths.length > 0 ? mWidths[0] : 0,
                cell[0] >= 0 && mHeights.length > 0 ? mHeights[0] : 0, getWidth(), getHeight());
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                // A touch during a fling stops the fling and claims the gesture at once.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Touches are claimed only after moving more than the slop on either axis from the
                // down point, so taps still reach the cells.
                return Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained lazily and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is the previous point minus the current one, so a finger moving left
                // from 200 to 170 scrolls the body right by 30.
                scrollBy((int) (mLastX - event.getX()), (int) (mLastY - event.getY()));
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The 1000 unit gives pixels per second, capped at the system maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                int vx = (int) mVelocityTracker.getXVelocity(), vy = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(vx) > mMinFling || Math.abs(vy) > mMinFling) {
                    // Velocity is negated because content scrolls opposite to the finger; the
                    // bounds match the range used by clampScroll.
                    mScroller.fling(mScrollX, mScrollY, -vx, -vy, 0, Math.max(0, sum(mWidths) - getWidth()),
                            0, Math.max(0, sum(mHeights) - getHeight()));
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached after both up and cancel, so the tracker is always released at the end
                // of a gesture.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current position and schedules the next
        // frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
