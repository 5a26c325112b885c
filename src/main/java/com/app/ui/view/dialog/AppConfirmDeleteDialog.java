/*
 * A full-screen confirm dialog with a left (cancel) and a right (confirm) button, whose choice is
 * reported to a callback as 0 or 1. Callers set texts and the callback before showing it. The
 * views are looked up only when the window attaches, and the stored texts are applied then.
 */
package com.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/**
 * Class: 自定义dialog
 *
 */
public class AppConfirmDeleteDialog extends Dialog implements
        View.OnClickListener {

    private TextView mTitle;
    private Button mLeftButton, mRightButton;
    private deleteConfirmCallInvike mDdeleteConfirmCall;
    private String mLeftText;
    private String mRightText;
    /**
     * Set only by the three-argument constructor. The value 1 hides the left button so that only
     * confirm remains; any other value, including the default 0, keeps both buttons.
     */
    private int mButtonVisable;
    private String mMessage;

    public interface deleteConfirmCallInvike {
        void call(int choice);
    }

    public AppConfirmDeleteDialog(Context context) {
        super(context);
        createDialog(context);
    }

    public AppConfirmDeleteDialog(Context context, int theme, int buttonNum) {
        super(context, theme);
        mButtonVisable = buttonNum;
        createDialog(context);
    }

    /**
     * The window is stretched to match the parent both ways, so the layout itself decides where
     * the visible box sits.
     */
    private void createDialog(Context context) {
        setContentView(R.layout.dialog_shopping_delete_confirm_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Views are found here rather than in the constructor, so texts given to setDialogButtonText
     * before showing are applied when the window attaches.
     */
    public void onAttachedToWindow() {
        init();
        super.onAttachedToWindow();
    }

    /**
     * 设置dialog标题
     */
    public void setDialogTitle(String s) {
        // mTitle is assigned only in init, so this call works once the dialog is attached. An
        // empty string leaves the current title in place.
        if (!StringUtil.isEmptyString(s))
            mTitle.setText(s);
    }

    /**
     * 设置按钮文字
     *
     * @param yes 左侧按钮文字
     * @param no  右侧按钮文字
     * @param msg 提示内容
     */
    public void setDialogButtonText(String yes, String no, String msg) {
        // Only stored here; init copies these into the views, and an empty value keeps the
        // layout's own text.
        mLeftText = yes;
        mRightText = no;
        mMessage = msg;
    }

    private void init() {
        mTitle = (TextView) findViewById(R.id.dialog_title_id);
        if (mButtonVisable == 1) {
            View mOne = findViewById(R.id.delete_cencal_click_id);
            mOne.setVisibility(View.GONE);
        }
        mLeftButton = (Button) findViewById(R.id.delete_cencal_click_id);
        mRightButton = (Button) findViewById(R.id.delete_confirm_click_id);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        if (!StringUtil.isEmptyString(mLeftText))
            mLeftButton.setText(mLeftText);
        if (!StringUtil.isEmptyString(mRightText))
            mRightButton.setText(mRightText);
        // The message is written into the title view, so when it is set it replaces the title.
        if (!StringUtil.isEmptyString(mMessage))
            mTitle.setText(mMessage);

    }

    /**
     * Left reports 0 and right reports 1. Both dismiss the dialog even when no callback is set.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_cencal_click_id:
                if (mDdeleteConfirmCall != null)
                    mDdeleteConfirmCall.call(0);
                this.dismiss();
                break;
            case R.id.delete_confirm_click_id:
                if (mDdeleteConfirmCall != null)
                    mDdeleteConfirmCall.call(1);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public void setDeleteConfirmCall(deleteConfirmCallInvike d) {
        mDdeleteConfirmCall = d;
    }

}
