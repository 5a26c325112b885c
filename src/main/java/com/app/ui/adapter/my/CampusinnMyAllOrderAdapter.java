/*
 * Binds each TypeBean to a row with an icon and a title, inflating and caching views only when no
 * recycled row is given.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.activity.my.CampusinnMyAllOrderActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CampusinnMyAllOrderAdapter extends
        MyBaseAdapter<CampusinnMyAllOrderActivity.TypeBean> {

    public CampusinnMyAllOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Holder for the icon and title, stored on the row's tag.
     */
    private class HolderView {
        ImageView img;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView item;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.campusinn_my_order_all_item_layout, null);
            item = new HolderView();

            item.img = (ImageView) convertView
                    .findViewById(R.id.my_order_item_icon_id);
            item.title = (TextView) convertView
                    .findViewById(R.id.my_order_item_title_id);

            convertView.setTag(item);
        } else {
            item = (HolderView) convertView.getTag();
        }
        // getIcon is used as a drawable resource id and set as the image view's background rather
        // than its image source, so it must name a drawable resource.
        item.img.setBackgroundResource(mData.get(position).getIcon());
        item.title.setText(mData.get(position).getName());
        return convertView;
    }

}
