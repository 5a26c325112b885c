/*
 * Fills a popup list with class names. Each row inflates the shared popup list-item layout once
 * and stores its title TextView in a holder kept as the view's tag. The row then shows the class
 * name of the item at that position.
 */
package com.app.ui.adapter.withholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.withholder.CampusinnWithHolderClassBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CampusinnWithHolderClassAdapter extends MyBaseAdapter<CampusinnWithHolderClassBean>{
	
	private class HolderView{
		TextView txt;
	}
	
	public CampusinnWithHolderClassAdapter(Context c) {
		super(c);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a null convertView needs inflating and lookup, because a recycled row already
		// carries its holder in its tag.
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.campusinn_popuwindows_list_item_layout, null);
			holderView = new HolderView();
			holderView.txt = (TextView) convertView.findViewById(R.id.popu_list_item_title_id);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		holderView.txt.setText(mData.get(position).getClassName());
		return convertView;
	}
}
