/*
 * Builds a date picker dialog whose title follows the chosen date. The constructors set the first
 * title, and onDateChanged rewrites it each time the user moves a wheel, choosing the format from
 * the type fixed at construction. In DATE mode the day column is hidden and the title shows only
 * year and month.
 */
package com.app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.gh2.xyyz.R;

public class DateDialog extends DatePickerDialog {
	public static final int DEF = 0;
	public static final int DATE = 3;
	/**
	 * Set only by the constructor that takes a type; the other two leave it 0 (DEF), so
	 * onDateChanged gives them the full year-month-day title.
	 */
	private int type;

	public DateDialog(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, int type) {
		super(context, R.style.datedialog, callBack, year, monthOfYear,
				dayOfMonth);
		this.type = type;
		switch (type) {
		case DATE:
			// The month is zero-based, so a monthOfYear of 0 is shown as 1.
			setTitle(year + "年" + (monthOfYear + 1) + "月");
			// hide the day column of the picker
			((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(
					0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			break;
		}

	}

	public DateDialog(Context context,
			DatePickerDialog.OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, R.style.datedialog, callBack, year, monthOfYear,
				dayOfMonth);
		setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth
				+ "日");
	}

	public DateDialog(Context context, int theme,
			DatePickerDialog.OnDateSetListener listener, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, theme, listener, year, monthOfYear, dayOfMonth);
		setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth
				+ "日");
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		switch (type) {
		case DEF:
			setTitle(year + "年" + (month + 1) + "月" + day
					+ "日");
			break;
		case DATE:
			setTitle(year + "年" + (month + 1) + "月");
			((ViewGroup) ((ViewGroup) getDatePicker()
					.getChildAt(0)).getChildAt(0)).getChildAt(2)
					.setVisibility(View.GONE);
			break;
		}
	}
}
