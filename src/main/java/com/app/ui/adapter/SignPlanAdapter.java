/*
 * Lists students with their class, name and signing status for a sign plan. The status decides the
 * label, the text color and which pair of icons the row shows. Both icon buttons forward taps
 * through clickView to one OnItemSonClickListener with the row index and the tapped view. Row
 * views are cached in a SignPlanHolder kept as the tag.
 */
package com.app.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.SignPlanEntity;
import com.app.interfaces.OnItemSonClickListener;
import com.gh2.xyyz.R;

import java.util.List;

public class SignPlanAdapter extends BaseAdapter {
    private Activity activity;
    private List<SignPlanEntity> data;
    private OnItemSonClickListener sonClickListener;

    public SignPlanAdapter(Activity activity, List<SignPlanEntity> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // getItem returns the list entry, hence the cast.
        SignPlanEntity signPlanEntity = (SignPlanEntity) getItem(i);
        SignPlanHolder holder;
        int color;
        if (view == null) {
            holder = new SignPlanHolder();
            view = View.inflate(activity, R.layout.item_sign_plan, null);
            holder.className = (TextView) view.findViewById(R.id.className);
            holder.stuName = (TextView) view.findViewById(R.id.stuName);
            holder.signState = (TextView) view.findViewById(R.id.sign_state);
            holder.sendTelegram = (ImageView) view.findViewById(R.id.send_telegram);
            holder.sendMessage = (ImageView) view.findViewById(R.id.send_message);
            view.setTag(holder);
        } else {
            holder = (SignPlanHolder) view.getTag();
        }

        holder.className.setText(signPlanEntity.getFullClassName());
        holder.stuName.setText(signPlanEntity.getName());
        // Only the exact text 未签阅 counts as unsigned: black text and the off icons. Any other
        // status text shows 已签阅 in gray #a0a0a0 with the on icons; the label is written from this
        // choice, not copied from the status.
        if (signPlanEntity.getSignStatusText().equals("未签阅")) {
            color = Color.BLACK;
            holder.signState.setText("未签阅");
            holder.sendTelegram.setImageResource(R.drawable.telegram_off);
            holder.sendMessage.setImageResource(R.drawable.message_off);
        } else {
            color = Color.parseColor("#a0a0a0");
            holder.signState.setText("已签阅");
            holder.sendTelegram.setImageResource(R.drawable.telegram_on);
            holder.sendMessage.setImageResource(R.drawable.message_on);

        }
        // Both listeners are reattached on every bind with the current index, so recycled rows
        // report the right row.
        holder.sendTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView(i, v);
            }
        });
        holder.sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickView(i, view);
            }
        });
        // The color chosen above is applied to all three texts, repainting any color left on a
        // recycled row.
        holder.className.setTextColor(color);
        holder.stuName.setTextColor(color);
        holder.signState.setTextColor(color);
        return view;
    }

    /**
     * Taps are ignored when no listener is set.
     */
    private void clickView(int position, View view) {
        if (sonClickListener != null) {
            sonClickListener.onItemSonClick(position, view);
        }
    }

    public void setSonClickListener(OnItemSonClickListener sonClickListener) {
        this.sonClickListener = sonClickListener;
    }

    class SignPlanHolder {
        TextView className, stuName, signState;
        ImageView sendTelegram, sendMessage;
    }
}
