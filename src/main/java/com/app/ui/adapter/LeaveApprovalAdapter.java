/*
 * Binds leave-approval entries to list rows: request time, class, name, leave period, reason, day
 * count and a parent signature image fetched with Glide. A single state flag, set through
 * setState, picks the mode for every row. Value 0 shows the approve and refuse buttons; any other
 * value hides them and shows the audit status text and an icon. All tappable children (message,
 * phone, approve, refuse) funnel through clickView to one OnItemSonClickListener with the row
 * position and the tapped view, so the listener tells actions apart by the view. Row views are
 * cached in a MyHodel kept as the view tag.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.LeaveApprovalEntity;
import com.app.interfaces.OnItemSonClickListener;
import com.bumptech.glide.Glide;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * 审批页面
 */
public class LeaveApprovalAdapter extends BaseAdapter {

    private Context context;
    private List<LeaveApprovalEntity> data;
    private OnItemSonClickListener sonClickListener;
    /**
     * Row mode shared by all rows; it defaults to 0, the mode that shows the action buttons.
     */
    private int state;

    public LeaveApprovalAdapter(Context context, List<LeaveApprovalEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entity; callers that need the entry read it from
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // data is non-null here, because getCount reports 0 rows for a null list.
        LeaveApprovalEntity leaveApprovalEntity = data.get(position);
        MyHodel hodel;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_approval_item, null);

            hodel = new MyHodel();
            hodel.application_time = (TextView) convertView.findViewById(R.id.application_time);
            hodel.student_class = (TextView) convertView.findViewById(R.id.student_class);
            hodel.student_name = (TextView) convertView.findViewById(R.id.student_name);
            hodel.start_or_stop = (TextView) convertView.findViewById(R.id.start_or_stop);
            hodel.employees = (TextView) convertView.findViewById(R.id.employees);
            hodel.leave_time = (TextView) convertView.findViewById(R.id.leave_time);
            hodel.parent_sign = (ImageView) convertView.findViewById(R.id.parent_sign);
            hodel.phone = (ImageView) convertView.findViewById(R.id.phone);
            hodel.submit_record = (Button) convertView.findViewById(R.id.submit_record);
            hodel.btn_refuse = (Button) convertView.findViewById(R.id.btn_refuse);
            hodel.send_message = (ImageView) convertView.findViewById(R.id.send_message);
            hodel.txt_state_shenp = (TextView) convertView.findViewById(R.id.txt_state_shenp);
            hodel.img_state = (ImageView) convertView.findViewById(R.id.img_state);
            convertView.setTag(hodel);
        } else {
            hodel = (MyHodel) convertView.getTag();
        }

        hodel.application_time.setText(leaveApprovalEntity.getLeaveDateTime());
        hodel.student_class.setText(leaveApprovalEntity.getFullClassName());
        // Joins the begin and end times with " 至".
        hodel.start_or_stop.setText(leaveApprovalEntity.getLeaveBeginDateTime() + " 至" + leaveApprovalEntity.getLeaveEndDateTime());
        hodel.student_name.setText(leaveApprovalEntity.getName());
        // The entity's signature path is appended to a fixed host prefix to form the full image
        // address.
        Glide.with(context).load("http://api.campus-service.example" + leaveApprovalEntity.getSignImageUrl()).into(hodel.parent_sign);
        // Listeners are reattached on every bind with the current position, so a recycled row
        // reports its new position.
        hodel.send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView(position, v);
            }
        });
        hodel.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView(position, v);
            }
        });
        hodel.employees.setText(leaveApprovalEntity.getLeaveReason());

        // Both branches set every visibility explicitly, because a recycled row may arrive still
        // showing the other mode.
        if (state == 0) {
            hodel.submit_record.setVisibility(View.VISIBLE);
            hodel.submit_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView(position, v);
                }
            });
            hodel.btn_refuse.setVisibility(View.VISIBLE);
            hodel.btn_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView(position, v);
                }
            });
            hodel.txt_state_shenp.setVisibility(View.GONE);
            hodel.img_state.setVisibility(View.GONE);
        } else {
            hodel.submit_record.setVisibility(View.GONE);
            hodel.btn_refuse.setVisibility(View.GONE);
            hodel.txt_state_shenp.setVisibility(View.VISIBLE);
            hodel.img_state.setVisibility(View.VISIBLE);
            hodel.txt_state_shenp.setText("审批状态：" + leaveApprovalEntity.getAuditingStatusText());
            // Only an exact match with the refused status string selects the jujue icon; any other
            // status text shows tongyi.
            if (leaveApprovalEntity.getAuditingStatusText().equals("已拒绝")) {
                hodel.img_state.setImageResource(R.drawable.jujue);
            } else {
                hodel.img_state.setImageResource(R.drawable.tongyi);
            }
        }
        // The day count is wrapped as 共N天; for example, 3 gives 共3天.
        hodel.leave_time.setText("共" + leaveApprovalEntity.getLeaveDays() + "天");
        return convertView;
    }

    /**
     * The click is dropped when no listener is set.
     */
    private void clickView(int position, View view) {
        if (sonClickListener != null) {
            sonClickListener.onItemSonClick(position, view);
        }
    }

    public void setSonClickListener(OnItemSonClickListener sonClickListener) {
        this.sonClickListener = sonClickListener;
    }

    /**
     * This does not refresh the list, so rows already on screen keep their old mode until
     * notifyDataSetChanged or the next redraw.
     */
    public void setState(int state) {
        this.state = state;
    }

    class MyHodel {
        TextView application_time, student_class, student_name, start_or_stop, employees, leave_time, txt_state_shenp;
        ImageView parent_sign, phone, send_message, img_state;
        Button submit_record;//通过
        Button btn_refuse;//拒绝

    }
}
