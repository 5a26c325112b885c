/*
 * Shows recommended products as one page of a paged list, each row with cover image, name and
 * formatted sale price, and opens the goods detail screen when a row is tapped. setPageSize fixes
 * which page is shown and how many items a full page holds, and getCount derives the row count
 * from those values.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.shop.detail.ProductSimilar;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class MainShoppingRecommendAdapter extends MyBaseAdapter<ProductSimilar> {
	private int index;
	private int pageItemCount;
	/**
	 * A snapshot of mData.size() taken in setPageSize; later data changes are not counted until
	 * setPageSize runs again.
	 */
	private int totalSize;

	public MainShoppingRecommendAdapter(Context context) {
		super(context);
	}

	public void setPageSize(int index, int pageItemCount) {
		this.index = index;
		this.pageItemCount = pageItemCount;
		this.totalSize = mData.size();
	}

	@Override
	public int getCount() {
		// Pages before the last return pageItemCount; only the page whose index equals totalSize /
		// pageItemCount gets the remainder. With 10 items and 4 per page, pages 0 and 1 show 4
		// rows and page 2 shows 10 - 8 = 2. pageItemCount must be nonzero, since integer division
		// by zero throws ArithmeticException.
		int size = this.totalSize / this.pageItemCount;
		if (this.index == size) {
			return this.totalSize - this.pageItemCount * this.index;
		} else {
			return (this.pageItemCount);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder iv;
		if (convertView == null) {

			iv = new ViewHolder();
			convertView = mLayoutInflater
					.inflate(R.layout.campusinn_shopping_recommend_item_layout, null);

			iv.img = (ImageView) convertView
					.findViewById(R.id.shopping_recommend_img_id);

			iv.title = (TextView) convertView
					.findViewById(R.id.shopping_recommend_title_id);

			iv.price =
					(TextView) convertView
					.findViewById(R.id.shopping_recommend_price_id);

			iv.icon = (LinearLayout) convertView
					.findViewById(R.id.shopping_recommend_icon_id);
			
			iv.root=(RelativeLayout) convertView.findViewById(R.id.shopping_recommend_root_root_id);

			convertView.setTag(iv);
		} else {
			iv = (ViewHolder) convertView.getTag();
		}
		// The position is stored on the root and read back in the click handler, so the listener
		// still finds the right row after recycling.
		iv.root.setTag(position);
		iv.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos=(Integer) v.getTag();
				Intent in=new Intent();
				in.putExtra("id", mData.get(pos).getProductInfoID());
				((MyBaseActivity)mContext).startMyActivity(in, CampusinnGoodsDetailActivity.class);
			}
		});
		iv.updateViews(position, null);
		return convertView;
	}

	private class ViewHolder {
		RelativeLayout root;//根布局
		ImageView img;
		LinearLayout icon;
		TextView title;
		TextView price;

		protected void updateViews(int position, Object inst) {
			title.setText(mData.get(position).getProductName());
			// Concatenating with "" makes sure setText receives a String.
			price.setText(AppConfig.formatStringZero(mData.get(position).getSalePrice())+"");
			ThisAppApplication.display(mData.get(position).getProductCoverUrl(), img);
		}
	}
}
