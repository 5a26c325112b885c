/*
 * Shows one school name per row of a popup list. Row views are reused: the first time a row is
 * built, its TextView is looked up once and kept in a holder stored in the view's tag. The list
 * data (mData) and the inflater are inherited from MyBaseAdapter.
 */
package com.app.ui.adapter.popu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.withholder.CampusinnWithHolderSchoolBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

/**
 * 校园卡PopuwindifsList条目Adapter
 */
public class CanpusinnPopuwindowsListAdapter extends
		MyBaseAdapter<CampusinnWithHolderSchoolBean> {

	public CanpusinnPopuwindowsListAdapter(Context c) {
		super(c);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.campusinn_popuwindows_list_item_layout, null);
			holderView = new HolderView();
			holderView.txt = (TextView) convertView
					.findViewById(R.id.popu_list_item_title_id);
			convertView.setTag(holderView);

		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The row shows the school name of the bean at the same position in mData.
		holderView.txt.setText(mData.get(position).getSchoolName());
		return convertView;
	}

	private class HolderView {
		TextView txt;
	}

}
