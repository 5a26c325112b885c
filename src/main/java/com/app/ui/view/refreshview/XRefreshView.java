package com.app.ui.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The container of the refresh header, content and footer (see IHeaderCallBack and
 * IFooterCallBack). Only its listener type is used so far: a footer that does not load by itself
 * calls it when tapped.
 */
public class XRefreshView extends LinearLayout {

    public XRefreshView(Context context) {
        super(context);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This class never calls the listener; it only declares the type.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }
}
