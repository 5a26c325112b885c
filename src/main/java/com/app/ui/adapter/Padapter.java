/*
 * Array-backed adapter for SubjectBean items that shows each subject's name in the tv_guanx text
 * view of the layout given to the constructor.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.bean.work.SubjectBean;
import com.gh2.xyyz.R;

public class Padapter extends ArrayAdapter<SubjectBean> {
    private int mResourceId;

    public Padapter(Context context, int textViewResourceId) {
        // The resource is used both by ArrayAdapter and as the row layout, so it must contain
        // tv_guanx.
        super(context, textViewResourceId);
        mResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectBean subjectBean = getItem(position);

        // A new view is inflated on every call; convertView is not reused.
        View view = View.inflate(getContext(), mResourceId, null);

        TextView tv = (TextView) view.findViewById(R.id.tv_guanx);
        // Sets 13 scaled pixels, the unit setTextSize(float) uses.
        tv.setTextSize(13);
        tv.setText(subjectBean.getSubjectName());

        return view;
    }
}
