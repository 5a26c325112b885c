/*
 * Adds an overscroll pull to a ScrollView by moving its first child with translationY while the
 * scroll position stays at the edge. mLastY is kept current in both onInterceptTouchEvent and
 * onTouchEvent, so the first move handled here measures from the last point seen. mPulling records
 * that a pull is under way; it keeps later moves in the pull until the offset crosses back past
 * zero, and it makes release animate the child back.
 */
package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that stretches like iOS: dragged past its top or bottom, the content follows the
 * finger at half speed and springs back on release.
 */
public class IosMyScrollView extends ScrollView {

    private float mLastY;
    private boolean mPulling;

    public IosMyScrollView(Context context) {
        super(context);
    }

    public IosMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Updated while the children still own the gesture, so once this view intercepts, the
            // first delta runs from the last move and not from DOWN.
            mLastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a child there is nothing to translate, so plain ScrollView handling applies.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // canScrollVertically(-1) is false at the top, and only then can a downward drag
                // (dy > 0) start a pull.
                boolean atTop = !canScrollVertically(-1), atBottom = !canScrollVertically(1);
                float t = child.getTranslationY();
                if (mPulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Half the finger's travel: a 40-pixel drag moves the content 20 pixels.
                    float next = t + dy / 2;
                    // Pulling back past the rest position hands the gesture to normal scrolling.
                    if (mPulling && Math.signum(next) != Math.signum(t)) {
                        // Snapping to exactly 0 leaves no small leftover offset; the break then
                        // passes the event to super so the ScrollView scrolls normally.
                        child.setTranslationY(0);
                        mPulling = false;
                        break;
                    }
                    mPulling = true;
                    child.setTranslationY(next);
                    // Consuming the move keeps super from scrolling the content at the same time.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Springs back over 200 ms; super is skipped, so no fling starts from this
                    // release.
                    child.animate().translationY(0).setDuration(200).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
