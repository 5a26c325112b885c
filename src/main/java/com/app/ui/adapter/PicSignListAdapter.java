/*
 * RecyclerView adapter that shows a list of strings, each in an item_size text view, with at most
 * one highlighted position. The index set through setPosition gets the xxfred background, and
 * every other row gets xxf. Clicks and long clicks on the text view go to an OnItemClickListener,
 * with the holder's layout position read at tap time.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh2.xyyz.R;

import java.util.List;

public class PicSignListAdapter extends RecyclerView.Adapter<PicSignListAdapter.MyViewHolder> {
    Context mContext;
    List<String> mList;

    public PicSignListAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * -1 highlights nothing, because no row has a negative position.
     */
    private int postion = -1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_school_uniform_info, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Listeners are attached only if one is already set when the row binds; setting one later
        // affects only rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.findViewById(R.id.item_size).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a moved or recycled holder reports
                    // where it is now, not its index at bind time.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.OnItemClick(v, position);
                }
            });
            holder.itemView.findViewById(R.id.item_size).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.OnItemLongClick(v, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        // Both branches set the background, because a recycled holder may have been the
        // highlighted one.
        if (position == postion) {
            holder.tv.setBackgroundResource(R.drawable.xxfred);
        } else {
            holder.tv.setBackgroundResource(R.drawable.xxf);
        }
        holder.tv.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_size);
        }
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(PicSignListAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int postion);

        void OnItemLongClick(View view, int postion);
    }

    /**
     * This does not redraw; the list must be notified for the new highlight to show.
     */
    public void setPosition(int pos) {
        postion = pos;
    }

}
