/*
 * Wraps the caller's adapter so that every list row is a vertical pair of the group header and the
 * item view, with the header shown only on the first row of a group. After the rows are drawn,
 * dispatchDraw paints one more header on top, the one for the group of the first visible row. It
 * slides that header up as the next group's first row reaches it. setAdapter must be used to set
 * the adapter, because it also resets the header view reused between draws.
 */
package com.app.ui.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows are grouped by the adapter's header ids: the first row of each group
 * shows the group header above it, and the header of the topmost group stays pinned at the top,
 * pushed up by the next group's header. List positions are the adapter's positions.
 */
public class StickyListHeadersListView extends ListView {

    /**
     * The caller's adapter, read for header ids and header views. The ListView itself only sees
     * the WrapperAdapter around it.
     */
    private StickyListHeadersAdapter mAdapter;
    /**
     * Header view reused from draw to draw as the convert view for getHeaderView.
     */
    private View mPinned;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        // Cleared so a header view built by the previous adapter is never offered to the new one.
        mPinned = null;
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; any other row starts one when its id differs from the
        // row above. For example, ids 5, 5, 7 make positions 0 and 2 group starts.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the pinned header paints over them.
        super.dispatchDraw(canvas);
        if (mAdapter == null || mAdapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        // The previous view is passed back so the adapter can rebind it instead of building a new
        // one.
        mPinned = mAdapter.getHeaderView(first, mPinned, this);
        // A freshly made header may have no layout params; it gets the width and height rules a
        // list row would have.
        if (mPinned.getLayoutParams() == null) {
            mPinned.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Measured at exactly the inner width and with unbounded height, so the header takes its
        // natural height.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mPinned.getMeasuredHeight();
        // Laid out at the origin; where it is drawn comes only from the canvas translation below.
        mPinned.layout(0, 0, width, height);
        int top = getPaddingTop();
        // Starts at child 1 because child 0 belongs to the pinned group, and stops at the first
        // later row that begins a group. If that row is at 25 px and the header is 40 px tall, top
        // becomes -15 and the header's bottom meets the row.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < mAdapter.getCount() && isFirstInGroup(position)) {
                top = Math.min(top, getChildAt(i).getTop() - height);
                break;
            }
        }
        // The translation is undone by restore so it does not carry over to later drawing.
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mPinned.draw(canvas);
        canvas.restore();
    }

    /** Holds a row: its group header (shown for the first row of a group) over the item view. */
    private static class RowLayout extends LinearLayout {
        /**
         * The views now in the row, offered back to the adapter as convert views.
         */
        View header;
        View item;

        RowLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View newHeader, boolean showHeader, View newItem) {
            // Children are re-added only when the adapter returned different view objects;
            // otherwise only the header's visibility changes, and GONE takes no space.
            if (newHeader != header || newItem != item) {
                removeAllViews();
                header = newHeader;
                item = newItem;
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            header.setVisibility(showHeader ? VISIBLE : GONE);
        }
    }

    /**
     * Everything except getView forwards to the inner adapter, so counts, ids and enabled states
     * are the caller's.
     */
    private class WrapperAdapter implements ListAdapter {
        private final StickyListHeadersAdapter inner;

        WrapperAdapter(StickyListHeadersAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one; otherwise a new row is made.
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : new RowLayout(parent.getContext());
            // The row is passed as the parent so the returned views are laid out for it.
            View header = inner.getHeaderView(position, row.header, row);
            View item = inner.getView(position, row.item, row);
            row.set(header, isFirstInGroup(position), item);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // The list recycles rows by the inner adapter's item type, so a reused row's item view
            // has the same type when it is offered back.
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
