/*
 * Lists the products of an order, each row showing a cover image, name, quantity, attribute text
 * and formatted price. Rows are reused through a holder kept in each view's tag. The adapter also
 * gives two figures over all of mData: the total cost, summed from price times quantity, and a
 * comma-separated string of every cart id in list order.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.shop.CampusinnShopCardListBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class CampusinnOrderDetailAdapter extends MyBaseAdapter<CampusinnShopCardListBean> {

    public CampusinnOrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.campusinn_order_detail_item_layout, null);

            holderView = new HolderView();

            holderView.icon = (ImageView) convertView
                    .findViewById(R.id.order_detail_goods_icon_id);

            holderView.txt1 = (TextView) convertView.findViewById(R.id.order_detail_goods_title_id);
            holderView.txt2 = (TextView) convertView.findViewById(R.id.order_detail_goods_num_id);
            holderView.txt3 = (TextView) convertView.findViewById(R.id.order_detail_goods_gg_id);
            holderView.txt4 = (TextView) convertView.findViewById(R.id.order_detail_goods_price_id);
            convertView.setTag(holderView);

        } else {
            holderView = (HolderView) convertView.getTag();
        }

        ThisAppApplication.display(mData.get(position).getProductCoverUrl(), holderView.icon);
        holderView.txt1.setText(mData.get(position).getProductName());
        // Shown as "x" followed by the quantity, e.g. "x3".
        holderView.txt2.setText("x" + mData.get(position).getProductQty());
        holderView.txt3.setText(mData.get(position).getAttributeInfo());
        // The price is parsed with Float.valueOf, turned back into a string and passed to
        // AppConfig.getMoney, then given a leading "￥". A price that cannot be parsed as a number
        // throws here.
        holderView.txt4.setText("￥" + AppConfig.getMoney(Float.valueOf(mData.get(position).getProductPrice())+""));

        return convertView;
    }

    private class HolderView {
        ImageView icon;
        TextView txt1;
        TextView txt2;
        TextView txt3;
        TextView txt4;
    }

    /**
     * Sums quantity times price for every item using float arithmetic, e.g. prices 2.5 and 4 with
     * quantities 3 and 1 give 7.5 + 4 = 11.5. An empty list returns 0.
     */
    public float getAllPrice() {
        float sum = 0f;
        for (int i = 0; i < mData.size(); i++) {
            float floatValue = Float.valueOf(mData.get(i).getProductPrice());
            sum += Float.valueOf(mData.get(i).getProductQty()) * floatValue;
        }
        return sum;
    }

    /**
     * Joins the cart ids in list order, adding a comma only between ids, e.g. ids 11 and 12 give
     * "11,12". An empty list gives an empty string.
     */
    public String getShoppingAll() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            buffer.append(mData.get(i).getShoppingCartID());
            if (i != mData.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

}
