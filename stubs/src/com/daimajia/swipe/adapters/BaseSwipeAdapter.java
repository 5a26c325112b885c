// Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter, in the form this project uses it (not
// served): the project's own MyBaseAdapter (its callers hold it as one) whose rows hold a
// SwipeLayout; rows come from generateView, are filled by fillValues, and closeItem shuts the
// row's swipe layout. A recycled row starts closed.
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.adapter.MyBaseAdapter;
import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSwipeAdapter<T> extends MyBaseAdapter<T> {

    private final Map<SwipeLayout, Integer> mPositions = new HashMap<SwipeLayout, Integer>();

    public BaseSwipeAdapter(Context context, String url) {
        super(context);
    }

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : generateView(position, parent);
        SwipeLayout swipe = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        if (swipe != null) {
            Integer old = mPositions.put(swipe, position);
            if (old != null && old != position) {
                swipe.close();
            }
        }
        fillValues(position, v);
        return v;
    }

    public void closeItem(int position) {
        for (Map.Entry<SwipeLayout, Integer> e : mPositions.entrySet()) {
            if (e.getValue() == position) {
                e.getKey().close();
            }
        }
    }
}
