/*
 * Builds a date and time picker dialog in code. It reads SublimeOptions from the arguments under
 * "SUBLIME_OPTIONS", or uses default options when none are given. The display flags decide which
 * of the two pickers can appear and pickerToShow decides which comes first; when both are enabled,
 * a switch button flips between them. OK sets mDone and hands the date, hour and minute to the
 * Callback with no recurrence. Any other close, except one caused by a configuration change,
 * reports onCancelled. setCallback has to be called before creation, because a fragment without a
 * callback dismisses itself.
 */
package com.app.ui.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * A date and/or time picker dialog on Android's DatePicker and TimePicker. Its SublimeOptions
 * come in the arguments under "SUBLIME_OPTIONS" and say which pickers to show, which first, and
 * the preset date. With both pickers a switch button flips between them. OK hands the choice to
 * the callback; cancel tells it so.
 */
public class SublimePickerFragment extends DialogFragment {

    private Callback mCallback;
    /**
     * Set only by OK, so onDestroyView can tell a confirmed close from a cancel.
     */
    private boolean mDone;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) { // recreated by the system: its caller is gone, so it closes
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SublimeOptions options = getArguments() == null ? null
                : (SublimeOptions) getArguments().getParcelable("SUBLIME_OPTIONS");
        if (options == null) {
            options = new SublimeOptions();
        }
        final boolean hasDate = (options.getDisplayOptions() & SublimeOptions.ACTIVATE_DATE_PICKER) != 0;
        final boolean hasTime = (options.getDisplayOptions() & SublimeOptions.ACTIVATE_TIME_PICKER) != 0;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        final DatePicker datePicker = new DatePicker(getActivity());
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        int[] date = options.getDateParams();
        if (date != null) {
            // The array is passed in DatePicker.updateDate's order (year, month, day), so the
            // month is zero-based, as it is there.
            datePicker.updateDate(date[0], date[1], date[2]);
        }
        boolean dateFirst = options.getPickerToShow() == SublimeOptions.Picker.DATE_PICKER;
        // The date picker shows when it is enabled and either comes first or is the only picker;
        // the time picker shows when it is enabled and the date picker is hidden. Example: both
        // enabled with the time picker first shows only the time; date alone shows the date
        // whatever pickerToShow says.
        datePicker.setVisibility(hasDate && (dateFirst || !hasTime) ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(hasTime && datePicker.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        root.addView(datePicker);
        root.addView(timePicker);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        if (hasDate && hasTime) {
            // The button names the picker it switches to: "时间" while the date shows, "日期" while
            // the time shows.
            Button flip = button(buttons, datePicker.getVisibility() == View.VISIBLE ? "时间" : "日期");
            flip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean showDate = datePicker.getVisibility() != View.VISIBLE;
                    datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
                    timePicker.setVisibility(showDate ? View.GONE : View.VISIBLE);
                    ((Button) v).setText(showDate ? "时间" : "日期");
                }
            });
        }
        button(buttons, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting mDone, so onDestroyView reports onCancelled.
                dismiss();
            }
        });
        button(buttons, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDone = true;
                if (mCallback != null) {
                    Calendar c = Calendar.getInstance();
                    // clear() zeroes every field first, so the Calendar holds only the picked day
                    // at midnight; hour and minute go to the callback separately.
                    c.clear();
                    c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    // Both pickers are read whichever one is shown, so a date-only dialog still
                    // passes the hidden time picker's value, and a time-only dialog passes the
                    // date picker's preset or current date.
                    mCallback.onDateTimeRecurrenceSet(new SelectedDate(c), timePicker.getHour(), timePicker.getMinute(),
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
                dismiss();
            }
        });
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private Button button(LinearLayout parent, String text) {
        Button b = new Button(getActivity());
        b.setText(text);
        // Color 0 is fully transparent, so only the button text shows.
        b.setBackgroundColor(0);
        b.setTextColor(0xFF2E9BE6);
        parent.addView(b);
        return b;
    }

    @Override
    public void onDestroyView() {
        // Reports a cancel on every close without OK, except when the activity is being recreated
        // for a configuration change.
        if (!mDone && mCallback != null && !getActivity().isChangingConfigurations()) {
            mCallback.onCancelled();
        }
        super.onDestroyView();
    }

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }
}
