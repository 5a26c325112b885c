/*
 * Lists per-student submission entries, switching each row between two layouts held in the same
 * inflated view. Entries whose commit status text is 未完成 show a grey name-and-status row. All
 * other entries show name, commit time and status in the second row. Rows are recycled through a
 * MyHolder tag, so both layouts' visibilities are set on every bind.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.work.WorkListDetailsEntity;
import com.gh2.xyyz.R;

import java.util.List;

public class ClassRecordListAdapter extends BaseAdapter {
    private List<WorkListDetailsEntity> mList;
    private Context mContext;
    public ClassRecordListAdapter(Context c, List<WorkListDetailsEntity> list){
        mContext=c;
        mList=list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MyHolder holder;
        if(convertView==null){
            convertView=View.inflate(mContext, R.layout.activity_item_work_record,null);
            holder=new MyHolder();
            holder.tv_subject_work01=(TextView)convertView.findViewById(R.id.tv_subject_work);
            holder.tv_subject_time01=(TextView)convertView.findViewById(R.id.tv_subject_time);
            holder.tv_subject_state01=(TextView)convertView.findViewById(R.id.tv_subject_state);

            // Tagging before the remaining lookups works because the tag is the same holder object
            // that the lines below fill in.
            convertView.setTag(holder);

            holder.rl0=(RelativeLayout)convertView.findViewById(R.id.rl_yesWork);
            holder.rl=(RelativeLayout)convertView.findViewById(R.id.rl_noWork);
            holder.name=(TextView) convertView.findViewById(R.id.tv_subject_stu);
            holder.state=(TextView)convertView.findViewById(R.id.tv_subject_state1);


        }else{

            holder=(MyHolder) convertView.getTag();
        }


        // This is an exact string comparison, so getCommitStatusText must not return null. This
        // branch hides rl0 and shows rl, and the else branch reverses both, so a recycled row
        // never shows both layouts.
        if(mList.get(i).getCommitStatusText().equals("未完成")){
            holder.rl.setVisibility(View.VISIBLE);
            holder.rl0.setVisibility(View.GONE);
            holder.name.setText(mList.get(i).getStudentName());
            holder.state.setText(mList.get(i).getCommitStatusText());
            // Grey is applied only here, and the other branch writes to different TextViews, so
            // these colours never need resetting on reuse.
            holder.name.setTextColor(Color.rgb(158,158,158));
            holder.state.setTextColor(Color.rgb(158,158,158));
        }else{
            holder.rl.setVisibility(View.GONE);
            holder.rl0.setVisibility(View.VISIBLE);
            holder.tv_subject_work01.setText(mList.get(i).getStudentName());
            holder.tv_subject_time01.setText(mList.get(i).getCommitDateTime());
            holder.tv_subject_state01.setText(mList.get(i).getCommitStatusText());
        }
        return convertView;
    }

    class MyHolder{
        TextView tv_subject_work01;
        TextView tv_subject_state01;
        TextView tv_subject_time01;
        RelativeLayout rl0,rl;
        TextView name,state;
    }
}
