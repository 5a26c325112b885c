/*
 * Looks up the tehao_layout view and assigns it to NewSchoolUniform.mtehao_layout after the base
 * activity's bindings, then sets it back to null on unbind.
 */
package com.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gh2.xyyz.R;

public class NewSchoolUniform$$ViewBinder<T extends NewSchoolUniform> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field name if the inflated layout has no tehao_layout
    // view.
    view = (View) finder.findRequiredView(source, R.id.tehao_layout, "field 'mtehao_layout'");
    target.mtehao_layout = (LinearLayout) finder.castView(view, R.id.tehao_layout, "field 'mtehao_layout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mtehao_layout = null;
  }
}
