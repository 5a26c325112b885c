/*
 * Lists message categories with icon, name, subtitle and an unread badge, one row per entry of the
 * list given to the constructor. It keeps that list reference rather than a copy, so changes the
 * caller makes appear after notifyDataSetChanged.
 */
package com.app.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.user.info.UserInfoListBean;
import com.gh2.xyyz.R;

import java.util.List;

public class CampusinnUserInfomationAdapter extends BaseAdapter{
	
	Context c;
	List<UserInfoListBean> mData;
	public CampusinnUserInfomationAdapter(Context c,List<UserInfoListBean> data) {
		this.c = c;
		// The list is stored as given; a null list would fail at the first getCount.
		this.mData = data;
	}
	
	private class HolderView{
		ImageView img;
		TextView num;
		TextView title;
		TextView sm;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HolderView holderView;
		if(convertView == null){
			convertView = View.inflate(c, R.layout.campusinn_user_infomation_item_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView.findViewById(R.id.user_information_icon_id);
			holderView.num = (TextView) convertView.findViewById(R.id.user_information_num_id);
			holderView.title = (TextView) convertView.findViewById(R.id.user_information_title_id);
			holderView.sm = (TextView) convertView.findViewById(R.id.user_information_sm_id);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView)convertView.getTag();
		}
		
		int count = mData.get(position).getUnreadCount();
		// The badge shows only for a positive count; zero or a negative count hides it with GONE
		// so it takes no space.
		if(count>0){
			holderView.num.setText(""+count);
			holderView.num.setVisibility(View.VISIBLE);
		}else{
			holderView.num.setVisibility(View.GONE);
		}
		holderView.title.setText(mData.get(position).getCategoryName());
		ThisAppApplication.display(mData.get(position).getCategoryIcon(), holderView.img);
		// Every text field is rewritten on each bind, so a recycled row keeps nothing from its
		// previous category.
		holderView.sm.setText(mData.get(position).getSubTitle());
		
		return convertView;
	}

}
