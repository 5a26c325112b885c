/*
 * Adapter for the conversation list, with search. conversationList is the caller's list and the
 * one displayed, while copyConversationList is a snapshot of every conversation. A normal
 * notifyDataSetChanged re-snapshots the caller's list. ConversationFilter filters the snapshot and
 * writes the matches back into conversationList, setting notifyByFilter so that its notification
 * does not overwrite the snapshot with the filtered subset. Each row resolves its display name,
 * avatar and last text message when it is bound.
 */
package com.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.chat.activity.DemoHXSDKHelper;
import com.chat.controller.HXSDKHelper;
import com.chat.domain.User;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.gh2.xyyz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会话列表: 对方(或群)名字, 最后一条消息和时间; 按名字过滤时替换列表内容
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
    /**
     * The same list object the caller passed and the ArrayAdapter displays. publishResults changes
     * it in place, so the caller sees the filtered contents too.
     */
    private final List<EMConversation> conversationList;
    /**
     * The full set of conversations that filtering starts from. It is refreshed on every
     * notification that does not come from the filter.
     */
    private final List<EMConversation> copyConversationList = new ArrayList<EMConversation>();
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private ConversationFilter conversationFilter;
    /**
     * Set just before the filter's own notifyDataSetChanged and cleared by every notification.
     */
    private boolean notifyByFilter;

    public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
        super(context, textViewResourceId, objects);
        conversationList = objects;
        copyConversationList.addAll(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_history_item, parent, false);
        }
        EMConversation conversation = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.history_avatar_id);
        TextView name = (TextView) convertView.findViewById(R.id.history_name_id);
        TextView message = (TextView) convertView.findViewById(R.id.history_message_id);
        TextView time = (TextView) convertView.findViewById(R.id.history_time_id);
        name.setText(getShowName(conversation));
        // Group rows skip the contact lookup and show the default image, as do contacts without an
        // avatar.
        User user = conversation.isGroup() ? null : getContact(conversation.getUserName());
        if (user != null && user.getAvatar() != null) {
            ThisAppApplication.displayUserDefalue(user.getAvatar(), avatar);
        } else {
            avatar.setImageResource(R.drawable.default_user_bg);
        }
        EMMessage last = conversation.getLastMessage();
        // A conversation with no messages shows blank text and time, which also wipes recycled
        // rows.
        if (last != null) {
            message.setText(last.getBody() instanceof TextMessageBody ? ((TextMessageBody) last.getBody()).getMessage() : "");
            time.setText(format.format(new Date(last.getMsgTime())));
        } else {
            message.setText("");
            time.setText("");
        }
        return convertView;
    }

    private static User getContact(String username) {
        Map<String, User> contacts = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
        return contacts == null ? null : contacts.get(username);
    }

    /**
     * A group resolves to the matching group's name from the joined groups and falls back to the
     * raw name. A contact uses the display name or the raw username. The filter matches on this
     * same text.
     */
    static String getShowName(EMConversation conversation) {
        String username = conversation.getUserName();
        if (conversation.isGroup()) {
            for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
                if (username.equals(group.getUsername())) {
                    return group.getGroupName();
                }
            }
            return username;
        }
        User user = getContact(username);
        return user == null ? username : user.getShowName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Skipping the re-snapshot after a filter publish keeps the full list intact. Filtering
        // five conversations down to two would otherwise leave only two to search next time.
        if (!notifyByFilter) {
            copyConversationList.clear();
            copyConversationList.addAll(conversationList);
        }
        notifyByFilter = false;
    }

    @Override
    public Filter getFilter() {
        if (conversationFilter == null) {
            conversationFilter = new ConversationFilter();
        }
        return conversationFilter;
    }

    private class ConversationFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Filters a copy of the snapshot, so the loop never iterates the list that
            // notifyDataSetChanged rewrites.
            List<EMConversation> source = new ArrayList<EMConversation>(copyConversationList);
            // A null or empty prefix restores every conversation.
            if (prefix == null || prefix.length() == 0) {
                results.values = source;
                results.count = source.size();
                return results;
            }
            // Matching is a case-insensitive substring test on the display name or the raw user
            // name, so the key "ab" matches "xAbc".
            String key = prefix.toString().toLowerCase(Locale.getDefault());
            List<EMConversation> matched = new ArrayList<EMConversation>();
            for (EMConversation conversation : source) {
                if (getShowName(conversation).toLowerCase(Locale.getDefault()).contains(key)
                        || conversation.getUserName().toLowerCase(Locale.getDefault()).contains(key)) {
                    matched.add(conversation);
                }
            }
            results.values = matched;
            results.count = matched.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shared list is cleared and refilled, then notified with the flag set, so the
            // matches are shown without touching the snapshot.
            conversationList.clear();
            conversationList.addAll((List<EMConversation>) results.values);
            notifyByFilter = true;
            notifyDataSetChanged();
        }
    }
}
