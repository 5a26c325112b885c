/*
 * Confirm/cancel dialog with a title, a content text and a button row, laid out from
 * customdialog_layout. Views arrive through @Bind fields; initdata wires both buttons so each
 * dismisses first and then, only while type equals DIALOG_DEFALUT, calls OnDialogClickListener.
 * setDialogType switches the mode and the visibility of content or buttons.
 */
package com.app.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gh2.xyyz.R;

public class CustomTypeDialog extends LocalDialog {

    /**
     * DIALOGTYPE and DIALOG_DEFALUT share the value 1, which is also type's default, so callbacks
     * fire unless another type is set.
     */
    public static final int DIALOGTYPE = 1;
    public static final int DIALOG_BTN_NO = 2;
    public static final int DIALOG_DEFALUT = 1;

    private Context context;
    @Bind(R.id.title_name)
    TextView mtitle_name;
    @Bind(R.id.customdialog_content)
    TextView mcustomdialog_content;
    @Bind(R.id.btn_ok)
    TextView mbtn_ok;
    @Bind(R.id.btn_cancel)
    TextView mbtn_cancel;
    @Bind(R.id.btn_layout)
    LinearLayout mbtn_layout;

    private OnDialogClickListener dialogClickListener;
    private OnEditTextDialogClickListener editdialogClickListener;

    private int type = 1;

    public CustomTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getdialogLayoutId() {
        return R.layout.customdialog_layout;
    }

    @Override
    public void initdata() {
        mbtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismiss runs before the callback, so the listener sees a closed dialog; with any
                // other type the click only closes it.
                if (type == DIALOG_DEFALUT) {
                    if (dialogClickListener != null) {
                        dialogClickListener.onCustomDialogOKClick();
                    }
                }
            }
        });

        mbtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (type == DIALOG_DEFALUT) {
                    if (dialogClickListener != null) {
                        dialogClickListener.onCustomDialogCancelClick();
                    }
                }
            }
        });
    }

    @OnClick(R.id.dialog_dissmis)
    void dialog_dissmis() {
        dismiss();
    }

    /**
     * Type 1 shows the content text and type 2 hides the button row; any other value leaves both
     * views alone but still stops the button callbacks.
     */
    public void setDialogType(int type) {
        this.type = type;
        if (type == DIALOG_DEFALUT) {
            //默认使用
            mcustomdialog_content.setVisibility(View.VISIBLE);
        } else if (type == DIALOG_BTN_NO) {
            mbtn_layout.setVisibility(View.GONE);
        }
    }

    /**
     * This setter and those below touch bound views, so they work only once the views have been
     * bound.
     */
    public void setTitle(String title) {
        mtitle_name.setText(title);
    }

    public void setContent(String content) {
        mcustomdialog_content.setText(content);
    }

    public void setRightText(String text) {
        // Prefixing "" turns a null argument into the text "null".
        mbtn_ok.setText("" + text);
    }

    public TextView getTvOne() {
        return mcustomdialog_content;
    }

    public TextView getOkView() {
        return mbtn_ok;
    }

    public TextView getCancleview() {
        return mbtn_cancel;
    }

    /**
     * Returns the same view as getOkView.
     */
    public TextView getMbtn_ok() {
        return mbtn_ok;
    }

    public void setContentTvGravity(int gravity) {
        mcustomdialog_content.setGravity(gravity);
    }

    public void setOnDialogClickListener(OnDialogClickListener clickListener) {
        this.dialogClickListener = clickListener;
    }

    public void setOnEditTextDialogClickListener(OnEditTextDialogClickListener clickListener) {
        this.editdialogClickListener = clickListener;
    }


    /**
     * 对话框点击事件接口
     *
     */
    public interface OnDialogClickListener {
        void onCustomDialogOKClick();

        void onCustomDialogCancelClick();

    }
    /**
     * 对话框点击事件接口
     *
     */
    public interface OnEditTextDialogClickListener {
        void onCustomEditDialogOKClick(String result);

        void onCustomEditDialogCancelClick();

    }


}
