/*
 * Binds product items into grid cells. Each cell shows a cover image, name, sale price and
 * struck-through market price, and has two click targets. Tapping the cell opens the goods detail
 * screen with the product's ID. Tapping the add area checks login and stock before adding one unit
 * to the cart. Each cell's position is stored as a view tag at every bind, so listeners on a
 * recycled cell look up the item it now shows rather than the one first bound.
 */
package com.app.ui.adapter.subject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ThisAppApplication;
import com.app.bean.subject.ProductData;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

/**
 * 主题双列gridview
 *
 */
public class CampusinnSubjectDoubleGridAdapter extends MyBaseAdapter<ProductData>{
	
	public CampusinnSubjectDoubleGridAdapter(Context c) {
		super(c);
	}
	
	/**
	 * Caches the cell's child views so a recycled cell skips the findViewById lookups.
	 */
	private class HolderView{
		ImageView img;//商品图片
		TextView title;//标题
		TextView price;//价格
		TextView price1;//原价
		LinearLayout add;//加入购物车
		LinearLayout root;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = new HolderView();
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_subject_double_item_grid_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView.findViewById(R.id.shopping_recommend_img_id);
			holderView.title = (TextView) convertView.findViewById(R.id.shopping_recommend_title_id);
			holderView.price = (TextView) convertView.findViewById(R.id.shopping_recommend_price_id);
			holderView.price1 = (TextView) convertView.findViewById(R.id.shopping_recommend_price1_id);
			holderView.add = (LinearLayout) convertView.findViewById(R.id.subject_double);
			holderView.price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
			holderView.root = (LinearLayout ) convertView.findViewById(R.id.subject_double_item_root_id);
			// Image height is 40% of screen width, with integer division done first: a 1080px
			// screen gives 1080/10*4 = 432px, and a 1085px screen also gives 432px. Width stays
			// MATCH_PARENT.
			int h = (AppConfig.getScreenWidth()/10*4);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
			lp.height = h;
			int ma = mContext.getResources().getDimensionPixelSize(R.dimen.space_6);
			// The space_6 margin goes on all four sides of the image.
			lp.setMargins(ma, ma, ma, ma);
			holderView.img.setLayoutParams(lp);
			convertView.setTag(holderView);
			// setFlags replaces the whole flag set, so the market price ends up with
			// strike-through plus anti-aliasing.
			holderView.price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);	
		}else{
			holderView = (HolderView)convertView.getTag();
		}
		
		// Re-tagged on every bind because a recycled cell may now show a different position.
		holderView.root.setTag(position);
		holderView.root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				
				Intent in = new Intent();
				in.putExtra("id", mData.get(pos).getProductInfoID());
				startMyActivity(in, CampusinnGoodsDetailActivity.class);
			}
		});
		
		holderView.price.setText("￥"+ mData.get(position).getSalePrice());
		holderView.price1.setText("￥"+ mData.get(position).getMartPrice());
		holderView.title.setText("￥"+ mData.get(position).getProductName());
		
		holderView.add.setTag(position);
		holderView.add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int pos = (Integer)v.getTag();
				// Logged-out users are sent to login instead; both branches cast mContext to
				// MyBaseActivity, so the adapter must be built with one.
				if(!SharedPreferencesUtil.getInstance().getIsLogin()){
					((MyBaseActivity)mContext).startMyActivity(CampusinnUserLoginActivity.class);
				}else{
					// Only the exact string "0" counts as out of stock and shows a toast; any
					// other value adds quantity 1 under the shop ID stored in preferences.
					if(mData.get(pos).getCurrentInventory().equals("0")){
						Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
					}else{
						((MyBaseActivity)mContext).addShoppingCard(SharedPreferencesUtil.getInstance().getShopID(), mData.get(pos).getProductInfoID(), "", 1);
					}
				}
			}
		});
		
		ThisAppApplication.display(mData.get(position).getProductCoverUrl(), holderView.img);
		return convertView;
	}

}
