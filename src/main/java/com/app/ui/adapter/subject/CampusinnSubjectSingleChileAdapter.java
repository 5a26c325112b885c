/*
 * Binds product items into rows of a nested list, each with image, name, sale price and market
 * price. Tapping the row opens the goods detail screen with the product ID in the "id" extra.
 * Tapping the add label sends one unit to the cart after a login check and a stock check.
 * Positions go into view tags on each bind, so the listeners read whichever item the recycled row
 * now shows.
 */
package com.app.ui.adapter.subject;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ThisAppApplication;
import com.app.bean.subject.ProductData;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

public class CampusinnSubjectSingleChileAdapter extends MyBaseAdapter<ProductData>{
	
	public CampusinnSubjectSingleChileAdapter(Context c) {
		super(c);
	}
	
	private class HolderView{
		ImageView img;//商品图片
		TextView tv_title;//标题
		TextView tv_price;//价格
		TextView tv_old;//原价
		TextView tv_add;//加入购物车
		RelativeLayout root;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_subject_item_child_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView.findViewById(R.id.subj_child_img);
			holderView.tv_title = (TextView) convertView.findViewById(R.id.subj_child_title);
			holderView.tv_price = (TextView) convertView.findViewById(R.id.subj_child_price);
			holderView.tv_old = (TextView) convertView.findViewById(R.id.subj_child_old);
			holderView.tv_add = (TextView) convertView.findViewById(R.id.subj_child_add);
			holderView.root = (RelativeLayout) convertView.findViewById(R.id.subject_item_child_root_id);
			
			convertView.setTag(holderView);
			
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		
		// Both tags are refreshed on every bind; the listeners below read them at click time
		// rather than capturing the position.
		holderView.root.setTag(position);
		holderView.tv_add.setTag(position);
		holderView.root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				
				Intent in = new Intent();
				in.putExtra("id", mData.get(pos).getProductInfoID());
				startMyActivity(in, CampusinnGoodsDetailActivity.class);
			}
		});
		
		holderView.tv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				// Logged-out users are sent to login; both branches cast mContext to
				// MyBaseActivity, so the adapter must be created with one.
				if(!SharedPreferencesUtil.getInstance().getIsLogin()){
					((MyBaseActivity)mContext).startMyActivity(CampusinnUserLoginActivity.class);
				}else{
					// Stock is a string, and only exactly "0" blocks the add with a toast.
					// Otherwise the stored shop ID, the product ID, an empty string and quantity 1
					// go to addShoppingCard.
					if(mData.get(pos).getCurrentInventory().equals("0")){
						Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
					}else{
						((MyBaseActivity)mContext).addShoppingCard(SharedPreferencesUtil.getInstance().getShopID(), mData.get(pos).getProductInfoID(), "", 1);
					}
				}
			}
		});
		
		ThisAppApplication.display(mData.get(position).getProductCoverUrl(), holderView.img);
		
		holderView.tv_title.setText(mData.get(position).getProductName());
		// Both prices are set as raw strings, with no currency prefix.
		holderView.tv_price.setText(mData.get(position).getSalePrice());
		holderView.tv_old.setText(mData.get(position).getMartPrice());
		return convertView;
	}

}
