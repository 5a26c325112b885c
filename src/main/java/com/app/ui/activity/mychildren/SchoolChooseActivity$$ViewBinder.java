/*
 * Binds SchoolChooseActivity's annotated view fields and click handlers to its layout through
 * ButterKnife, after the MyBaseActivity binder has done the same for the base class. Each
 * findRequiredView looks its ID up in source and fails with the quoted description when the layout
 * lacks that ID. castView then converts the view to the field's type. Clicks go through
 * DebouncingOnClickListener, which drops repeat taps that arrive too quickly, and call the
 * activity's package-private handlers. unbind reverses the field assignments.
 */
package com.app.ui.activity.mychildren;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class SchoolChooseActivity$$ViewBinder<T extends SchoolChooseActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.edit_s_name_new, "field 'medit_s_name_new'");
    target.medit_s_name_new = finder.castView(view, R.id.edit_s_name_new, "field 'medit_s_name_new'");
    // tv_time_new is both stored as a field and wired to the handler that opens the birthday
    // picker.
    view = finder.findRequiredView(source, R.id.tv_time_new, "field 'mtv_time_new' and method 'tv_time_new'");
    target.mtv_time_new = finder.castView(view, R.id.tv_time_new, "field 'mtv_time_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_time_new();
      }
    });
    view = finder.findRequiredView(source, R.id.input_school_code, "field 'minput_school_code'");
    target.minput_school_code = finder.castView(view, R.id.input_school_code, "field 'minput_school_code'");
    // The qrcode_tv label is kept in mscan_qrcode, where the school name is shown. The separate
    // scan_qrcode view below is only a click target.
    view = finder.findRequiredView(source, R.id.qrcode_tv, "field 'mscan_qrcode'");
    target.mscan_qrcode = finder.castView(view, R.id.qrcode_tv, "field 'mscan_qrcode'");
    view = finder.findRequiredView(source, R.id.video_image, "field 'mvideo_image'");
    target.mvideo_image = finder.castView(view, R.id.video_image, "field 'mvideo_image'");
    view = finder.findRequiredView(source, R.id.time_video, "field 'mtime_video'");
    target.mtime_video = finder.castView(view, R.id.time_video, "field 'mtime_video'");
    view = finder.findRequiredView(source, R.id.studentinfo_input, "field 'mstudentinfo_input'");
    target.mstudentinfo_input = finder.castView(view, R.id.studentinfo_input, "field 'mstudentinfo_input'");
    // Views bound only for clicks keep no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.play_video, "method 'play_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.play_video();
      }
    });
    view = finder.findRequiredView(source, R.id.scan_qrcode, "method 'scan_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scan_qrcode();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_school_btn, "method 'choose_school_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose_school_btn();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Clears every field set in bind so the activity no longer holds the views. The base binder is
    // unbound first.
    target.medit_s_name_new = null;
    target.mtv_time_new = null;
    target.minput_school_code = null;
    target.mscan_qrcode = null;
    target.mvideo_image = null;
    target.mtime_video = null;
    target.mstudentinfo_input = null;
  }
}
