/*
 * Binds the two title-bar roots of any MyBaseActivity to its click(View) method through debouncing
 * click listeners; the binder keeps no references, so unbind has nothing to release.
 */
package com.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class MyBaseActivity$$ViewBinder<T extends com.app.ui.activity.MyBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both title-bar roots route to click(View), which tells them apart by id.
    view = finder.findRequiredView(source, R.id.app_title_back_root, "method 'click'");
    // DebouncingOnClickListener drops taps that arrive too close together, so a double tap does
    // not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // findRequiredView fails when the id is absent, so every layout bound this way must contain
    // both title-bar roots.
    view = finder.findRequiredView(source, R.id.app_title_right_root, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
