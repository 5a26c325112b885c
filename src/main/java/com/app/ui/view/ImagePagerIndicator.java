/*
 * Draws a row of dots, one per page of a ViewPager adapter, and marks the current page with a
 * separate drawable. Dots can optionally be animated as they are deselected and selected.
 * setViewPager binds the pager: it takes the pager's page listener slot, forwards events to any
 * listener given through setOnPageChangeListener, and registers an adapter observer that rebuilds
 * the dots when the page count changes. Every drawable, margin or animation setter goes through
 * the overridden invalidate, which discards and recreates all dot views. Tapping a dot moves the
 * pager, and the pager's selection callback then updates the dots.
 */
package com.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gh2.xyyz.R;

public class ImagePagerIndicator extends LinearLayout {

    /**
     * The fallback size and margins are passed to getDimension as defaults, which it returns
     * unchanged, so they are raw pixels, not dp.
     */
    private static final int DEFAULT_INDICATOR_SIZE = 10;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF444444;
    private static final int DEFAULT_UNSELECTED_INDICATOR_COLOR = 0xFF888888;
    private static final float DEFAULT_MARGIN_LEFT = 5;
    private static final float DEFAULT_MARGIN_TOP = 10;
    private static final float DEFAULT_MARGIN_RIGHT = 5;
    private static final float DEFAULT_MARGIN_BOTTOM = 10;
    private static final int DEFAULT_ANIMATION_OUT = R.animator.anim_alpha_scale_out;
    private static final int DEFAULT_ANIMATION_IN = R.animator.anim_alpha_scale_in;
    private static final boolean DEFAULT_ANIMATION_STATE = false;

    private Context context;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Index of the dot currently drawn as selected. It is -1 until a pager is bound, so the first
     * selection deselects nothing.
     */
    private int oldPosition;
    private float indicatorSize;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private boolean animate;
    private Animator animatorOut;
    private Animator animatorIn;
    /**
     * Tracks whether internalDataSetObserver is registered with the adapter, so that attach does
     * not register it twice and detach does not unregister it when it is absent.
     */
    private boolean observerRegistered;

    public ImagePagerIndicator(Context context) {
        this(context, null);
    }

