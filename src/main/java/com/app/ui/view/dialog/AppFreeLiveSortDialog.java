/*
 * A full-screen dialog with a pop-up animation for choosing one of three utility kinds. Each
 * choice is reported to a callback as a name and an index: WATER 0, ELECTRIC 1, GAS 2. Every
 * handled click dismisses the dialog, but only the three choices reach the callback.
 */
package com.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.gh2.xyyz.R;

/**
 * Class: 自定义dialog
 *
 */
public class AppFreeLiveSortDialog extends Dialog implements
        View.OnClickListener {

    private freeLiveConfirmCall mDdeleteConfirmCall;

    public interface freeLiveConfirmCall {
        void call(String type, int mResult);
    }

    public AppFreeLiveSortDialog(Context context) {
        super(context);
        createDialog(context);
    }

    public AppFreeLiveSortDialog(Context context, int theme) {
        super(context, theme);
        createDialog(context);
    }

    private void createDialog(Context context) {
        setContentView(R.layout.dialog_free_live_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The animation is set on the window before the layout parameters are written back, and it
        // applies to the dialog's show and hide.
        dialogWindow.setWindowAnimations(R.style.popupAnimation);
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void onAttachedToWindow() {
        init();
        super.onAttachedToWindow();
    }

    private void init() {
        findViewById(R.id.dialog_fee_live_1).setOnClickListener(this);
        findViewById(R.id.dialog_fee_live_2).setOnClickListener(this);
        findViewById(R.id.dialog_fee_live_3).setOnClickListener(this);


        // Clicks on dialog_view fall to the default case in onClick, so they only dismiss the
        // dialog.
        findViewById(R.id.dialog_view).setOnClickListener(this);

    }

    public void onClick(View v) {
        // The value -1 marks that no choice was made, so the callback is skipped and the dialog
        // simply closes.
        int mResult = -1;
        String mType = "";
        switch (v.getId()) {
            case R.id.dialog_fee_live_1:
                mResult = 0;
                mType = "WATER";
                break;
            case R.id.dialog_fee_live_2:
                mResult = 1;
                mType = "ELECTRIC";
                break;
            case R.id.dialog_fee_live_3:
                mResult = 2;
                mType = "GAS";
                break;
            default:
                break;
        }
        // The callback runs only for a real choice with a listener set. Either way the dialog is
        // dismissed afterwards.
        if (mResult != -1 && mDdeleteConfirmCall != null)
            mDdeleteConfirmCall.call(mType, mResult);

        this.dismiss();
    }

    public void setFreeLiveConfirmCall(freeLiveConfirmCall d) {
        mDdeleteConfirmCall = d;
    }

}
