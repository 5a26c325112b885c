/*
 * Base for list adapters that keep their items in an internal ArrayList: subclasses supply only
 * getView, while the count, item lookup and bulk add and clear come from here. addData and
 * clearAll both notify the list so that it redraws. startMyActivity gives subclasses one call that
 * launches a screen and plays the start animation.
 */
package com.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.utils.ActivityStartAndFinshAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

    public String isNews;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null; addData appends to it rather than replacing it.
     */
    protected List<T> mData = new ArrayList<T>();
    protected Context mContext;
    protected boolean isEdit;

    public MyBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater=LayoutInflater.from(context);
    }
    abstract public View getView(int position, View convertView, ViewGroup parent);

    /**
     * 获取数据集合
     */
    public List<T> getAllData(){
        return mData;
    }

    /**
     * 添加Item集合
     */
    public void addData(List<T> data){
        // A null batch is ignored, and no notification is sent.
        if(data != null){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearAll(){
        mData.clear();
        notifyDataSetChanged();
        System.out.println("删除数据");
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    protected void startMyActivity(Intent in,Class<?> cb) {
        in.setClass(mContext, cb);
        mContext.startActivity(in);
        // mContext must be an Activity here, because it is cast to play the transition animation
        // after the launch.
        ActivityStartAndFinshAnimation.ActivityStartAnimation((Activity) mContext);
    }

}
