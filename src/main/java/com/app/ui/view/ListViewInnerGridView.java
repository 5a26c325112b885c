/*
 * Measures as a GridView, but while hasScrollBar is true, its height is left nearly unbounded so
 * every row is laid out.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ListViewInnerGridView extends GridView {

    public ListViewInnerGridView(Context context) {
        this(context, null);
    }

    public ListViewInnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public boolean hasScrollBar = true;

    public ListViewInnerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST lets the grid take what its rows need.
        if (hasScrollBar) {
            // 以最大高度测量，显示全部内容
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
