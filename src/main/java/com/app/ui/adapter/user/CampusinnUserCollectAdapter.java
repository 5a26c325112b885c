/*
 * Shows saved items two per row, mapping row p to items 2p and 2p+1, and hides the right half when
 * the last row has only one item. In edit mode each half shows a checkbox area, and tapping it
 * flips that item's checked flag and redraws. Tapping a half opens the goods detail screen. The
 * adapter is its own click listener and tells targets apart by view ID, reading the item index
 * from each view's tag. setEdit, clearSelect and getSelectSize let the hosting screen drive and
 * query the selection.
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
import com.app.bean.user.UserCollectBean;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.gh2.xyyz.R;

/**
 * 我的收藏
 *
 */
public class CampusinnUserCollectAdapter extends MyBaseAdapter<UserCollectBean> implements View.OnClickListener{
	
	public CampusinnUserCollectAdapter(Context c) {
		super(c);
	}
	
	private class HolderView{
		ImageView img;
		TextView quehuo;
		TextView title;
		TextView price;
		ImageView chImageView;
		LinearLayout chImageViewRoot;
		ImageView img2;
		TextView quehuo2;
		TextView title2;
		TextView price2;
		ImageView chImageView2;
		LinearLayout chImageView2Root;
		LinearLayout root1,root2;
	}
	
	
	// 每行显示两个收藏
	@Override
	public int getCount() {
		// Row count is size/2 rounded up: 5 items give 2+1 = 3 rows, 4 items give 2, and an empty
		// list gives 0.
		int num = mData.size()%2;
		if(num>0){
			return  mData.size()/2+1;
		}
		return mData.size()/2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_user_collect_item_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView.findViewById(R.id.collect_img);
			holderView.quehuo = (TextView) convertView.findViewById(R.id.collect_none);
			holderView.title = (TextView) convertView.findViewById(R.id.collect_title);
			holderView.price = (TextView) convertView.findViewById(R.id.collect_price);
			
			holderView.img2 = (ImageView) convertView.findViewById(R.id.collect_img2);
			holderView.quehuo2 = (TextView) convertView.findViewById(R.id.collect_none2);
			holderView.title2 = (TextView) convertView.findViewById(R.id.collect_title2);
			holderView.price2 = (TextView) convertView.findViewById(R.id.collect_price2);
			
			holderView.chImageView = (ImageView) convertView.findViewById(R.id.collect_checked);
			holderView.chImageViewRoot = (LinearLayout) convertView.findViewById(R.id.collect_checked_root);
			
			holderView.chImageView2Root = (LinearLayout) convertView.findViewById(R.id.collect_checked2_root);
			holderView.chImageView2 = (ImageView) convertView.findViewById(R.id.collect_checked2);
			
			holderView.root1 = (LinearLayout) convertView.findViewById(R.id.user_collect_item_root1);
			holderView.root2 = (LinearLayout) convertView.findViewById(R.id.user_collect_item_root2);
			
			// Both images and both checkbox areas get the same computed height, once, when the row
			// is first inflated.
			getImageHeight(holderView.img);
			getImageHeight(holderView.img2);
			getImageHeight(holderView.chImageViewRoot);
			getImageHeight(holderView.chImageView2Root);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		
		int pos1=position*2;
		int pos2=position*2+1;
		// Only the last row of an odd-sized list hits this: with 5 items, row 2 has pos1 = 4 =
		// size-1. INVISIBLE rather than GONE keeps the empty half's space in the layout.
		if(pos1 == mData.size()-1){
			holderView.root2.setVisibility(View.INVISIBLE);
		}else{
			holderView.root2.setVisibility(View.VISIBLE);
			holderView.root2.setTag(pos2);
			holderView.root2.setOnClickListener(this);
			
			ThisAppApplication.display(mData.get(pos2).getProductCoverUrl(), holderView.img2);
			holderView.title2.setText(mData.get(pos2).getProductName());
			holderView.price2.setText("￥"+ mData.get(pos2).getSalePrice());
			
			if(mData.get(pos2).isChecked()){
				holderView.chImageView2.setBackgroundResource(R.drawable.check_dg_select);
			}else{
				holderView.chImageView2.setBackgroundResource(R.drawable.check_not_select);
			}
		}
		
		// The left half always has an item, since pos1 = 2p stays below size for every row
		// getCount reports.
		holderView.root1.setTag(pos1);
		holderView.root1.setOnClickListener(this);
		
		ThisAppApplication.display(mData.get(pos1).getProductCoverUrl(), holderView.img);
		holderView.title.setText(mData.get(pos1).getProductName());
		holderView.price.setText("￥"+ mData.get(pos1).getSalePrice());
		
		if(mData.get(pos1).isChecked()){
			holderView.chImageView.setBackgroundResource(R.drawable.check_dg_select);
		}else{
			holderView.chImageView.setBackgroundResource(R.drawable.check_not_select);
		}
		
		// isEdit comes from the base adapter; outside edit mode both checkbox areas are GONE and
		// take no space.
		if(isEdit){
			holderView.chImageViewRoot.setVisibility(View.VISIBLE);
			holderView.chImageView2Root.setVisibility(View.VISIBLE);
		}else{
			holderView.chImageViewRoot.setVisibility(View.GONE);
			holderView.chImageView2Root.setVisibility(View.GONE);
		}
		
		// Tags are set on each bind so the shared listener toggles the items this row currently
		// shows.
		holderView.chImageViewRoot.setTag(pos1);
		holderView.chImageView2Root.setTag(pos2);
		holderView.chImageViewRoot.setOnClickListener(this);
		holderView.chImageView2Root.setOnClickListener(this);
		
		return convertView;
	}
	
