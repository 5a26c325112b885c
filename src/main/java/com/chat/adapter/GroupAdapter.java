/*
 * Shows chat groups as rows with an avatar and name, optionally preceded by one fixed "new group"
 * row, and filters them by name. The constructor keeps a snapshot of the groups as the filter's
 * source. The list given to the superclass is the one the filter clears and refills, so the count
 * and items follow the latest filter result.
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

import com.easemob.chat.EMGroup;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 群组列表. type 为 "群发" 时第一行是"新建群发", 群从第二行开始(getItem 仍按群的下标取)
 */
public class GroupAdapter extends ArrayAdapter<EMGroup> {
    private final List<EMGroup> groups;
    private final List<EMGroup> allGroups;
    private final boolean hasNewRow;
    private GroupFilter filter;

    public GroupAdapter(Context context, int res, List<EMGroup> groups, String type) {
        super(context, res, groups);
        this.groups = groups;
        // Copied once here, so groups added to the list later are never searched by the filter,
        // and shrinking the shown list never shrinks the search source.
        this.allGroups = new ArrayList<EMGroup>(groups);
        this.hasNewRow = "群发".equals(type);
    }

    @Override
    public int getCount() {
        // One extra row for the new-group entry, so 3 groups in the 群发 mode give 4 rows.
        return super.getCount() + (hasNewRow ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_contact_item, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.contact_avatar_id);
        TextView name = (TextView) convertView.findViewById(R.id.contact_name_id);
        // Both branches set the image and the text, so a recycled row never keeps the previous
        // row's content. With the extra row, position 2 shows group index 1.
        if (hasNewRow && position == 0) {
            avatar.setImageResource(R.drawable.ic_launcher);
            name.setText(R.string.chat_new_group);
        } else {
            avatar.setImageResource(R.drawable.default_user_bg);
            name.setText(getItem(hasNewRow ? position - 1 : position).getGroupName());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new GroupFilter();
        }
        return filter;
    }

    private class GroupFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            List<EMGroup> matched = new ArrayList<EMGroup>();
            // A null or empty prefix matches every group. Otherwise the match is a
            // case-insensitive substring test in the default locale, so "ab" matches "Class AB",
            // and groups with a null name are left out.
            String key = prefix == null ? "" : prefix.toString().toLowerCase(Locale.getDefault());
            for (EMGroup group : allGroups) {
                String groupName = group.getGroupName();
                if (key.length() == 0 || (groupName != null && groupName.toLowerCase(Locale.getDefault()).contains(key))) {
                    matched.add(group);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matched;
            results.count = matched.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            groups.clear();
            groups.addAll((List<EMGroup>) results.values);
            notifyDataSetChanged();
        }
    }
}
