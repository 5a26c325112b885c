/*
 * Shows bought uniform items as name/value rows: the SKU name and the size. The rows read from
 * mData and inflate with mLayoutInflater, both provided by MyBaseAdapter.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.XiaoFuOrderBean;
import com.gh2.xyyz.R;

/**
 * Uniform items already bought: the item's name and its size.
 */
public class YiGouMaiAdapter extends MyBaseAdapter<XiaoFuOrderBean> {

    public YiGouMaiAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same two-column row layout as SalaryAdapter's child rows.
            convertView = mLayoutInflater.inflate(R.layout.item_name_value, parent, false);
        }
        XiaoFuOrderBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(bean.getSkuName());
        ((TextView) convertView.findViewById(R.id.item_value)).setText(bean.getChiMa());
        return convertView;
    }
}
