/*
 * Lists orders with school, project, price, quantity and an image, and shows a paid or unpaid
 * status with a pay button for unpaid ones. The adapter keeps the list it was given rather than
 * copying it, so changes the caller makes to that list appear after the next refresh. Taps on a
 * row or on the pay button are handed to the OnItemCLick callback by position.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.shop.OrderListBean;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is shared with the caller; getCount reads its size on every call.
     */
    List<OrderListBean> orderListBeen;


    public MyOrderListAdapter(Context context, List<OrderListBean> orderListBeen) {
        this.context = context;
        this.orderListBeen = orderListBeen;
    }

    @Override
    public int getCount() {
        return orderListBeen.size();
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final hodlerview hodle;
        if (convertView == null) {
            hodle = new hodlerview();
            convertView = View.inflate(context, R.layout.item_order_list, null);
            hodle.mclose_image_order = (ImageView) convertView.findViewById(R.id.close_image_order);
            hodle.mschool_name_order = (TextView) convertView.findViewById(R.id.school_name_order);
            hodle.mclose_title_order = (TextView) convertView.findViewById(R.id.close_title_order);
            hodle.mclose_dan_price_order = (TextView) convertView.findViewById(R.id.close_dan_price_order);
            hodle.mclose_sex_order = (TextView) convertView.findViewById(R.id.close_sex_order);
            hodle.mclose_count_order = (TextView) convertView.findViewById(R.id.close_count_order);
            hodle.mclose_zong_count_order = (TextView) convertView.findViewById(R.id.close_zong_count_order);
            hodle.mstatu = (TextView) convertView.findViewById(R.id.statu);
            hodle.mclose_all_price_order = (TextView) convertView.findViewById(R.id.close_all_price_order);
            hodle.mbox_change = (TextView) convertView.findViewById(R.id.box_change);
            hodle.morder_item = (LinearLayout) convertView.findViewById(R.id.order_item);
            hodle.mpay_layout = (LinearLayout) convertView.findViewById(R.id.pay_layout);
            convertView.setTag(hodle);
        } else {
            hodle = (hodlerview) convertView.getTag();
        }

        hodle.mschool_name_order.setText(orderListBeen.get(position).getSchoolName());
        hodle.mclose_title_order.setText(orderListBeen.get(position).getProjectName());
        hodle.mclose_dan_price_order.setText("￥" + orderListBeen.get(position).getTotalFee());
        // Only the first space-separated token of the content is shown; for example, "M 2 sets"
        // gives "M". A null content throws.
        hodle.mclose_sex_order.setText(orderListBeen.get(position).getContent().split(" ")[0]);
        // The quantity text ends with the currency sign, because the total amount is set on a
        // separate view next to it.
        hodle.mclose_zong_count_order.setText("共计" + orderListBeen.get(position).getSum() + "套合计:" + "￥");
        hodle.mclose_all_price_order.setText(orderListBeen.get(position).getTotalFee());
        hodle.mclose_count_order.setText(orderListBeen.get(position).getSum() + "套");
        Glide.with(context).load(orderListBeen.get(position).getHeadImg())
                .placeholder(R.drawable.default_loading_bg)
                .error(R.drawable.default_loading_bg)
                .into(hodle.mclose_image_order);//头像
       // The listener is replaced on every bind so that it reports this row's position and not the
       // one of the row the view last showed.
       hodle.morder_item.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                if (onItemCLick != null){
                    onItemCLick.onitemClick(position);
                }

           }
       });
        // Throws on a null status. Statuses other than "0" and "1" clear the status text and
        // hide the button.
        switch (orderListBeen.get(position).getOrderStatus()) {
            // An unpaid order gets a grey status and a visible pay button that calls ongoPayClick.
            case "0":
                hodle.mstatu.setTextColor(ContextCompat.getColor(context, R.color.gray_my));
                hodle.mstatu.setText("未付款");
                hodle.mbox_change.setText("去付款");
                hodle.mbox_change.setVisibility(View.VISIBLE);
                hodle.mbox_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemCLick != null){
                            onItemCLick.ongoPayClick(position);
                        }
                    }
                });

                break;
            // A paid order hides the pay button but keeps whatever listener it had; the button is
            // hidden, so that listener cannot fire.
            case "1":
                hodle.mstatu.setText("已付款");
                hodle.mbox_change.setVisibility(View.GONE);
                hodle.mstatu.setTextColor(ContextCompat.getColor(context, R.color.policy_yes_color));
                break;
                default:
                hodle.mstatu.setText("");
                hodle.mbox_change.setVisibility(View.GONE);
                hodle.mbox_change.setOnClickListener(null);
        }
        // The pay layout follows isCanPay alone, independently of the order status handled above.
        if (orderListBeen.get(position).isCanPay()){
            hodle.mpay_layout.setVisibility(View.VISIBLE);
        }else {
            hodle.mpay_layout.setVisibility(View.GONE);

        }
        return convertView;
    }
    /**
     * Null until setOnItemClick is called; until then, row and pay taps do nothing, since both
     * listeners check for null.
     */
    OnItemCLick onItemCLick;

    /**
     * Row callbacks that receive the adapter position: onitemClick for a tap on the whole row, and
     * ongoPayClick for the pay button.
     */
    public interface OnItemCLick{
        public void onitemClick(int position);
        public void ongoPayClick(int position);
    }
    public void setOnItemClick(OnItemCLick onItemCLick){
        this.onItemCLick = onItemCLick;
    }

    /**
     * View holder cached in the row's tag so that findViewById runs once per inflated row.
     */
    class hodlerview {
        ImageView mclose_image_order;
        TextView mschool_name_order;
        TextView mclose_title_order;
        TextView mclose_dan_price_order;
        TextView mclose_sex_order;
        TextView mclose_count_order;
        TextView mclose_zong_count_order;
        TextView mstatu;
        TextView mclose_all_price_order;
        TextView mbox_change;
        LinearLayout morder_item;
        LinearLayout mpay_layout;

    }
}
