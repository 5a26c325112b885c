/*
 * Binds a ChoosePayTypePopuWindow's payment-method list field and its confirm button to views
 * found from a source. Unbinding clears only the list field.
 */
package com.app.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.ui.view.NestListView;
import com.gh2.xyyz.R;

public class ChoosePayTypePopuWindow$$ViewBinder<T extends ChoosePayTypePopuWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_type_list, "field 'mpay_type_list'");
    target.mpay_type_list = finder.castView(view, R.id.pay_type_list, "field 'mpay_type_list'");
    // The confirm view is required. Its click is routed to the popup's confirm handler through a
    // listener that ignores repeat clicks arriving in quick succession.
    view = finder.findRequiredView(source, R.id.confirm_order_pay_click_id, "method 'confirm_order_pay_click_id'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_order_pay_click_id();
      }
    });
  }

  @Override public void unbind(T target) {
    // The click listener set in bind stays on the button. Only the list reference is released.
    target.mpay_type_list = null;
  }
}
