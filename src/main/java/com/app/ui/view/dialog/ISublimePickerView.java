/*
 * Single-method contract that receives an android.os.Message through getDatePicker.
 */
package com.app.ui.view.dialog;

import android.os.Message;

public interface ISublimePickerView {
    public void getDatePicker(Message message);

}
