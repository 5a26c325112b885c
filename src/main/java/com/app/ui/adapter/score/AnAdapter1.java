/*
 * Lists the result lines of one SubjectBean, binding each as a name and value pair in an
 * item_name_value row.
 */
package com.app.ui.adapter.score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.score.SubjectBean;
import com.app.bean.score.SubjectDateBean;
import com.gh2.xyyz.R;

/**
 * The subject's result lines (score, rank, ...): item name and value.
 */
public class AnAdapter1 extends BaseAdapter {
    private final Context mContext;
    private final SubjectBean mData;

    public AnAdapter1(Context context, SubjectBean data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null result list counts as zero rows, so the list asks for no rows from getItem or
        // getView.
        return mData.getResultSingleData() == null ? 0 : mData.getResultSingleData().size();
    }

    @Override
    public SubjectDateBean getItem(int position) {
        // There is no null check here; it relies on getCount returning 0 when the list is null.
        return mData.getResultSingleData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_name_value, null);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(getItem(position).getDataItem());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(getItem(position).getDataValue());
        return convertView;
    }
}
