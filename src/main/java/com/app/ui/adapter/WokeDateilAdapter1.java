package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.bean.work.WorkDetailBean;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * The class homework's photos, one per row; the server gives paths on its own host.
 */
public class WokeDateilAdapter1 extends BaseAdapter {
    private final Context mContext;
    private final List<WorkDetailBean.WorkDataBean.workPhoto> mList;

    public WokeDateilAdapter1(Context context, List<WorkDetailBean.WorkDataBean.workPhoto> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_work_photo, null);
        }
        Glide.with(mContext).load("http://api.school.example" + mList.get(position).getWorkImage())
                .into((ImageView) convertView.findViewById(R.id.work_photo));
        return convertView;
    }
}
