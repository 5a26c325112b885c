/*
 * Lists orders in one of two row layouts: orders with more than one detail line get a layout with
 * an embedded product grid, and the rest get a single-product layout. Each row's status text and
 * buttons come from the order's payment, send, arrival, pick and review flags. The adapter handles
 * button taps itself, reading the row from the button's tag and choosing the action by the
 * button's id and label. Payment and buy-again actions call back into CampusinnAllOrderActivity,
 * so the adapter must be built with that activity as its Context.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.shop.BuyAgainRequest;
import com.app.bean.shop.OrderListBean;
import com.app.ui.activity.my.CampusinnAllOrderActivity;
import com.app.ui.activity.my.CampusinnMyWlInfoActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.ScrollToGridView;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

public class CampusinnAllOrderAdapter extends MyBaseAdapter<OrderListBean>
        implements View.OnClickListener {

    /**
     * The two values getItemViewType returns; they must stay within 0 to getViewTypeCount() - 1,
     * which is why there are exactly two values for a count of 2.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;

    public CampusinnAllOrderAdapter(Context context) {
        super(context);

    }

    /**
     * ListView only hands back recycled rows of the same type, so each convertView reaching
     * getView carries the holder class for its layout; an order with zero or one detail line
     * counts as TYPE_ONE.
     */
    @Override
    public int getItemViewType(int position) {
        // 这里判断当前item的数量
        return (mData.get(position).getOrderDetail().size() > 1) ? TYPE_TWO
                : TYPE_ONE;

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        HolderViewoGridView holderViewoGridView;
        int type = getItemViewType(position);

        OrderListBean bean = mData.get(position);

        // type is recomputed with the same size test, so it always agrees with getItemViewType.
        if (bean.getOrderDetail().size() > 1) {
            type = TYPE_TWO;
        } else {
            type = TYPE_ONE;
        }
        if (type == TYPE_ONE) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.campusinn_my_order_item_type_1_layout, null);
                holderView = new HolderView();
                holderView.img = (ImageView) convertView
                        .findViewById(R.id.shopping_recommend_img_id);
                holderView.name = (TextView) convertView
                        .findViewById(R.id.shopping_name_id);
                holderView.title = (TextView) convertView
                        .findViewById(R.id.shopping_recommend_title_id);
                holderView.price = (TextView) convertView
                        .findViewById(R.id.order_item_type_1_price_id);
                holderView.type = (TextView) convertView
                        .findViewById(R.id.my_order_type_id);
                holderView.btype = (Button) convertView
                        .findViewById(R.id.order_item_type_1_type_id);

                holderView.btype1 = (Button) convertView
                        .findViewById(R.id.order_item_type_4_type_id);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            // An order with no detail lines gets an empty title and no image load.
            if (bean.getOrderDetail().size() > 0) {
                holderView.title.setText(bean.getOrderDetail().get(0)
                        .getProductName());
                ThisAppApplication.display(bean.getOrderDetail().get(0).getProductImage(), holderView.img);
            } else {
                holderView.title.setText("");
            }
            holderView.name.setText(bean.getDeliveryShop());
            holderView.price.setText("￥" + bean.getOrderTotal());
            // The branches are checked top to bottom and the first match wins: unpaid first, then
            // paid orders by their send, arrival, pick and review flags. The label written into
            // btype here is what onClick later compares against.
            if (bean.getPaymentStatus() == 0) {
                // 未付款
                holderView.btype.setVisibility(View.VISIBLE);
                holderView.btype.setText("立即付款");
                holderView.type.setVisibility(View.GONE);
                holderView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getSendStatus() == 0) {
                // 已付款待发货
                holderView.btype.setVisibility(View.GONE);
                holderView.type.setVisibility(View.VISIBLE);
                holderView.type.setText("待发货");
                holderView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getSendStatus() == 1 && bean.getArrivalStatus() == 0) {
                // 已发货待收货
                holderView.btype.setVisibility(View.VISIBLE);
                holderView.btype.setText("查看物流");
                holderView.type.setVisibility(View.VISIBLE);
                holderView.type.setText("待收货");
                holderView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && (bean.getPickStatus() == 0) && bean.getArrivalStatus() == 1) {
                // 已收货，待提货
                holderView.btype.setVisibility(View.VISIBLE);
                holderView.btype.setText("门店自提");
                holderView.type.setVisibility(View.VISIBLE);
                holderView.type.setText("待收货");
                holderView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getPickStatus() == 1 && (bean.getReviewStatus() == 0)) {
                // 已提货，待评价
                holderView.btype.setVisibility(View.GONE);
                holderView.btype.setText("评价晒单");
                holderView.btype1.setText("再次购买");
                holderView.type.setVisibility(View.VISIBLE);
                holderView.type.setText("已提货");
                holderView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getPickStatus() == 1 && (bean.getReviewStatus() == 1)) {
                // 已完成
                holderView.btype.setVisibility(View.GONE);
                holderView.btype.setText("再次购买");
                holderView.type.setVisibility(View.VISIBLE);
                holderView.type.setText("已完成");
                holderView.btype1.setVisibility(View.GONE);
            }
            // The row position is stored on both buttons so the shared onClick can find the order;
            // it is rewritten on every bind, so recycled buttons follow their new row.
            holderView.btype.setTag(position);
            holderView.btype.setOnClickListener(this);
            holderView.btype1.setTag(position);
            holderView.btype1.setOnClickListener(this);
        } else if (type == TYPE_TWO) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.campusinn_my_order_item_type_2_layout, null);
                holderViewoGridView = new HolderViewoGridView();
                holderViewoGridView.gridview = (ScrollToGridView) convertView
                        .findViewById(R.id.post_grid_id);
                holderViewoGridView.name = (TextView) convertView
                        .findViewById(R.id.shopping_name_id);
                holderViewoGridView.price = (TextView) convertView
                        .findViewById(R.id.order_item_type_2_price_id);
                holderViewoGridView.type = (TextView) convertView
                        .findViewById(R.id.my_order_type_id);
                holderViewoGridView.btype = (Button) convertView
                        .findViewById(R.id.order_item_type_1_type_id);

                holderViewoGridView.btype1 = (Button) convertView
                        .findViewById(R.id.order_item_type_4_type_id);
                convertView.setTag(holderViewoGridView);
                // Clicks, press state and enablement are switched off on the inner grid. Its
                // adapter is created once per inflated row and kept in the holder for reuse.
                holderViewoGridView.gridview.setClickable(false);
                holderViewoGridView.gridview.setPressed(false);
                holderViewoGridView.gridview.setEnabled(false);
                holderViewoGridView.adapter = new OrderGridViewAdapter(mContext);
                holderViewoGridView.gridview
                        .setAdapter(holderViewoGridView.adapter);
            } else {
                holderViewoGridView = (HolderViewoGridView) convertView.getTag();
            }
            // In the grid layout the send-status tests match the single layout: send status
            // 0 shows 待发货 and 1 shows 待收货 until arrival.
            if (bean.getPaymentStatus() == 0) {
                // 未付款
                holderViewoGridView.btype.setVisibility(View.VISIBLE);
                holderViewoGridView.btype.setText("立即付款");
                holderViewoGridView.type.setVisibility(View.GONE);
                holderViewoGridView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getSendStatus() == 0) {
                // 已付款待发货
                holderViewoGridView.btype.setVisibility(View.GONE);
                holderViewoGridView.type.setVisibility(View.VISIBLE);
                holderViewoGridView.type.setText("待发货");
                holderViewoGridView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getSendStatus() == 1 && bean.getArrivalStatus() == 0) {
                // 已发货待收货
                holderViewoGridView.btype.setVisibility(View.VISIBLE);
                holderViewoGridView.btype.setText("查看物流");
                holderViewoGridView.type.setVisibility(View.VISIBLE);
                holderViewoGridView.type.setText("待收货");
                holderViewoGridView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && (bean.getPickStatus() == 0)) {
                // 已收货，待提货
                holderViewoGridView.btype.setVisibility(View.VISIBLE);
                holderViewoGridView.btype.setText("门店自提");
                holderViewoGridView.type.setVisibility(View.VISIBLE);
                holderViewoGridView.type.setText("待收货");
                holderViewoGridView.btype1.setVisibility(View.GONE);
            } else if (bean.getPaymentStatus() == 1 && bean.getPickStatus() == 1 && (bean.getReviewStatus() == 0)) {
                // 已提货，待评价
                holderViewoGridView.btype.setVisibility(View.GONE);
                holderViewoGridView.btype.setText("评价晒单");
                holderViewoGridView.btype1.setText("再次购买");
                holderViewoGridView.type.setVisibility(View.VISIBLE);
                holderViewoGridView.type.setText("已提货");
                holderViewoGridView.btype1.setVisibility(View.VISIBLE);
            } else if (bean.getPaymentStatus() == 1 && bean.getPickStatus() == 1 && (bean.getReviewStatus() == 1))
            {
                // 已完成
                holderViewoGridView.btype.setVisibility(View.VISIBLE);
                holderViewoGridView.btype.setText("再次购买");
                holderViewoGridView.type.setVisibility(View.VISIBLE);
                holderViewoGridView.type.setText("已完成");
                holderViewoGridView.btype1.setVisibility(View.GONE);
            }
            holderViewoGridView.btype.setTag(position);
            holderViewoGridView.btype.setOnClickListener(this);
            holderViewoGridView.btype1.setTag(position);
            holderViewoGridView.btype1.setOnClickListener(this);
            holderViewoGridView.name.setText(bean.getDeliveryShop());
            holderViewoGridView.price.setText("￥" + bean.getOrderTotal());
            // The inner adapter is emptied before this order's detail lines are added, so a
            // recycled grid never keeps items from the order it showed before.
            holderViewoGridView.adapter.clearAll();
            holderViewoGridView.adapter.addData(bean.getOrderDetail());
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int pos = 0;
        // Both buttons of every row share this listener, so the view id picks the button and the
        // tag picks the row; pos starts at 0, but each case reads the tag before using it.
        switch (v.getId()) {
            case R.id.order_item_type_1_type_id: {
                Button bt = (Button) v;
                String txt = bt.getText().toString();
                pos = (Integer) v.getTag();
                // btype's action is chosen by the label getView wrote, so each string here must
                // match those labels exactly; a label with no match does nothing.
                if (txt.equals("立即付款")) {
                    ((CampusinnAllOrderActivity) mContext).showPayAlertDialog(mData.get(pos).getOrderInfoID(), mData.get(pos)
                            .getOrderTotal() + "");
                } else if (txt.equals("查看物流")) {
                    Intent in = new Intent();
                    in.putExtra("id", mData.get(pos).getOrderInfoID());
                    startMyActivity(in, CampusinnMyWlInfoActivity.class);
                } else if (txt.equals("门店自提")) {
                    Intent in = new Intent();
                    in.putExtra("id", mData.get(pos).getOrderInfoID());
                    startMyActivity(in, CampusinnMyWlInfoActivity.class);
                } else if (txt.equals("再次购买")) {
                    // Buy again builds a request from the order id and the stored user id and
                    // hands it to the activity.
                    BuyAgainRequest bean = new BuyAgainRequest();
                    bean.setOrderInfoID(mData.get(pos).getOrderInfoID());
                    bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                    ((CampusinnAllOrderActivity) mContext).buyAgain(bean
                    );
                }
            }
            break;
            // A tap on btype1 always means buy again.
            case R.id.order_item_type_4_type_id: {
                pos = (Integer) v.getTag();
                BuyAgainRequest bean = new BuyAgainRequest();
                bean.setOrderInfoID(mData.get(pos).getOrderInfoID());
                bean.setUid(SharedPreferencesUtil.getInstance().getUserId());
                ((CampusinnAllOrderActivity) mContext).buyAgain(bean
                );
            }
            break;
        }
    }

    /**
     * Holder for the multi-product layout; it also owns the inner grid's adapter, so that adapter
     * is created once per inflated row.
     */
    private class HolderViewoGridView {
        TextView name, price, type;
        ScrollToGridView gridview;
        Button btype;
        Button btype1;
        OrderGridViewAdapter adapter;
    }

    /**
     * Holder for the single-product layout, cached on the row's tag.
     */
    private class HolderView {
        ImageView img;
        TextView name, price, type, title;
        Button btype;
        Button btype1;
    }
}
