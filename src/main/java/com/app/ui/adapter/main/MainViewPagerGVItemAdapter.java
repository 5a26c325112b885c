/*
 * Feeds one page of a paged grid from a list that all pages share: setPageSize fixes which slice
 * of mData this instance shows, getCount sizes that slice, and getView maps a page-local position
 * to an index in the full list. Each cell loads its icon from a remote path and, when tapped,
 * routes to the item's target screen after login, role and bound-child checks. setPageSize must
 * run after the data is added and before the grid asks for a count.
 */
package com.app.ui.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.advert.AdvertListBean;
import com.app.ui.activity.user.CampusinnUserLoginActivity;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

public class MainViewPagerGVItemAdapter extends MyBaseAdapter<AdvertListBean> {

    int type;

    public MainViewPagerGVItemAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * index is the zero-based page number and pageItemCount the cells per page; totalSize is a
     * snapshot of mData.size() taken in setPageSize, so data added later is not counted until
     * setPageSize is called again.
     */
    private int index;
    private int pageItemCount, totalSize;

    public void setPageSize(int index, int pageItemCount) {
        this.index = index;
        this.pageItemCount = pageItemCount;
        totalSize = mData.size();
    }

    @Override
    public int getCount() {
        // Only the page whose index equals totalSize / pageItemCount is partial: with 10 items and
        // 8 per page, page 1 matches 10 / 8 = 1 and returns 10 - 8 = 2, while page 0 returns 8. A
        // pageItemCount of zero throws on the division.
        if (index == totalSize / pageItemCount) {
            return totalSize - (pageItemCount * index);
        } else {
            return pageItemCount;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts the page-local position to a full-list index, e.g. position 0 on page 1 with 8
        // per page reads mData.get(8).
        int pos = position + index * pageItemCount;
        ViewHolder item;
        if (convertView == null) {
            item = new ViewHolder();
            convertView = mLayoutInflater.inflate(
                    R.layout.include_compusinn_main_sort_item_layout,
                    null);

            item.iv_icon = (ImageView) convertView
                    .findViewById(R.id.sort_item_img_id);
            item.tv_name = (TextView) convertView
                    .findViewById(R.id.sort_item_txt_id);
            item.root = (LinearLayout) convertView
                    .findViewById(R.id.item_root_item_id);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        ThisAppApplication.display("http://api.campus.example" + mData.get(pos).getImg(),
                item.iv_icon);
        item.tv_name.setText(mData.get(pos).getText());
        // The full-list index is stored on the root so the click handler reads the row from the
        // clicked view; the tag is rewritten on every bind, so a recycled cell follows its new
        // item.
        item.root.setTag(pos);
        item.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                // Items that need login send guests to the login screen; a logged-in role "3" goes
                // straight to the target, and other roles are sent to BindChild until a child is
                // bound. Wherever the target is used, an empty target does nothing.
                if (mData.get(pos).isLoginRequire()) {
                    if (SharedPreferencesUtil.getInstance().getIsLogin()) {
                        if (SharedPreferencesUtil.getInstance().getRoleType()
                                .equals("3")) {
                            if (!StringUtil.isEmptyString(mData.get(pos)
                                    .getTarget())) {
                                AppConfig.startTypeActivity(mData.get(pos)
                                        .getTarget(), mContext, false);
                            }
                        } else {
                            if (!SharedPreferencesUtil.getInstance()
                                    .getBindChild()) {
                                AppConfig.startTypeActivity("BindChild",
                                        mContext, false);
                            } else {
                                if (!StringUtil.isEmptyString(mData.get(pos)
                                        .getTarget())) {
                                    AppConfig.startTypeActivity(mData.get(pos)
                                            .getTarget(), mContext, false);
                                }
                            }
                        }
                    } else {
                        Intent intent = new Intent();
                        startMyActivity(intent,
                                CampusinnUserLoginActivity.class);
                    }
                } else {
                    if (!StringUtil.isEmptyString(mData.get(pos).getTarget())) {
                        AppConfig.startTypeActivity(mData.get(pos).getTarget(),
                                mContext, false);
                    }
                }
            }
        });
        item.updateViews(pos, null);
        return convertView;
    }

    class ViewHolder {

        LinearLayout root;
        ImageView iv_icon;
        TextView tv_name;

        protected void updateViews(int pos, Object obj) {

        }
    }

}
