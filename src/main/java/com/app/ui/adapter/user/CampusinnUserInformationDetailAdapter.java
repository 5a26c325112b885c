/*
 * Renders message-detail rows in one of three layouts, chosen per item from its display-mode
 * string: plain text, image with text, or image with title and summary. getItemViewType maps the
 * mode to an index from 0 to 2, and getViewTypeCount reports three, so the list only recycles a
 * view into a row of the same layout. getView inflates or reuses the matching layout and its
 * holder, then binds fields from the shared mData list. Plain-text rows also get a title colour
 * from the item's read status.
 */
package com.app.ui.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.user.info.UserInfoListBean;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/*消息详情Adapter*/
public class CampusinnUserInformationDetailAdapter extends MyBaseAdapter<UserInfoListBean> {

    /**
     * View-type indices. They must stay within 0 to getViewTypeCount()-1, because the list keeps a
     * separate recycle pool for each index.
     */
    private static final int mPlainText = 0;
    private static final int mImageText = 1;
    private static final int mImageSummary = 2;

    public CampusinnUserInformationDetailAdapter(Context c) {
        super(c);
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose mode fails the StringUtil emptiness check, or matches neither string
        // exactly, becomes plain text (0). For example, "imageSummary" gives 2, while "ImageText"
        // or "video" gives 0.
        UserInfoListBean temp = getItem(position);
        String type = temp.getDisplayMode();
        int viewType = 0;
        if (!StringUtil.isEmptyString(type)) {
            if (type.equals("imageText")) viewType = mImageText;
            else if (type.equals("imageSummary")) viewType = mImageSummary;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. A smaller count
        // would let a view of one layout be reused for another type and break the holder casts in
        // getView.
        return 3;
    }

    ;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderViewPlainText holderView = null;
        HolderViewImageText holderViewImageText = null;
        HolderViewImageSummary holderViewImageSummary = null;
        // convertView comes from the recycle pool for this same type, so its tag is the holder
        // class of the matching case and the cast in each else branch holds.
        int type = getItemViewType(position);
        switch (type) {
            case mPlainText:
                if (convertView == null) {
                    // With a null parent, the layout's root width and height attributes are not
                    // applied when inflating.
                    convertView = mLayoutInflater.inflate(R.layout.campusinn_user_information_item_detail_layout, null);
                    holderView = new HolderViewPlainText();
                    holderView.time = (TextView) convertView.findViewById(R.id.information_detail_item_time_id);
                    holderView.title = (TextView) convertView.findViewById(R.id.information_detail_item_title_id);
                    convertView.setTag(holderView);
                } else {
                    holderView = (HolderViewPlainText) convertView.getTag();
                }
                // Plain-text rows show the message summary in the title view, not the message
                // title.
                holderView.title.setText(mData.get(position).getMessageSummary());
                holderView.time.setText(mData.get(position).getMessageDateTime());
                break;
            case mImageText:
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.campusinn_user_wuliu_item_layout, null);
                    holderViewImageText = new HolderViewImageText();
                    holderViewImageText.img = (ImageView) convertView.findViewById(R.id.user_wuliu_img);
                    holderViewImageText.detail = (TextView) convertView.findViewById(R.id.user_wuliu_detail);
                    holderViewImageText.time = (TextView) convertView.findViewById(R.id.user_wuliu_time);
                    convertView.setTag(holderViewImageText);
                } else {
                    holderViewImageText = (HolderViewImageText) convertView.getTag();
                }

                holderViewImageText.detail.setText(mData.get(position).getMessageSummary());
                holderViewImageText.time.setText(mData.get(position).getMessageDateTime());
                ThisAppApplication.display(mData.get(position).getMessageImage(), holderViewImageText.img);
                break;
            case mImageSummary:
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.campusinn_user_sales_item_layout, null);
                    holderViewImageSummary = new HolderViewImageSummary();
                    holderViewImageSummary.img = (ImageView) convertView.findViewById(R.id.user_sales_img);
                    holderViewImageSummary.title = (TextView) convertView.findViewById(R.id.user_sales_title);
                    holderViewImageSummary.detail = (TextView) convertView.findViewById(R.id.user_sales_detail);
                    holderViewImageSummary.time = (TextView) convertView.findViewById(R.id.user_sales_time);
                    convertView.setTag(holderViewImageSummary);
                } else {
                    holderViewImageSummary = (HolderViewImageSummary) convertView.getTag();
                }
                // Only this layout shows the message title; the other two layouts show the summary
                // as their main text.
                holderViewImageSummary.title.setText(mData.get(position).getMessageTitle());
                holderViewImageSummary.detail.setText(mData.get(position).getMessageSummary());
                holderViewImageSummary.time.setText(mData.get(position).getMessageDateTime());
                ThisAppApplication.display(mData.get(position).getMessageImage(), holderViewImageSummary.img);
                break;
            default:
                break;
        }

        // Only the plain-text holder is set for plain-text rows
        if (holderView != null) {
            // A read status of exactly "1" dims the title to light grey; every other value uses
            // the darker grey.
            if (mData.get(position).getReadStatus().equals("1")) {
                holderView.title.setTextColor(Color.parseColor("#BFBFBF"));
            } else {
                holderView.title.setTextColor(Color.parseColor("#757575"));
            }
        }
        return convertView;
    }

    /**
     * One holder per layout caches that layout's findViewById lookups, stored as the row view's
     * tag.
     */
    private class HolderViewPlainText {
        TextView title;
        TextView time;
    }

    private class HolderViewImageText {
        ImageView img;
        TextView detail;
        TextView time;
    }

    private class HolderViewImageSummary {
        ImageView img;
        TextView title;
        TextView detail;
        TextView time;
    }
}
