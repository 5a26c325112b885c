/*
 * Renders one review image as a square thumbnail inside the review's nested grid. The size is
 * derived from the screen width so that five images fit across a row. It is computed only when a
 * cell is inflated, and recycled cells keep it.
 */
package com.app.ui.adapter.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.ThisAppApplication;
import com.app.bean.comment.ProductReviewCommentImage;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

public class CampusinnGoodsCommentGridAdapter extends MyBaseAdapter<ProductReviewCommentImage>{
	
	private class HolderView{
		ImageView img;
	}
	
	public CampusinnGoodsCommentGridAdapter(Context c){
		super(c); 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.include_gird_item_img_layout, null);
			holderView = new HolderView();
			// The side is (screen − 4 × space_6 − 2 × space_12) / 5, i.e. four gaps and two outer
			// margins are removed before the width is split five ways, using integer division. For
			// example, 1080 px with space_6 at 18 and space_12 at 36 gives (1080 − 72 − 72) / 5 =
			// 187 px.
			int screen=(AppConfig.getScreenWidth()-mContext.getResources().getDimensionPixelOffset(R.dimen.space_6)*4-mContext.getResources().getDimensionPixelOffset(R.dimen.space_12)*2)/5;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen, screen);
			holderView.img = (ImageView) convertView.findViewById(
					R.id.grid_item_img_id);
			holderView.img.setLayoutParams(lp);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
        // The image is loaded on every bind because recycled cells still show the previous image.
        ThisAppApplication.display(mData.get(position).getImageUrl(), holderView.img);
		return convertView;
	}

}
