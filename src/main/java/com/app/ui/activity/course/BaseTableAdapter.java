package com.app.ui.activity.course;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Base for {@link TableAdapter}s: keeps the observers and tells them when the data changes.
 */
public abstract class BaseTableAdapter implements TableAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Call this after the data changes. Each registered observer is told on the calling thread,
     * and TableFixHeaders rebuilds every cell in response.
     */
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
