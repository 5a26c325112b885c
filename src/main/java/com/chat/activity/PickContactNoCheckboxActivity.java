/*
 * Lists contacts in a single-tap picker. onCreate fills ContactAdapter from the overridable
 * getContacts and routes taps to onListItemClick. By default that method returns the tapped
 * username as the RESULT_OK extra "username" and finishes. loadContacts is shared with other
 * screens: it pulls the helper's contact map, drops the special Constant entries, and sorts by
 * header and then by display name, the order the adapter's section headers depend on.
 */
package com.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.chat.controller.HXSDKHelper;
import com.chat.domain.User;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 选择一个联系人(没有勾选框): 默认把选中的用户名作为结果返回, 子类可改写 onListItemClick
 */
public class PickContactNoCheckboxActivity extends BaseActivity {
    protected ContactAdapter contactAdapter;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_contact_list_layout);
        setChatTitle(getString(R.string.chat_select_contact));
        listView = (ListView) findViewById(R.id.contact_list_id);
        // getContacts is called here, before a subclass's own onCreate body runs, so overrides
        // must not depend on fields that body sets.
        contactAdapter = new ContactAdapter(this, getContacts());
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
    }

    /**
     * Hook for subclasses that add or replace rows. The returned list becomes the adapter's
     * backing list.
     */
    protected List<User> getContacts() {
        return loadContacts();
    }

    protected void onListItemClick(int position) {
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
        finish();
    }

    /**
     * 联系人(不含"群聊"等特殊条目), 按首字母排序
     */
    static List<User> loadContacts() {
        List<User> list = new ArrayList<User>();
        Map<String, User> contacts = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
        // A null map, as returned before the helper can load it, yields an empty list rather than
        // an error.
        if (contacts != null) {
            for (User user : contacts.values()) {
                String name = user.getUsername();
                // Null usernames and usernames equal to any of the Constant special entries are
                // skipped.
                if (name != null && !name.equals(Constant.GROUP_USERNAME) && !name.equals(Constant.NEW_FRIENDS_USERNAME)
                        && !name.equals(Constant.CHAT_ROOM) && !name.equals(Constant.CHAT_ROBOT)) {
                    list.add(user);
                }
            }
        }
        Collections.sort(list, new Comparator<User>() {
            @Override
            public int compare(User lhs, User rhs) {
                // String.valueOf turns a null header or name into "null", so the comparison cannot
                // throw. Ties on header fall back to display name, so headers A, A, B are ordered
                // by name within A.
                int c = String.valueOf(lhs.getHeader()).compareTo(String.valueOf(rhs.getHeader()));
                return c != 0 ? c : String.valueOf(lhs.getShowName()).compareTo(String.valueOf(rhs.getShowName()));
            }
        });
        return list;
    }

    /**
     * 联系人行: 首字母分组头, 头像, 名字
     */
    static class ContactAdapter extends ArrayAdapter<User> {
        ContactAdapter(Context context, List<User> users) {
            super(context, 0, users);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_contact_item, parent, false);
            }
            User user = getItem(position);
            TextView header = (TextView) convertView.findViewById(R.id.contact_header_id);
            String h = user.getHeader();
            // A header shows only on the first row of each run of equal headers, so A, A, B shows
            // it on rows 0 and 2. An empty header never shows. This depends on the rows being
            // sorted by header.
            boolean showHeader = !TextUtils.isEmpty(h) && (position == 0 || !h.equals(getItem(position - 1).getHeader()));
            header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
            header.setText(h);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.contact_avatar_id);
            // An empty avatar gets the default drawable, so a recycled row does not keep another
            // user's image.
            if (TextUtils.isEmpty(user.getAvatar())) {
                avatar.setImageResource(R.drawable.default_user_bg);
            } else {
                ThisAppApplication.displayUserDefalue(user.getAvatar(), avatar);
            }
            ((TextView) convertView.findViewById(R.id.contact_name_id)).setText(user.getShowName());
            return convertView;
        }
    }
}
