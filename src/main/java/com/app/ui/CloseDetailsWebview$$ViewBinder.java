/*
 * Binds the view with id appwebview into CloseDetailsWebview's appwebview field after the base
 * activity's bindings, and clears that field on unbind; findRequiredView fails if the layout lacks
 * that view.
 */
package com.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.app.ui.view.webview.AppProgressWebView;
import com.gh2.xyyz.R;

public class CloseDetailsWebview$$ViewBinder<T extends com.app.ui.CloseDetailsWebview> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.appwebview, "field 'appwebview'");
    target.appwebview = finder.castView(view, R.id.appwebview, "field 'appwebview'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.appwebview = null;
  }
}
