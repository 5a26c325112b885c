/*
 * Maps a popup gravity and a direction to a slide animation resource; only bottom gravity is
 * mapped, and every other gravity yields -1.
 */
package com.view;

import android.view.Gravity;

import com.gh2.xyyz.R;

public class AnimateUtil {
    private static final int INVALID = -1;
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }

        return INVALID;
    }
}
