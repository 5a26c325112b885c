/*
 * A ViewPager whose swiping can be turned off from a layout attribute. When the flag is set, it
 * neither intercepts nor handles touch events, so swipes pass through to its children.
 */
package com.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gh2.xyyz.R;

public class ViewPagerNoTouch extends ViewPager {
    private boolean noScroll;

    public ViewPagerNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the viewpager_touch styleable is read as the flag, defaulting to false when
        // the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.viewpager_touch);
        noScroll = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * Built from code, the flag keeps its default false, so swiping works as in a plain ViewPager.
     */
    public ViewPagerNoTouch(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return noScroll ? false : super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return noScroll ? false : super.onInterceptTouchEvent(arg0);
    }

}
