/*
 * Wires the information check activity's five text views and its confirm button through
 * ButterKnife, after the base binder's own binding. Each required view is found by id and cast
 * into its field, and the button's debounced clicks call confirm_btn. unbind runs the base unbind
 * first and then nulls the five text fields.
 */
package com.app.ui.activity.mychildren;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class InformationCheckActivity$$ViewBinder<T extends InformationCheckActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Binding stops at the first id missing from the layout, because findRequiredView throws for
    // it.
    view = finder.findRequiredView(source, R.id.school_name, "field 'mschool_name'");
    target.mschool_name = finder.castView(view, R.id.school_name, "field 'mschool_name'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'mstudent_name'");
    target.mstudent_name = finder.castView(view, R.id.student_name, "field 'mstudent_name'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'mteacher_name'");
    target.mteacher_name = finder.castView(view, R.id.teacher_name, "field 'mteacher_name'");
    view = finder.findRequiredView(source, R.id.grade_name, "field 'mgrade_name'");
    target.mgrade_name = finder.castView(view, R.id.grade_name, "field 'mgrade_name'");
    view = finder.findRequiredView(source, R.id.class_name, "field 'mclass_name'");
    target.mclass_name = finder.castView(view, R.id.class_name, "field 'mclass_name'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirm_btn'");
    // Clicks arriving before the current one is handled are dropped, which keeps a double tap from
    // starting two bindings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_btn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mschool_name = null;
    target.mstudent_name = null;
    target.mteacher_name = null;
    target.mgrade_name = null;
    target.mclass_name = null;
  }
}
