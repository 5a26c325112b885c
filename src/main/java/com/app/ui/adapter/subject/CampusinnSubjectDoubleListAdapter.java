/*
 * Each row shows a category icon above a nested grid of that category's products.
 * CampusinnSubjectDoubleGridAdapter draws the product cells.
 */
package com.app.ui.adapter.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.ThisAppApplication;
import com.app.bean.subject.CategoryData;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.ScrollToGridView;
import com.gh2.xyyz.R;

/**
 * 主题双列listview
 *
 */
public class CampusinnSubjectDoubleListAdapter extends MyBaseAdapter<CategoryData>{
	
	public CampusinnSubjectDoubleListAdapter(Context c) {
		super(c);
	}
	
	private class HolderView{
		ImageView img;//标题图片
		ScrollToGridView grid; 
		LinearLayout root;
		/**
		 * Each row owns one grid adapter, created with the row and reused whenever the row is
		 * recycled.
		 */
		CampusinnSubjectDoubleGridAdapter adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_subject_double_item_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView.findViewById(R.id.subject_item_img_id);
			holderView.grid = (ScrollToGridView) convertView.findViewById(R.id.post_grid_id);
			holderView.root = (LinearLayout) convertView.findViewById(R.id.subject_double_item_root_id);
			holderView.adapter = new CampusinnSubjectDoubleGridAdapter(mContext);
			holderView.grid.setAdapter(holderView.adapter);
			// The nested grid is made non-focusable inside the outer list row.
			holderView.grid.setFocusable(false);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		// Clearing first matters on recycled rows: without it, the previous category's products
		// would stay ahead of the new ones.
		holderView.adapter.clearAll();
		holderView.adapter.addData(mData.get(position).getProductData());
		ThisAppApplication.display(mData.get(position).getCategoryIcon(), holderView.img);
		return convertView;
	}

}
