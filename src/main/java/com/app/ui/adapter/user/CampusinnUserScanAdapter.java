/*
 * Shows products two to a row. Row p draws items 2p and 2p+1 from mData, getCount halves the item
 * count rounding up, and a lone final item hides the right-hand cell. Image heights are set once,
 * when a row view is first inflated, from the screen width. Tapping either cell opens the goods
 * detail activity with that product's ID in the "id" extra.
 */
package com.app.ui.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.user.UserScanBean;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class CampusinnUserScanAdapter extends MyBaseAdapter<UserScanBean> {

    public CampusinnUserScanAdapter(Context c) {
        super(c);
    }

    @Override
    public int getCount() {
        // Ceiling of size/2. Five items give 5 % 2 = 1, so 2 + 1 = 3 rows; four items give 2 rows;
        // an empty list gives 0.
        int size = mData.size() % 2;
        if (size > 0) {
            return mData.size() / 2 + 1;
        }
        return mData.size() / 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.campusinn_user_scan_item_layout, null);
            holderView = new HolderView();
            holderView.img = (ImageView) convertView.findViewById(R.id.scan_img);
            holderView.title = (TextView) convertView.findViewById(R.id.scan_title);
            holderView.price = (TextView) convertView.findViewById(R.id.scan_price);
            holderView.img2 = (ImageView) convertView.findViewById(R.id.scan_img2);
            holderView.title2 = (TextView) convertView.findViewById(R.id.scan_title2);
            holderView.price2 = (TextView) convertView.findViewById(R.id.scan_price2);
            holderView.root2 = (LinearLayout) convertView.findViewById(R.id.user_scan_item_root2);
            holderView.root1 = (LinearLayout) convertView.findViewById(R.id.user_scan_item_root1);
            // Heights are applied only to newly inflated rows; recycled rows keep the height
            // already set.
            getImageHeight(holderView.img);
            getImageHeight(holderView.img2);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Row 2, for example, covers items 4 and 5.
        final int pos1 = position * 2;
        final int pos2 = (position * 2) + 1;
        // pos1 is the last index only on the final row of an odd-length list. With 5 items, row 2
        // has pos1 = 4, so the right cell is hidden and pos2 = 5 is never read. INVISIBLE, unlike
        // GONE, keeps the cell's space in the layout.
        if (pos1 == mData.size() - 1) {
            holderView.root2.setVisibility(View.INVISIBLE);
        } else {
            holderView.root2.setVisibility(View.VISIBLE);
            ThisAppApplication.display(mData.get(pos2).getProductCoverUrl(), holderView.img2);
            holderView.title2.setText(mData.get(pos2).getProductName());
            holderView.price2.setText("￥" + mData.get(pos2).getSalePrice());
        }

        ThisAppApplication.display(mData.get(pos1).getProductCoverUrl(), holderView.img);
        holderView.title.setText(mData.get(pos1).getProductName());
        holderView.price.setText("￥" + mData.get(pos1).getSalePrice());

        // Listeners are replaced on every bind so a recycled row opens the products at its current
        // positions.
        holderView.root1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("id", mData.get(pos1).getProductInfoID());
                startMyActivity(in, CampusinnGoodsDetailActivity.class);
            }
        });

        holderView.root2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("id", mData.get(pos2).getProductInfoID());
                startMyActivity(in, CampusinnGoodsDetailActivity.class);
            }
        });
        return convertView;
    }

    private class HolderView {
        ImageView img;
        TextView title;
        TextView price;
        ImageView img2;
        TextView title2;
        TextView price2;
        LinearLayout root2;
        LinearLayout root1;
    }

    /**
     * Example: for a 1080 px screen with space_5 = 10 px and space_8 = 16 px, the height is (1080
     * - 20 - 32) / 2 = 514 px. The value is written into the existing params object, and the cast
     * requires the image's parent to be a RelativeLayout.
     */
    private void getImageHeight(View img) {
        int imageHeight = AppConfig.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.space_5) * 2 - mContext.getResources().getDimensionPixelSize(R.dimen.space_8) * 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
        lp.height = imageHeight / 2;
    }
}
