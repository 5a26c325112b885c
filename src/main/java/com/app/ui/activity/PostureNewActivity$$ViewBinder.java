/*
 * Binds views from the activity's layout into PostureNewActivity's fields and wires two click
 * handlers, on top of what the base activity's binder binds. bind looks up each view by resource
 * id through the Finder, casts it to the field's type and stores it on the target. The quoted
 * labels only name the field or method in the error raised when a required view is missing or has
 * the wrong type. unbind nulls the same fields after the parent has run, so the activity keeps no
 * view references once unbound.
 */
package com.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class PostureNewActivity$$ViewBinder<T extends PostureNewActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in MyBaseActivity are filled before this
    // subclass's own lookups.
    super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.caozuo_title, "field 'mcaozuo_title'");
        target.mcaozuo_title = (TextView) finder.castView(view, R.id.caozuo_title, "field 'mcaozuo_title'");//"尺码介绍视频"
        // The call_layout view is both stored in a field and given a listener, so its lookup label
        // names both uses.
        view = (View) finder.findRequiredView(source, R.id.call_layout, "field 'mcall_layout' and method 'call_layout'");
        target.mcall_layout = (LinearLayout) finder.castView(view, R.id.call_layout, "field 'mcall_layout'");//客服电话父
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, then forwards to the
        // activity's call_layout method, which opens the customer-service phone dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call_layout();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.immediately_order, "field 'mimmediately_order'");
        target.mimmediately_order = (TextView) finder.castView(view, R.id.immediately_order, "field 'mimmediately_order'");//下一步
        view = (View) finder.findRequiredView(source, R.id.call_kefu, "field 'mcall_kefu'");
        target.mcall_kefu = (ImageView) finder.castView(view, R.id.call_kefu, "field 'mcall_kefu'");//客服电话图标
        view = (View) finder.findRequiredView(source, R.id.video_image, "field 'mvideo_image'");
        target.mvideo_image = (ImageView) finder.castView(view, R.id.video_image, "field 'mvideo_image'");//视频封面
        view = (View) finder.findRequiredView(source, R.id.time_video, "field 'mtime_video'");
        target.mtime_video = (TextView) finder.castView(view, R.id.time_video, "field 'mtime_video'");//视频时长
        view = (View) finder.findRequiredView(source, R.id.close_tip, "field 'mclose_tip'");
        target.mclose_tip = (TextView) finder.castView(view, R.id.close_tip, "field 'mclose_tip'");//尺码表
        view = (View) finder.findRequiredView(source, R.id.sex_value, "field 'msex_value'");
        target.msex_value = (TextView) finder.castView(view, R.id.sex_value, "field 'msex_value'");//性别
        view = (View) finder.findRequiredView(source, R.id.app_title_right_id, "field 'mapp_title_right_id'");
        target.mapp_title_right_id = (TextView) finder.castView(view, R.id.app_title_right_id, "field 'mapp_title_right_id'");//历史记录
        view = (View) finder.findRequiredView(source, R.id.SizeSpec, "field 'mSizeSpec'");
        target.mSizeSpec = (ImageView) finder.castView(view, R.id.SizeSpec, "field 'mSizeSpec'");//尺寸记录图
        view = (View) finder.findRequiredView(source, R.id.MeasureExplain, "field 'mMeasureExplain'");
        target.mMeasureExplain = (ImageView) finder.castView(view, R.id.MeasureExplain, "field 'mMeasureExplain'");//量体说明
        view = (View) finder.findRequiredView(source, R.id.tehao_tip, "field 'mtehao_tip'");
        target.mtehao_tip = (TextView) finder.castView(view, R.id.tehao_tip, "field 'mtehao_tip'");//专属特号提示
        // play_video is looked up only to attach a listener; no field keeps it, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.play_video, "method 'play_video'");//播放视频
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play_video();
            }
        });
    }

    @Override
    public void unbind(T target) {
    // The parent unbinds first, then each field set in bind is nulled; the click listeners stay
    // attached to their views.
    super.unbind(target);
        target.mcaozuo_title = null;
        target.mcall_layout = null;
        target.mimmediately_order = null;
        target.mcall_kefu = null;
        target.mvideo_image = null;
        target.mtime_video = null;
        target.mclose_tip = null;
        target.msex_value = null;
        target.mapp_title_right_id = null;
        target.mSizeSpec = null;
        target.mMeasureExplain = null;
        target.mtehao_tip = null;
    }
}
