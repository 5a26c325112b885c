/*
 * Shows leave requests, each with the request time, duration, date range, reason, requester name
 * and audit status, plus a phone icon and a message icon. Taps on either icon go through clickView
 * to the OnItemSonClickListener set by setSonClickListener. The callback carries the row position
 * and the tapped view, so the receiver can tell the two icons apart. Rows are inflated once and
 * reused through a LeaveHolder tag.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.LeaveRecordsEntity;
import com.app.interfaces.OnItemSonClickListener;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.List;

public class HistoryRecordAdapter extends BaseAdapter {
    private Context context;
    private OnItemSonClickListener sonClickListener;
    private List<LeaveRecordsEntity> data;


    public HistoryRecordAdapter(Context context, List<LeaveRecordsEntity> data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return data != null? data.size():0;
    }

    @Override
    public Object getItem(int i) {
        return  i ;
    }

    @Override
    public long getItemId(int i) {
        return  i ;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        LeaveRecordsEntity entity=data.get(i);
        LeaveHolder holder;
        if(convertView == null){
            holder=new LeaveHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_list_item,null);
            holder.application_time = (TextView) convertView.findViewById(R.id.application_time);
            holder.leaveTime = (TextView) convertView.findViewById(R.id.leave_time);
            holder.start_or_stop = (TextView) convertView.findViewById(R.id.start_or_stop);
            holder.leaveReson = (TextView) convertView.findViewById(R.id.employees);
            holder.dealtWithState = (TextView) convertView.findViewById(R.id.unprocessed);
            holder.sendTelegram = (ImageView) convertView.findViewById(R.id.phone);
            holder.send_message = (ImageView) convertView.findViewById(R.id.send_message);
            holder.headteacher = (TextView)convertView.findViewById(R.id.headteacher);
            convertView.setTag(holder);
        }else{
            holder = (LeaveHolder) convertView.getTag();
        }
        holder.application_time.setText(entity.getLeaveDateTime());

        // Hours are appended only when StringUtil.isEmptyString reports getLeaveHour as non-empty.
        // For example, 2 days with hour 3 shows 共2天 3小时, and an empty hour shows just 共2天.
        if (StringUtil.isEmptyString(entity.getLeaveHour()))
            holder.leaveTime.setText("共"+entity.getLeaveDays()+"天");
        else
            holder.leaveTime.setText("共" + entity.getLeaveDays() + "天 " + entity.getLeaveHour() + "小时");
        holder.headteacher.setText(entity.getName());
        // Start and end are joined with " 至", e.g. begin A and end B show as "A 至B".
        holder.start_or_stop.setText(entity.getLeaveBeginDateTime()+" 至"+entity.getLeaveEndDateTime());
        holder.leaveReson.setText(entity.getLeaveReason());

        // The status colour comes from one resource, so every audit status is drawn in the same
        // colour.
        int colorId  = context.getResources().getColor(R.color.policy_yes_color);
        holder.dealtWithState.setText(entity.getAuditingStatus());
        holder.dealtWithState.setTextColor(colorId);

        // Both icons share clickView and pass the same index. Their listeners are replaced on
        // every bind, so recycled rows report their current position.
        holder.sendTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView(i, v);
            }
        });
        holder.send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView(i, v);
            }
        });
        return convertView;
    }

    /**
     * Without a registered listener, taps are ignored.
     */
    private void clickView(int index,View v) {
        if(sonClickListener !=null){
            sonClickListener.onItemSonClick(index,v);
        }
    }

    class LeaveHolder{
        TextView leaveTime,start_or_stop,leaveReson,dealtWithState,headteacher;
        TextView application_time;
        ImageView sendTelegram,send_message;
    }


    /**
     * Taps read this field when they happen, so rows bound before the call also use the new
     * listener.
     */
    public  void setSonClickListener(OnItemSonClickListener sonClickListener) {
        this.sonClickListener = sonClickListener;
    }

}
