/*
 * Supplies order rows from a single item layout and reuses recycled rows through a holder stored
 * on the view's tag.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.shop.OrderListBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CampusinnMyOrderNotPjAdapter extends MyBaseAdapter<OrderListBean> {

    public CampusinnMyOrderNotPjAdapter(Context context) {
        super(context);
    }

    /**
     * Holder for the row's image, title and button, looked up once when the layout is inflated.
     */
    private class HolderView {
        ImageView icon;
        TextView title;
        Button click;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView item = null;
        // A null convertView triggers inflation with a null parent and creation of a holder;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.campusinn_my_order_item_type_3_layout, null);
            item = new HolderView();
            item.icon = (ImageView) convertView
                    .findViewById(R.id.shopping_recommend_img_id);
            item.title = (TextView) convertView
                    .findViewById(R.id.shopping_recommend_title_id);
            item.click = (Button) convertView
                    .findViewById(R.id.order_item_type_3_type_id);
            convertView.setTag(item);
        } else {
            item = (HolderView) convertView.getTag();
        }
        return convertView;
    }

}
