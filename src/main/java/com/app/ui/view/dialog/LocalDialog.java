package com.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.gh2.xyyz.R;

/**
 * Base of the app's own small dialogs: the subclass names its layout, whose views are bound with
 * butterknife at construction, so the subclass's setters work before show(); initdata() then
 * wires the views.
 */
public abstract class LocalDialog extends Dialog {

    /**
     * Order matters: views exist only after setContentView, so bind follows it. These abstract
     * calls run before the subclass's field initialisers.
     */
    public LocalDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(getdialogLayoutId());
        ButterKnife.bind(this);
        initdata();
    }

    public abstract int getdialogLayoutId();

    public abstract void initdata();
}