	/**
	 * Sets the view's height in place to half of the screen width less two space_5 and two space_8
	 * insets. For example, a 1080px screen with 10px and 16px insets gives (1080-20-32)/2 = 514px.
	 * The view's layout params must already be RelativeLayout.LayoutParams, or the cast fails.
	 */
	private void getImageHeight(View img){
		int h = AppConfig.getScreenWidth()-
				mContext.getResources().getDimensionPixelSize(R.dimen.space_5)*2-
				mContext.getResources().getDimensionPixelSize(R.dimen.space_8)*2;
		
		android.widget.RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img.getLayoutParams();
		lp.height=h/2;
	}
	
	
	//设置编辑
	public void setEdit(boolean ed) {
		// Redraws so every visible row shows or hides its checkbox areas at once.
		isEdit = ed;
		notifyDataSetChanged();
	}
	//获得编辑状态
	public boolean getEdit() {
		return isEdit;
	}
	//清空所有选择
	public void clearSelect() {
		// Unchecks every item, not only the visible ones, then redraws once.
		for(int i=0;i<mData.size();i++){
			mData.get(i).setChecked(false);
		}
		notifyDataSetChanged();
	}
	//获得选中的数量
	public int getSelectSize() {
		// Scans the whole list on each call; nothing caches the count.
		int sum=0;
		for(int i=0;i<mData.size();i++){
			if(mData.get(i).isChecked()){
				sum+=1;
			}
		}
		return sum;
	}

	@Override
	public void onClick(View v) {
		Intent in;
		int pos1;
		int pos2;
		// Dispatches on view ID because this one listener serves four kinds of targets: two halves
		// and two checkbox areas.
		switch (v.getId()) {
		case R.id.user_collect_item_root1:
			int c1 = (Integer)v.getTag();
			in = new Intent();
			in.putExtra("id", mData.get(c1).getProductInfoID());
			startMyActivity(in, CampusinnGoodsDetailActivity.class);
			break;
			
			case R.id.collect_checked_root:
			pos1 = (Integer)v.getTag();
			// Flips the checked flag and rebinds all rows so the checkbox image follows the new
			// state.
			mData.get(pos1).setChecked(!mData.get(pos1).isChecked());
			notifyDataSetChanged();
			break;

		case R.id.user_collect_item_root2:
			int c2 = (Integer)v.getTag();
			in = new Intent();
			in.putExtra("id", mData.get(c2).getProductInfoID());
			startMyActivity(in, CampusinnGoodsDetailActivity.class);
			break;
			
		case R.id.collect_checked2_root:
			pos2 = (Integer)v.getTag();
			mData.get(pos2).setChecked(!mData.get(pos2).isChecked());
			notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
