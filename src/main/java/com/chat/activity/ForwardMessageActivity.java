/*
 * Lets the user pick a contact from the inherited contact list as the target for forwarding a
 * message. The message id arrives in the launching intent. Tapping a contact shows a confirmation
 * dialog that names them. Confirming closes any open ChatActivity, starts a new one for that
 * contact with the same forward_msg_id, then finishes this screen.
 */
package com.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chat.domain.User;
import com.gh2.xyyz.R;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {
    private String forward_msg_id;
    private Dialog dialog;
    private User selectUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the launching intent has no forward_msg_id extra; it is passed on unchanged.
        forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        // Created once and reused: each contact tap puts a freshly inflated view into it and shows
        // it again.
        dialog = new android.app.AlertDialog.Builder(this).create();
    }

    /**
     * 选中一个联系人后，弹框提示
     */
    @Override
    protected void onListItemClick(int position) {
        // Kept in a field so the OK listener uses the contact from the latest tap.
        selectUser = contactAdapter.getItem(position);

        View view = View.inflate(this, R.layout.alert_dialog, null);

        TextView mTextView = (TextView) view.findViewById(com.gxz.R.id.title);
        Button mButtonCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button mButtonOk = (Button) view.findViewById(R.id.btn_ok);
        mTextView.setVisibility(View.GONE);
        mButtonCancel.setVisibility(View.VISIBLE);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mButtonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Any exception here, such as a null static instance, is ignored so the
                    // forward still goes ahead.
                    ChatActivity.activityInstance.finish();
                } catch (Exception e) {
                }

                Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
                if (selectUser != null) {
                    intent.putExtra("userId", selectUser.getUsername());
                    intent.putExtra("forward_msg_id", forward_msg_id);
                    startActivity(intent);
                    finish();
                }
            }
        });
        String msg = "";
        // A null or empty nick falls back to the username in the prompt.
        if (selectUser.getNick() == null || selectUser.getNick().equals("")) {
            msg = getString(R.string.confirm_forward_to, selectUser.getUsername());
        } else {
            String username = selectUser.getUsername();
            String nick;
            // A nick containing # loses its first character wherever the # sits, e.g. #Tom becomes
            // Tom and A#b becomes #b.
            if (selectUser.getNick().contains("#")) {
                nick = selectUser.getNick().substring(1);
            } else {
                nick = selectUser.getNick();
            }
            msg = getString(R.string.confirm_forward_to, nick);
        }


        ((TextView) view.findViewById(R.id.alert_message)).setText(msg);
        dialog.show();
        dialog.setContentView(view);
    }

}
