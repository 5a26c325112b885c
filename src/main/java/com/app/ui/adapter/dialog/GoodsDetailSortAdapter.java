/*
 * Renders attribute values as text chips, each in one of three styles: disabled when the value's
 * isSelect() is false, highlighted when its position equals the stored selected index, and plain
 * otherwise. Callers change the highlighted item with setCurrentSelectType, which redraws the
 * list, and read it back with getCurrentPosition.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.shop.detail.AttributeValue;
import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class GoodsDetailSortAdapter extends MyBaseAdapter<AttributeValue>{

    /**
     * The starting value -1 matches no row position, so no chip is highlighted until a caller sets
     * an index.
     */
    private int mCurrentSelectType = -1;  // 当前选中的值


    public GoodsDetailSortAdapter(Context context) {
        super(context);
    }

    public void setCurrentSelectType(int pos){
        this.mCurrentSelectType = pos;
        notifyDataSetChanged();
    }

    public int getCurrentPosition(){
        return mCurrentSelectType;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A layout is inflated only when no recycled view is offered; the tag carries the holder
        // so reused rows skip findViewById.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.dialog_goods_detail_sorts_item_layout,null) ;
            holderView = new HolderView();
            holderView.txt = (TextView) convertView.findViewById(R.id.sort_item_txt_id);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }

        // The disabled check comes first, so a value that cannot be chosen stays gray even when
        // its position equals the selected index.
        if(!mData.get(position).isSelect()){
            // 不可点击
            holderView.txt.setBackgroundResource(R.drawable.shape_kuang_hollow_gray_goods_dialog_not_click);
        }else{
            if(mCurrentSelectType == position){ // 当前选中的类型
                holderView.txt.setBackgroundResource(R.drawable.shape_kuang_hollow_yellow_not_bg);
            }else{
                holderView.txt.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
            }
        }

        holderView.txt.setText(mData.get(position).getValueName());
        return convertView;
    }

    private class HolderView{
        TextView txt;
    }
}
