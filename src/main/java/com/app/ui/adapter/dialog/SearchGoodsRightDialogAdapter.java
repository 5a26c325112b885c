/*
 * Lists each item's speciality name with a check image beside it, shown only while that item's
 * isIschecked() flag is true; the flag is read from the data on every bind.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.shop.CampusinnShopingSortrightListBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class SearchGoodsRightDialogAdapter extends MyBaseAdapter<CampusinnShopingSortrightListBean> {

    public SearchGoodsRightDialogAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null ;

        if(convertView ==null){
            convertView = mLayoutInflater.inflate(R.layout.search_goods_right_dialog_item_layout,null);
            holderView = new HolderView();
            holderView.name = (TextView) convertView.findViewById(R.id.right_value);
            holderView.checked = (ImageView) convertView.findViewById(R.id.right_checked);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        holderView.name.setText(mData.get(position).getSpecialityName());
        // Both branches set the image, because a recycled row may still carry the check from
        // another item; resource 0 clears it.
        if(mData.get(position).isIschecked())
            holderView.checked.setBackgroundResource(R.drawable.gour);
        else
            holderView.checked.setBackgroundResource(0);
        return convertView;
    }


    private class HolderView{
        TextView name ;
        ImageView checked ;

    }
}
