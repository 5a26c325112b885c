/*
 * Lists withholding payment records, one row per record showing the project, student name and
 * number, amount, time and status text. Each inflated row keeps its six TextViews in a holder
 * stored as the view's tag. They are looked up once and reused whenever the list recycles that
 * row.
 */
package com.app.ui.adapter.withholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.withholder.CampusinnWithHolderRecordBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class WithHoldPayRecordAdapter extends MyBaseAdapter<CampusinnWithHolderRecordBean>{
	
	private class HolderView{
		TextView title;
		TextView name;
		TextView number;
		TextView money;
		TextView time;
		TextView state;
	}
	
	public WithHoldPayRecordAdapter(Context c) {
		super(c);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if(convertView == null){
			// Because the parent is null, the layout_ attributes on the item's root are not
			// applied.
			convertView = mLayoutInflater.inflate(R.layout.campusinn_withholder_pay_record_item_layout, null);
			holderView = new HolderView();

			holderView.name = (TextView) convertView.findViewById(R.id.withhold_record_name);
			holderView.number = (TextView) convertView.findViewById(R.id.withhold_record_number);
			holderView.title = (TextView) convertView.findViewById(R.id.withhold_record_title);
			holderView.money = (TextView) convertView.findViewById(R.id.withhold_record_money);
			holderView.time = (TextView) convertView.findViewById(R.id.withhold_record_time);
			holderView.state = (TextView) convertView.findViewById(R.id.withhold_record_state);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}

		holderView.name.setText(mData.get(position).getStudentName());
		holderView.number.setText(mData.get(position).getStudentXuehao());
		holderView.title.setText(mData.get(position).getProjectName());
		// A minus sign is prefixed so amounts read as debits: a value that prints as 12.5 displays
		// as -12.5. The number itself is not otherwise formatted.
		holderView.money.setText("-" + mData.get(position).getPayMoney());
		holderView.time.setText(mData.get(position).getPayDateTimeText());
		holderView.state.setText(mData.get(position).getPayStatusText());
		return convertView;
	}
}
