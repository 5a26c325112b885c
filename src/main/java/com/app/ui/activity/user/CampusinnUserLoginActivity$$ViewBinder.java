/*
 * Connects the login screen's views to its handlers: after the parent binder runs, two required
 * views get debounced click listeners that call band_student and login_back on the target.
 */
package com.app.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class CampusinnUserLoginActivity$$ViewBinder<T extends CampusinnUserLoginActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The description string appears in the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.band_student, "method 'band_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.band_student();
      }
    });
    view = finder.findRequiredView(source, R.id.login_back, "method 'login_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_back();
      }
    });
  }

  /**
   * Only the parent's bindings are released, since no fields are assigned here.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
