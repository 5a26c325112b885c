/*
 * Draws a busy indicator: a full ring with a quarter-circle arc on top whose start angle moves
 * forward each frame. onDraw posts its own next frame, so the spinning continues only while the
 * view is shown.
 */
package com.app.ui.activity.score.scoredetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round busy indicator shown while a picture loads: a grey ring with a turning blue arc.
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mStartAngle;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp square, for example 80 px at density 2; resolveSize lets an exact or
        // smaller parent limit win.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the ring's outer edge fits the smaller side, and
        // it stays centred when width and height differ.
        float d = Math.min(getWidth(), getHeight()) - 2 * half;
        mOval.set((getWidth() - d) / 2, (getHeight() - d) / 2, (getWidth() + d) / 2, (getHeight() + d) / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(Color.parseColor("#1d8ae7"));
        canvas.drawArc(mOval, mStartAngle, 90, false, mPaint);
        // The arc moves 12 degrees every 40 ms, a full turn in 30 frames or about 1.2 s. While the
        // view is not shown, no further frame is posted.
        if (isShown()) {
            mStartAngle = (mStartAngle + 12) % 360;
            postInvalidateDelayed(40);
        }
    }
}
