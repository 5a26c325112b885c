package com.app.ui.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.video.VideoOpenTimeEntity;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * When a camera is open for viewing: the day of the week and its open hours.
 */
public class TimeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<VideoOpenTimeEntity> mList;

    public TimeAdapter(Context context, List<VideoOpenTimeEntity> list) {
        mContext = context;
        mList = list;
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_name_value, null);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(mList.get(position).getWhatWeek());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(mList.get(position).getOpenTime());
        return convertView;
    }
}
