/*
 * Lists per-question-type scores as a table, one row per QuestionTypeDataBean, with three columns:
 * total, lost and gained score. The first row also shows the column header. The last row adds a
 * summary line whose values are the sums of each column over every row. Row views are recycled
 * through a ViewHolder kept in the view's tag, so every branch of getView sets the visibility of
 * each optional part.
 */
package com.app.ui.adapter.score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.score.QuestionTypeDataBean;
import com.gh2.xyyz.R;

import java.util.List;

public class AnAdapter2 extends BaseAdapter {
	private Context mContext;
	List<QuestionTypeDataBean> mList;

	public AnAdapter2(Context context, List<QuestionTypeDataBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or reuses a row, fills its three score columns, then chooses header, middle or footer
	 * decoration from the position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_score_an, null);
			holder = new ViewHolder();

			holder.linear_zong = (LinearLayout) convertView
					.findViewById(R.id.linear_zong);
			holder.linear_title = (LinearLayout) convertView
					.findViewById(R.id.linear_title);
			holder.tv_cate = (TextView) convertView.findViewById(R.id.tv_cate);
			holder.tv_values1 = (TextView) convertView
					.findViewById(R.id.tv_values1);
			holder.tv_values2 = (TextView) convertView
					.findViewById(R.id.tv_values2);
			holder.tv_values3 = (TextView) convertView
					.findViewById(R.id.tv_values3);
			holder.img_bottom = (ImageView) convertView
					.findViewById(R.id.img_bottom);

			holder.img_mid = (ImageView) convertView.findViewById(R.id.img_mid);

			holder.img_zong = (ImageView) convertView
					.findViewById(R.id.img_zong);

			holder.tv_zong1 = (TextView) convertView.findViewById(R.id.tv_zong1);
			holder.tv_zong2 = (TextView) convertView.findViewById(R.id.tv_zong2);
			holder.tv_zong3 = (TextView) convertView.findViewById(R.id.tv_zong3);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_cate.setText(mList.get(position).getQuestionName());
		holder.tv_values1.setText(mList.get(position).getQuestionTotalScore());
		holder.tv_values2.setText(mList.get(position).getQuestionLoseScore());
		holder.tv_values3.setText(mList.get(position).getQuestionGetScore());
		// Position 0 is checked first, so in a one-row list the header wins and no totals are
		// shown even though that row is also the last.
		if (position == 0) {
			holder.linear_title.setVisibility(View.VISIBLE);
			holder.img_bottom.setVisibility(View.GONE);
			holder.img_bottom.setVisibility(View.GONE);

			holder.img_mid.setVisibility(View.VISIBLE);

			holder.linear_zong.setVisibility(View.GONE);

			holder.img_zong.setVisibility(View.GONE);

		} else {
			holder.img_mid.setVisibility(View.GONE);
			holder.linear_title.setVisibility(View.GONE);
			// Only the final row shows the totals. Other rows hide them, so a recycled view that
			// was once the last row does not keep its totals visible.
			if (position == mList.size() - 1) {
				// Last row shows the column totals over all rows
				int tv1 = 0;
				int tv2 = 0;
				int tv3 = 0;
				// Each score is trimmed and parsed as an int, so a value such as " 12 " parses to
				// 12. A blank or non-numeric value makes Integer.parseInt throw
				// NumberFormatException. Example: total scores "10", "20" and "30" give tv1 = 60.
				for (int i = 0; i < mList.size(); i++) {

					tv1 = tv1 + Integer.parseInt((mList.get(i)
							.getQuestionTotalScore().trim()));
					tv2 = tv2 + Integer.parseInt(mList.get(i)
							.getQuestionLoseScore().trim());
					tv3 = tv3 + Integer.parseInt(mList.get(i)
							.getQuestionGetScore().trim());

				}

				// The sum is turned into a String because TextView.setText(int) would treat the
				// number as a string resource id.
				holder.tv_zong1.setText(tv1 + "");
				holder.tv_zong2.setText(tv2 + "");
				holder.tv_zong3.setText(tv3 + "");

				holder.img_bottom.setVisibility(View.VISIBLE);

				holder.linear_zong.setVisibility(View.VISIBLE);
				holder.img_zong.setVisibility(View.VISIBLE);

			} else {
				holder.img_bottom.setVisibility(View.GONE);

				holder.linear_zong.setVisibility(View.GONE);

				holder.img_zong.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

	/**
	 * Caches the child views found on first inflation, so a recycled row does not repeat its
	 * findViewById calls.
	 */
	class ViewHolder {
		LinearLayout linear_title;
		TextView tv_title1;
		TextView tv_title2;
		TextView tv_title3;
		TextView tv_title4;
		ImageView img_mid;
		ImageView img_bottom;

		TextView tv_cate;
		TextView tv_values1;
		TextView tv_values2;
		TextView tv_values3;

		LinearLayout linear_zong;
		TextView tv_zong1;
		TextView tv_zong2;
		TextView tv_zong3;
		ImageView img_zong;

	}
}
