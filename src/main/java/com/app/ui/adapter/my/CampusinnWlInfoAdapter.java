/*
 * Lists the logistics status updates for an order as a vertical timeline, one row per OrderLogis
 * entry. Row 0 gets its own colours and status drawable, which set it apart from the rows below
 * it.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.shop.OrderLogis;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CampusinnWlInfoAdapter extends MyBaseAdapter<OrderLogis> {

    public CampusinnWlInfoAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView h = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.campusinn_my_wl_item_layout, null);
            h = new HolderView();

            h.img1 = (ImageView) convertView.findViewById(R.id.test1);
            h.img2 = (ImageView) convertView.findViewById(R.id.test2);
            h.img3 = (ImageView) convertView.findViewById(R.id.test3);
            h.title = (TextView) convertView.findViewById(R.id.my_wl_title_id);
            h.time = (TextView) convertView.findViewById(R.id.my_wl_time_id);

            convertView.setTag(h);

        } else {
            h = (HolderView) convertView.getTag();
        }

        // Both branches set every styled property, so a recycled row never keeps the first-row
        // look. Row 0 hides img1, uses the wl_statu_2 drawable and the button colour for its text;
        // other rows show img1 and use wl_statu_1 and wl_type_color1.
        if (position == 0) {
            h.img1.setVisibility(View.INVISIBLE);
            h.img3.setBackgroundColor(mContext.getResources().getColor(R.color.wl_type_color1));
            h.img1.setBackgroundColor(mContext.getResources().getColor(R.color.wl_type_color1));
            h.img2.setBackgroundResource(R.drawable.wl_statu_2);
            h.title.setTextColor(mContext.getResources().getColor(R.color.shopping_button_color));
            h.time.setTextColor(mContext.getResources().getColor(R.color.shopping_button_color));
        } else {
            h.img1.setVisibility(View.VISIBLE);
            h.img1.setBackgroundColor(mContext.getResources().getColor(R.color.wl_type_color1));
            h.img2.setBackgroundResource(R.drawable.wl_statu_1);
            h.img3.setBackgroundColor(mContext.getResources().getColor(R.color.wl_type_color1));
            h.title.setTextColor(mContext.getResources().getColor(R.color.wl_type_color1));
            h.time.setTextColor(mContext.getResources().getColor(R.color.wl_type_color1));
        }

        // The title is the status explanation followed by the defined status name in square
        // brackets, for example "Arrived[Delivered]".
        h.title.setText(mData.get(position).getStatusExplain() + "["
                + mData.get(position).getDefinedStatusName() + "]");
        h.time.setText(mData.get(position).getStatusDateTimeText());

        return convertView;
    }

    private class HolderView {
        ImageView img1, img2, img3;
        TextView title, time;
    }
}
