// Stand-in for com.appeaser.sublimepickerlibrary.helpers.SublimeOptions (SublimePicker, not
// served): which pickers to show, which first, and the preset date; Parcelable so it travels in
// the picker fragment's arguments.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

public class SublimeOptions implements Parcelable {
    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    public enum Picker {
        DATE_PICKER, TIME_PICKER
    }

    private int mDisplayOptions = ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER;
    private Picker mPickerToShow = Picker.DATE_PICKER;
    /** Year, month (0-based, as Calendar) and day of the preset date, or null for today. */
    private int[] mDateParams;

    public SublimeOptions() {
    }

    public SublimeOptions setDisplayOptions(int displayOptions) {
        mDisplayOptions = displayOptions;
        return this;
    }

    public int getDisplayOptions() {
        return mDisplayOptions;
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        mPickerToShow = picker;
        return this;
    }

    /** The picker to open first; one that is not activated gives way to the other. */
    public Picker getPickerToShow() {
        if (mPickerToShow == Picker.DATE_PICKER && (mDisplayOptions & ACTIVATE_DATE_PICKER) == 0) {
            return Picker.TIME_PICKER;
        }
        if (mPickerToShow == Picker.TIME_PICKER && (mDisplayOptions & ACTIVATE_TIME_PICKER) == 0) {
            return Picker.DATE_PICKER;
        }
        return mPickerToShow;
    }

    public SublimeOptions setDateParams(int year, int month, int day) {
        mDateParams = new int[]{year, month, day};
        return this;
    }

    public int[] getDateParams() {
        return mDateParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mDisplayOptions);
        out.writeInt(mPickerToShow.ordinal());
        out.writeIntArray(mDateParams);
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            SublimeOptions o = new SublimeOptions();
            o.mDisplayOptions = in.readInt();
            o.mPickerToShow = Picker.values()[in.readInt()];
            o.mDateParams = in.createIntArray();
            return o;
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
