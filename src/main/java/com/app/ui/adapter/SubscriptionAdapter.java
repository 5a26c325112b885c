/*
 * Shows one row per clothing suit, each with a nested NestListView of the summary entries whose
 * ClothesSuitID matches that suit. getView filters the shared suitSummary list into fresh
 * SuitSummaryBean copies and builds a new ItemSubScriptionAdapter for the nested list. It then
 * wires two actions. Tapping a nested item opens CampusinnWebViewActivity with the suit's detail
 * URL, and the order button passes the suit ID to the OnZhengDingListen callback when one is
 * registered.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.bean.work.NewSchoolClothBean;
import com.app.ui.activity.CampusinnWebViewActivity;
import com.app.ui.view.NestListView;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends BaseAdapter {
    private Context c;
    private List<NewSchoolClothBean.SuiteDataBean> list;
    private List<NewSchoolClothBean.SuitSummaryBean> suitSummary;
    /**
     * Holds only the entries matched during the most recent getView; it is reassigned on each
     * bind, not added to.
     */
    private List<NewSchoolClothBean.SuitSummaryBean> summaryList = new ArrayList<>();

    public SubscriptionAdapter(Context c, List<NewSchoolClothBean.SuiteDataBean> list, List<NewSchoolClothBean.SuitSummaryBean> suitSummary) {
        this.c = c;
        this.list = list;
        this.suitSummary = suitSummary;
    }

    @Override
    public int getCount() {
        // The suit list is used without a null check, so it must be non-null from construction;
        // suitSummary must also be non-null by the time any row binds.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewhode hodle;
        if (convertView == null) {
            hodle = new viewhode();
            convertView = View.inflate(c, R.layout.item_subscription_xf_record, null);
            hodle.item_list = (NestListView) convertView.findViewById(R.id.item_item_list);
            hodle.cover = (TextView) convertView.findViewById(R.id.cover);
            hodle.btn = (Button) convertView.findViewById(R.id.immediately_order);
            convertView.setTag(hodle);
        } else {
            hodle = (viewhode) convertView.getTag();
        }
        hodle.cover.setText(list.get(position).getSuitName() + "套");
        // suitId is the receiver of equals below, so a null suit ID would throw, while a null
        // summary ID simply fails to match.
        String suitId = list.get(position).getClothesSuitID();
        // summaryList is given a new list object on each bind, so every nested adapter built
        // below holds its own entries.
        summaryList = new ArrayList<>();
        // The scan is linear for each bind, costing one pass over suitSummary per row shown. For
        // example, suit A with summaries [A, B, A] yields two copies in summaryList.
        for (int i = 0; i < suitSummary.size(); i++) {
            if (suitId.equals(suitSummary.get(i).getClothesSuitID())) {
                NewSchoolClothBean.SuitSummaryBean suitSummaryBean = new NewSchoolClothBean.SuitSummaryBean();
                suitSummaryBean.setClothesSuitID(suitSummary.get(i).getClothesSuitID());
                suitSummaryBean.setPrice(suitSummary.get(i).getPrice());
                suitSummaryBean.setRemark(suitSummary.get(i).getRemark());
                suitSummaryBean.setUrl(suitSummary.get(i).getUrl());
                suitSummaryBean.setSuitName(suitSummary.get(i).getSuitName());
                summaryList.add(suitSummaryBean);
            }
        }
        // A new nested adapter is made on every bind, so a recycled row never shows entries from
        // the suit it displayed before.
        ItemSubScriptionAdapter adapter = new ItemSubScriptionAdapter(c, summaryList);
        hodle.item_list.setAdapter(adapter);
        adapter.setOnclick(new ItemSubScriptionAdapter.setOnclick() {
            @Override
            public void onItemClick() {
                // position is the captured final parameter, so the detail URL comes from the suit
                // this row was bound to. Both extras are passed under plain string keys.
                Intent intent = new Intent(c, CampusinnWebViewActivity.class);
                intent.putExtra("htmlurl", list.get(position).getDetail());
                intent.putExtra("goweb", "web");
                c.startActivity(intent);
            }
        });
        hodle.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZhengDingListen != null) {
                    // The callback receives only the suit ID, not the row position.
                    onZhengDingListen.onitemclick(list.get(position).getClothesSuitID());
                }
            }
        });
        return convertView;
    }

    class viewhode {
        NestListView item_list;
        TextView cover;
        Button btn;
    }

    public interface OnZhengDingListen {
        void onitemclick(String clothesSuitID);
    }

    OnZhengDingListen onZhengDingListen;

    public void setOnZhengDingListen(OnZhengDingListen onZhengDingListen) {
        this.onZhengDingListen = onZhengDingListen;
    }
}
