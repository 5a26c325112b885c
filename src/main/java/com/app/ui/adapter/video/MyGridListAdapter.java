/*
 * Binds monitoring devices to grid cells. Each cell shows the device name, an opening-period label
 * followed by the device's time, and a status icon and text colour that depend on whether the
 * device is online. The list is used as given, and positions map straight to item IDs.
 */
package com.app.ui.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.video.MonitoringEquipmentListEntity;
import com.gh2.xyyz.R;

import java.util.List;

public class MyGridListAdapter extends BaseAdapter {
    private Context mContent;
    private List<MonitoringEquipmentListEntity> mList;
    private int pos;

    public MyGridListAdapter(Context context, List<MonitoringEquipmentListEntity> list) {
        this.mContent = context;
        this.mList = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContent, R.layout.item_grid_item, null);
            holder = new MyHolder();
            holder.img_state1 = (ImageView) convertView.findViewById(R.id.img_state1);
            holder.tv_camera1 = (TextView) convertView.findViewById(R.id.tv_camera1);
            holder.tv_state1 = (TextView) convertView.findViewById(R.id.tv_state1);
            holder.llVideo2 = (LinearLayout) convertView.findViewById(R.id.ll_video2);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        holder.tv_camera1.setText(mList.get(position).getDeviceName());
        // The Chinese label reads "open period" and is separated from the time by a tab.
        holder.tv_state1.setText("开放时段\t" + mList.get(position).getTime());
        // Only an online flag of exactly "0" counts as offline; any other value shows the online
        // icon and colour.
        if (mList.get(position).getIsOnLine().equals("0")) {//离线
            holder.img_state1.setImageResource(R.drawable.video_list_l);
            // The text colours are fully opaque ARGB values: grey for offline, orange for online.
            holder.tv_state1.setTextColor(0xff8e8e8e);
        } else {
            holder.img_state1.setImageResource(R.drawable.video_list_u);
            holder.tv_state1.setTextColor(0xfffc8559);
        }
        return convertView;
    }

    /**
     * Caches the cell's view lookups as the cell view's tag.
     */
    class MyHolder {
        LinearLayout llVideo2;
        ImageView img_state1;
        TextView tv_camera1;
        TextView tv_state1;
    }
}
