/*
 * Each row shows a category icon above a nested list of its products, drawn by
 * CampusinnSubjectSingleChileAdapter. Row views and their child adapters are reused together when
 * rows are recycled.
 */
package com.app.ui.adapter.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.subject.CategoryData;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.NestListView;
import com.gh2.xyyz.R;

public class CampusinnSubjectSingleAdapter extends MyBaseAdapter<CategoryData>{
	
	/**
	 * A field, not a local: every getView call overwrites it, so after binding it holds only the
	 * last row's holder.
	 */
	HolderView holderView = null;
	public CampusinnSubjectSingleAdapter(Context c) {
		super(c);
	}
	
	private class HolderView{
		ImageView img;//图片
		NestListView listview;
		CampusinnSubjectSingleChileAdapter adapter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_subject_item_layout, null);
			holderView = new HolderView();
			holderView.img = (ImageView) convertView.findViewById(R.id.subj_item_img);
			holderView.listview = (NestListView) convertView.findViewById(R.id.listView_child);
			// One child adapter per inflated row, kept in the holder so a recycled row refills it
			// instead of building a new one.
			holderView.adapter = new CampusinnSubjectSingleChileAdapter(mContext);
			holderView.listview.setAdapter(holderView.adapter);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		
		// Cleared before refilling so a recycled row drops the products of the category it showed
		// before.
		holderView.adapter.clearAll();
		holderView.adapter.addData(mData.get(position).getProductData());
		
		ThisAppApplication.display(mData.get(position).getCategoryIcon(), holderView.img);
		return convertView;
	}

}
