/*
 * Shows one balance record per row: the operation type, the resulting balance, the operation time
 * text and the signed amount.
 */
package com.app.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.user.UserBalancePaymentsBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class CampusinnMyAccountInfoAdapter extends
        MyBaseAdapter<UserBalancePaymentsBean> {

    public CampusinnMyAccountInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Holder for the four text fields, cached on the row's tag so recycled rows skip findViewById.
     */
    private class HolderView {
        TextView txt1, txt2, txt3, txt4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView item;
        // Rows are inflated with a null parent, so the root layout params of the item layout are
        // not applied.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.campusinn_my_account_info_item_layout, null);
            item = new HolderView();

            item.txt1 = (TextView) convertView
                    .findViewById(R.id.my_account_txt_1);
            item.txt2 = (TextView) convertView
                    .findViewById(R.id.my_account_txt_2);
            item.txt3 = (TextView) convertView
                    .findViewById(R.id.my_account_txt_3);
            item.txt4 = (TextView) convertView
                    .findViewById(R.id.my_account_txt_4);

            convertView.setTag(item);
        } else {
            item = (HolderView) convertView.getTag();
        }
        item.txt1.setText(mData.get(position).getOperationType());
        item.txt2.setText("余额：" + mData.get(position).getCurrentBalance());
        item.txt3.setText(mData.get(position).getOperationDateTimeText());
        float price = mData.get(position).getOperationMoney();
        // Positive amounts get an explicit "+", e.g. 12.5 shows "+12.5"; negatives already carry
        // their minus sign from float-to-string conversion, and zero shows "0.0" with no sign.
        if (price > 0) {
            item.txt4.setText("+" + price);
        } else {
            item.txt4.setText("" + price);
        }
        return convertView;
    }

}
