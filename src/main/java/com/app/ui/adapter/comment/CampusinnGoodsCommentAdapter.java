/*
 * Renders product reviews, each with a star rating, text, reviewer name, date, an optional avatar
 * and a nested grid of review images. The layout is chosen by mViewType when a row is first
 * inflated, and the binding code adapts when that layout lacks the name or avatar view. Tapping an
 * image in a row appends all of that review's image URLs to the shared AppConfig.mAppPicImage
 * list.
 */
package com.app.ui.adapter.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.comment.ProductReviewComment;
import com.app.bean.comment.ProductReviewCommentImage;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.CostormRatingBar;
import com.app.ui.view.ScrollToGridView;
import com.app.ui.view.roundimg.RoundedImageView;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

import java.util.ArrayList;

public class CampusinnGoodsCommentAdapter extends MyBaseAdapter<ProductReviewComment> {
	
	private class HolderView{
		CampusinnGoodsCommentGridAdapter adapter;
		ScrollToGridView grid;
		TextView time;
		TextView name;
		CostormRatingBar bar;
		TextView content;
		RoundedImageView icon;
	}
	
	public CampusinnGoodsCommentAdapter(Context c){
		super(c); 
	}
	/**
	 * Read only when a row is inflated: 0 selects the main layout and any other value selects the
	 * alternate one. Recycled rows keep the layout they were created with, so this should be set
	 * before the list first draws.
	 */
	private int mViewType;
	public void setViewType(int type){
		this.mViewType=type;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		
		if (convertView == null) {
			if(mViewType==0){
				convertView = mLayoutInflater.inflate(R.layout.campusinn_commten_item_layout, null);
			}else{
				convertView = mLayoutInflater.inflate(R.layout.campusinn_commten_item_other_layout, null);
			}
			
			holderView = new HolderView();
			holderView.grid=(ScrollToGridView) convertView.findViewById(
					R.id.post_grid_id);
			holderView.time=(TextView) convertView.findViewById(
					R.id.goods_comment_item_time_id);
			holderView.bar=(CostormRatingBar) convertView.findViewById(
					R.id.goods_comment_item_bar_id);
			holderView.content=(TextView) convertView.findViewById(
					R.id.goods_comment_item_content_id);
			holderView.name=(TextView) convertView.findViewById(
					R.id.goods_comment_item_name_id);
			holderView.icon=(RoundedImageView)convertView.findViewById(R.id.user_head_icon);
			convertView.setTag(holderView);
			holderView.adapter=new CampusinnGoodsCommentGridAdapter(mContext);
			holderView.grid.setAdapter(holderView.adapter);
			holderView.grid.setFocusable(false);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// A review level of 0 is shown as five stars; any other level is passed through unchanged.
		if(this.mData.get(position).getReviewLevel()==0){
			holderView.bar.setStar(5f);
		}else{
			holderView.bar.setStar(this.mData.get(position).getReviewLevel());
		}
		holderView.content.setText(this.mData.get(position).getReviewContent());
		// findViewById returned null when the inflated layout has no name view. In that case the
		// reviewer name and the date are joined with a space into the time text, e.g. "Alice 2
		// days ago".
		if(holderView.name!=null){
			holderView.name.setText(this.mData.get(position).getReviewPersonal());
			holderView.time.setText(this.mData.get(position).getReviewDateTime());
		}else{
			holderView.time.setText(this.mData.get(position).getReviewPersonal()+" "+this.mData.get(position).getReviewDateTime());
		}
		// The grid adapter is reset before the images are added so that a recycled row does not
		// keep the images of the previous review.
		holderView.adapter.clearAll();
		holderView.adapter.addData(this.mData.get(position).getReviewImage());
		holderView.grid.setTag(this.mData.get(position).getReviewImage());
		holderView.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// The shared list is created on first use, and each tap appends every image URL of
				// the review at the captured position to whatever the list already holds.
				if(AppConfig.mAppPicImage==null){
					AppConfig.mAppPicImage=new ArrayList<String>();
				}
				for(int i=0;i<mData.get(position).getReviewImage().size();i++){
					AppConfig.mAppPicImage.add(mData.get(position).getReviewImage().get(i).getImageUrl());
				}
			}
		});
		// Only layouts that contain user_head_icon get an avatar, so a null view skips loading it.
		if(holderView.icon!=null){
			ThisAppApplication.displayUserDefalue(this.mData.get(position).getAccountPhoto(), holderView.icon);
		}
		return convertView;
	}

}
