/*
 * Binds YiGouMaiActivity's three view fields on top of the base activity binding and clears them
 * again on unbind. Each id is looked up with findRequiredView, which fails with the quoted field
 * description if the view is missing, and is then cast to the field's type.
 */
package com.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.ui.view.NestListView;
import com.gh2.xyyz.R;

public class YiGouMaiActivity$$ViewBinder<T extends com.app.ui.activity.YiGouMaiActivity> extends com.app.ui.activity.MyBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass call comes first so the base activity's own fields are bound as well.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.xiaofu_list, "field 'mxiaofu_list'");
    target.mxiaofu_list = (NestListView) finder.castView(view, R.id.xiaofu_list, "field 'mxiaofu_list'");
    view = finder.findRequiredView(source, R.id.zaici_goumai, "field 'mzaici_goumai'");
    target.mzaici_goumai = (Button) finder.castView(view, R.id.zaici_goumai, "field 'mzaici_goumai'");
    view = finder.findRequiredView(source, R.id.app_title_right_id, "field 'mapp_title_right_id'");
    target.mapp_title_right_id = (TextView) finder.castView(view, R.id.app_title_right_id, "field 'mapp_title_right_id'");
  }

  /**
   * Nulls the same three fields that bind set, after the base class has unbound its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mxiaofu_list = null;
    target.mzaici_goumai = null;
    target.mapp_title_right_id = null;
  }
}
