/*
 * Connects the student-info confirmation activity's fields to views in its layout by resource id,
 * and connects click handlers to its methods. bind runs the base activity binder first, then looks
 * up each required view. A view is stored in its field, or given a click listener, or both. unbind
 * runs the base unbind, then clears every field that bind set.
 */
package com.app.ui.activity.mychildren;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

/**
 * The type bound lets this binder serve the activity or any subclass of it. Extending the base
 * activity's binder means the inherited fields get bound by the super calls.
 */
public class StudentInforConfimActivity$$ViewBinder<T extends com.app.ui.activity.mychildren.StudentInforConfimActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Views of the base activity are bound before this activity's own views. unbind calls super in
    // the same way, so both levels are covered.
    super.bind(finder, target, source);
    View view;
    // The quoted description names the target field. It goes into the error reported when a
    // required view is absent from the layout, so a missing id fails here at bind time rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.choose_type, "field 'mchoose_type'");
    target.mchoose_type = finder.castView(view, R.id.choose_type, "field 'mchoose_type'");
    view = finder.findRequiredView(source, R.id.sex_man_image, "field 'msex_man_image'");
    target.msex_man_image = finder.castView(view, R.id.sex_man_image, "field 'msex_man_image'");
    view = finder.findRequiredView(source, R.id.sex_woman_image, "field 'msex_woman_image'");
    target.msex_woman_image = finder.castView(view, R.id.sex_woman_image, "field 'msex_woman_image'");
    view = finder.findRequiredView(source, R.id.app_title_right_id, "field 'mapp_title_right_id'");
    target.mapp_title_right_id = finder.castView(view, R.id.app_title_right_id, "field 'mapp_title_right_id'");
    // This layout is both stored in a field and given a click handler, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.choose_grade_layout, "field 'mchoose_grade_layout' and method 'choose_grade_layout'");
    target.mchoose_grade_layout = finder.castView(view, R.id.choose_grade_layout, "field 'mchoose_grade_layout'");
    // The debouncing listener ignores further clicks until it re-enables itself after handling the
    // current one. This keeps one quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_grade_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_class_layout, "field 'choose_class_layout' and method 'choose_class_layout'");
    target.choose_class_layout = finder.castView(view, R.id.choose_class_layout, "field 'choose_class_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_class_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_grade, "field 'mchoose_grade'");
    target.mchoose_grade = finder.castView(view, R.id.choose_grade, "field 'mchoose_grade'");
    view = finder.findRequiredView(source, R.id.choose_class, "field 'mchoose_class'");
    target.mchoose_class = finder.castView(view, R.id.choose_class, "field 'mchoose_class'");
    view = finder.findRequiredView(source, R.id.class_image, "field 'mclass_image'");
    target.mclass_image = finder.castView(view, R.id.class_image, "field 'mclass_image'");
    view = finder.findRequiredView(source, R.id.grade_image, "field 'mgrade_image'");
    target.mgrade_image = finder.castView(view, R.id.grade_image, "field 'mgrade_image'");
    view = finder.findRequiredView(source, R.id.school_name, "field 'mschool_name'");
    target.mschool_name = finder.castView(view, R.id.school_name, "field 'mschool_name'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'mstudent_name'");
    target.mstudent_name = finder.castView(view, R.id.student_name, "field 'mstudent_name'");
    // The confirm, sex and school views get only a listener and no field. That is why unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirm_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.sex_man, "method 'sex_man'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex_man();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_school, "method 'choose_school'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_school();
      }
    });
    view = finder.findRequiredView(source, R.id.sex_woman, "method 'sex_woman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex_woman();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Sets each field assigned in bind back to null, so the activity keeps no view references
    // after unbinding. The click listeners stay on the views themselves.
    super.unbind(target);
    target.mchoose_type = null;
    target.msex_man_image = null;
    target.msex_woman_image = null;
    target.mapp_title_right_id = null;
    target.mchoose_grade_layout = null;
    target.choose_class_layout = null;
    target.mchoose_grade = null;
    target.mchoose_class = null;
    target.mclass_image = null;
    target.mgrade_image = null;
    target.mschool_name = null;
    target.mstudent_name = null;
  }
}
