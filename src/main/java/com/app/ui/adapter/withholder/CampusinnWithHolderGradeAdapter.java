/*
 * Fills a popup list with grade names, using the same item layout and title view as the class
 * list. The title TextView is found once per inflated row and cached in the tag for when the list
 * recycles it.
 */
package com.app.ui.adapter.withholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.withholder.CampusinnWithHolderGradeBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CampusinnWithHolderGradeAdapter extends MyBaseAdapter<CampusinnWithHolderGradeBean>{
	
	private class HolderView{
		TextView txt;
	}
	
	public CampusinnWithHolderGradeAdapter(Context c) {
		super(c);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A reused row skips inflation, and the cast below relies on every row having been tagged
		// here.
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_popuwindows_list_item_layout, null);
			holderView = new HolderView();
			holderView.txt = (TextView) convertView.findViewById(R.id.popu_list_item_title_id);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		holderView.txt.setText(mData.get(position).getGradeName());
		return convertView;
	}
}
