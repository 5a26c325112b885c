/*
 * Draws five stars in a row, each first in grey and then in orange over the grey, clipped to its
 * filled fraction, so a rating of 3.5 shows three orange stars, a half-filled fourth and a grey
 * fifth. setStar clamps the value and redraws. onMeasure asks for 14dp squares, and onDraw fits
 * each star into the smaller of a fifth of the inner width and the inner height.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A read-only row of five stars showing a rating from 0 to 5; a fraction fills part of a star.
 */
public class CostormRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFF8800;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mStarValue;

    public CostormRatingBar(Context context) {
        super(context);
    }

    public CostormRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Clamped to 0 through 5, so 7 shows five full stars and -1 shows none.
        mStarValue = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star wants a 14dp square: 42 pixels at density 3, giving a 210 by 42 bar before
        // padding.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are square, taking the smaller of a fifth of the padded width and the padded
        // height, so in a wide bar the stars stay at the left with the spare width on the right.
        float cell = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The size is zero or negative when padding uses up the view, and then nothing is drawn.
        if (cell <= 0) {
            return;
        }
        // The path is rebuilt on every draw because the cell size follows the current view size.
        buildStar(cell);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * cell, getPaddingTop());
            mPaint.setColor(COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
            // For a rating of 3.5, index 3 gets 0.5, indices 0 to 2 are capped at 1, and index 4
            // gets -0.5, so it gets no orange.
            float fill = Math.min(1f, mStarValue - i);
            if (fill > 0) {
                // The clip lies inside save and restore, so it ends with this star.
                canvas.clipRect(0, 0, cell * fill, cell);
                mPaint.setColor(COLOR_ON);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    /** A five-pointed star fitted into a cell of the given size. */
    private void buildStar(float cell) {
        mStar.reset();
        // The outer radius is 0.48 of the cell, leaving a small margin, and the inner radius is
        // 0.4 of the outer.
        float c = cell / 2, outer = cell * 0.48f, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart alternate between the outer and inner radius, starting
            // at -90 degrees so the first tip points straight up.
            double a = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(a)), y = c + (float) (r * Math.sin(a));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
