/*
 * Shows card exchange records as rows using a view holder. The six text views are looked up once,
 * when a row is inflated, and kept in the row's tag. Each later call only sets text from the
 * record at that position.
 */
package com.app.ui.adapter.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.card.CardChangeRecordBean;
import com.app.ui.adapter.CallerListAdapter;
import com.gh2.xyyz.R;

import java.util.List;

/**
 * Card exchange records: shop, status, card, amount, pick-up code and time.
 */
public class CardReplaceRecordAdapter extends CallerListAdapter<CardChangeRecordBean> {

    public CardReplaceRecordAdapter(Context context, List<CardChangeRecordBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_card_replace_record, null);
            holder = new Holder();
            holder.shop = (TextView) convertView.findViewById(R.id.card_record_shop);
            holder.status = (TextView) convertView.findViewById(R.id.card_record_status);
            holder.card = (TextView) convertView.findViewById(R.id.card_record_card);
            holder.money = (TextView) convertView.findViewById(R.id.card_record_money);
            holder.code = (TextView) convertView.findViewById(R.id.card_record_code);
            holder.time = (TextView) convertView.findViewById(R.id.card_record_time);
            // The tag lets a recycled row skip the findViewById calls, so every recycled row must
            // have been created by this method.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CardChangeRecordBean bean = mList.get(position);
        holder.shop.setText(bean.getShopName());
        holder.status.setText(bean.getDisplaceStatusText());
        holder.card.setText(bean.getCardName() + "  " + bean.getCardNumber());
        // The amount and the code get fixed Chinese labels, for exchange amount and order number,
        // in front of the bean's values.
        holder.money.setText("置换金额：" + bean.getDisplaceMoney());
        holder.code.setText("单号：" + bean.getAuditingVcode());
        holder.time.setText(bean.getDisplaceDateTimeText());
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class Holder {
        TextView shop, status, card, money, code, time;
    }
}
