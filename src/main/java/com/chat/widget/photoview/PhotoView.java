/*
 * Draws the picture through three matrices. mBase fits the picture into the view, mSupp holds the
 * user's zoom and pan, and mDraw combines them after apply() pulls the picture back to cover or
 * centre. mSupp's scale is the zoom level, so 1 means fitted. onTouchEvent feeds both detectors
 * and reads the bounds left by the last apply().
 */
package com.chat.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for looking at a photo: the picture is fitted to the view, pinch zooms it (1x to
 * 4x), a double tap toggles 2x, and a zoomed picture can be dragged. While zoomed it keeps the
 * touch from a parent pager until the picture's edge is reached.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mBase = new Matrix();
    private final Matrix mSupp = new Matrix();
    private final Matrix mDraw = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new zoom and rescales the factor to land on the limit: at 3.5x a
                // factor of 1.5 would give 5.25, so the target is 4 and the factor becomes 4/3.5,
                // about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                mSupp.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Using 1.01 rather than 1 absorbs float drift after clamping. Above it a double
                // tap returns to the fitted view; otherwise it zooms 2x around the tap point.
                if (getScale() > 1.01f) {
                    mSupp.reset();
                } else {
                    mSupp.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Returning false when not zoomed reports the drag unhandled. dx and dy are the
                // distance scrolled, so they are negated to move the picture with the finger.
                if (getScale() <= 1.01f) {
                    return false;
                }
                mSupp.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    private float getScale() {
        float[] v = new float[9];
        mSupp.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        pictureChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        pictureChanged();
    }

    private void pictureChanged() {
        // The ImageView constructor can set a picture before the fields exist.
        if (mSupp != null) {
            mSupp.reset();
            fitBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    /** Fits the picture into the view, centred. */
    private void fitBase() {
        Drawable d = getDrawable();
        // Skips until the view has a size or when the drawable has no intrinsic size;
        // onSizeChanged calls again once a size exists.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1000x500 picture in a 500x800 view is scaled by 0.5 to
        // 500x250 and placed 275 down.
        mBase.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the zoomed picture over the view (or centred where smaller) and draws it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mDraw.set(mBase);
        mDraw.postConcat(mSupp);
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDraw.mapRect(mRect);
        float dx = 0, dy = 0;
        // A picture narrower than the view is centred; a wider one has any edge that left its side
        // pulled back. For example, 300 wide at left 50 in a 500 view gives dx = 100 - 50 = 50.
        if (mRect.width() <= getWidth()) {
            dx = (getWidth() - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        if (mRect.height() <= getHeight()) {
            dy = (getHeight() - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        // The correction goes into mSupp too, so the next gesture starts from the clamped place.
        mSupp.postTranslate(dx, dy);
        mDraw.postTranslate(dx, dy);
        setImageMatrix(mDraw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            boolean zoomed = getScale() > 1.01f;
            // Within 1 px of either side counts as at the edge. While zoomed, the parent is kept
            // out unless the picture is at an edge under one finger, so a pager can turn there.
            boolean atEdge = mRect.left >= -1 || mRect.right <= getWidth() + 1;
            getParent().requestDisallowInterceptTouchEvent(zoomed && (!atEdge || event.getPointerCount() > 1));
        }
        return true;
    }
}
