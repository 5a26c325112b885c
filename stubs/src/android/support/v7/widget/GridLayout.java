// Stand-in for android.support.v7.widget.GridLayout (gridlayout-v7, not served): the platform
// GridLayout, whose Spec, spec() and LayoutParams callers reach through this name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads the android: grid attributes, not the app: ones the real one reads.
 */
public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
