package com.app.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the user signs on with a finger: black strokes on white. FLAG tells whether anything
 * has been drawn since the pad was made or cleared; callers draw the pad onto a bitmap to save
 * the signature.
 */
public class SignatureView extends View {
    /**
     * FLAG is static and shared by all pads. Creating or clearing any pad resets it.
     */
    public static boolean FLAG = false;

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX, mLastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4dp wide, for example 12 px at density 3.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        FLAG = false;
    }

    /**
     * Wipes the pad.
     */
    public void clear() {
        mPath.reset();
        FLAG = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // White is filled on every draw, so a bitmap drawn from the pad has a white background
        // rather than a transparent one.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture while the user signs.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A curve runs to the midpoint of the last and current points, with the last point
                // as the control. This smooths the stroke.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                FLAG = true;
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a move still sets FLAG and leaves a round dot.
                mPath.lineTo(x, y);
                FLAG = true;
                break;
            default:
                // Other actions are not consumed and leave the last point unchanged.
                return false;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }
}
