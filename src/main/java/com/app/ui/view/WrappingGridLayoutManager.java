package com.app.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager for a RecyclerView that sits inside a scrolling screen: the list takes
 * the height of all its rows (wraps its content) instead of scrolling by itself.
 */
public class WrappingGridLayoutManager extends GridLayoutManager {

    /**
     * Only the span count is passed on; measuring is GridLayoutManager's own.
     */
    public WrappingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
