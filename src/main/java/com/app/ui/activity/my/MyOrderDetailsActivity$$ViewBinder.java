/*
 * Binds the order-details screen's views to fields of MyOrderDetailsActivity, and clears them
 * again on unbind. The parent binder runs first in both directions, so fields inherited from the
 * base activity are handled too. Each view is looked up as required, so a layout missing any of
 * these ids fails at bind time with a message naming the field. The confirm button is also given a
 * debounced click listener that calls the activity's change_ok.
 */
package com.app.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.ui.view.NestListView;
import com.gh2.xyyz.R;

public class MyOrderDetailsActivity$$ViewBinder<T extends MyOrderDetailsActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the base activity's views are in place before this screen's
    // fields are set.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws with the given description when the id is absent from the layout,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mtv_school'");
    target.mtv_school = finder.castView(view, R.id.tv_school, "field 'mtv_school'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'mtv_student'");
    target.mtv_student = finder.castView(view, R.id.tv_student, "field 'mtv_student'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mtv_class'");
    target.mtv_class = finder.castView(view, R.id.tv_class, "field 'mtv_class'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mtv_sex'");
    target.mtv_sex = finder.castView(view, R.id.tv_sex, "field 'mtv_sex'");
    view = finder.findRequiredView(source, R.id.close_list, "field 'mclose_list'");
    target.mclose_list = finder.castView(view, R.id.close_list, "field 'mclose_list'");
    view = finder.findRequiredView(source, R.id.peisong_address, "field 'mpeisong_address'");
    target.mpeisong_address = finder.castView(view, R.id.peisong_address, "field 'mpeisong_address'");
    view = finder.findRequiredView(source, R.id.tehao_layout, "field 'mtehao_layout'");
    target.mtehao_layout = finder.castView(view, R.id.tehao_layout, "field 'mtehao_layout'");
    view = finder.findRequiredView(source, R.id.tv_sg, "field 'mtv_sg'");
    target.mtv_sg = finder.castView(view, R.id.tv_sg, "field 'mtv_sg'");
    view = finder.findRequiredView(source, R.id.tv_yw, "field 'mtv_yw'");
    target.mtv_yw = finder.castView(view, R.id.tv_yw, "field 'mtv_yw'");
    view = finder.findRequiredView(source, R.id.tv_xw, "field 'mtv_xw'");
    target.mtv_xw = finder.castView(view, R.id.tv_xw, "field 'mtv_xw'");
    view = finder.findRequiredView(source, R.id.tv_tw, "field 'mtv_tw'");
    target.mtv_tw = finder.castView(view, R.id.tv_tw, "field 'mtv_tw'");
    // This one view is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.change_ok, "field 'mchange_ok' and method 'change_ok'");
    target.mchange_ok = finder.castView(view, R.id.change_ok, "field 'mchange_ok'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // one quick double tap submits the size change once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same twelve fields set in bind, after the parent has cleared its own.
    super.unbind(target);
    target.mtv_school = null;
    target.mtv_student = null;
    target.mtv_class = null;
    target.mtv_sex = null;
    target.mclose_list = null;
    target.mpeisong_address = null;
    target.mtehao_layout = null;
    target.mtv_sg = null;
    target.mtv_yw = null;
    target.mtv_xw = null;
    target.mtv_tw = null;
    target.mchange_ok = null;
  }
}
