/*
 * Lists spec entries as rows, each showing a name with a 1-based index and the spec model text. It
 * uses the same row layout and holder shape as the box-item size list. Rows are recycled via a
 * hodlerview tag and have no click handling.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.SpectableDataBean;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeSizeNewAdapter extends BaseAdapter {
    private Context context;
    List<SpectableDataBean> spectableDataBeen = new ArrayList<>();

    public ChangeSizeNewAdapter( Context context,List<SpectableDataBean> beans) {
        this.context = context;
        this.spectableDataBeen = beans;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null; an empty list gives zero rows.
        return spectableDataBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        hodlerview hodle;
        if (convertView == null) {
            hodle = new hodlerview();
            convertView = View.inflate(context, R.layout.changesize_item, null);
            hodle.changesize_item_title = (TextView) convertView.findViewById(R.id.changesize_item_title);
            hodle.changesize_item_size = (TextView) convertView.findViewById(R.id.changesize_item_size);
            hodle.mline_view = convertView.findViewById(R.id.line_view);
            hodle.mview_10 = (View) convertView.findViewById(R.id.view_10);
            convertView.setTag(hodle);
        } else {
            hodle = (hodlerview) convertView.getTag();
        }
        // The divider and spacer appear only under the last row and are hidden on all others,
        // which resets recycled views.
        if (i == spectableDataBeen.size() - 1) {
            hodle.mline_view.setVisibility(View.VISIBLE);
            hodle.mview_10.setVisibility(View.VISIBLE);
        } else {
            hodle.mline_view.setVisibility(View.GONE);
            hodle.mview_10.setVisibility(View.GONE);
        }
        // The name and a 1-based index are joined by a dash, e.g. the first entry named M shows
        // M-1.
        hodle.changesize_item_title.setText(spectableDataBeen.get(i).getName()+"-"+(i+1));
        hodle.changesize_item_size.setText(spectableDataBeen.get(i).getSpecModel());

        return convertView;
    }


    class hodlerview {
        TextView changesize_item_title, changesize_item_size;
        View mview_10, mline_view;
    }
}
