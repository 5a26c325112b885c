/*
 * Connects FinishPayActivity's price and class text fields and two click handlers to views found
 * in the source, and clears those fields on unbind. bind first runs the parent binder, then finds
 * each id as a required view and casts it into the target field. It also wraps the look_order and
 * finish views in debouncing listeners that call youhuijuan and mfinish.
 */
package com.app.ui.activity.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gh2.xyyz.R;

public class FinishPayActivity$$ViewBinder<T extends FinishPayActivity>
        extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binder runs first, so its bindings are in place before this subclass adds
        // its own.
        super.bind(finder, target, source);
        // R.id.price
        View view = (View) finder.findRequiredView(source, R.id.price,
                "field 'mprice'");
        // The quoted description names the field in the error raised if the view is missing or is
        // not a TextView.
        target.mprice = (TextView) finder
                .castView(view, R.id.price, "field 'mprice'");
        view = (View) finder.findRequiredView(source, R.id.shouhuo_class,
                "field 'mshouhuo_class'");
        target.mshouhuo_class = (TextView) finder.castView(view, R.id.shouhuo_class, "field 'mshouhuo_class'");
        ((View) finder.findRequiredView(source, R.id.look_order,
                "method 'youhuijuan'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The listener captures target, so each later click reaches the activity
                        // after bind has returned.
                        target.youhuijuan();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.finish,
                "method 'mfinish'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.mfinish();
                    }
                });
    }

    @Override
    public void unbind(T target) {
    super.unbind(target);
        // Only the two field references are cleared; the click listeners stay attached to their
        // views.
        target.mprice = null;
        target.mshouhuo_class = null;
    }
}
