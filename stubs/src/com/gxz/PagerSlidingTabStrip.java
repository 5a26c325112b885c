// Stand-in for com.gxz.PagerSlidingTabStrip (not served). It is the same tab strip as the
// project's own com.app.ui.activity.score.scoredetail.PagerSlidingTabStrip, whose callers use a
// superset of what this one's callers use (setViewPager), so it is that class under this name.
package com.gxz;

import android.content.Context;
import android.util.AttributeSet;

public class PagerSlidingTabStrip extends com.app.ui.activity.score.scoredetail.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
