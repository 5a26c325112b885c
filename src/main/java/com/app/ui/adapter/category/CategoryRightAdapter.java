/*
 * Renders the right pane of the category screen: each row shows one category name above a grid of
 * the categories whose parent ID equals that row's product category ID. Two lists are kept. The
 * full list, set through setlistAllData, is searched for children. The row list, set through
 * setlistData, drives the row count and triggers a redraw. The full list should therefore be set
 * before setlistData; otherwise getParaentData receives null and the grids are handed null.
 */
package com.app.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.shop.CampusinnShopingSortListBean;
import com.app.ui.view.ListViewInnerGridView;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryRightAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Every category, searched by getParaentData for children of each row; replaced by
	 * setlistAllData.
	 */
	private List<CampusinnShopingSortListBean> list;
	/**
	 * Categories shown as rows; a null value makes the adapter report zero rows.
	 */
	private List<CampusinnShopingSortListBean> listdata;
	/**
	 * One shared layout for every inner grid. Its width fits three cells of space_70 plus space_6
	 * each, with a space_12 margin on all four sides.
	 */
	private LinearLayout.LayoutParams lp;
	public CategoryRightAdapter(Context mContext) {
		this.mContext = mContext;
		// For example, if space_70 resolves to 140 px and space_6 to 12 px, w = (140 + 12) * 3 =
		// 456 px.
		int w=(mContext.getResources().getDimensionPixelOffset(R.dimen.space_70)+mContext.getResources().getDimensionPixelOffset(R.dimen.space_6))*3;
		lp=new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
		int mar=mContext.getResources().getDimensionPixelOffset(R.dimen.space_12);
		lp.setMargins(mar, mar, mar, mar);
	}

	/**
	 * Does not call notifyDataSetChanged, so changing only this list leaves visible rows stale
	 * until the next redraw.
	 */
	public void setlistAllData(List<CampusinnShopingSortListBean> list) {
		this.list = list;
	}

	public void setlistData(List<CampusinnShopingSortListBean> list) {
		this.listdata = list;
		notifyDataSetChanged();
	}

	private class HolderView {
		TextView title;
		CategoryRightGridAdapter adapter;
		ListViewInnerGridView grid;
		RelativeLayout relative_big;
	}

	@Override
	public int getCount() {
		return listdata!=null?listdata.size():0;
	}

	@Override
	public Object getItem(int position) {
		return listdata!=null?listdata.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.category_right_item_layout, null);
			holderView = new HolderView();
			holderView.title = (TextView) convertView
					.findViewById(R.id.category_right_name);
			holderView.grid = (ListViewInnerGridView) convertView
					.findViewById(R.id.category_grid);
			holderView.grid.setLayoutParams(lp);
			convertView.setTag(holderView);
			// Each row view owns one grid adapter, created with the view and refilled on every
			// bind rather than recreated.
			holderView.adapter = new CategoryRightGridAdapter(mContext);
			holderView.grid.setAdapter(holderView.adapter);
			holderView.grid.setFocusable(false);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.title.setText(listdata.get(position).getCategoryName());
		String id=listdata.get(position).getProductCategoryID();
		// The grid adapter is cleared before the new children are added so that a recycled row
		// does not keep the previous category's children.
		holderView.adapter.clearAll();
		holderView.adapter.addData(getParaentData(list,id));
		return convertView;
	}
	  /**
	   * Returns the items of list1 whose parent ID equals id, in list order. It returns null when
	   * list1 is null or StringUtil.isEmptyString reports id empty, and an empty list when nothing
	   * matches. For example, with id "3" and parents "3", "5", "3", the first and third items are
	   * returned.
	   */
	  private List<CampusinnShopingSortListBean> getParaentData(List<CampusinnShopingSortListBean> list1,String id){
	    	List<CampusinnShopingSortListBean> list;
	    	 if(list1!=null&&!StringUtil.isEmptyString(id)){
	    		 list=new ArrayList<CampusinnShopingSortListBean>(); 
	    		 for(CampusinnShopingSortListBean item:list1){
	    			 String pid=item.getProductCategoryParentID();
	    			 if(pid.equals(id)){
	    				 list.add(item);
	    			 }
	    		 }
	    	 }else{
	    		 list=null;
	    	 }
	    	 return list;
	    }
}
