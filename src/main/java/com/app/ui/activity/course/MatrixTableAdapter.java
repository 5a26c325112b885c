/*
 * Supplies cells for a fixed-header table from a nested list of week entries, where list row r+1,
 * column c+1 backs table cell (r, c), so header row -1 and header column -1 both map to index 0.
 * Row -1 uses a header layout that shows only the subject name. Other cells show the subject plus
 * the class name or teacher name, depending on the role type stored in shared preferences. The
 * header column is coloured green, and body cells show a marker unless the entry is unprepared.
 * Clicking a body cell opens one of two screens, and only when no accountInfoDI was passed in.
 */
package com.app.ui.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.activity.work.SubjectInfoActivity;
import com.app.ui.activity.work.SubmitLessonsActivity;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.List;

public class MatrixTableAdapter<T> extends BaseTableAdapter {
	private final Context context;
	private List<List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>> table;

	public final int width;
	private final int height;

	private static final int WIDTH_DIP = 110;
	private static final int HEIGHT_DIP = 50;

	String roletype;

	Activity mActivity;

	String accountInfoDI;

	public MatrixTableAdapter(
			Context context,
			List<List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>> table,
			String roletype, String accountInfoDI) {
		this.context = context;
		this.roletype = roletype;
		// The context must be an Activity, or this cast throws; the click handler needs it for
		// startActivityForResult.
		mActivity = (Activity) context;
		this.accountInfoDI = accountInfoDI;
		final Resources r = context.getResources();
		// Converts dips to pixels; at density 2.0, 110 dip gives 220 px, and every column gets
		// this one width.
		width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDTH_DIP, r.getDisplayMetrics()));
		height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DIP, r.getDisplayMetrics()));

		setInformation(table);
	}

	public void setInformation(List<List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>> table) {
		this.table = table;
	}

	@Override
	public int getRowCount() {
		// The first inner list is the header row, so it is left out of the count; an empty outer
		// list gives -1.
		return table.size() - 1;
	}

	@Override
	public int getColumnCount() {
		// Columns are counted from the first row minus its header column, so the table needs at
		// least one row.
		return table.get(0).size() - 1;
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		View view = null;
		// Only row -1 yields type 1, the header layout; the default branch is never reached with
		// these types.
		switch (getItemViewType(row, column)) {
		case 0:
			view = getContentView(row, column, convertView);
			break;
		case 1:
			view = getHeadView(row, column, convertView);
			break;
		default:
			break;
		}
		return view;
	}

	private View getHeadView(int row, int column, View convertView) {
		if (convertView == null) convertView = View.inflate(context, R.layout.item_rv_txt, null);


		TextView zq = (TextView) convertView.findViewById(R.id.zq);

		// Header cell (-1, 2) reads table.get(0).get(3).
		zq.setText(table.get(row + 1).get(column + 1).getSubjectName());

		return convertView;
	}

	private View getContentView(final int row, final int column, View convertView) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_rv_number, null);

		TextView tv01 = (TextView) convertView.findViewById(R.id.tv_class);
		TextView tv02 = (TextView) convertView.findViewById(R.id.tv_teacher);
		ImageView img_jb = (ImageView) convertView.findViewById(R.id.img_jb);
		// Column -1 is the leftmost header column; it never touches the marker, so a recycled view
		// keeps its last visibility.
		if (column == -1) {
			tv01.setTextColor(Color.parseColor("#65BF00"));
			tv02.setTextColor(Color.parseColor("#65BF00"));
			tv01.setText(table.get(row + 1).get(column + 1).getSubjectName());
			// This label choice uses the role type from shared preferences, while the click
			// handler uses the roletype passed to the constructor.
			if (SharedPreferencesUtil.getInstance().getRoleType().equals("3")){
				tv02.setText(table.get(row + 1).get(column + 1).getClassName());
			}else
			tv02.setText(table.get(row + 1).get(column + 1).getTeacherName());
		} else {
			tv01.setTextColor(Color.parseColor("#999999"));
			tv02.setTextColor(Color.parseColor("#999999"));
			tv01.setText(table.get(row + 1).get(column + 1).getSubjectName());
			if (SharedPreferencesUtil.getInstance().getRoleType().equals("3")){
				tv02.setText(table.get(row + 1).get(column + 1).getClassName());
			}else
			tv02.setText(table.get(row + 1).get(column + 1).getTeacherName());
			// An isPrepare of "0" hides the marker and any other value shows it; a null value
			// throws.
			img_jb.setVisibility(table.get(row + 1).get(column + 1)
					.getIsPrepare().equals("0") ? View.GONE : View.VISIBLE);

		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cells in the header column ignore clicks.
				if (column != -1) {

					ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity mDataEntity = table.get(row + 1).get(
							column + 1);


					if (StringUtil.isEmptyString((accountInfoDI))) {
						// An unprepared entry opens the info screen in type 1 when the role is not
						// "3" and the subject name is set. For role "3" it opens
						// SubmitLessonsActivity for a result with request code 8 when the detail
						// ID is set.
						if (mDataEntity.getIsPrepare().equals("0")) {
							if (!roletype.equals("3")) {
								if (!StringUtil.isEmptyString(mDataEntity.getSubjectName())) {
									Intent in = new Intent(context,
											SubjectInfoActivity.class);
									in.putExtra("data", mDataEntity);
									in.putExtra("type", 1);
									context.startActivity(in);
								}
							} else {
								if (!StringUtil.isEmptyString(mDataEntity.getSchoolCoursetableDetailID())) {
									Intent in = new Intent(context,
											SubmitLessonsActivity.class);
									in.putExtra("type", 0);
									in.putExtra("data", mDataEntity);
									mActivity.startActivityForResult(in, 8);
								}
							}
						} else {
							// A prepared entry opens the info screen in type 0 for every role.
							Intent in = new Intent(context,
									SubjectInfoActivity.class);
							in.putExtra("data", mDataEntity);
							in.putExtra("type", 0);
							context.startActivity(in);
						}
					}
				}
			}
		});

		return convertView;
	}

	@Override
	public int getHeight(int row) {
		return height;
	}

	@Override
	public int getWidth(int column) {
		return width;
	}

	@Override
	public int getItemViewType(int row, int column) {
		return row == -1 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getBackgroundResource(int row, int column) {
		// Every cell returns resource id 0, so no per-cell drawable is supplied.
		return 0;
	}
}
