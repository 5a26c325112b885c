/*
 * Shows each stored search keyword as a single TextView row and, on a tap, opens
 * SearchGoodsMainActivity with that keyword as the "keyword" extra.
 */
package com.app.ui.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.search.SearchHisBean;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

/**
 * Past search words; tapping one searches for it again.
 */
public class SearchHisAdapter extends MyBaseAdapter<SearchHisBean> {

    public SearchHisAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_search_his, parent, false);
        }
        // Final so the click listener built below searches for this row's keyword, not for the one
        // a later bind puts in the recycled view.
        final String keyword = mData.get(position).getSearchKeyword();
        ((TextView) convertView).setText(keyword);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("keyword", keyword);
                startMyActivity(intent, SearchGoodsMainActivity.class);
            }
        });
        return convertView;
    }
}
