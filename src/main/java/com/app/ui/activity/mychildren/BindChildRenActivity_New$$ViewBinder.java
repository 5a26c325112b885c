/*
 * Binds the activity's name input and birthday text view to its fields, after the base class has
 * bound its own views. Taps on the next button go through a debouncing listener to the activity's
 * btn_next_new handler. unbind clears the two view fields that bind assigned.
 */
package com.app.ui.activity.mychildren;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class BindChildRenActivity_New$$ViewBinder<T extends BindChildRenActivity_New> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its views first, and this class adds its own fields on top of them.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.edit_s_name_new, "field 'medit_s_name_new'");
    target.medit_s_name_new = finder.castView(view, R.id.edit_s_name_new, "field 'medit_s_name_new'");
    view = finder.findRequiredView(source, R.id.tv_time_new, "field 'mtv_time_new'");
    target.mtv_time_new = finder.castView(view, R.id.tv_time_new, "field 'mtv_time_new'");
    // findRequiredView throws instead of returning null when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.btn_next_new, "method 'btn_next_new'");
    // Debouncing drops a repeat click that arrives straight after the first one, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_next_new();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.medit_s_name_new = null;
    target.mtv_time_new = null;
  }
}
