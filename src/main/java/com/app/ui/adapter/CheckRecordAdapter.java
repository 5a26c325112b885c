/*
 * Shows signing records, each with a title, a sign time and an icon chosen from the record's
 * status text. getView reads the entity through getItem and reuses row views through a CheckHolder
 * tag. A sub-view click listener can be registered, and clickView forwards to it only when one is
 * set.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.CheckRecordEntity;
import com.app.interfaces.OnItemSonClickListener;
import com.gh2.xyyz.R;

import java.util.List;

public class CheckRecordAdapter extends BaseAdapter {
    private Context context;
    private OnItemSonClickListener sonClickListener;
    private List<CheckRecordEntity> data;

    public CheckRecordAdapter(Context context, List<CheckRecordEntity> data) {
        this.context = context;
        this.data=data;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return data != null? data.size():0;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // getItem returns the list element itself, so this cast matches the list's element type.
        CheckRecordEntity entity = (CheckRecordEntity) getItem(i);
        CheckHolder holder;
        if (convertView == null) {
            holder=new CheckHolder();
            convertView = View.inflate(context,R.layout.activity_check_record,null);
            holder.agreementTime = (TextView)convertView.findViewById(R.id.agreement_time);
            holder.agreementTitle = (TextView)convertView.findViewById(R.id.agreement_title);
            holder.imageCheck = (ImageView)convertView.findViewById(R.id.image_check);
            convertView.setTag(holder);
        }
        else{
            holder = (CheckHolder) convertView.getTag();
        }
        holder.agreementTitle.setText(entity.getSecurityTitle());
        holder.agreementTime .setText(entity.getSignDateTime());
        // An exact match on the status text 未签阅 picks the first icon, and any other text picks the
        // second. getSignStatusText must not return null.
        if(entity.getSignStatusText().equals("未签阅")){
            holder.imageCheck.setImageResource(R.drawable.weiqianyue);
        }else{
            holder.imageCheck.setImageResource(R.drawable.yiqianyue);
        }
        return convertView;

    }
    /**
     * Passes the row index and the clicked view to the listener when one is set; otherwise nothing
     * happens.
     */
    private void clickView(int index,View v) {
        if(sonClickListener !=null){
            sonClickListener.onItemSonClick(index,v);
        }
    }
    public void setSonClickListener(OnItemSonClickListener sonClickListener) {
        this.sonClickListener = sonClickListener;
    }
    class CheckHolder{
        TextView agreementTitle,agreementTime;
        ImageView imageCheck;


    }
}
