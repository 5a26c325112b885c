/*
 * Reuses the contact picker but puts fixed rows first: a group chat row always, and a group-send
 * row when the application's mType is "3". Clicking either fixed row opens GroupsActivity with the
 * matching type label, GroupZ flag and a copy of the class ids. Any other row opens a one-to-one
 * ChatActivity.
 */
package com.chat.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.ThisAppApplication;
import com.app.utils.ActivityStartAndFinshAnimation;
import com.chat.domain.User;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: 最上面是班级群(老师另有群发), 下面是联系人, 点联系人进入单聊
 */
public class ContactlistActivity extends PickContactNoCheckboxActivity {
    /**
     * Username of the synthetic group-send row. A real contact with this username would be routed
     * to GroupsActivity instead of a chat.
     */
    private static final String GROUP_SEND_USERNAME = "item_group_send";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChatTitle(getString(R.string.chat_contacts));
    }

    @Override
    protected List<User> getContacts() {
        List<User> list = new ArrayList<User>();
        User groups = new User();
        groups.setUsername(Constant.GROUP_USERNAME);
        groups.setNick(getString(R.string.group_chat));
        list.add(groups);
        if ("3".equals(ThisAppApplication.getInstance().mType)) {
            User send = new User();
            send.setUsername(GROUP_SEND_USERNAME);
            send.setNick("群发");
            list.add(send);
        }
        // Real contacts come after the fixed rows. loadContacts already drops the Constant special
        // names, so the group row is not duplicated.
        list.addAll(super.getContacts());
        return list;
    }

    @Override
    protected void onListItemClick(int position) {
        User user = contactAdapter.getItem(position);
        Intent intent;
        if (Constant.GROUP_USERNAME.equals(user.getUsername()) || GROUP_SEND_USERNAME.equals(user.getUsername())) {
            intent = new Intent(this, GroupsActivity.class);
            boolean send = GROUP_SEND_USERNAME.equals(user.getUsername());
            intent.putExtra("type", send ? "群发" : getString(R.string.group_chat));
            // GroupZ is 0 for group send and 1 for group chat. The class id list is copied into a
            // new ArrayList for the Intent.
            intent.putExtra("GroupZ", send ? 0 : 1);
            intent.putExtra("classid", new ArrayList<String>(ThisAppApplication.getInstance().classId));
        } else {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", user.getUsername());
        }
        startActivity(intent);
        ActivityStartAndFinshAnimation.ActivityStartAnimation(this);
    }
}
