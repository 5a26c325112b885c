package com.app.ui.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch; checked state and its listener are those of CompoundButton.
 */
public class SwitchButton extends Switch {

    /**
     * Constructors only pass through; all behaviour is the platform Switch's.
     */
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
