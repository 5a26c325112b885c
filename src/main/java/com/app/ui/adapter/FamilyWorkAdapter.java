/*
 * Lists homework entries by subject and status, showing each row in one of two layouts within the
 * same view. Entries whose status text is 未发布 use the greyed second layout, and all others use the
 * first. Rows are recycled via a MyHolder tag, and every bind sets both layouts' visibility so a
 * reused view shows only one.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.work.HomeWorkListEntity;
import com.gh2.xyyz.R;

import java.util.List;

public class FamilyWorkAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeWorkListEntity> mList;
    public FamilyWorkAdapter(Context c, List<HomeWorkListEntity> list){
        mContext=c;
        mList=list;
    }
    @Override
    public int getCount() {
        // mList must be non-null; an empty list shows nothing.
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
        if(convertView==null) {
            convertView = View.inflate(mContext, R.layout.activity_rearn_item_work, null);
            holder = new MyHolder();
            holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_subject1 = (TextView) convertView.findViewById(R.id.tv_subject1);
            holder.tv_state1 = (TextView) convertView.findViewById(R.id.tv_state1);

            holder.mRl = (RelativeLayout) convertView.findViewById(R.id.rl_layout0);
            holder.mRl1 = (RelativeLayout) convertView.findViewById(R.id.rl_layout1);



            convertView.setTag(holder);
        }else{
            holder=(MyHolder) convertView.getTag();
        }
        // Exact match against 未发布, so getWorkStatusText must not return null.
        if (mList.get(i).getWorkStatusText().equals("未发布")) {
            holder.mRl.setVisibility(View.GONE);
            holder.mRl1.setVisibility(View.VISIBLE);
            holder.tv_subject1.setText( mList.get(i).getSubjectName());
            holder.tv_state1.setText(mList.get(i).getWorkStatusText());
            // The grey RGB(172,172,172) is applied only to the second layout's TextViews. The
            // other branch never writes those views, so no colour reset is needed when a view is
            // reused.
            holder.tv_state1.setTextColor(Color.rgb(172,172,172));
            holder.tv_subject1.setTextColor(Color.rgb(172,172,172));
        } else {
            holder.mRl.setVisibility(View.VISIBLE);
            holder.mRl1.setVisibility(View.GONE);
            holder.tv_subject.setText(mList.get(i).getSubjectName());
            holder.tv_state.setText(mList.get(i).getWorkStatusText());
        }






        return convertView;
    }
    class MyHolder{
        TextView tv_subject,tv_state;
        TextView tv_subject1,tv_state1;
        RelativeLayout mRl, mRl1;
    }
}
