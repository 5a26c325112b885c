/*
 * Shows a list of classes. Each row holds a nested GridView, filled by a new MyGridListAdapter
 * over that class's devices. A tap on a grid cell is passed to the caller's onitemclick callback
 * with both the class row index and the cell index. Every row except the last shows a footer
 * separator.
 */
package com.app.ui.adapter.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.video.MonitoringEquipmentEntity;
import com.gh2.xyyz.R;

import java.util.List;

public class MyListViewAdapter extends BaseAdapter {
    private Context mContent;
    private List<MonitoringEquipmentEntity> mList;
    /**
     * Holds only the grid adapter created most recently; each getView call overwrites it.
     */
    private MyGridListAdapter adapter;
    private onitemclick Iclick;

    public MyListViewAdapter(Context context, List<MonitoringEquipmentEntity> list, onitemclick Iclick) {
        this.mContent = context;
        this.mList = list;
        this.Iclick = Iclick;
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
            convertView = View.inflate(mContent, R.layout.item_video_gradveiw, null);
            holder = new MyHolder();
            holder.tv_className = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.linear_foot = (LinearLayout) convertView.findViewById(R.id.linear_foot);
            holder.gridView = (GridView) convertView.findViewById(R.id.item_gradView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // The last class row hides its footer separator, and every other row shows it.
        if (position == mList.size() - 1) {
            holder.linear_foot.setVisibility(View.GONE);
        } else {
            holder.linear_foot.setVisibility(View.VISIBLE);
        }
        holder.tv_className.setText(mList.get(position).getClassName());
        // A fresh grid adapter is built on every bind, so a recycled row shows the devices of the
        // class now at this position.
        adapter = new MyGridListAdapter(mContent, mList.get(position).getDeviceData());
        holder.gridView.setAdapter(adapter);
        // The listener is replaced on every bind so the captured position matches the row's
        // current class.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // Reports the outer class row first and the tapped grid cell second; Iclick comes
                // from the constructor and is called without a null check.
                Iclick.onitemClick(position, itemPosition);
            }
        });
        return convertView;
    }

    class MyHolder {
        GridView gridView;
        LinearLayout linear_foot;
        TextView tv_className;

    }

    /**
     * Callback for grid-cell taps, taking the class row index and then the device index within
     * that class.
     */
    public interface onitemclick {
        void onitemClick(int parentPosition, int itemPosition);
    }
}
