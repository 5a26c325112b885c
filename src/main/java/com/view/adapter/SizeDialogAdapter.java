/*
 * Binds a list of size labels to a grid of text cells, highlights the cell at the stored selected
 * position, and reports taps to a listener. Counting and binding read only mStringList, which is
 * the list given to the (List<String>, Context) constructor; the other constructor stores beans in
 * mList instead. A caller sets the selection with setPosition and must then notify the adapter for
 * the highlight to move.
 */
package com.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.SpectableDataBean;
import com.gh2.xyyz.R;

import java.util.List;

public class SizeDialogAdapter extends RecyclerView.Adapter<SizeDialogAdapter.MyViewHolder> {
    Context mContext;
    List<SpectableDataBean> mList;
    List<String> mStringList;
    /**
     * -1 means no cell is selected, so every cell starts with the plain xxf background.
     */
    int mposition = -1;
    OnItemClickListener mOnItemClickListener;

    public SizeDialogAdapter(Context mContext, List<SpectableDataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public SizeDialogAdapter(List<String> mList, Context mContext) {
        this.mContext = mContext;
        this.mStringList = mList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_school_uniform_info, null);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The tap handler is attached only if a listener was set before this cell was bound. It
        // sends the label bound here and the holder's current layout position.
        if (mOnItemClickListener != null) {
            holder.itemView.findViewById(R.id.item_size).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.OnItemClick(v, mStringList.get(position), holder.getLayoutPosition());
                }
            });
        }
        holder.tv.setBackgroundResource(mposition == position ? R.drawable.xxfred : R.drawable.xxf);
        holder.tv.setText(mStringList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.item_size);

        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, String spectableDataBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setPosition(int position) {
        this.mposition = position;
    }
}
