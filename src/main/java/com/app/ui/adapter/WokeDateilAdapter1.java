/*
 * Lists a homework's photos. Each row loads, through Glide, a fixed host followed by the path from
 * getWorkImage.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.bean.work.WorkDetailBean;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * The class homework's photos, one per row; the server gives paths on its own host.
 */
public class WokeDateilAdapter1 extends CallerListAdapter<WorkDetailBean.WorkDataBean.workPhoto> {

    public WokeDateilAdapter1(Context context, List<WorkDetailBean.WorkDataBean.workPhoto> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so its root layout params are not applied;
            // recycled rows are reused as they are.
            convertView = View.inflate(mContext, R.layout.item_work_photo, null);
        }
        // Glide replaces any earlier request on a reused ImageView, so a recycled row ends up
        // showing this position's photo.
        Glide.with(mContext).load("http://api.school.example" + mList.get(position).getWorkImage())
                .into((ImageView) convertView.findViewById(R.id.work_photo));
        return convertView;
    }
}
