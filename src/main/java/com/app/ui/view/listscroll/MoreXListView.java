package com.app.ui.view.listscroll;

import android.content.Context;
import android.util.AttributeSet;

import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;

/**
 * A refresh list shown inside a scroll view: it measures to the full height of its rows. Pull to
 * refresh and load more are switched on or off here.
 */
public class MoreXListView extends LikeNeteasePull2RefreshListView {

    public MoreXListView(Context context) {
        super(context);
    }

    public MoreXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        setCanRefresh(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setCanLoadMore(enable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the ListView measure every row. The shift by 2 keeps the
        // size clear of the top two bits, which hold the spec's mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
