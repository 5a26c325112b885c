package com.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide animations for swapping two panels (sign-up steps) and for hiding the main screen's top
 * notice. The "gone" slides put the view back in place when they end, so a later show starts
 * from where the view belongs.
 */
public class ObjectAnimationUtils {
    private static final long DURATION = 300;

    /** Slides in from the right edge. */
    public static void goodsSortVisable(View view) {
        slide(view, "translationX", screenWidth(view), 0, false);
    }

    /** Slides out to the right edge. */
    public static void goodsSortGone(View view) {
        slide(view, "translationX", 0, screenWidth(view), true);
    }

    /** Slides in from the left edge. */
    public static void viewLeftView(View view) {
        slide(view, "translationX", -screenWidth(view), 0, false);
    }

    /** Slides out to the left edge. */
    public static void viewLeftGone(View view) {
        slide(view, "translationX", 0, -screenWidth(view), true);
    }

    /** Slides up out of sight. */
    public static void MainTopGone(View view) {
        slide(view, "translationY", 0, -Math.max(view.getHeight(), 1), true);
    }

    private static float screenWidth(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }

    private static void slide(final View view, final String property, float from, float to, boolean resetAtEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setDuration(DURATION);
        if (resetAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            });
        }
        animator.start();
    }
}
