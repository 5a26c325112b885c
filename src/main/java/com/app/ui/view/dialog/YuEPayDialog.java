/*
 * Password entry dialog built from layout_yuepay, with views supplied through @Bind fields.
 * initdata wires the confirm button to hand the typed text to OnDialogClickListener and the close
 * text to dismiss the dialog.
 */
package com.app.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gh2.xyyz.R;

public class YuEPayDialog extends LocalDialog {

    private Context context;

    @Bind(R.id.confirm_order_pay_passwd_click_id)
    Button mconfirm_order_pay_passwd_click_id;
    @Bind(R.id.order_pay_edittext_passwd_id)
    EditText morder_pay_edittext_passwd_id;
    @Bind(R.id.order_pay_close1_id)
    TextView morder_pay_close1_id;

    private OnDialogClickListener dialogClickListener;
    private OnEditTextDialogClickListener editdialogClickListener;


    public YuEPayDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getdialogLayoutId() {
        return R.layout.layout_yuepay;
    }

    @Override
    public void initdata() {
        // Confirm does not dismiss; the dialog stays open with the text in place, and with no
        // listener set the click does nothing.
        mconfirm_order_pay_passwd_click_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    // The text is passed as typed, including an empty string when nothing was
                    // entered.
                    dialogClickListener.onCustomDialogOKClick(morder_pay_edittext_passwd_id.getText().toString());
                }
            }
        });

//取消
        morder_pay_close1_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing calls no listener method, so a cancel is not reported.
                dismiss();
            }
        });

    }

    /**
     * 对话框点击事件接口
     */
    public interface OnDialogClickListener {
        void onCustomDialogOKClick(String passwd);

        void onCustomDialogCancelClick();
    }

    /**
     * 对话框点击事件接口
     */
    public interface OnEditTextDialogClickListener {
        void onCustomEditDialogOKClick(String result);

        void onCustomEditDialogCancelClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener clickListener) {
        this.dialogClickListener = clickListener;
    }

    public void setOnEditTextDialogClickListener(OnEditTextDialogClickListener clickListener) {
        this.editdialogClickListener = clickListener;
    }


}
