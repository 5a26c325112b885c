/*
 * Renders the left column of a two-pane category screen: one row per category with its name, and
 * the row whose bean reports isIschecked is highlighted. Rows come from the inherited mData list.
 * Row views are inflated once and reused through a holder stored in the view tag.
 */
package com.app.ui.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.shop.CampusinnShopingSortListBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CategoryLeftAdapter extends MyBaseAdapter<CampusinnShopingSortListBean>{
	Context context;
	private class HolderView {
		TextView title;
		View line;
	}
	public CategoryLeftAdapter(Context c) {
		super(c);
		context=c;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// child views are looked up once and cached in the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.category_left_item_layout, null);
			holderView = new HolderView();
			holderView.title = (TextView) convertView
					.findViewById(R.id.category_value);
			holderView.line = convertView.findViewById(R.id.category_line);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.title.setText(mData.get(position).getCategoryName());
		// Both branches set the text colour, the title background and the line background, because
		// a recycled row still carries the colours of whatever item it last showed.
		if(mData.get(position).isIschecked()){
			holderView.title.setTextColor(context.getResources().getColor(R.color.organe));
			holderView.title.setBackgroundResource(R.color.app_toolbar_color);
			holderView.line.setBackgroundResource(R.color.app_toolbar_color);
		}else{
			holderView.title.setTextColor(context.getResources().getColor(R.color.text));
			holderView.title.setBackgroundResource(R.color.category_gray);
			holderView.line.setBackgroundResource(R.color.app_fg_color);
		}
		return convertView;
	}

}