    public ImagePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Registers the adapter observer again after a detach and catches up on any count change.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null && viewPager.getAdapter() != null && !observerRegistered) {
            viewPager.getAdapter().registerDataSetObserver(internalDataSetObserver);
            observerRegistered = true;
            internalDataSetObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null && viewPager.getAdapter() != null && observerRegistered) {
            viewPager.getAdapter().unregisterDataSetObserver(internalDataSetObserver);
            observerRegistered = false;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setGravity(Gravity.CENTER);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ImagePagerIndicator);
        // Attributes are read by index into R.styleable.ImagePagerIndicator, so these indices must
        // follow the attribute order declared for that styleable.
        indicatorMarginLeft = typedArray.getDimension(0,
                DEFAULT_MARGIN_LEFT);
        indicatorMarginTop = typedArray.getDimension(1,
                DEFAULT_MARGIN_TOP);
        indicatorMarginRight = typedArray.getDimension(2,
                DEFAULT_MARGIN_RIGHT);
        indicatorMarginBottom = typedArray.getDimension(3,
                DEFAULT_MARGIN_BOTTOM);
        // The size is read before the drawables because createDefaultDrawable sizes its oval from
        // indicatorSize. Reading it later would give a zero-sized default dot.
        indicatorSize = typedArray.getDimension(6,
                DEFAULT_INDICATOR_SIZE);
        // A drawable attribute takes priority. Only when it is absent is an oval made from the
        // color attribute, or from the default color.
        selectedDrawable = typedArray.getDrawable(7);
        if (selectedDrawable == null) {
            int selectedDrawableColor = typedArray.getColor(4,
                    DEFAULT_SELECTED_INDICATOR_COLOR);
            selectedDrawable = createDefaultDrawable(selectedDrawableColor);
        }
        unSelectedDrawable = typedArray.getDrawable(8);
        if (unSelectedDrawable == null) {
            int unSelectedDrawableColor = typedArray.getColor(5,
                    DEFAULT_UNSELECTED_INDICATOR_COLOR);
            unSelectedDrawable = createDefaultDrawable(unSelectedDrawableColor);
        }
        animate = typedArray.getBoolean(9, DEFAULT_ANIMATION_STATE);
        int animationOutResId = typedArray.getResourceId(10,
                DEFAULT_ANIMATION_OUT);
        int animationInResId = typedArray.getResourceId(11,
                DEFAULT_ANIMATION_IN);
        // Both animators are inflated even when animate is false, so a later setAnimate(true) can
        // use them without further setup.
        animatorOut = AnimatorInflater.loadAnimator(context, animationOutResId);
        animatorIn = AnimatorInflater.loadAnimator(context, animationInResId);
        oldPosition = -1;
        typedArray.recycle();
    }

    /**
     * Makes an oval of indicatorSize by indicatorSize pixels, truncated to int (10.7 becomes 10),
     * and paints it the given color.
     */
    private Drawable createDefaultDrawable(int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setIntrinsicHeight((int) indicatorSize);
        shapeDrawable.setIntrinsicWidth((int) indicatorSize);
        shapeDrawable.setBounds(new Rect(0, 0, (int) indicatorSize, (int) indicatorSize));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Throws when the pager or its adapter is null. It records the current item as the selected
     * dot, registers the observer, and rebuilds the dots through invalidate.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null)
            throw new IllegalStateException("ViewPager must not be null");
        if (viewPager.getAdapter() == null)
            throw new IllegalStateException("ViewPager does not have adapter instance");
        oldPosition = viewPager.getCurrentItem();
        this.viewPager = viewPager;
        // This takes the pager's single listener slot. Callers that need page events must register
        // through this view's setOnPageChangeListener instead.
        this.viewPager.setOnPageChangeListener(internalOnPageChangeListener);
        this.viewPager.getAdapter().registerDataSetObserver(internalDataSetObserver);
        observerRegistered = true;
        invalidate();
    }

    /**
     * Clears all children. With a bound adapter, it adds one unselected ImageView per page, each
     * tagged with its page index for the click listener. Sizes and margins are truncated to int.
     * It ends by selecting the pager's current item, so a rebuilt row shows a selection.
     */
    private void createView() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null)
            return;
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageView indicatorImageView = new ImageView(context);
            indicatorImageView.setBackgroundDrawable(unSelectedDrawable);
            indicatorImageView.setTag(i);
            indicatorImageView.setOnClickListener(internalOnClickListener);
            LayoutParams params = new LayoutParams((int) indicatorSize, (int) indicatorSize);
            params.setMargins((int) indicatorMarginLeft, (int) indicatorMarginTop,
                    (int) indicatorMarginRight, (int) indicatorMarginBottom);
            addView(indicatorImageView, params);
            // With animation on, the one shared out-animator is retargeted and started for each
            // new dot in turn.
            if (animate) {
                animatorOut.setTarget(indicatorImageView);
                animatorOut.start();
            }
        }
        selectIndicator(viewPager.getCurrentItem());
    }

    /**
     * Throws if the child count no longer matches the adapter count, or if a child is not an
     * ImageView. Otherwise the first pass restores the old dot and the second marks the new one.
     * With 5 pages, oldPosition 1 and position 3, dot 1 gets the unselected drawable and the
     * out-animator, then dot 3 gets the selected drawable and the in-animator. If both indices are
     * equal, the same dot is reset and then selected again.
     */
    private void selectIndicator(int position) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;
        if (viewPager.getAdapter().getCount() != getChildCount())
            throw new IllegalStateException("You must not modify this View");
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!(view instanceof ImageView))
                throw new IllegalStateException("You must not modify this View");
            if (i == oldPosition) {
                view.setBackgroundDrawable(unSelectedDrawable);
                if (animate) {
                    animatorOut.setTarget(view);
                    animatorOut.start();
                }
            }
        }
        // Updated between the two passes so the next call knows which dot to restore.
        oldPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!(view instanceof ImageView))
                throw new IllegalStateException("You must not modify this View");
            if (i == position) {
                view.setBackgroundDrawable(selectedDrawable);
                if (animate) {
                    animatorIn.setTarget(view);
                    animatorIn.start();
                }
            }
        }
    }

    public void setSelectedIndicatorDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        invalidate();
    }

    public void setUnSelectedIndicatorDrawable(Drawable unSelectedDrawable) {
        this.unSelectedDrawable = unSelectedDrawable;
        invalidate();
    }

    public void setDefaultSelectedIndicatorDrawableColor(int color) {
        selectedDrawable = createDefaultDrawable(color);
        invalidate();
    }

    public void setDefaultUnSelectedIndicatorDrawableColor(int color) {
        unSelectedDrawable = createDefaultDrawable(color);
        invalidate();
    }

    /**
     * Only stores the size. It applies to dot layout at the next rebuild, and default drawables
     * made earlier keep the size they were created with.
     */
    public void setIndicatorSize(float indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public float getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorMargins(int left, int top, int right, int bottom) {
        indicatorMarginLeft = left;
        indicatorMarginTop = top;
        indicatorMarginRight = right;
        indicatorMarginBottom = bottom;
        invalidate();
    }

    public int getIndicatorMarginLeft() {
        return (int) indicatorMarginLeft;
    }

    public int getIndicatorMarginTop() {
        return (int) indicatorMarginTop;
    }

    public int getIndicatorMarginRight() {
        return (int) indicatorMarginRight;
    }

    public int getIndicatorMarginBottom() {
        return (int) indicatorMarginBottom;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
        invalidate();
    }

    public Animator getAnimatorOut() {
        return animatorOut;
    }

    public void setAnimatorOut(Animator animatorOut) {
        this.animatorOut = animatorOut;
        invalidate();
    }

    public void setAnimatorOut(int animationOutResId) {
        this.animatorOut = AnimatorInflater.loadAnimator(context, animationOutResId);
        invalidate();
    }

    public Animator getAnimatorIn() {
        return animatorIn;
    }

    public void setAnimatorIn(Animator animatorIn) {
        this.animatorIn = animatorIn;
        invalidate();
    }

    public void setAnimatorIn(int animationInResId) {
        this.animatorIn = AnimatorInflater.loadAnimator(context, animationInResId);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Every call rebuilds all dot views from scratch before requesting a redraw. This is how the
     * setters apply their changes to the existing row.
     */
    @Override
    public void invalidate() {
        createView();
        super.invalidate();
    }

    private final View.OnClickListener internalOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the page index set in createView. Changing the pager's item leads to
            // onPageSelected, which moves the selected dot.
            viewPager.setCurrentItem((Integer) view.getTag());
        }
    };

    private final DataSetObserver internalDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds only when the page count differs from the number of dots. A change that
            // keeps the count leaves the dots as they are.
            if (viewPager.getAdapter().getCount() != getChildCount())
                createView();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // An invalidated data set always triggers a rebuild, whatever the count.
            createView();
        }
    };

    private final ViewPager.OnPageChangeListener internalOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null)
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // The dots are updated before the external listener is called, so it sees the new
            // selection already drawn.
            selectIndicator(position);
            if (onPageChangeListener != null)
                onPageChangeListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null)
                onPageChangeListener.onPageScrollStateChanged(state);
        }
    };

}
