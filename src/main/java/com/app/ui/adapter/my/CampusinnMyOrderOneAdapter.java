/*
 * Draws each order on the user's orders screen as one of three row layouts, and turns the row
 * button into a payment, logistics or review action. mCurrentType is set by setType and is 0 until
 * then. It decides both the layout that getItemViewType picks and which buttons and labels getView
 * shows. Rows with several products get their thumbnails from a nested OrderGridViewAdapter. The
 * single-product and multi-product rows share one onClick, which reads the row position back from
 * the button tag; review rows get their own listener.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ThisAppApplication;
import com.app.bean.shop.OrderDetailBean;
import com.app.bean.shop.OrderListBean;
import com.app.ui.activity.my.CampusinnMyOrderMainActivity;
import com.app.ui.activity.my.CampusinnMyWlInfoActivity;
import com.app.ui.activity.my.CampusinnSendCommendActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.ScrollToGridView;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

public class CampusinnMyOrderOneAdapter extends MyBaseAdapter<OrderListBean> implements
        View.OnClickListener {

    /**
     * Layout ids returned by getItemViewType; ListView uses them as recycle-bin indexes, so they
     * must stay within 0..getViewTypeCount()-1.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    /**
     * Screen mode from setType; the code checks 0, 2, 4 and 9, and 9 switches every row to the
     * review layout.
     */
    private int mCurrentType;

    /**
     * 设置当前的类型
     */
    public void setType(int type) {
        this.mCurrentType = type;
    }

    public CampusinnMyOrderOneAdapter(Context c) {
        super(c);
    }

    @Override
    public int getItemViewType(int position) {
        // Mode 9 wins over product count; otherwise an order with 3 details gives TYPE_TWO and one
        // with 0 or 1 detail gives TYPE_ONE.
        if (mCurrentType == 9) {
            return TYPE_THREE;
        } else {
            if (mData.get(position).getOrderDetail().size() > 1) {
                return TYPE_TWO;
            } else {
                return TYPE_ONE;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct TYPE_ values, or recycling hands a row a view of the
        // wrong layout.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The layout chosen here must agree with the holder class cast from the tag below, because
        // a recycled convertView always comes from the same view type.
        int type = getItemViewType(position);
        HolderView h = null;
        HolderViewoGridView hgrid = null;
        HolderViewPl hpl = null;
        OrderListBean oo = mData.get(position);
        if (type == TYPE_ONE) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.campusinn_my_order_item_type_1_layout, null);
                h = new HolderView();
                h.img = (ImageView) convertView.findViewById(R.id.shopping_recommend_img_id);
                h.name = (TextView) convertView.findViewById(R.id.shopping_name_id);
                h.title = (TextView) convertView.findViewById(R.id.shopping_recommend_title_id);
                h.price = (TextView) convertView.findViewById(R.id.order_item_type_1_price_id);
                h.type = (TextView) convertView.findViewById(R.id.my_order_type_id);
                h.btype = (Button) convertView.findViewById(R.id.order_item_type_1_type_id);
                h.btype1 = (Button) convertView.findViewById(R.id.order_item_type_4_type_id);

                // These visibility settings run only when the row is inflated, so a recycled row
                // keeps the button setup that was applied for the mode in force at that time.
                h.btype.setVisibility(View.VISIBLE);

                if (mCurrentType == 0) {
                    h.btype1.setVisibility(View.GONE);
                } else if (mCurrentType == 2) {
                    h.btype1.setVisibility(View.GONE);
                }

                if (mCurrentType == 2) {
                    h.type.setVisibility(View.VISIBLE);
                }

                if (mCurrentType == 4) {
                    h.btype.setVisibility(View.INVISIBLE);
                    h.btype1.setVisibility(View.VISIBLE);
                    h.btype1.setText("处理中...");
                }

                convertView.setTag(h);
            } else {
                h = (HolderView) convertView.getTag();
            }
            // An order with no details gets a blank title and no image load, rather than reading
            // element 0.
            if (oo.getOrderDetail().size() > 0) {
                h.title.setText(oo.getOrderDetail().get(0).getProductName());
                ThisAppApplication.display(oo.getOrderDetail().get(0).getProductImage(), h.img);
            } else {
                h.title.setText("");
            }
            h.name.setText(oo.getDeliveryShop());
            h.price.setText("￥" + oo.getOrderTotal());

            if (oo.getPaymentStatus() == 0) {
            }
            // In every mode except 2 the button reads "pay now", but onClick only acts on it in
            // mode 0.
            if (mCurrentType != 2) {
                h.btype.setText("立即付款");
            } else {
                // A send status of 0 means not yet shipped, so the button is hidden; after
                // shipping, an arrival status of 1 shows the store-pickup label and anything else
                // shows the view-logistics label.
                if (oo.getSendStatus() == 0) {
                    h.type.setText("待发货");
                    h.btype.setVisibility(View.GONE);
                } else {
                    h.btype.setVisibility(View.VISIBLE);
                    h.type.setText("待收货");
                    if (oo.getArrivalStatus() == 1) {
                        h.btype.setText("门店自提");
                    } else {
                        h.btype.setText("查看物流");
                    }
                }
            }
            // The position is re-tagged on every bind because recycled buttons carry the tag of
            // the row they last showed; onClick reads it back as an Integer.
            h.btype.setTag(position);
            h.btype.setOnClickListener(this);
        } else if (type == TYPE_TWO) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.campusinn_my_order_item_type_2_layout, null);
                hgrid = new HolderViewoGridView();
                hgrid.gridview = (ScrollToGridView) convertView.findViewById(R.id.post_grid_id);
                hgrid.name = (TextView) convertView.findViewById(R.id.shopping_name_id);
                hgrid.price = (TextView) convertView.findViewById(R.id.order_item_type_2_price_id);
                hgrid.type = (TextView) convertView.findViewById(R.id.my_order_type_id);
                hgrid.btype = (Button) convertView.findViewById(R.id.order_item_type_1_type_id);
                hgrid.btype1 = (Button) convertView.findViewById(R.id.order_item_type_4_type_id);

                convertView.setTag(hgrid);
                // The grid is disabled so its thumbnails don't react to touches inside the list
                // row.
                hgrid.gridview.setClickable(false);
                hgrid.gridview.setPressed(false);
                hgrid.gridview.setEnabled(false);
                hgrid.adapter = new OrderGridViewAdapter(mContext);
                hgrid.gridview.setAdapter(hgrid.adapter);

                // Modes 0, 2 and 4 hide the status text and second button first; modes 2 and 4
                // then re-show the parts they need.
                if (mCurrentType == 0 || mCurrentType == 4 || mCurrentType == 2) {
                    hgrid.type.setVisibility(View.GONE);
                    hgrid.btype1.setVisibility(View.GONE);
                }

                if (mCurrentType == 2) {
                    hgrid.type.setVisibility(View.VISIBLE);
                }

                if (mCurrentType == 4) {
                    hgrid.btype1.setVisibility(View.VISIBLE);
                    hgrid.btype.setVisibility(View.INVISIBLE);
                    hgrid.btype1.setText("处理中...");
                }

            } else {
                hgrid = (HolderViewoGridView) convertView.getTag();
            }
            // Unlike the single-product row, every mode except 0 shows the shipping state here, so
            // mode 4 rows also get the shipped or awaiting-shipment labels.
            if (mCurrentType == 0) {
                hgrid.btype.setText("立即付款");
            } else {
                if (oo.getSendStatus() == 0) {
                    hgrid.btype.setVisibility(View.GONE);
                    hgrid.type.setText("待发货");
                } else {
                    hgrid.btype.setVisibility(View.VISIBLE);
                    hgrid.type.setText("已发货");
                    if (oo.getArrivalStatus() == 1) {
                        hgrid.btype.setText("门店自提");
                    } else {
                        hgrid.btype.setText("查看物流");
                    }
                }
            }

            hgrid.btype.setTag(position);
            hgrid.btype.setOnClickListener(this);

            hgrid.name.setText(oo.getDeliveryShop());
            hgrid.price.setText("￥" + oo.getOrderTotal());
            // Only type 0 has no status text set above, so it alone gets the "awaiting receipt"
            // label here.
            if (mCurrentType == 0) {
                hgrid.type.setText("待收货");
            }
            // The nested adapter is emptied and refilled each bind, so a recycled grid shows only
            // this order's products.
            hgrid.adapter.clearAll();
            hgrid.adapter.addData(oo.getOrderDetail());
        } else if (type == TYPE_THREE) {

            // Review rows take the first product's image and name and open the review screen for
            // that one detail.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.campusinn_my_order_item_type_3_layout, null);
                hpl = new HolderViewPl();
                hpl.icon = (ImageView) convertView.findViewById(R.id.shopping_recommend_img_id);
                hpl.title = (TextView) convertView.findViewById(R.id.shopping_recommend_title_id);
                hpl.click = (Button) convertView.findViewById(R.id.order_item_type_3_type_id);
                convertView.setTag(hpl);
                if (mCurrentType == 4) {
                    hpl.click.setVisibility(View.INVISIBLE);
                }

            } else {
                hpl = (HolderViewPl) convertView.getTag();
            }

            hpl.click.setTag(position);
            // A new listener is created each bind so that it captures this row's final position.
            hpl.click.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // No review screen opens for an order without details; the extras passed are
                    // the order id, the first detail's id and its image URL.
                    if (mData.get(position).getOrderDetail().size() > 0) {
                        Intent in = new Intent();
                        in.putExtra("orderInfoID", mData.get(position).getOrderInfoID());
                        in.putExtra("orderDetailID", mData.get(position).getOrderDetail().get(0).getOrderDetailID());
                        in.putExtra("url", mData.get(position).getOrderDetail().get(0).getProductImage());
                        startMyActivity(in, CampusinnSendCommendActivity.class);
                    }
                }
            });

            // This reads element 0 with no size check, so review mode expects each order to hold
            // at least one detail.
            ThisAppApplication.display(oo.getOrderDetail().get(0).getProductImage(), hpl.icon);
            hpl.title.setText(oo.getOrderDetail().get(0).getProductName());
        }

        return convertView;
    }

    /**
     * Holder for the single-product layout; btype is the main action button and btype1 the
     * secondary one used for the processing label.
     */
    private class HolderView {
        ImageView img;
        TextView name, title, price, type;
        Button btype, btype1;
    }

    /**
     * Holder for the multi-product layout; it owns its nested grid adapter so the adapter is
     * created once per inflated row.
     */
    private class HolderViewoGridView {
        ScrollToGridView gridview;
        OrderGridViewAdapter adapter;
        TextView name, price, type;
        Button btype, btype1;
    }

    private class HolderViewPl {
        ImageView icon;
        TextView title;
        Button click;
    }

    /**
     * Only the main action button of the single-product and multi-product rows routes here; review
     * buttons use their own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_item_type_1_type_id:

                int pos = (Integer) v.getTag();
                // Mode 2 opens the logistics screen for the order; mode 0 tries payment; any other
                // mode ignores the click.
                if (mCurrentType == 2) {
                    Intent in = new Intent();
                    in.putExtra("id", mData.get(pos).getOrderInfoID());
                    startMyActivity(in, CampusinnMyWlInfoActivity.class);
                } else {
                    String str = "";
                    if (mCurrentType == 0) {

                        // The names of products whose on-sale status isn't "1" are joined with
                        // commas; for example, with A at "1" and B and C at "0", str becomes
                        // "B,C". A null status throws.
                        for (int i = 0; i < mData.get(pos).getOrderDetail().size(); i++) {
                            if (!mData.get(pos).getOrderDetail().get(i).getOnSalingStatus().equals("1")) {
                                if (StringUtil.isEmptyString(str)) {
                                    str = str + mData.get(pos).getOrderDetail().get(i).getProductName();
                                } else {
                                    str = str + "," + mData.get(pos).getOrderDetail().get(i).getProductName();
                                }
                            }
                        }

                        // Payment opens only when no product was collected; the cast requires this
                        // adapter's context to be CampusinnMyOrderMainActivity, and the total is
                        // passed as a string.
                        if (StringUtil.isEmptyString(str)) {
                            ((CampusinnMyOrderMainActivity) mContext).showPayAlertDialog(
                                    mData.get(pos).getOrderInfoID(), mData.get(pos).getOrderTotal() + "");
                        } else {
                            Toast.makeText(mContext, "该订单包含下架商品" + str, Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                break;
            default:
                break;
        }

    }

}
