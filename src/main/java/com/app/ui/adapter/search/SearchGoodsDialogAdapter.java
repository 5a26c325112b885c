/*
 * Lists plain strings in a dialog, one TextView per row, and reuses row views through a holder
 * stored in each view's tag. When the view type is 1, newly inflated rows get a different text
 * colour, right-and-centre-vertical gravity and right padding. This styling is applied only at
 * inflation, so set the type before the list builds its rows; reused rows keep whatever style they
 * were built with.
 */
package com.app.ui.adapter.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ui.adapter.MyBaseAdapter;
import com.gh2.xyyz.R;

public class SearchGoodsDialogAdapter extends MyBaseAdapter<String> {

    private int mViewType;

    /**
     * Does not refresh the list; existing rows keep their current look.
     */
    public void setmViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    public SearchGoodsDialogAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.search_goods_dialog_list_item_layout, null);

            holderView = new HolderView();

            holderView.title = (TextView) convertView
                    .findViewById(R.id.popu_list_item_title_id);

            if(mViewType == 1){
                holderView.title.setTextColor(mContext.getResources().getColor(R.color.setting_face_back_type_color));
                holderView.title.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                holderView.title.setPadding(0,0,mContext.getResources().getDimensionPixelSize(R.dimen.space_35),0);
            }
            convertView.setTag(holderView);

        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Only the text is rebound on reuse; the styling stays as it was set at inflation.
        holderView.title.setText(mData.get(position));

        return convertView;
    }

    private class HolderView {
        TextView title;
    }
}
