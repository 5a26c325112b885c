/*
 * Lays out two children, each the size of this view, with the second just below the first, and
 * slides them up together with translationY by mOffset, from 0 (first page shown) to the view
 * height (second page shown). onInterceptTouchEvent takes a vertical drag only when the page in
 * view can no longer scroll that way, which canScroll checks across the page's whole view tree.
 * onTouchEvent then moves the offset with the finger, measured from where it was at DOWN. Release,
 * smoothOpen and smoothClose all go through moveTo, which sets mStatus at once, animates or jumps
 * the offset, and tells the listener only when the status changed.
 */
package com.app.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-size pages one above the other, like a goods page with its details below. Dragging up
 * at the end of the first page slides the second one in (OPEN); dragging down at the top of the
 * second slides back (CLOSE). A drag of more than a fifth of the height switches, a shorter one
 * springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * The minimum drag, in pixels, before a move counts as a slide rather than a tap.
     */
    private final int mTouchSlop;
    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    /**
     * How far both pages are shifted up: 0 for CLOSE, getHeight() for OPEN, and a value between
     * the two while dragging or animating.
     */
    private float mOffset;
    private float mDownY;
    /**
     * mOffset as it was at DOWN, so a drag is measured from where the pages were, even in the
     * middle of an animation.
     */
    private float mDownOffset;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given size as it is, so the parent must supply a real height; each child is
        // forced to exactly that size.
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // Child 1 starts at h, directly below child 0.
            getChildAt(i).layout(0, i * h, r - l, i * h + h);
        }
        // Reapplies the open offset after layout, so a size change while OPEN keeps the second
        // page in view.
        if (mStatus == Status.OPEN) {
            setOffset(h);
        }
    }

    private void setOffset(float offset) {
        // Clamped to 0 through the height, so dragging down while CLOSE or up while OPEN can't
        // move past either page.
        mOffset = Math.max(0, Math.min(getHeight(), offset));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(-mOffset);
        }
    }

    /**
     * True if the view or any visible descendant can still scroll that way; 1 asks whether more
     * content lies below, -1 whether more lies above.
     */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        // Searched recursively, so a scrolling list nested inside a page blocks the slide until it
        // reaches its end.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Recorded here because onTouchEvent may never see this DOWN: once a move is
                // intercepted, later events go straight to onTouchEvent.
                mDownOffset = mOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Moves within the slop stay with the children, so taps and small jitters still
                // reach them.
                if (Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                // With the finger moving up (dy < 0) while CLOSE, this takes over only when the
                // first page can't scroll further down.
                if (mStatus == Status.CLOSE && dy < 0) {
                    return !canScroll(getChildAt(0), 1);
                }
                if (mStatus == Status.OPEN && dy > 0) {
                    // With the finger moving down while OPEN, this takes over only when the second
                    // page is at its top.
                    return !canScroll(getChildAt(1), -1);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims a DOWN that no child handled, so a drag that starts on empty space still
                // slides the pages.
                return getChildCount() >= 2;
            case MotionEvent.ACTION_MOVE:
                // The offset moves opposite to the finger: dragging up 100 pixels from offset 0
                // gives offset 100, which setOffset then clamps.
                setOffset(mDownOffset - (ev.getY() - mDownY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = Math.abs(mOffset - mDownOffset);
                // On a 1000-pixel view a switch needs a drag of more than 200 pixels; a shorter
                // one springs back to the current status.
                boolean switchOver = moved > getHeight() / 5f;
                Status target = switchOver ? (mStatus == Status.CLOSE ? Status.OPEN : Status.CLOSE) : mStatus;
                moveTo(target, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(final Status status, boolean smooth) {
        if (mAnimator != null) {
            // Cancelled so the updates of an earlier animation don't fight the new target.
            mAnimator.cancel();
        }
        float end = status == Status.OPEN ? getHeight() : 0;
        boolean changed = status != mStatus;
        // The status is set before animating, so onLayout and a new drag see the target status at
        // once.
        mStatus = status;
        // With no height yet, before layout, the offset jumps instead of animating, and onLayout
        // later reapplies the OPEN offset.
        if (smooth && getHeight() > 0) {
            mAnimator = ValueAnimator.ofFloat(mOffset, end);
            mAnimator.setDuration(300);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        } else {
            setOffset(end);
        }
        if (changed && mListener != null) {
            // Called when the move starts, not when the animation ends.
            mListener.onStatucChanged(status);
        }
    }
}
