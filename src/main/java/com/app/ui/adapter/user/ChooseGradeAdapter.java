/*
 * Lists grade or class names from the given beans, with isgradle choosing which name field is
 * shown. The row at the selected position gets a check icon, and only the last row shows a bottom
 * line. The selection is set from outside through setPosition. The adapter does not refresh
 * itself, so the new mark appears only when rows are next bound.
 */
package com.app.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.band.BandIndexSearchStudentBean;
import com.gh2.xyyz.R;

import java.util.List;

public class ChooseGradeAdapter extends BaseAdapter {


    private Context context;
    private List<BandIndexSearchStudentBean> list;
    private boolean isgradle;


    public ChooseGradeAdapter(Context context, List<BandIndexSearchStudentBean> list, boolean isgradle) {
        this.context = context;
        this.list = list;
        this.isgradle = isgradle;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_choose_type, null);
            holder = new MyHolder();
            holder.mdown_line = convertView.findViewById(R.id.down_line);
            holder.mname = (TextView) convertView.findViewById(R.id.name_type);
            holder.mgou = (ImageView) convertView.findViewById(R.id.gou_type);
            convertView.setTag(holder);
        } else {

            holder = (MyHolder) convertView.getTag();
        }

        // While mposition is -1, no row matches, so no check icon is shown.
        if (mposition == position) {
            holder.mgou.setVisibility(View.VISIBLE);
        } else {
            holder.mgou.setVisibility(View.GONE);
        }
        // true shows each bean's grade name; false shows its class name.
        if (isgradle) {
            holder.mname.setText(list.get(position).getGradeName());
        } else {
            holder.mname.setText(list.get(position).getClassName());
        }


        // The bottom divider appears only under the final row.
        if (position == (list.size() - 1)) {
            holder.mdown_line.setVisibility(View.VISIBLE);
        } else {
            holder.mdown_line.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The selected row index, initially -1 (none). It is public, so it can also be set directly.
     */
    public int mposition = -1;

    public void setPosition(int position) {
        mposition = position;
    }

    class MyHolder {
        View mdown_line;
        TextView mname;
        ImageView mgou;
    }


}
