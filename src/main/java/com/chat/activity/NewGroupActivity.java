/*
 * Builds a private group from a typed name and the contacts ticked in a multiple-choice list. The
 * rows come from loadContacts and are mapped to display names in the same order, so a checked
 * position indexes straight into mContacts. The title bar's right button runs createGroup. It
 * validates on the UI thread, creates the group on a worker thread and returns RESULT_OK on
 * success.
 */
package com.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.domain.User;
import com.easemob.chat.EMGroupManager;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建群发: 群名称加勾选的联系人, 建成的群描述为"群发"
 */
public class NewGroupActivity extends BaseActivity {
    private EditText mName;
    private ListView mList;
    private List<User> mContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_new_group_layout);
        setChatTitle(getString(R.string.chat_new_group));
        TextView create = (TextView) findViewById(R.id.chat_title_right_id);
        create.setText(R.string.chat_create);
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
        mName = (EditText) findViewById(R.id.new_group_name_id);
        mList = (ListView) findViewById(R.id.new_group_list_id);
        // Index i in this list is row i in the adapter built below. createGroup relies on that to
        // turn checked positions back into usernames.
        mContacts = PickContactNoCheckboxActivity.loadContacts();
        List<String> names = new ArrayList<String>();
        for (User user : mContacts) {
            names.add(user.getShowName());
        }
        mList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void createGroup() {
        final String name = mName.getText().toString().trim();
        // A blank or whitespace-only name stops here with a toast, before any member is collected.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入群名称", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> members = new ArrayList<String>();
        // Positions are walked over the contact count. The null check covers a list with no choice
        // mode, for which Android returns null and nothing counts as checked.
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mContacts.size(); i++) {
            if (checked != null && checked.get(i)) {
                members.add(mContacts.get(i).getUsername());
            }
        }
        if (members.size() == 0) {
            Toast.makeText(this, "请选择群成员", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name and member array are final copies, so the worker thread reads fixed values even
        // if the form changes meanwhile.
        final String[] memberArray = members.toArray(new String[members.size()]);
        // The SDK call runs on a new thread with description "群发" and the last flag false. Both
        // its success result and its failure toast are posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    EMGroupManager.getInstance().createPrivateGroup(name, "群发", memberArray, false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewGroupActivity.this, "创建群组失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }
}
