/*
 * Feeds an expandable list of departments: each group is a ContactBean, and its member list
 * supplies the children. The type given at construction switches the group header between two
 * looks. Type 0 hides the arrow and count and shows linear_top; any other value shows the arrow
 * and a member count. Each child row shows a member's name and mobile number, and its call icon
 * reports the group and child positions to the OnClicklist passed in. Group and child rows are
 * recycled through separate holder tags.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.TeacherBean;
import com.app.bean.work.ContactBean;
import com.gh2.xyyz.R;

import java.util.List;

public class ContactsAdapter extends BaseExpandableListAdapter {
    private List<ContactBean> list;
    private Context mContent;
    /**
     * 0 selects the header look with linear_top; any other value selects the arrow-and-count look.
     */
    int type=0;
    private OnClicklist onclicklist;


    public ContactsAdapter(Context c, List<ContactBean> objects,int type,OnClicklist onclicklist) {
        this.mContent = c;
        this.type=type;
        this.list = objects;
        this.onclicklist=onclicklist;

    }


    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's member list must be non-null, since its size is the child count.
        return list.get(i).getDepartMentMember().size();
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).getDepartMentMember().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the list changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        MyGroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContent, R.layout.item_score_name_type, null);
            holder = new MyGroupHolder();
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_overall_score);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_student_score_name);
            holder.linear_top = (LinearLayout) convertView.findViewById(R.id.linear_top);
            holder.tv_score_name_type_time = (TextView) convertView.findViewById(R.id.tv_score_name_type_time);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (MyGroupHolder) convertView.getTag();
        }
        // b is the expanded flag: expanded shows jt_top, collapsed shows jt_down. The image is set
        // even when type 0 hides it just below.
        if (b) {
            holder.img.setImageResource(R.drawable.jt_top);
        } else {
            holder.img.setImageResource(R.drawable.jt_down);
        }
        if(type==0){
            holder.img.setVisibility(View.GONE);
            holder.tv_score.setVisibility(View.GONE);
            holder.linear_top.setVisibility(View.VISIBLE);
        }else{
            holder.img.setVisibility(View.VISIBLE);
            holder.tv_score.setVisibility(View.VISIBLE);
            holder.linear_top.setVisibility(View.GONE);
            // The count text is the department's teacher number followed by 人, e.g. 12 gives 12人.
            holder.tv_score.setText(list.get(i).getTeacherNumber()+"人");
        }
        holder.tv_name.setText(list.get(i).getDepartMentName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupposition, final int pos, boolean b, View convertView, ViewGroup viewGroup) {
        MyChildHolder holder2;
        if (convertView == null) {
            convertView = View.inflate(mContent, R.layout.activity_contacts_item, null);
            holder2 = new MyChildHolder();
            holder2.img_S = (ImageView) convertView.findViewById(R.id.img_s);
            holder2.img_x = (ImageView) convertView.findViewById(R.id.img_x);
            holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder2.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder2.img_call = (ImageView) convertView.findViewById(R.id.img_call);
            convertView.setTag(holder2);
        } else {
            holder2 = (MyChildHolder) convertView.getTag();
        }
        // img_x appears under the last member of a group. With type 0 it appears only under the
        // last member of the last group; with other types, under the last member of every group.
        // Children that are not last hide it.
        if (pos == list.get(groupposition).getDepartMentMember().size() - 1) {
            if(type==0){
                if(groupposition==list.size()-1){
                    holder2.img_x.setVisibility(View.VISIBLE);
                }

            }else{
                holder2.img_x.setVisibility(View.VISIBLE);
            }
        } else {
            holder2.img_x.setVisibility(View.GONE);
        }
        holder2.tv_name.setText(list.get(groupposition).getDepartMentMember().get(pos).getName());
        holder2.tv_phone.setText(list.get(groupposition).getDepartMentMember().get(pos).getMobile());
        // A fresh listener on every bind captures the current group and child positions, so a
        // recycled row reports the member it now shows.
        holder2.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check on onclicklist, so the constructor must be given a
                // listener.
                onclicklist.OnClick(groupposition,pos);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class MyGroupHolder {
        TextView tv_score, tv_name, tv_score_name_type_time;
        LinearLayout linear_top;
        ImageView img;

    }

    class MyChildHolder {
        ImageView img_S, img_x,img_call;
        TextView tv_name, tv_phone;

    }

    /**
     * Receives the group position, then the child position, of the tapped call icon; the receiver
     * looks up the member itself.
     */
    public interface OnClicklist{
        public void OnClick(int pos,int pos2);
    }

}
