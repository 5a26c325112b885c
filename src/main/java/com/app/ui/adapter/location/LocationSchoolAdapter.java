/*
 * Renders each LocationShopBean as a list row with the shop name, the address and a distance
 * label, and reuses recycled rows through a holder stored on the view's tag.
 */
package com.app.ui.adapter.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.loaction.LocationShopBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class LocationSchoolAdapter extends MyBaseAdapter<LocationShopBean> {

    public LocationSchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView item;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // three TextViews are looked up once and cached on the tag; later binds only read the tag
        // back.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.location_school_item_layout, null);
            item = new HolderView();
            item.name = (TextView) convertView
                    .findViewById(R.id.location_school_name);
            item.addr = (TextView) convertView
                    .findViewById(R.id.location_school_addr);
            item.distance = (TextView) convertView
                    .findViewById(R.id.location_school_distance);
            convertView.setTag(item);
        } else {
            item = (HolderView) convertView.getTag();
        }
        item.name.setText(mData.get(position).getShopName());
        item.addr.setText(mData.get(position).getShopAddress());
        double distance = mData.get(position).getStepSize();
        // Values of 1000 or more are divided by 1000 and labelled 千米, e.g. 1500 becomes 1.5 before
        // AppConfig.changeDouble formats it; smaller values such as 800 keep the 米 label.
        if (distance >= 1000) {
            distance = distance / 1000;
            item.distance
                    .setText(AppConfig.changeDouble(distance) + "千米");
        } else {
            item.distance
                    .setText(AppConfig.changeDouble(distance) + "米");
        }
        return convertView;
    }

    private class HolderView {
        TextView name, distance, addr;
    }

}
