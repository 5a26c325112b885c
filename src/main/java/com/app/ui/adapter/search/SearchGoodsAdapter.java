/*
 * Shows product search results either as one product per row or as two products side by side per
 * row, depending on a mode set through setViewType. getCount and getView both read that mode, so
 * in the two-per-row mode the row count is halved and each row reads two consecutive entries of
 * mData. Row views are reused through holder objects stored in each view's tag, and every bound
 * product opens the goods detail activity with its product id when tapped. Call setViewType
 * whenever the mode changes, so that the list recomputes its rows.
 */
package com.app.ui.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.shop.CampusinnShoppingListBean;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class SearchGoodsAdapter extends MyBaseAdapter<CampusinnShoppingListBean> {

    private int mViewType;
    private final static int TYPE_ONE = 0;
    private final static int TYPE_TWO = 1;

    /**
     * A mode of 0 selects one product per row, and any other value selects two per row;
     * notifyDataSetChanged makes the list call getCount and getView again under the new mode.
     */
    public void setViewType(int type) {
        mViewType = type;
        notifyDataSetChanged();
    }


    public SearchGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode and not on the position, so every row shares one type;
        // keeping two types lets the list hold separate pools of reused views, so a view inflated
        // for one layout is never given back to be bound as the other.
        return mViewType == 0 ? TYPE_ONE : TYPE_TWO;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getCount() {
        int size;
        if (mViewType == 0) {
            size = mData.size();
        } else {
            // two goods per row in grid mode
            int temp = mData.size() % 2;
            // Rounds up so that an odd last product still gets a row, e.g. 5 products give 5 % 2 =
            // 1, so 5 / 2 + 1 = 3 rows.
            if (temp > 0) {
                size = mData.size() / 2 + 1;
            } else {
                size = mData.size() / 2;
            }
        }
        return size;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_ONE) {
            HolderView holderView = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.search_goods_center_item_layout, null);
                holderView = new HolderView();
                holderView.img = (ImageView) convertView.findViewById(R.id.search_img);
                holderView.title = (TextView) convertView.findViewById(R.id.search_title);
                holderView.price = (TextView) convertView.findViewById(R.id.search_price);
                holderView.comment = (TextView) convertView.findViewById(R.id.search_comment);
                holderView.layout = (RelativeLayout) convertView.findViewById(R.id.goods_layout);
                // The holder keeps the looked-up child views, so reused rows skip findViewById.
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            ThisAppApplication.display(mData.get(position).getProductCoverUrl(), holderView.img);
            holderView.title.setText(mData.get(position).getProductName());
            holderView.price.setText("￥" + mData.get(position).getSalePrice());
            holderView.price.setText("￥" + mData.get(position).getSalePrice());
            holderView.comment.setText("好评" + mData.get(position).getReviewGoodrates() + "%   " + mData.get(position).getReviewWholeQty() + "人");
            // A new listener is set on every bind so that a reused row opens the product it shows
            // now, not the one it was first built for.
            holderView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mData.get(position).getProductInfoID());
                    startMyActivity(intent, CampusinnGoodsDetailActivity.class);
                }
            });

        } else {
            HolderViewOther holderViewOther = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.search_goods_center_item_two_layout, null);
                holderViewOther = new HolderViewOther();
                holderViewOther.img = (ImageView) convertView.findViewById(R.id.search_img);
                holderViewOther.title = (TextView) convertView.findViewById(R.id.search_title);
                holderViewOther.price = (TextView) convertView.findViewById(R.id.search_price);
                holderViewOther.img2 = (ImageView) convertView.findViewById(R.id.search_img2);
                holderViewOther.title2 = (TextView) convertView.findViewById(R.id.search_title2);
                holderViewOther.price2 = (TextView) convertView.findViewById(R.id.search_price2);
                holderViewOther.right = (LinearLayout) convertView.findViewById(R.id.goods_center_item_right_root_id);
                holderViewOther.layout = (LinearLayout) convertView.findViewById(R.id.goods_one);
                convertView.setTag(holderViewOther);
                // Image heights are set only when the row is first inflated, since a reused view
                // keeps the layout params it was given.
                getImageHeight(holderViewOther.img);
                getImageHeight(holderViewOther.img2);
            } else {
                holderViewOther = (HolderViewOther) convertView.getTag();
            }


            // Row 2, for example, shows products 4 (left) and 5 (right).
            final int temp1 = position * 2;
            final int temp2 = position * 2 + 1;
            // With 5 products, row 2 gives temp2 = 5, which is past the end, so the right cell is
            // hidden. INVISIBLE rather than GONE keeps the space it takes in the layout.
            if(temp2>=mData.size()){
                holderViewOther.right.setVisibility(View.INVISIBLE);
            }else{
                // Made visible again because a reused row may have been hidden for an earlier odd
                // last row.
                holderViewOther.right.setVisibility(View.VISIBLE);
                holderViewOther.title2.setText(mData.get(temp2).getProductName());
                holderViewOther.price2.setText("￥"+ mData.get(temp2).getSalePrice());
                ThisAppApplication.display(mData.get(temp2).getProductCoverUrl(),holderViewOther.img2);
            }

            holderViewOther.title.setText(mData.get(temp1).getProductName());
            holderViewOther.price.setText("￥"+ mData.get(temp1).getSalePrice());
            ThisAppApplication.display(mData.get(temp1).getProductCoverUrl(),holderViewOther.img);
            holderViewOther.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id",mData.get(temp1).getProductInfoID());
                    startMyActivity(intent,CampusinnGoodsDetailActivity.class);
                }
            });
            holderViewOther.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id",mData.get(temp2).getProductInfoID());
                    startMyActivity(intent,CampusinnGoodsDetailActivity.class);
                }
            });

        }


        return convertView;
    }

    /**
     * Changes the height in the existing layout params of the image, so the image's parent must be
     * a LinearLayout or the cast fails.
     */
    private void getImageHeight(ImageView img) {
        // half of the screen width minus the side paddings
        int h = AppConfig.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.space_d_5) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.space_15)*2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
        lp.height = h / 2;
    }

    private class HolderView {
        ImageView img;
        TextView title;
        TextView price;
        TextView comment;
        RelativeLayout layout;
    }


    private class HolderViewOther {
        ImageView img;
        TextView title;
        TextView price;
        ImageView img2;
        TextView title2;
        TextView price2;
        LinearLayout right;
        LinearLayout layout;
    }

}
