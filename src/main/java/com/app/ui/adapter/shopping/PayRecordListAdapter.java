/*
 * Lists payment records, showing each one's name and project, creation time, amount and pay status
 * text. Tapping a row sends that record's id and status text to the Onclick listener; nothing
 * happens if no listener was set through setListen.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bean.shop.CampusinnWithHolderListBean;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class PayRecordListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list. The adapter keeps that reference, so getCount and
     * getView read whatever the caller's list holds at that moment.
     */
    List<CampusinnWithHolderListBean> entitys = new ArrayList<>();

    Context Context;

    LayoutInflater layoutInflater;

    public PayRecordListAdapter(Context context,
                                List<CampusinnWithHolderListBean> entitys) {
        this.Context = context;
        this.entitys = entitys;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entitys.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bean is final so the click listener created below captures this row's record. A new
        // listener is set on every call, so a recycled row reports the record it currently shows.
        final CampusinnWithHolderListBean bean = entitys.get(position);
        final HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = layoutInflater.inflate(R.layout.item_payrecored, null);
            holderView.mpayRecored_title = (TextView) convertView.findViewById(R.id.payRecored_title);
            holderView.mpayRecored_time = (TextView) convertView.findViewById(R.id.payRecored_time);
            holderView.mpayRecored_money = (TextView) convertView.findViewById(R.id.payRecored_money);
            holderView.mpayRecored_statu = (TextView) convertView.findViewById(R.id.payRecored_statu);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The name and the project name are joined into one line with a "——" separator.
        holderView.mpayRecored_title.setText(bean.getName()+"——"+bean.getProjectName());
        holderView.mpayRecored_time.setText(bean.getCreateDateTime());
        holderView.mpayRecored_money.setText(bean.getPayMoney());
        holderView.mpayRecored_statu.setText(bean.getPayStatusText());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick != null){
                    onclick.getid(bean.getSchoolfeesRecordID(),bean.getPayStatusText());
                }
            }
        });
        return convertView;
    }
    /**
     * Optional; stays null until setListen is called, and clicks are ignored while it is null.
     */
    Onclick onclick;

    public void setListen(Onclick onclick){
        this.onclick = onclick;
    }

    public interface Onclick{
        void getid(String id,String payStatus);
    }

    class HolderView {
        TextView mpayRecored_title;
        TextView mpayRecored_time;
        TextView mpayRecored_money;
        TextView mpayRecored_statu;
        View view;

    }

}
