package com.app.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's own list: the caller changes that list and then calls
 * notifyDataSetChanged(). Subclasses only supply getView.
 */
public abstract class CallerListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    /**
     * Held by reference, so caller edits show after notifyDataSetChanged().
     */
    protected final List<T> mList;

    protected CallerListAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem still needs a real list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
