/*
 * Answers view lookups, the root view and a context from either an inflated layout or a
 * FragmentActivity, whichever it was built with. The layout constructor keeps the inflated result
 * in view. The activity constructor leaves view null, so every method falls back to the activity's
 * window decor view.
 */
package com.app.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
* 代码助手--行为页
* */
public class ActionActivity {

    private View view = null;
    private FragmentActivity activity;

    /**
     * 代码助手标签行为页
     *
     * @param context
     * @param layoutId
     * @param viewGroup
     */
    public ActionActivity(Context context, int layoutId, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null viewGroup, inflate attaches the layout and returns viewGroup itself
        // rather than the inflated child. With a null viewGroup it returns the inflated layout.
        view = inflater.inflate(layoutId, viewGroup);
    }

    /**
     * 代码助手常规行为页
     *
     * @param activity
     */
    public ActionActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 通过ID找到控件
     *
     * @param id 控件ID
     * @param <T>
     * @return
     */
    @SuppressWarnings({"unused", "unchecked"})
    public <T extends View> T findViewById(int id) {
        return (T) (view == null ? activity.getWindow().getDecorView().findViewById(id) : view.findViewById(id));
    }

    /**
     * 活动的View
     *
     * @return
     */
    @SuppressWarnings("unused")
    public View getView() {
        return view != null ? view : activity.getWindow().getDecorView();
    }

    /**
     * 环境上下文
     *
     * @return
     */
    public Context getContext() {
        // When built from an activity, this returns the application context, not the activity.
        return view != null ? view.getContext() : activity.getApplicationContext();
    }


}
