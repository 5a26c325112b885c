package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells when the soft keyboard opens or closes, judged from its own height
 * change: shrinking by more than a quarter of the old height is KEYBOARD_STATE_SHOW, growing back
 * is KEYBOARD_STATE_HIDE.
 */
public class KeyboardLayout extends RelativeLayout {

    /**
     * Listeners receive these raw values.
     */
    private static final int KEYBOARD_STATE_SHOW = -3;
    private static final int KEYBOARD_STATE_HIDE = -2;

    private onKybdsChangeListener mListener;
    private boolean mShown;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and width changes are not taken as keyboard changes.
        if (oldh == 0 || oldw != w) {
            return;
        }
        // Going from 1920 px to 1100 px shrinks by 820, which is more than 480, so it counts as
        // shown.
        if (!mShown && oldh - h > oldh / 4) {
            mShown = true;
            notifyState(KEYBOARD_STATE_SHOW);
        } else if (mShown && h > oldh) {
            mShown = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (mListener != null) {
            mListener.onKeyBoardStateChange(state);
        }
    }

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }
}
