/*
 * Shows one drawable that the user can drag, pinch to zoom and double-tap to zoom. The view draws
 * it itself into a tracked rectangle instead of using the ImageView matrix. The first draw fits
 * the image to the view width, capped at its intrinsic size in dp, and centres it; that layout is
 * kept as the home rectangle. Touch handling then moves or resizes the current rectangle, and on
 * release up() shifts it so no gap shows at an edge, or centres it. Double taps, and releases that
 * leave the image smaller than home, run a background task that steps the rectangle toward twice
 * the home width or back to home size, with redraws requested through a handler.
 */
package com.app.ui.activity.score.scoredetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MImageView extends ImageView {
    private Context mContext;
    /**
     * 当前图片的位置
     */
    private Rect mDrawableRect = new Rect();
    /**
     * 图片初始显示的位置
     */
    private Rect mRect = new Rect();
    /**
     * 图片
     */
    private Drawable mDrawable;
    /**
     * 手势处理器
     */
    private GestureDetector tapDetector;
    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 图片宽高比
     */
    private float mRation_WH = 0;

    /**
     * 上一次触摸点
     */
    private float mOldX = 0;
    private float mOldY = 0;

    /**
     * Cleared by the first setBounds(). While it is true, the next draw recomputes mRect and
     * resets mDrawableRect to it. Nothing in the class sets it back to true, so a later image
     * keeps the first image's home layout.
     */
    private boolean isFirst = true;

    private int SINGALDOWN = 1;
    /**
     * Equals SINGALDOWN only between ACTION_DOWN and ACTION_UP, and moveDrag() moves the image
     * only in that window.
     */
    private int mStatus = 0;


    /**
     * Per-event translation shared by moveDrag() and up(); each of them resets or overwrites it
     * before use.
     */
    private int offsetWidth = 0;
    private int offsetHeight = 0;

    /**
     * Ratio of new to old finger spacing for the current move. moveZoom() resets it to 1 after
     * each use, so a spacing change of 5 px or less causes no resize.
     */
    private float scale_temp = 1.0f;

    private enum MODE {
        NONE, DRAG, ZOOM
    }

    /**
     * Set to DRAG when one finger goes down, ZOOM when a second finger lands and NONE when a
     * finger lifts; ACTION_MOVE dispatches on it.
     */
    private MODE mode = MODE.NONE;

    public interface OnMeasureListener {
        void onMeasureSize(int w, int h);
    }

    private OnMeasureListener onMeasureListener;

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    /**
     * Lets onMeasure report the size only once: on the first pass that has a positive size and a
     * listener set.
     */
    private boolean status = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0 && status) {
            if (onMeasureListener != null) {
                onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
                status = false;
            }
        }
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    public MImageView(Context context) {
        super(context);
        Init(context);
    }

    private void Init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(35);
        // A double tap is consumed by this detector and starts the zoom animation, so onTouchEvent
        // skips its own switch for that event.
        tapDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        doScaleAnim();

                        return true;
                    }
                });
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Skipping zero intrinsic sizes keeps the aspect ratio in setBounds() finite. Any
            // exception during layout or drawing is swallowed, so nothing extra is drawn.
            if (mDrawable != null && mDrawable.getIntrinsicHeight() != 0 && mDrawable.getIntrinsicWidth() != 0) {

                setBounds();
                mDrawable.draw(canvas);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 两指间的距离
     */
    private float beforeLenght;

    private float afterLenght;

    /**
     * 处理触屏事件
     *
     * @param event
     */

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes bypass the switch. The method still returns true for them,
        // so the view keeps receiving the rest of the gesture.
        if (!tapDetector.onTouchEvent(event)) {
            switch (event.getAction() & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mStatus = SINGALDOWN;
                    mOldX = event.getX();
                    mOldY = event.getY();
                    mode = MODE.DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = MODE.ZOOM;
                    // Starting finger spacing; each moveZoom() call compares against it and then
                    // replaces it.
                    beforeLenght = getDistance(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mOldX = event.getX();
                    mOldX = event.getY();
                    mode = MODE.NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE.DRAG) {
                        // When the image is no wider than the view, the drag is handed to the
                        // parent by allowing interception and returning false. Otherwise the
                        // parent is blocked and the image moves.
                        if (getWidth() >= mDrawableRect.width()) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            moveDrag(event);
                        }

                    }
                    if (mode == MODE.ZOOM) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        moveZoom(event);
                    }
                    Log.i("mimg", mDrawableRect.toString() + "width:" + getWidth() + "height:" + getHeight());
                    break;
                case MotionEvent.ACTION_UP:

                    // If the image is smaller than home in both dimensions on release, it animates
                    // back up to home size; otherwise up() repositions it at once.
                    if (mDrawableRect.height() < mRect.height() && mDrawableRect.width() < mRect.width()) {
                        doScaleAnim();
                    } else {
                        up();
                        invalidate();
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mStatus = 0;
                    mode = MODE.NONE;
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取两点间的距离。
     */
    float getDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so it is only called while two fingers are down (pointer-down
        // and ZOOM moves).
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * On an axis where the image is larger than the view, it is shifted so no gap shows at that
     * edge; on an axis where it is smaller, it is centred. Example: with a view 1000 wide and a
     * rect from 50 to 1550, the left check gives offsetWidth -50, which moves the rect to 0..1500.
     */
    private void up() {
        int left = mDrawableRect.left;
        int right = mDrawableRect.right;
        int top = mDrawableRect.top;
        int bottom = mDrawableRect.bottom;

        offsetWidth = 0;
        offsetHeight = 0;
        if (mDrawableRect.width() > getWidth() && mDrawableRect.left >= 0) {
            offsetWidth = -mDrawableRect.left;
        }
        if (mDrawableRect.height() > getHeight() && mDrawableRect.top >= 0) {
            offsetHeight = -mDrawableRect.top;
        }
        if (mDrawableRect.width() > getWidth() && mDrawableRect.right <= getWidth()) {
            offsetWidth = getWidth() - mDrawableRect.right;
        }
        if (mDrawableRect.height() > getHeight() && mDrawableRect.bottom <= getHeight()) {
            offsetHeight = getHeight() - mDrawableRect.bottom;
        }

        // Centring writes the rectangle directly and zeroes that axis's offset. Example: a
        // 600-wide rect in a 1000-wide view gets left 200 and right 800. The vertical set() below
        // reuses these left and right values, so both axes can be centred together.
        if (mDrawableRect.width() < getWidth()) {
            left = (getWidth() - mDrawableRect.width()) / 2;
            right = left + mDrawableRect.width();
            offsetWidth = 0;
            mDrawableRect.set(left, top, right, bottom);
        }
        if (mDrawableRect.height() < getHeight()) {
            top = (getHeight() - mDrawableRect.height()) / 2;
            bottom = top + mDrawableRect.height();
            offsetHeight = 0;
            mDrawableRect.set(left, top, right, bottom);
        }

        mDrawableRect.offset(offsetWidth, offsetHeight);
    }

    /**
     * Moves the rectangle by the finger's change since the last event and records the new
     * position; e.g. x going from 100 to 130 shifts it 30 px. An axis on which the image is
     * smaller than the view stays locked.
     */
    private void moveDrag(MotionEvent event) {
        if (mStatus == SINGALDOWN) {
            offsetWidth = (int) (event.getX() - mOldX);
            offsetHeight = (int) (event.getY() - mOldY);
            mOldX = event.getX();
            mOldY = event.getY();

            if (mDrawableRect.width() < getWidth()) {
                offsetWidth = 0;
            }
            if (mDrawableRect.height() < getHeight()) {
                offsetHeight = 0;
            }
            mDrawableRect.offset(offsetWidth, offsetHeight);
            invalidate();
        }
    }

    /**
     * 双指缩放图片
     *
     * @param event
     */
    private void moveZoom(MotionEvent event) {
        // Resizes the rectangle about its centre, moving each side by a quarter of the relative
        // size change. Example: a ratio of 1.2 on a 1000x500 rect gives disX 50 and disY 25, so
        // the rect becomes 1100x550.
        afterLenght = getDistance(event);// 获取两点间距离
        float gapLenght = afterLenght - beforeLenght;// 变化的长度
        if (Math.abs(gapLenght) > 5f) {
            scale_temp = afterLenght / beforeLenght;// 求的缩放的比率
        }


        Log.i("mimg", "gapLenght" + gapLenght);
        int disX = (int) (mDrawableRect.width() * Math.abs(1 - scale_temp)) / 4;// 缩放距离
        int disY = (int) (mDrawableRect.height() * Math.abs(1 - scale_temp)) / 4;// 缩放距离


        if (beforeLenght < afterLenght) {
            // Growth stops once the width reaches three screen widths, and shrinking stops at half
            // a screen width. The test uses the size before this step, so one step can go past
            // either limit.
            if (scale_temp > 1f && mDrawableRect.width() < mContext.getResources().getDisplayMetrics().widthPixels * 3) {
                mDrawableRect.set(mDrawableRect.left - disX, mDrawableRect.top - disY, mDrawableRect.right + disX, mDrawableRect.bottom + disY);
                invalidate();
            }
        } else {
            if (scale_temp < 1f && mDrawableRect.width() > mContext.getResources().getDisplayMetrics().widthPixels / 2) {
                mDrawableRect.set(mDrawableRect.left + disX, mDrawableRect.top + disY, mDrawableRect.right - disX, mDrawableRect.bottom - disY);
                invalidate();
            }
        }
        // Re-basing on the latest spacing makes each move scale relative to the previous event,
        // not to the start of the pinch.
        beforeLenght = afterLenght;
        scale_temp = 1f;
    }

    /**
     * On the first call, fits the drawable to the view width, capped at its intrinsic width read
     * as dp, keeps its aspect ratio and centres it. Example: in a 1080x1920 view at density 3, a
     * 300x200 image is capped at 900 px, giving 900x600 at left 90 and top 660.
     */
    public void setBounds() {
        if (isFirst) {
            mRation_WH = ((float) mDrawable.getIntrinsicWidth()) / mDrawable.getIntrinsicHeight();
            int px_w = Math.min(getWidth(), dip2px(mContext, mDrawable.getIntrinsicWidth()));
            int px_h = (int) (px_w / mRation_WH);
            int left = (getWidth() - px_w) / 2;
            int top = (getHeight() - px_h) / 2;
            int right = left + px_w;
            int bottom = top + px_h;

            mRect.set(left, top, right, bottom);
            mDrawableRect.set(left, top, right, bottom);
            isFirst = false;
        }
        mDrawable.setBounds(mDrawableRect);
    }

    public Drawable getMDrawable() {
        return mDrawable;
    }


    /**
     * Routes the bitmap into mDrawable for onDraw instead of passing it to ImageView; a null
     * bitmap leaves the current image in place.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            setMDrawable(new BitmapDrawable(getResources(), bm));
        }
    }

    public void setMDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
        postInvalidate();
    }

    /**
     * Starts the image from the given rectangle and runs the zoom animation from there at once.
     */
    public void setMDrawable(Drawable mDrawable, Rect rect) {
        this.mDrawable = mDrawable;
        postInvalidate();

        if (rect != null) {
            mDrawableRect.set(rect);
            postInvalidate();
            doScaleAnim();
        }
    }

    public void setImageBitmap(Bitmap bm, Rect rect) {
        if (bm != null) {
            setMDrawable(new BitmapDrawable(getResources(), bm), rect);
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, int dpValue) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5, which truncates to
        // 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each call builds a new task, and the task captures the rectangle's size when constructed, so
     * the zoom direction is fixed at the moment of the call.
     */
    public void doScaleAnim() {
        MyAsyncTask myAsyncTask = new MyAsyncTask();
        myAsyncTask.execute();
    }

    /**
     * The constructor picks a mode by comparing the current rectangle with home. Mode 1 (equal
     * size) grows to twice the home width, mode 2 (larger on both axes) shrinks to home, and mode
     * 3 (smaller on both) grows to home. Any other mix leaves status 0.
     */
    class MyAsyncTask extends AsyncTask<Void, Integer, Void> {

        private float STEP = 8;
        private float step_H;
        private float step_V;
        private float scale_WH;//高宽的比例
        private int left;
        private int top;
        private int right;
        private int bottom;
        private boolean change = true;
        private int status;
        private int width;
        private int current_Width;
        private int current_Height;

        public MyAsyncTask() {
            change = true;
            current_Width = mDrawableRect.width();
            current_Height = mDrawableRect.height();
            // Scaling the vertical step by height/width keeps the aspect ratio while the rectangle
            // steps.
            scale_WH = (float) current_Height / (float) current_Width;
            step_H = STEP;
            step_V = scale_WH * STEP;
            left = mDrawableRect.left;
            top = mDrawableRect.top;
            right = mDrawableRect.right;
            bottom = mDrawableRect.bottom;
            if (mDrawableRect.height() == mRect.height() && mDrawableRect.width() == mRect.width()) {
                status = 1;
                width = mRect.width() * 2;
            } else if (mDrawableRect.height() > mRect.height() && mDrawableRect.width() > mRect.width()) {
                status = 2;
                width = mRect.width();
            } else if (mDrawableRect.height() < mRect.height() && mDrawableRect.width() < mRect.width()) {
                status = 3;
                width = mRect.width();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // With status 0 the default case ends the loop after a single pass.
            // Each step moves the sides 8 px horizontally and 8 * height/width px vertically. For
            // example, a 400x300 rect grows 16 px wide and 12 px tall per step.
            while (change) {
                switch (status) {
                    // Mode 1 stops at the first step that reaches twice the home width and keeps
                    // that possibly larger rectangle, while modes 2 and 3 snap exactly to mRect
                    // when they finish.
                    case 1:
                        left -= step_H;
                        top -= step_V;
                        right += step_H;
                        bottom += step_V;
                        current_Width = (int) (current_Width + step_H * 2);
                        if (current_Width >= width) {
                            change = false;
                        }
                        break;
                    case 2:
                        left += step_H;
                        top += step_V;
                        right -= step_H;
                        bottom -= step_V;
                        current_Width = (int) (current_Width - step_H * 2);

                        if (current_Width <= width) {
                            left = mRect.left;
                            top = mRect.top;
                            right = mRect.right;
                            bottom = mRect.bottom;
                            change = false;
                        }
                        break;
                    case 3:
                        left -= step_H;
                        top -= step_V;
                        right += step_H;
                        bottom += step_V;
                        current_Width = (int) (current_Width + step_H * 2);
                        if (current_Width >= width) {
                            left = mRect.left;
                            top = mRect.top;
                            right = mRect.right;
                            bottom = mRect.bottom;
                            change = false;
                        }
                        break;
                    default:
                        change = false;
                        break;
                }

                Log.e("jj", "top=" + top + ",bottom=" + bottom + ",left=" + left + ",right=" + right);
                mDrawableRect.set(left, top, right, bottom);

                onProgressUpdate(left, top, right, bottom);
                try {
                    // The 5 ms pause paces the steps. A 400 px width change at 16 px per step
                    // takes 25 steps, so at least 125 ms.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        /**
         * Bound to the looper of the thread that constructs the task, which is the UI thread on
         * the touch and double-tap paths; message 1 requests a redraw.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        invalidate();
                        break;
                }
            }
        };

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Message.obtain(handler, 1, values).sendToTarget();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            up();
            invalidate();
        }
    }
}
