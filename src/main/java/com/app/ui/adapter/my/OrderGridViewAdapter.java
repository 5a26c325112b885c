/*
 * Shows the products of one order as a grid of thumbnails, one square image per OrderDetailBean.
 * CampusinnMyOrderOneAdapter creates it for multi-product rows and refills its data each time the
 * parent row is bound.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.ThisAppApplication;
import com.app.bean.shop.OrderDetailBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class OrderGridViewAdapter extends MyBaseAdapter<OrderDetailBean> {

    public OrderGridViewAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView h = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.include_gird_item_img_layout, null);
            h = new HolderView();
            // The image is forced to a square of space_70 in both dimensions when the cell is
            // inflated; recycled cells keep that size, and only the image is rebound.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.space_70), mContext.getResources().getDimensionPixelOffset(R.dimen.space_70));
            h.img = (ImageView) convertView.findViewById(R.id.grid_item_img_id);
            h.img.setLayoutParams(lp);
            convertView.setTag(h);
        } else {
            h = (HolderView) convertView.getTag();
        }
        ThisAppApplication.display(mData.get(position).getProductImage(), h.img);

        return convertView;
    }

    private class HolderView {
        ImageView img;
    }
}
