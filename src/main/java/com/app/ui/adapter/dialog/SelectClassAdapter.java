/*
 * Backs a single-selection list of classes. The selected index lives in the position field, and
 * cur points at the TextView last drawn as selected. A click is passed to the registered listener,
 * and only then does clickView move the selection by recolouring the old and new views directly,
 * without notifyDataSetChanged.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.GradeClassEntity;
import com.app.interfaces.OnItemSonClickListener;
import com.gh2.xyyz.R;

import java.util.List;

public class SelectClassAdapter extends BaseAdapter {

    /**
     * Assigned only when getView draws the row whose index equals position; clickView recolours
     * it, so it needs that row to have been drawn first.
     */
    private TextView cur;
    /**
     * An int field starts at 0, so the first class is drawn as selected before any click.
     */
    private int position;
    private OnItemSonClickListener itemSonClickListener;

    private Context context;

    private List<GradeClassEntity> mData;

    public SelectClassAdapter(Context context, List<GradeClassEntity> data) {
        this.context = context;
        mData = data;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GradeClassEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GradeClassEntity entity = getItem(position);

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_select_class, null);

            holder.classText = (TextView) convertView.findViewById(R.id.className);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        holder.classText.setText(entity.getFullClassName());


        // The selected row is white text on gray and the others are the inverse. The selected
        // row's TextView is kept in cur so a later click can reset it.
        if (this.position == position) {
            holder.classText.setTextColor(Color.WHITE);
            holder.classText.setBackgroundColor(Color.GRAY);
            cur = holder.classText;

        } else {

            holder.classText.setTextColor(Color.GRAY);
            holder.classText.setBackgroundColor(Color.WHITE);
        }

        holder.classText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickView(position, v);
            }
        });

        return convertView;
    }

    /**
     * Does nothing without a listener. Otherwise it notifies the listener, stores the new index,
     * restores the previous cur to the unselected colours, and paints the clicked view as
     * selected.
     */
    private void clickView(int position, View v) {
        if (itemSonClickListener != null) {
            itemSonClickListener.onItemSonClick(position, v);
            this.position = position;

            cur.setTextColor(Color.GRAY);
            cur.setBackgroundColor(Color.WHITE);

            // The click listener is set on classText, so v is always that TextView and the cast
            // holds.
            cur = (TextView) v;
            cur.setTextColor(Color.WHITE);
            cur.setBackgroundColor(Color.GRAY);
        }
    }


    class ViewHolder {

        TextView classText;
    }

    public void setItemSonClickListener(OnItemSonClickListener itemSonClickListener) {
        this.itemSonClickListener = itemSonClickListener;
    }
}
