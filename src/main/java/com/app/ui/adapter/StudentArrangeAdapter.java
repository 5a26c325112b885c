/*
 * Binds a list of StudentInfoEntity records to single-TextView rows inflated from
 * item_student_arrang. Each row is styled by the record's isNormal flag, and taps on the name go
 * to an optional OnItemSonClickListener. getView reuses recycled rows through a ViewHolder kept in
 * the view tag, so every style property it touches is set on both branches.
 */
package com.app.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.safety.StudentInfoEntity;
import com.app.interfaces.OnItemSonClickListener;
import com.gh2.xyyz.R;

import java.util.List;

public class StudentArrangeAdapter extends BaseAdapter {

    private List<StudentInfoEntity> data;
    private Activity activity;
    private OnItemSonClickListener itemOnClickListener;

    public StudentArrangeAdapter(Activity activity, List<StudentInfoEntity> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the ListView asks for no views; getItem has no
        // such guard and relies on getCount to bound position.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        StudentInfoEntity studentInfoEntity = (StudentInfoEntity) getItem(i);
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(activity, R.layout.item_student_arrang, null);
            viewHolder.name = view.findViewById(R.id.student_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Only a value of exactly 0 gets the red text and the miaobiao_off background; any other
        // value gets the black style.
        if(studentInfoEntity.getIsNormal() == 0){//0：no；1，有
            viewHolder.name.setTextColor(Color.RED);
            viewHolder.name.setBackgroundResource(R.drawable.miaobiao_off);
        }else{
            viewHolder.name.setTextColor(activity.getResources().getColor(R.color.black));
            viewHolder.name.setBackgroundResource(R.drawable.maobiao_bg);
        }
        viewHolder.name.setText(studentInfoEntity.getName());
        // The listener captures the final position i and is replaced on each bind, so a recycled
        // row reports the position it currently shows.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickView(view, i);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView name;
    }

    private void clickView(View view, int position) {
        // With no listener set, taps on the name do nothing.
        if (itemOnClickListener != null) {
            itemOnClickListener.onItemSonClick(position, view);
        }
    }

    public void setItemOnClickListener(OnItemSonClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
