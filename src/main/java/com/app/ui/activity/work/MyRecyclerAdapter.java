/*
 * Binds a list of ClassItemBean to RecyclerView rows, each showing the class name in one TextView
 * whose background marks whether the item's isTrue flag is set. The view holder looks up that
 * TextView once per inflated row. onBindViewHolder fills it and attaches a click listener that
 * passes the view and position to the callback registered through setOnRvItemClick. The adapter
 * stores the caller's list itself, so any change to that list shows only after the caller notifies
 * the adapter.
 */
package com.app.ui.activity.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.work.ClassItemBean;
import com.gh2.xyyz.R;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
    Context mContext;
    List<ClassItemBean> mClassItemBeanList;
    public onRcItemClick mOnRcItemClick;
    public MyRecyclerAdapter(Context context, List<ClassItemBean> classItemBeenList) {
        mContext=context;
        mClassItemBeanList=classItemBeenList;




    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // With a null parent, the RecyclerView's layout params are not applied to the inflated
        // root.
        View view=View.inflate(mContext, R.layout.item_rv_work_class,null);
        MyViewHolder myViewHolder=new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder( MyViewHolder myViewHolder, final int position) {
        final ClassItemBean classItemBean=mClassItemBeanList.get(position);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read when the row is tapped, so setOnRvItemClick must be called
                // before any click. The position passed is the one captured at bind time.
                mOnRcItemClick.onRvItemClickListener(view,position);
            }
        });
        // Both branches set a background because a recycled holder otherwise keeps the previous
        // row's frame.
        if (classItemBean.isTrue()){
            myViewHolder.tvClass.setBackgroundResource(R.drawable.shape_kuang_hollow_yellow);


        }else {
            myViewHolder.tvClass.setBackgroundResource(R.drawable.shape_child3);

        }


        myViewHolder.tvClass.setText(mClassItemBeanList.get(position).getClassName());


    }

    @Override
    public int getItemCount() {
        return mClassItemBeanList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvClass;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvClass=(TextView)itemView.findViewById(R.id.tv_item_work_class);
        }
    }
    public void setOnRvItemClick(onRcItemClick onItemClick){
        mOnRcItemClick=onItemClick;
    }
    interface onRcItemClick{
        void onRvItemClickListener(View v,int position);
    }
}
