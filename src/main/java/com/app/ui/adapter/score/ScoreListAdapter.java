/*
 * Backs an expandable list of score results. Each group is one StudentResultbean, and its children
 * are that result's subject entries. The type field chooses the group label: type 1 shows the
 * student name, while other values show "name-batchName". The batch time is visible only when type
 * is 0. Groups with no subjects are greyed out and show "无成绩" with no expand arrow. Child rows
 * show each subject's name and value, a detail button enabled only when isDetail equals "1", the
 * group's comment, a header on the first child and a footer on the last.
 */
package com.app.ui.adapter.score;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.score.StudentResultbean;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * 成绩列表adapter
 */
public class ScoreListAdapter extends BaseExpandableListAdapter {
	/**
	 * Used both to inflate the row layouts and to look up colours.
	 */
	private Context mContent;
	List<StudentResultbean> arrayList_groupData;
	/**
	 * Selects the group row layout: 1 labels the row with the student name, 0 shows the batch
	 * time, and anything other than 1 uses the "name-batchName" label.
	 */
	int type;
	String naem;
	/**
	 * Prefix of the group label whenever type is not 1.
	 */
	String name;

	public ScoreListAdapter(Context Context,
			List<StudentResultbean> arrayList_groupData, int type, String name) {
		super();
		this.mContent = Context;
		this.arrayList_groupData = arrayList_groupData;
		this.type = type;
		this.name = name;

	}

	@Override
	public int getGroupCount() {
		return arrayList_groupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Like getGroupView, a null subject list is treated as having no subjects.
		if (arrayList_groupData.get(groupPosition).getResultSubjectData() == null) {
			return 0;
		}
		return arrayList_groupData.get(groupPosition).getResultSubjectData()
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return arrayList_groupData.get(groupPosition);
	}

