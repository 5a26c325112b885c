/*
 * Supplies one row per ClothOrderBean for an order-change list. It inflates
 * order_record_change_item once per row view and caches its image and three text views in a
 * viewhode tag. The count follows the order list; getItem returns null and every id is 0.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.ClothOrderBean;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordChangeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty starting list is replaced by the constructor argument, so orderBeans is whatever
     * the caller passes.
     */
    private List<ClothOrderBean> orderBeans = new ArrayList<>();

    public OrderRecordChangeAdapter(Context context, List<ClothOrderBean> orderBeans) {
        this.context = context;
        this.orderBeans = orderBeans;
    }

    @Override
    public int getCount() {
        return orderBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so item lookups through the adapter yield no order.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClothOrderBean orderBean = orderBeans.get(position);
        viewhode hodle;
        // Views are found only on the first inflation and reused from the tag afterwards.
        if (convertView == null) {
            hodle = new viewhode();
            convertView = View.inflate(context, R.layout.order_record_change_item, null);
            hodle.change_img_one = (ImageView) convertView.findViewById(R.id.change_img_one);
            hodle.change_txt_title = (TextView) convertView.findViewById(R.id.change_txt_title);
            hodle.change_txt_price = (TextView) convertView.findViewById(R.id.change_txt_price);
            hodle.change_txt_size = (TextView) convertView.findViewById(R.id.change_txt_size);
            convertView.setTag(hodle);
        } else {
            hodle = (viewhode) convertView.getTag();
        }
        return convertView;
    }

    class viewhode {
        ImageView change_img_one;
        TextView change_txt_title, change_txt_price, change_txt_size;
    }
}
