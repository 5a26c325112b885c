/*
 * Draws three dots whose radii pulse in a staggered wave. A repeating ValueAnimator writes the
 * shared phase and invalidates the view. updateAnimation creates the animator when the view is
 * attached and shown, and cancels and drops it when the view is hidden. onDetachedFromWindow
 * cancels it on detach, so no animation runs off screen.
 */
package com.app.ui.activity.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three white dots pulsing one after another, animated only while shown.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 45 dp square, subject to parent limits through resolveSize.
        int size = (int) (45 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        // Each dot gets a third of the width. Its largest radius is 80% of half the smaller of
        // that cell's width and the view's height.
        float maxRadius = Math.min(step, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < 3; i++) {
            // Each dot runs a third of a cycle behind the one before it.
            float t = (mPhase + 1f - i / 3f) % 1f;
            // The scale runs from 0.3 to 1 as abs(sin(πt)): t = 0.5 gives full size and t = 0
            // gives 0.3. With phase 0.2, dot 1 has t ≈ 0.867 and scale ≈ 0.585.
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.sin(Math.PI * t));
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, maxRadius * scale, mPaint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the update listener from redrawing a view that has left the
        // window.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void updateAnimation() {
        // Both conditions are checked, so a visibility change before attach starts nothing.
        boolean shown = isAttachedToWindow() && isShown();
        // The null check keeps at most one animator, so repeated calls while shown do nothing.
        if (shown && mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            // Phase goes from 0 to 1 in 750 ms, so each dot peaks once per cycle, 250 ms after the
            // dot before it.
            mAnimator.setDuration(750);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPhase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else if (!shown && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
