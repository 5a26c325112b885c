/*
 * Backs a list view with one text row per TercherHomonymEntity, showing its department name and
 * name separated by two tab characters. Each inflated row keeps its TextView in a BindHolder
 * stored as the view tag, so recycled rows skip the findViewById lookup.
 */
package com.app.ui.activity.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gh2.xyyz.R;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

	private List<TercherHomonymEntity> mData;
	private Context mContext;

	public CourseAdapter(List<TercherHomonymEntity> data, Context context) {
		mData = data;
		mContext = context;
	}

	@Override
	public int getCount() {
		// Gives the same result as size() alone; a null list throws a NullPointerException here.
		return mData.size() == 0 ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {

		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BindHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.item_bind_student_affirm_info, null);

			holder = new BindHolder();

			holder.record = (TextView) convertView
					.findViewById(R.id.tv_show_info);
			// The tag is the only link between a recycled view and its holder; the else branch
			// below depends on it.
			convertView.setTag(holder);

		} else {

			holder = (BindHolder) convertView.getTag();
		}

		// Reads the entity again for each field; a null department name or name prints as "null".
		holder.record.setText(mData.get(position).getDepartMentName() + "\t\t"
				+ mData.get(position).getName());
		return convertView;
	}

	class BindHolder {
		TextView record;
	}
}
