/*
 * Connects the activity's layout to its fields and handlers: bind looks up each view by resource
 * id, assigns it to the matching field on the target and attaches click listeners that call the
 * target's handler methods. The base activity's binder runs first in both bind and unbind, so
 * views declared higher up are ready before these ones. unbind clears the same view fields that
 * bind set. Any view the layout lacks makes the lookup fail with an error naming the missing field
 * or method.
 */
package com.app.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

/**
 * The type parameter lets this binder serve InformationPerfectionActivity and any subclass,
 * because it only touches fields and methods declared on that class.
 */
public class InformationPerfectionActivity$$ViewBinder<T extends InformationPerfectionActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the local lookups so the shared base-activity views are set even if a lookup
    // below fails.
    super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent, and the quoted text appears in that error;
        // castView then converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.sex_man_image, "field 'msex_man_image'");
        target.msex_man_image = finder.castView(view, R.id.sex_man_image, "field 'msex_man_image'");
        view = finder.findRequiredView(source, R.id.sex_woman_image, "field 'msex_woman_image'");
        target.msex_woman_image = finder.castView(view, R.id.sex_woman_image, "field 'msex_woman_image'");
        // One view serves as both a field and a click target: it is assigned first, and then the
        // same reference receives the listener.
        view = finder.findRequiredView(source, R.id.choose_grade_layout, "field 'mchoose_grade_layout' and method 'choose_grade_layout'");
        target.mchoose_grade_layout = finder.castView(view, R.id.choose_grade_layout, "field 'mchoose_grade_layout'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // opens only one grade dropdown.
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
        view = finder.findRequiredView(source, R.id.bri_name, "field 'mbri_name'");
        target.mbri_name = finder.castView(view, R.id.bri_name, "field 'mbri_name'");
        view = finder.findRequiredView(source, R.id.sch_name, "field 'msch_name'");
        target.msch_name = finder.castView(view, R.id.sch_name, "field 'msch_name'");
        view = finder.findRequiredView(source, R.id.input_name, "field 'minput_name'");
        target.minput_name = finder.castView(view, R.id.input_name, "field 'minput_name'");
        // The confirm button, the birthday row, the school row and both sex rows are bound only
        // for clicks, so the activity keeps no field for them and unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.confirm_btn, "method 'confirm_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm_btn();
            }
        });
        view = finder.findRequiredView(source, R.id.choose_bri, "method 'choose_bri'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose_bri();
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
    // Base fields are cleared first, then this class's own fields.
    super.unbind(target);
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.msex_man_image = null;
        target.msex_woman_image = null;
        target.mchoose_grade_layout = null;
        target.choose_class_layout = null;
        target.mchoose_grade = null;
        target.mchoose_class = null;
        target.mclass_image = null;
        target.mgrade_image = null;
        target.mbri_name = null;
        target.msch_name = null;
        target.minput_name = null;
    }
}
