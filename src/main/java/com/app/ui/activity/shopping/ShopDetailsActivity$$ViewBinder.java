/*
 * Wires ShopDetailsActivity to its layout. After the base binder runs, it finds the required
 * linear_js view, casts it to LinearLayout and stores it in the activity's field. It then sends
 * clicks on call_layout and liji_buy to the activity methods of the same names through debouncing
 * listeners. Unbind clears only that field, and the click listeners stay on the views.
 */
package com.app.ui.activity.shopping;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.linear_js, "field 'mlinear_js'");
    target.mlinear_js = (LinearLayout) finder.castView(view, R.id.linear_js, "field 'mlinear_js'");
    view = finder.findRequiredView(source, R.id.call_layout, "method 'call_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.liji_buy, "method 'liji_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.liji_buy();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mlinear_js = null;
  }
}
