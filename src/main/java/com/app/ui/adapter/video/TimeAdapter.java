/*
 * Binds each open-time entity of the caller's list into an item_name_value row, with the weekday
 * as the name and the hours as the value.
 */
package com.app.ui.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.video.VideoOpenTimeEntity;
import com.app.ui.adapter.CallerListAdapter;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * When a camera is open for viewing: the day of the week and its open hours.
 */
public class TimeAdapter extends CallerListAdapter<VideoOpenTimeEntity> {

    public TimeAdapter(Context context, List<VideoOpenTimeEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Shares the item_name_value layout with the score result lines of AnAdapter1.
            convertView = View.inflate(mContext, R.layout.item_name_value, null);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(mList.get(position).getWhatWeek());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(mList.get(position).getOpenTime());
        return convertView;
    }
}
