/*
 * Binds each bean to a reused row view, showing its speciality name and its value. A holder in the
 * view's tag keeps the two TextViews, so a reused row skips the lookups.
 */
package com.app.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.shop.CampusinnShopingSortrightListBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/**
 * Lists name/value pairs; the value text is cleared when empty.
 */
public class SearchRightListAdapter extends MyBaseAdapter<CampusinnShopingSortrightListBean> {

    public SearchRightListAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A null convertView means there is no row to reuse, so one is inflated and given a new
        // holder; otherwise the holder from the tag is used.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.search_goods_right_list_item_layout, null);

            holderView = new HolderView();

            holderView.name = (TextView) convertView
                    .findViewById(R.id.search_goods_list_item_title);
            holderView.value = (TextView) convertView.findViewById(R.id.search_goods_list_item_value);
            convertView.setTag(holderView);

        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The name is set unconditionally on every bind, which overwrites what an earlier item
        // left in a reused row.
        holderView.name.setText(mData.get(position).getSpecialityName());

        String str = mData.get(position).getValue();
        // An empty value clears the text, so a recycled row does not keep the value shown for its
        // earlier item.
        if(!StringUtil.isEmptyString(str)){
            holderView.value.setText(mData.get(position).getValue());
        } else {
            holderView.value.setText("");
        }

        return convertView;
    }

    private class HolderView {
        TextView name;
        TextView value;
    }
}
