package com.app.ui.view;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current value changed
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
