/*
 * Lists submitted homework photos. Each entry is a path string that is appended to a fixed host
 * and loaded by Glide into the row.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * The student's submitted homework photos, one per row; the server gives paths on its own host.
 */
public class WokeDateilAdapter2 extends CallerListAdapter<String> {

    public WokeDateilAdapter2(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_work_photo, null);
        }
        // Each call reloads the image, because a recycled row may still hold another position's
        // request.
        Glide.with(mContext).load("http://api.school.example" + mList.get(position))
                .into((ImageView) convertView.findViewById(R.id.work_photo));
        return convertView;
    }
}
