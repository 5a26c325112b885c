/*
 * Renders one cell of a category's child grid as a square icon with the category name beneath.
 * Tapping a cell opens SearchGoodsMainActivity with the category's product category ID as the "id"
 * extra. The icon size is derived from the screen width when the cell is first inflated and stays
 * fixed for reuse.
 */
package com.app.ui.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.shop.CampusinnShopingSortListBean;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class CategoryRightGridAdapter extends MyBaseAdapter<CampusinnShopingSortListBean>{

	public CategoryRightGridAdapter(Context c) {
		super(c);
	}

	private class HolderView {
		ImageView img;
		TextView title;
		LinearLayout linearLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.category_right_grid_item_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView
					.findViewById(R.id.category_img);
			holderView.title = (TextView) convertView
					.findViewById(R.id.category_name);
			holderView.linearLayout=(LinearLayout)convertView.findViewById(R.id.category_right_grid_linear);
			int temp = 0;
			// The side is (screen − screen / 3.5 − 4 × space_15) / 3, computed in double,
			// truncated to int, then divided again. For example, with screen 1080 and space_15 at
			// 45 px: 1080 − 308.57 − 180 = 591.43, truncated to 591, then 591 / 3 = 197 px.
			temp = (int) (AppConfig.getScreenWidth() - AppConfig
					.getScreenWidth() / 3.5 - mContext.getResources()
					.getDimensionPixelOffset(R.dimen.space_15) * 4);
			temp = temp / 3;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(temp,
					temp);
			holderView.img.setLayoutParams(lp);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.title.setText(mData.get(position).getCategoryName());
		// The listener is replaced on every bind because it captures the final position; a
		// listener kept from an earlier bind would open the wrong category.
		holderView.linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
               Intent intent=new Intent(mContext,SearchGoodsMainActivity.class);
               intent.putExtra("id", mData.get(position).getProductCategoryID());
               mContext.startActivity(intent);
			}
		});
		// The icon is requested on every bind so that a recycled cell does not keep the previous
		// item's image.
		ThisAppApplication.display(mData.get(position).getCategoryIconUrl(), holderView.img);
		return convertView;
	}

}
