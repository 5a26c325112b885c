/*
 * Lists homework records in one of two modes, fixed at construction by state. With state 0, each
 * row fills the first set of TextViews with the assignment time, class name and a committed/total
 * count. With any other state, a row is drawn from its commit status text, either in the greyed
 * layout rl_noWork_j or in the normal layout rl_yesWork. The ViewHolder caches the views of both
 * layouts so one inflated row can switch between them.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.work.WorkListEntity;
import com.gh2.xyyz.R;

import java.util.List;

public class WorkRecordListAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkListEntity.WorkData> mList;
    /**
     * Set once in the constructor with no setter; 0 selects the summary mode and every other value
     * the status mode.
     */
    private int state;

    public WorkRecordListAdapter(Context context, List<WorkListEntity.WorkData> workData, int state) {
        this.mContext = context;
        this.mList = workData;
        this.state = state;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.activity_item_work_record, null);
            holder = new MyHolder();
            holder.tv_subject_work = (TextView) convertView.findViewById(R.id.tv_subject_work);
            holder.tv_subject_time = (TextView) convertView.findViewById(R.id.tv_subject_time);
            holder.tv_subject_state = (TextView) convertView.findViewById(R.id.tv_subject_state);
            holder.tv_subject_work_j = (TextView) convertView.findViewById(R.id.tv_subject_work_j);
            holder.tv_subject_time_j = (TextView) convertView.findViewById(R.id.tv_subject_time_j);
            holder.tv_subject_state_j = (TextView) convertView.findViewById(R.id.tv_subject_state_j);
            holder.mRl = (RelativeLayout) convertView.findViewById(R.id.rl_yesWork);
            holder.mRl1 = (RelativeLayout) convertView.findViewById(R.id.rl_noWork_j);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // This branch never touches the visibility of mRl or mRl1, so they keep the state the
        // layout was inflated with.
        if (state == 0) {
            holder.tv_subject_work.setText(mList.get(position).getAssigningDateTimeText());
            holder.tv_subject_time.setText(mList.get(position).getClassFullName());
            // For example, 12 committed out of 30 total shows "12/30".
            holder.tv_subject_state.setText(mList.get(position).getCommitedCount() + "/" + mList.get(position).getTotalCount());
        } else {
            // The status text is compared as an exact literal, so getCommitStatusText must not
            // return null. Any other text takes the normal-layout branch.
            if (mList.get(position).getCommitStatusText().equals("未完成")) {
                holder.mRl.setVisibility(View.GONE);
                holder.mRl1.setVisibility(View.VISIBLE);
                holder.tv_subject_work_j.setText(mList.get(position).getWorkTitle());
                holder.tv_subject_time_j.setText(mList.get(position).getAssigningDateTime());
                holder.tv_subject_state_j.setText(mList.get(position).getCommitStatusText());
                // The ARGB value has full alpha and is a mid grey. It is applied only to the
                // alternate TextViews, which the other branch never writes, so the colour never
                // needs resetting.
                int color = 0xffACACAC;
                holder.tv_subject_work_j.setTextColor(color);
                holder.tv_subject_time_j.setTextColor(color);
                holder.tv_subject_state_j.setTextColor(color);
            } else {
                // Both visibilities are set on each bind because a recycled row may still be
                // showing the other layout from a previous item.
                holder.mRl.setVisibility(View.VISIBLE);
                holder.mRl1.setVisibility(View.GONE);
                holder.tv_subject_work.setText(mList.get(position).getWorkTitle());
                holder.tv_subject_time.setText(mList.get(position).getAssigningDateTime());
                holder.tv_subject_state.setText(mList.get(position).getCommitStatusText());
            }
        }
        return convertView;
    }

    class MyHolder {
        TextView tv_subject_work;
        TextView tv_subject_time;
        TextView tv_subject_state;

        TextView tv_subject_work_j;
        TextView tv_subject_time_j;
        TextView tv_subject_state_j;

        RelativeLayout mRl;
        RelativeLayout mRl1;
    }
}
