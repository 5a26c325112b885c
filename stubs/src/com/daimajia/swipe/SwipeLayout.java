// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, not served): a FrameLayout whose
// last child (the surface) slides left over its first child (the bottom view with the actions) when
// dragged sideways; SwipeListeners hear when it opens or closes. A tap that is no drag still
// clicks the list row it sits in.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * This stub only reports onOpen and onClose; the library's SwipeListener also has onStartOpen,
     * onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> mListeners = new ArrayList<SwipeListener>();
    private final int mTouchSlop;
    private float mDownX, mDownY, mStartOffset;
    private boolean mDragging;
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    private View surface() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int reveal() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /**
     * The surface jumps straight to the open offset with no animation in this stub, unlike the
     * library, whose open() slides it smoothly by default.
     */
    public void open() {
        if (surface() != null) {
            surface().setTranslationX(-reveal());
            setOpen(true);
        }
    }

    /**
     * The surface also jumps back at once here, where the library's close() animates it by
     * default.
     */
    public void close() {
        if (surface() != null) {
            surface().setTranslationX(0);
        }
        setOpen(false);
    }

    private void setOpen(boolean open) {
        if (open != mOpen) {
            mOpen = open;
            for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
                if (open) {
                    l.onOpen(this);
                } else {
                    l.onClose(this);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (surface() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = surface().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                onInterceptTouchEvent(ev);
                if (mDragging) {
                    float x = mStartOffset + ev.getX() - mDownX;
                    surface.setTranslationX(Math.max(-reveal(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    if (surface.getTranslationX() < -reveal() / 2f) {
                        open();
                    } else {
                        close();
                    }
                } else if (mOpen) {
                    close();
                } else {
                    click();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    surface.setTranslationX(mOpen ? -reveal() : 0);
                }
                mDragging = false;
                return true;
        }
        return true;
    }

    /** A plain tap: this view's own click listener, else the item click of the list it is a row of. */
    private void click() {
        if (hasOnClickListeners()) {
            performClick();
            return;
        }
        View row = this;
        ViewParent p = getParent();
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        if (p instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) p;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
