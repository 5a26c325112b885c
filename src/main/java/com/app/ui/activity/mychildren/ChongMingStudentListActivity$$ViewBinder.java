/*
 * Wires the student list activity's views to its fields and click handlers through ButterKnife.
 * After the base binder runs, bind finds the list view and both buttons by id, stores the list in
 * the activity, and routes debounced clicks to add_student and queren_choose. unbind clears only
 * the stored list field.
 */
package com.app.ui.activity.mychildren;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class ChongMingStudentListActivity$$ViewBinder<T extends ChongMingStudentListActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws when the layout lacks this id, so the list and both buttons must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.chongming_nesListviwe_child, "field 'mchongming_nesListviwe_child'");
    target.mchongming_nesListviwe_child = finder.castView(view, R.id.chongming_nesListviwe_child, "field 'mchongming_nesListviwe_child'");
    view = finder.findRequiredView(source, R.id.add_student, "method 'add_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_student();
      }
    });
    view = finder.findRequiredView(source, R.id.queren_choose, "method 'queren_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queren_choose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mchongming_nesListviwe_child = null;
  }
}
