/*
 * Binds views from a layout source into the fields of a PostureActivity and attaches click
 * handlers, after the parent binder has done its own binding. bind looks up each id as required,
 * casts it into the target field, and routes debounced clicks on three views to target methods.
 * unbind clears the same five fields after the parent's unbind.
 */
package com.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class PostureActivity$$ViewBinder<T extends com.app.ui.activity.PostureActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so inherited fields are set before this class's views.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so the
    // layout must keep every id used here.
    view = finder.findRequiredView(source, R.id.caozuo_title, "field 'mcaozuo_title'");
    target.mcaozuo_title = finder.castView(view, R.id.caozuo_title, "field 'mcaozuo_title'");
    view = finder.findRequiredView(source, R.id.call_layout, "field 'mcall_layout' and method 'call_layout'");
    target.mcall_layout = finder.castView(view, R.id.call_layout, "field 'mcall_layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.immediately_order, "field 'mimmediately_order' and method 'mimmediately_order'");
    target.mimmediately_order = finder.castView(view, R.id.immediately_order, "field 'mimmediately_order'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mimmediately_order();
      }
    });
    view = finder.findRequiredView(source, R.id.call_kefu, "field 'mcall_kefu'");
    target.mcall_kefu = finder.castView(view, R.id.call_kefu, "field 'mcall_kefu'");
    view = finder.findRequiredView(source, R.id.sex_value, "field 'msex_value'");
    target.msex_value = finder.castView(view, R.id.sex_value, "field 'msex_value'");
    // play_video has no field, so only its listener is set, and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.play_video, "method 'play_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play_video();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Only the fields are nulled; the listeners stay attached to their views.
    target.mcaozuo_title = null;
    target.mcall_layout = null;
    target.mimmediately_order = null;
    target.mcall_kefu = null;
    target.msex_value = null;
  }
}
