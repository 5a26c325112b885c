/*
 * Connects NewQueRenOrderActivity's annotated view fields and its order button handler to the
 * inflated layout, on top of what the MyBaseActivity binder already binds. bind looks up each
 * required view by resource id, casts it to the field's type and stores it on the target. It then
 * gives the order button a debounced listener that calls immediately_order. unbind runs the
 * parent's unbind and then clears the same fields.
 */
package com.app.ui.activity.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class NewQueRenOrderActivity$$ViewBinder<T extends com.app.ui.activity.work.NewQueRenOrderActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  /**
   * The parent's bind runs first so the base activity's views are in place. Each findRequiredView
   * call fails with an error if the id is missing from the source, and the quoted text names the
   * field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lltop1, "field 'mlltop1'");
    // castView checks the found view against the field's declared type, so a layout whose view at
    // this id has a different class fails here instead of later in the activity.
    target.mlltop1 = finder.castView(view, R.id.lltop1, "field 'mlltop1'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mtv_school'");
    target.mtv_school = finder.castView(view, R.id.tv_school, "field 'mtv_school'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'mtv_student'");
    target.mtv_student = finder.castView(view, R.id.tv_student, "field 'mtv_student'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mtv_class'");
    target.mtv_class = finder.castView(view, R.id.tv_class, "field 'mtv_class'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mtv_sex'");
    target.mtv_sex = finder.castView(view, R.id.tv_sex, "field 'mtv_sex'");
    view = finder.findRequiredView(source, R.id.tehao_layout, "field 'mtehao_layout'");
    target.mtehao_layout = finder.castView(view, R.id.tehao_layout, "field 'mtehao_layout'");
    view = finder.findRequiredView(source, R.id.close_list, "field 'mclose_list'");
    target.mclose_list = finder.castView(view, R.id.close_list, "field 'mclose_list'");
    view = finder.findRequiredView(source, R.id.peisong_address, "field 'mpeisong_address'");
    target.mpeisong_address = finder.castView(view, R.id.peisong_address, "field 'mpeisong_address'");
    view = finder.findRequiredView(source, R.id.tv_sg, "field 'mtv_sg'");
    target.mtv_sg = finder.castView(view, R.id.tv_sg, "field 'mtv_sg'");
    view = finder.findRequiredView(source, R.id.tv_yw, "field 'mtv_yw'");
    target.mtv_yw = finder.castView(view, R.id.tv_yw, "field 'mtv_yw'");
    view = finder.findRequiredView(source, R.id.tv_xw, "field 'mtv_xw'");
    target.mtv_xw = finder.castView(view, R.id.tv_xw, "field 'mtv_xw'");
    view = finder.findRequiredView(source, R.id.tv_tw, "field 'mtv_tw'");
    target.mtv_tw = finder.castView(view, R.id.tv_tw, "field 'mtv_tw'");
    view = finder.findRequiredView(source, R.id.cover_price, "field 'mcover_price'");
    target.mcover_price = finder.castView(view, R.id.cover_price, "field 'mcover_price'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mtips'");
    target.mtips = finder.castView(view, R.id.tips, "field 'mtips'");
    // The order button is looked up only to attach its listener and is never stored on the target,
    // so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.immediately_order, "method 'immediately_order'");
    // The debouncing listener suppresses rapid repeat taps, so a quick burst of taps reaches
    // immediately_order once instead of starting several order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.immediately_order();
      }
    });
  }

  /**
   * Every field that bind assigned is set back to null so the activity stops referring to its
   * views. The click listener on the order button is left in place.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mlltop1 = null;
    target.mtv_school = null;
    target.mtv_student = null;
    target.mtv_class = null;
    target.mtv_sex = null;
    target.mtehao_layout = null;
    target.mclose_list = null;
    target.mpeisong_address = null;
    target.mtv_sg = null;
    target.mtv_yw = null;
    target.mtv_xw = null;
    target.mtv_tw = null;
    target.mcover_price = null;
    target.mtips = null;
  }
}
