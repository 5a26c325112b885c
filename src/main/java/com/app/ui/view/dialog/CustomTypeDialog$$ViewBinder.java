/*
 * Wires a CustomTypeDialog to its layout: bind looks up each view by ID in source, casts it into
 * the target's matching field and attaches a debounced click listener that calls dialog_dissmis.
 * unbind clears the fields so the dialog no longer holds the views.
 */
package com.app.ui.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class CustomTypeDialog$$ViewBinder<T extends CustomTypeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the layout lacks that ID, so the
   * layout must contain every bound view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'mtitle_name'");
    target.mtitle_name = finder.castView(view, R.id.title_name, "field 'mtitle_name'");
    view = finder.findRequiredView(source, R.id.customdialog_content, "field 'mcustomdialog_content'");
    target.mcustomdialog_content = finder.castView(view, R.id.customdialog_content, "field 'mcustomdialog_content'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mbtn_ok'");
    target.mbtn_ok = finder.castView(view, R.id.btn_ok, "field 'mbtn_ok'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mbtn_cancel'");
    target.mbtn_cancel = finder.castView(view, R.id.btn_cancel, "field 'mbtn_cancel'");
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'mbtn_layout'");
    target.mbtn_layout = finder.castView(view, R.id.btn_layout, "field 'mbtn_layout'");
    view = finder.findRequiredView(source, R.id.dialog_dissmis, "method 'dialog_dissmis'");
    // The debouncing listener drops repeat clicks arriving before it re-enables, so one tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dialog_dissmis();
      }
    });
  }

  /**
   * The click listener on the close view is left in place; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mtitle_name = null;
    target.mcustomdialog_content = null;
    target.mbtn_ok = null;
    target.mbtn_cancel = null;
    target.mbtn_layout = null;
  }
}
