/*
 * A TextView that always reports itself as focused, so focus-dependent behaviour such as marquee
 * scrolling runs without the view holding real focus.
 */
package com.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyNewTextView extends TextView {
    public MyNewTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MyNewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyNewTextView(Context context) {
        super(context);
    }



    @Override
    public boolean isFocused() {
        return true;

    }

}
