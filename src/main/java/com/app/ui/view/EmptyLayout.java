package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The placeholder shown over a screen's content while it has none to show: a network error
 * (NETWORK_ERROR), loading (NETWORK_LOADING), no data (NODATA), or hidden (HIDE_LAYOUT). In the
 * error and no-data states a tap on it calls the layout click listener, so the screen can retry.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Callers pass these numbers to setErrorType directly.
     */
    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_LOADING = 2;
    private static final int NODATA = 3;
    private static final int HIDE_LAYOUT = 4;

    private final ProgressBar mLoading;
    private final TextView mText;
    private OnClickListener mListener;
    private boolean mIsOrder;
    private int mErrorType = NETWORK_LOADING;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable so touches never fall through to the content behind, even while loading, when
        // taps do nothing.
        setClickable(true);
        // A background set in XML is kept; otherwise a grey fill covers the content.
        if (getBackground() == null) {
            setBackgroundColor(0xFFF2F2F2);
        }
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mText.setTextColor(0xFF999999);
        mText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(mText, lp);
        mText.setText("加载中...");
        // The view handles its own taps. Callers use setOnLayoutClickListener; calling
        // setOnClickListener would replace this filter.
        super.setOnClickListener(this);
    }

    /**
     * 1 network error, 2 loading, 3 no data, 4 hidden. Any state but 4 makes the layout visible.
     */
    public void setErrorType(int type) {
        // Stored even for an unknown value, which changes nothing shown but stops taps from
        // reaching the listener.
        mErrorType = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                mText.setText("网络异常，点击屏幕重新加载");
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                mLoading.setVisibility(VISIBLE);
                mText.setText("加载中...");
                break;
            case NODATA:
                setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                mText.setText(mIsOrder ? "您还没有相关订单" : "暂无数据，点击屏幕刷新");
                break;
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /** Order lists say there are no orders instead of no data. */
    public void setIsOrder(boolean isOrder) {
        mIsOrder = isOrder;
        // The text is applied again only if the no-data state is already showing; other states
        // pick it up at their next NODATA.
        if (mErrorType == NODATA) {
            setErrorType(NODATA);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps while loading or hidden are dropped.
        if ((mErrorType == NETWORK_ERROR || mErrorType == NODATA) && mListener != null) {
            mListener.onClick(v);
        }
    }
}
