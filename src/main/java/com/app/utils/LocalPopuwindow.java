/*
 * A full-screen PopupWindow base that inflates a subclass's layout, binds its views, and animates
 * in and out. The constructor runs init and then initAnim, so getPopuwindowLayout, initData and
 * the animation getters are all called before any subclass field initialisers run. With type Top,
 * the layout becomes the content directly. With any other type, it is wrapped in a dimmed
 * container, and a click on the outer layout dismisses the popup. dismiss plays the exit animation
 * first and closes the window only when that animation ends.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.gh2.xyyz.R;

public abstract class LocalPopuwindow extends PopupWindow {

    /**
     * The type chooses the layout wrapping and the show position. Only Bottom shows at the screen
     * bottom; any other value drops down below the anchor.
     */
    public static final int Top = 1 , Bottom = 2;
    private Context context;
    private View conentView;
    private int type;
    private View outLayout;
    private LinearLayout moutView;
    private Animation inAnim, outAnim;
    /**
     * True from the start of the exit animation until its end. It blocks a second dismiss from
     * restarting the animation.
     */
    private boolean isDismissing;

    public LocalPopuwindow(Context context, int type) {
        super();
        this.context = context;
        this.type = type;
        init();
        initAnim();
    }

    private void init() {
        outLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_layout,null);
        moutView = (LinearLayout) outLayout.findViewById(R.id.share_big);
        conentView = LayoutInflater.from(context).inflate(getPopuwindowLayout(), null);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener
        this.setBackgroundDrawable(dw);

        // An alpha of 150 out of 255 makes the background partly see-through. For Top, this only
        // applies when the layout has a background.
        if (type == Top){
            if (conentView.getBackground() != null){
                conentView.getBackground().setAlpha(150);
            }
            this.setContentView(conentView);
            // Binding here fills subclass fields before the subclass constructor body runs, so
            // initData can already use them.
            ButterKnife.bind(this,conentView);
        }else {
            moutView.addView(conentView);
            moutView.getBackground().setAlpha(150);
            this.setContentView(moutView);
            ButterKnife.bind(this,moutView);

            outLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        initData();
    }

    /**
     * 显示popupWindow
     *
     * @param view
     */
    public void show(View view) {

        // Calling show while the popup is up dismisses it instead. The in animation is started on
        // the content either way.
        if (!this.isShowing()) {
            if (type == Bottom){
                this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }else {
                this.showAsDropDown(view, 0, 0);
            }
        } else {
            this.dismiss();
        }

        // 动画
        conentView.startAnimation(inAnim);
    }

    @Override
    public void dismiss() {
        if(!isDismissing){
            // Each call sets a new listener on the shared exit animation, replacing any earlier
            // one.
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismissing = false;
                    // The actual window dismissal is posted as a later message on this thread
                    // rather than run inside the animation callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            LocalPopuwindow.super.dismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The flag is set right after the animation starts, so any dismiss calls during the
            // animation fall through with no effect.
            conentView.startAnimation(outAnim);
            isDismissing = true;
        }


    }

    public void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    /**
     * The default top push animations. Subclasses override these, and they are read once in the
     * constructor.
     */
    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.push_top_in);
    }

    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.push_top_out);
    }


    public abstract int getPopuwindowLayout();

    public abstract void initData();

    public Context getContext() {
        return context;
    }

}
