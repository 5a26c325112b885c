/*
 * A full-screen popup that shows a four-column grid of size labels, sliding the panel in on show
 * and out on dismiss. Each constructor fills the label list, then init builds the views and wires
 * the taps, while initAnim loads the in and out animations for the bottom gravity. Tapping a label
 * marks it selected in SizeDialogAdapter, redraws the grid and passes the label and its position
 * to the OnDialogClickListener. Tapping the area around the panel or the close button runs the
 * animated dismiss, which calls the real PopupWindow dismiss only after the slide-out ends.
 */
package com.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.bean.SpectableDataBean;
import com.app.ui.view.WrappingGridLayoutManager;
import com.gh2.xyyz.R;
import com.view.adapter.SizeDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class SizePopwindow extends PopupWindow implements View.OnClickListener {

    private RecyclerView mRecyclerview;
    private View conentView;
    private FrameLayout qrcode_close;
    private Context context;
    private View view;
    /**
     * Outer container from share_layout; it fills the window, holds the panel, and dismisses the
     * popup when it is tapped.
     */
    private LinearLayout mdemo;
    /**
     * 进入动画
     */
    private Animation inAnim;
    /**
     * 退出动画
     */
    private Animation outAnim;
    /**
     * 　显示位置
     */
    private int gravity = Gravity.BOTTOM;
    /**
     * True while the slide-out animation runs, so repeated dismiss calls are ignored until it
     * ends.
     */
    private boolean isDismissing;
    private String clothesSuitID;

    private SizeDialogAdapter sizeDialogAdapter;

    private List<SpectableDataBean> sizeList = new ArrayList<>();
    private List<String> StringSize = new ArrayList<>();

    int valuewidth = 0;

    public SizePopwindow(Context context) {
        this.context = context;
        init();
        initAnim();
    }

    public SizePopwindow(Context context, List<SpectableDataBean> sizeList) {
        this.context = context;
        this.sizeList = sizeList;
        // Only the spec model text of each bean is shown in the grid.
        for (SpectableDataBean bean : sizeList) {
            StringSize.add(bean.getSpecModel());
        }
        initAnim();
        init();
    }

    public SizePopwindow(List<String> sizeList, Context context) {
        this.context = context;
        // The caller's list object is kept as is, and the adapter reads that same list.
        this.StringSize = sizeList;
        initAnim();
        init();
    }

    private void init() {
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_layout, null);
        mdemo = (LinearLayout) view.findViewById(R.id.share_big);
        conentView = LayoutInflater.from(context).inflate(R.layout.size_dialog, null);
        qrcode_close = (FrameLayout) conentView.findViewById(R.id.qrcode_close);
        mRecyclerview = (RecyclerView) conentView.findViewById(R.id.mRecyclerview);
        // Four columns, filled row by row and scrolling vertically.
        WrappingGridLayoutManager manager = new WrappingGridLayoutManager(context, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mRecyclerview.setLayoutManager(manager);

        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);

        sizeDialogAdapter = new SizeDialogAdapter(StringSize,context);
        sizeDialogAdapter.setOnItemClickListener(new SizeDialogAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, String spectableDataBean, int position) {
                // The selection is stored before the redraw so the tapped cell gets the
                // highlighted background. A listener must be set with setOnDialogClickListener
                // before any tap, because it is called directly.
                sizeDialogAdapter.setPosition(position);
                sizeDialogAdapter.notifyDataSetChanged();
                onDialogClickListener.mOnItemClickListener(v,spectableDataBean,position);
            }
        });
        mRecyclerview.setAdapter(sizeDialogAdapter);
        mdemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        qrcode_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消Dialog
                dismiss();
            }
        });
        mdemo.addView(conentView);
        // An alpha of 150 out of 255 makes the container's background partly transparent.
        mdemo.getBackground().setAlpha(150);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // The window fills the screen, so taps beside the panel reach mdemo's click listener,
        // which runs the animated dismiss.
        this.setOutsideTouchable(false);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setContentView(mdemo);
    }

    private void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    /**
     * 获取进入动画
     */
    public Animation getInAnimation() {
        // gravity is BOTTOM here, so this resolves to the slide-in-from-bottom resource.
        int res = AnimateUtil.getAnimationResource(this.gravity, true);
        return AnimationUtils.loadAnimation(context, res);
    }

    public Animation getOutAnimation() {
        int res = AnimateUtil.getAnimationResource(this.gravity, false);
        return AnimationUtils.loadAnimation(context, res);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {

        // The listener is set again on each dismiss. super.dismiss runs in onAnimationEnd, so the
        // window stays open until the panel has slid out.
        if (!isDismissing) {
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismissing = false;
                    SizePopwindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            conentView.startAnimation(outAnim);
            isDismissing = true;
        }
    }

    public void show(View view) {
        // Acts as a toggle: a closed popup is anchored below the given view, and an open one
        // starts its animated dismiss.
        if (!this.isShowing()) {
            this.showAsDropDown(view);
        } else {
            this.dismiss();
        }
        // Only the inner panel is animated; the outer container appears at once.
        conentView.startAnimation(inAnim);
    }

    OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        public void mOnItemClickListener(View view, String spectableDataBean, int position);
    }
}
