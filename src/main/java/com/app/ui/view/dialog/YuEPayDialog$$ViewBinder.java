/*
 * Wires a YuEPayDialog to its layout: bind finds the confirm button, the password field and the
 * close text by ID in source and casts each into the target's field. unbind clears those fields;
 * it adds no listeners, since the dialog wires its own clicks.
 */
package com.app.ui.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gh2.xyyz.R;

public class YuEPayDialog$$ViewBinder<T extends YuEPayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks the ID, so all
    // three views must exist in the layout.
    view = finder.findRequiredView(source, R.id.confirm_order_pay_passwd_click_id, "field 'mconfirm_order_pay_passwd_click_id'");
    target.mconfirm_order_pay_passwd_click_id = finder.castView(view, R.id.confirm_order_pay_passwd_click_id, "field 'mconfirm_order_pay_passwd_click_id'");
    view = finder.findRequiredView(source, R.id.order_pay_edittext_passwd_id, "field 'morder_pay_edittext_passwd_id'");
    target.morder_pay_edittext_passwd_id = finder.castView(view, R.id.order_pay_edittext_passwd_id, "field 'morder_pay_edittext_passwd_id'");
    view = finder.findRequiredView(source, R.id.order_pay_close1_id, "field 'morder_pay_close1_id'");
    target.morder_pay_close1_id = finder.castView(view, R.id.order_pay_close1_id, "field 'morder_pay_close1_id'");
  }

  @Override public void unbind(T target) {
    target.mconfirm_order_pay_passwd_click_id = null;
    target.morder_pay_edittext_passwd_id = null;
    target.morder_pay_close1_id = null;
  }
}
