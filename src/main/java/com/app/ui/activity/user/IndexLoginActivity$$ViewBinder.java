/*
 * Binds IndexLoginActivity's phone input, toolbar and back-title fields, plus a click handler for
 * the login-or-register button, onto views found in the source, after the base binder has done its
 * own binding. bind must run before the activity touches these fields. unbind nulls the same three
 * fields.
 */
package com.app.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class IndexLoginActivity$$ViewBinder<T extends  IndexLoginActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so its views are ready before this subclass's
    // are.
    super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing from the layout; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.login_edit_index, "field 'mlogin_edit_index'");
        target.mlogin_edit_index = finder.castView(view, R.id.login_edit_index, "field 'mlogin_edit_index'");
        view = finder.findRequiredView(source, R.id.app_title_root_id, "field 'mtoolbar'");
        target.mtoolbar = finder.castView(view, R.id.app_title_root_id, "field 'mtoolbar'");
        view = finder.findRequiredView(source, R.id.app_title_back, "field 'mapp_title_back_root'");
        target.mapp_title_back_root = finder.castView(view, R.id.app_title_back, "field 'mapp_title_back_root'");
        view = finder.findRequiredView(source, R.id.loginorregies, "method 'loginorregies'");
        // The debouncing listener drops repeat clicks that come right after one, so a quick double
        // tap fires loginorregies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginorregies();
            }
        });
    }

    @Override
    public void unbind(T target) {
    // Clearing the fields after the base unbind stops the activity holding view references once
    // unbound.
    super.unbind(target);
        target.mlogin_edit_index = null;
        target.mtoolbar = null;
        target.mapp_title_back_root = null;
    }
}