	/**
	 * Reads the subject list without a null check. Only getChildrenCount maps a null list to zero
	 * children.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return arrayList_groupData.get(groupPosition).getResultSubjectData()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * The id depends only on childPosition, so the same child index has the same id in every
	 * group.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		MyGroupHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContent,
					R.layout.item_score_name_type, null);
			holder = new MyGroupHolder();
			holder.tv_score = (TextView) convertView
					.findViewById(R.id.tv_overall_score);
			holder.tv_score_name_type_time = (TextView) convertView
					.findViewById(R.id.tv_score_name_type_time);

			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_student_score_name);
			holder.tv_score_name_type_time = (TextView) convertView
					.findViewById(R.id.tv_score_name_type_time);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (MyGroupHolder) convertView.getTag();
		}
		// The arrow image follows the expanded state and is reset on every bind, because the view
		// may be recycled.
		if (isExpanded) {
			holder.img.setImageResource(R.drawable.jt_top);
		} else {
			holder.img.setImageResource(R.drawable.jt_down);
		}
		int i=0;
		holder.tv_score_name_type_time
				.setText(arrayList_groupData.get(i).getBatchDateTime());
	
			// Example: with name "Math" and batch name "Final", a type other than 1 shows
			// "Math-Final".
			if (type == 1) {
				holder.tv_name.setText(arrayList_groupData.get(groupPosition)
						.getStudentName());
			} else {
				holder.tv_name.setText(name
						+ "-"
						+ arrayList_groupData.get(groupPosition)
								.getBatchName());
			}

		// A group counts as having scores only when its subject list is non-null and non-empty.
		// Both branches set visibility, colours and text, so recycled views never keep the
		// previous group's look.
		if (arrayList_groupData.get(groupPosition).getResultSubjectData() != null
				&& arrayList_groupData.get(groupPosition).getResultSubjectData()
						.size() != 0) {
			holder.img.setVisibility(View.VISIBLE);
			holder.tv_score.setTextColor(mContent.getResources().getColor(
					R.color.color3));
			holder.tv_name.setTextColor(mContent.getResources().getColor(
					R.color.color3));
			holder.tv_score.setText(arrayList_groupData.get(groupPosition)
					.getScore());
		} else {
			holder.img.setVisibility(View.GONE);
			holder.tv_score.setTextColor(mContent.getResources().getColor(
					R.color.gray_my));
			holder.tv_name.setTextColor(mContent.getResources().getColor(
					R.color.gray_my));
			holder.tv_score.setText("无成绩");

		}

		// Replaces the time set above with this group's own batch time when type is 0, and hides
		// the field for any other type.
		if (type == 0) {

			holder.tv_score_name_type_time.setVisibility(View.VISIBLE);
			holder.tv_score_name_type_time
					.setText(arrayList_groupData.get(groupPosition)
							.getBatchDateTime());
		} else {
			holder.tv_score_name_type_time.setVisibility(View.GONE);

		}
		return convertView;
	}

	/**
	 * Binds one subject row. If the group's subject list is null or empty, the view is returned
	 * unchanged.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		MyChildHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContent, R.layout.item_score_init, null);
			holder = new MyChildHolder();
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.rel_head = (LinearLayout) convertView
					.findViewById(R.id.rel_head);

			holder.linear_foot = (LinearLayout) convertView
					.findViewById(R.id.linear_foot);

			holder.tv_xx = (TextView) convertView.findViewById(R.id.tv_xx);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
			holder.tv_score = (TextView) convertView
					.findViewById(R.id.tv_score);

			convertView.setTag(holder);
		} else {
			holder = (MyChildHolder) convertView.getTag();
		}

		if (arrayList_groupData.get(groupPosition).getResultSubjectData() != null
				&& arrayList_groupData.get(groupPosition).getResultSubjectData()
						.size() > 0) {
			
			//图片详情按钮是否可点击
			if (StringUtil.isSameString((arrayList_groupData
					.get(groupPosition).getResultSubjectData().get(childPosition)).getIsDetail(), "1")) {
				holder.tv_xx.setEnabled(true);
				holder.tv_xx.setText("查看");
				holder.tv_xx.setTextColor(mContent.getResources().getColor(
						R.color.white));
				holder.tv_xx.setBackgroundResource(R.drawable.select_btn_bg);
			} else {
				holder.tv_xx.setEnabled(false);
				holder.tv_xx.setText("无");
				holder.tv_xx.setTextColor(mContent.getResources().getColor(
						R.color.gray_my));
				holder.tv_xx.setBackgroundColor(Color.WHITE);
			}

			holder.tv_title
					.setText((arrayList_groupData
							.get(groupPosition).getResultSubjectData().get(
									childPosition)).getSubjectName());
			holder.tv_score
					.setText((arrayList_groupData
							.get(groupPosition).getResultSubjectData().get(
									childPosition)).getSubjectValue());
			// The comment belongs to the group, so every child row of that group shows the same
			// text. getComment must not be null, because trim runs before the empty check.
			String ping = arrayList_groupData.get(groupPosition).getComment()
					.trim();
			if (StringUtil.isEmptyString(ping)) {
				holder.tv_ping.setText("无评语");
			} else {
				holder.tv_ping.setText(ping);
			}

			// The header is shown only on the first subject and the footer only on the last, so a
			// group with one subject shows both.
			if (childPosition == 0) {
				holder.rel_head.setVisibility(View.VISIBLE);

			} else {
				holder.rel_head.setVisibility(View.GONE);

			}

			if (childPosition == arrayList_groupData.get(groupPosition)
					.getResultSubjectData().size() - 1) {
				holder.linear_foot.setVisibility(View.VISIBLE);
			} else {
				holder.linear_foot.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Returning true lets clicks on child rows reach the list's child click handling.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds the group row's views so a recycled group view skips the lookups.
	 */
	class MyGroupHolder {
		TextView tv_name;
		TextView tv_score;
		TextView tv_score_name_type_time;
		ImageView img;

	}

	/**
	 * Holds the child row's views, including the header and footer sections whose visibility
	 * depends on the position.
	 */
	class MyChildHolder {
		TextView tv_title;
		LinearLayout rel_head;
		LinearLayout linear_foot;
		TextView tv_xx;
		TextView tv_ping;
		TextView tv_score;

	}

}
