/*
 * Renders one group's cart items as rows with a checkbox, name, spec, price, quantity and cover
 * image, and turns taps into cart actions. getView tags the checkbox area and the minus and plus
 * buttons with the row position, and tags the row root with the item bean. onClick reads those
 * tags back to toggle selection, to open the goods detail screen, or to build a quantity-change
 * request passed to deleteShoppingCard. successCall then applies the request's quantity delta to
 * the local item and refreshes. Selection changes go out through callBackSelect along with the
 * group position from setParentPostion, so that setter should run before rows are clicked.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnDeleteShoppingRequest;
import com.app.bean.shop.CampusinnShopCardListBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.util.List;

public class CanpusinnShopingChildAdapter extends BaseShoppingAdapter<CampusinnShopCardListBean>
        implements View.OnClickListener {
    /**
     * Optional listener; both call sites check it for null, so leaving it unset only skips the
     * notifications.
     */
    private callBackSelect mcallBackSelect;

    public interface callBackSelect {
        void call(int groupPosition, int childPosition, boolean isSelect);
    }

    /**
     * Group index sent as the first argument of selection callbacks; it stays 0 until
     * setParentPostion is called.
     */
    private int mParentPostion;

    public void setParentPostion(int id) {
        mParentPostion = id;
    }

    public void setcallBackSelect(callBackSelect c) {
        mcallBackSelect = c;
    }

    public CanpusinnShopingChildAdapter(Context context) {
        super(context);
    }

    /**
     * Clears first and then delegates, so each call replaces the list instead of appending to it.
     */
    public void addData(List<CampusinnShopCardListBean> data) {
        mData.clear();
        super.addData(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Holder pattern: child views are looked up once when a row is inflated, then taken from
        // the tag when the row is recycled.
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView =
                    mLayoutInflater.inflate(R.layout.campusinn_shoping_cart_item_item_layout,
                            null);
            holderView.chk =
                    (CheckBox) convertView
                            .findViewById(R.id.shopping_select_item_check_1_id);
            holderView.chkRoot =
                    (LinearLayout) convertView
                            .findViewById(R.id.shopping_select_item_check_root_id);

            holderView.title =
                    (TextView) convertView
                            .findViewById(R.id.shopping_cart_title_id);
            holderView.sort =
                    (TextView) convertView
                            .findViewById(R.id.shopping_cart_sort_id);
            holderView.price =
                    (TextView) convertView
                            .findViewById(R.id.shopping_cart_price_id);
            holderView.num =
                    (TextView) convertView
                            .findViewById(R.id.shopping_cart_jj_click_num_id);

            holderView.img =
                    (ImageView) convertView.findViewById(R.id.shopping_cart_img_id);

            holderView.jj =
                    (LinearLayout) convertView
                            .findViewById(R.id.shopping_cart_jj_click_root_id);

            holderView.add =
                    (LinearLayout) convertView
                            .findViewById(R.id.shopping_cart_jj_click_add_id);
            holderView.root=(LinearLayout) convertView
                    .findViewById(R.id.click_child_root_id);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        holderView.title.setText(mData.get(position).getProductName());
        holderView.sort.setText(mData.get(position).getSpecialityInfo());
        holderView.price.setText("￥" + mData.get(position).getProductPrice());
        holderView.num.setText(mData.get(position).getProductQty());

        // Tags and listeners are rebound on every call because a recycled row still carries the
        // position of the row it last showed.
        holderView.jj.setTag(position);
        holderView.jj.setOnClickListener(this);

        holderView.add.setTag(position);
        holderView.add.setOnClickListener(this);

        ThisAppApplication.display(mData.get(position).getProductCoverUrl(),
                holderView.img);

        // The check state is set in both branches so a recycled row does not keep the previous
        // item's check mark.
        if (mData.get(position).isSelect() == true) {
            holderView.chk.setChecked(true);
        } else {
            holderView.chk.setChecked(false);
        }
        holderView.chkRoot.setTag(position);
        holderView.chkRoot.setOnClickListener(this);

        holderView.root.setOnClickListener(this);
        // Unlike the other three clickable views, the root's tag is the bean itself rather than a
        // position, and onClick casts it that way.
        holderView.root.setTag(mData.get(position));
        return convertView;
    }


    private class HolderView {
        CheckBox chk; // 复选键
        LinearLayout chkRoot; // 复选键外面一层布局

        ImageView img; // 图片
        TextView title;
        TextView price;
        TextView sort;

        LinearLayout jj; // 计量键根布局
        LinearLayout add; // 添加计量根布局
        TextView num; // 数量

        LinearLayout root; //根布局
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_select_item_check_root_id: {
                // The tag is the Integer position set in getView; the flag is flipped, the list
                // redrawn, then the new state is reported with the group and row positions.
                int pos = (Integer) v.getTag();
                mData.get(pos).setSelect(!mData.get(pos).isSelect());
                notifyDataSetChanged();
                if (mcallBackSelect != null) {
                    mcallBackSelect.call(mParentPostion, pos, mData.get(pos).isSelect());
                }
            }
            break;
            // The product id goes into the "id" extra; mContext must be a MyBaseActivity,
            // otherwise the cast throws ClassCastException.
            case R.id.click_child_root_id://进入商品详情界面
                if (v.getTag() != null) {
                    CampusinnShopCardListBean temp = (CampusinnShopCardListBean) v.getTag();
                    if (temp != null) {
                        Intent in = new Intent();
                        in.putExtra("id", temp.getProductInfoID());
                        ((MyBaseActivity) mContext).startMyActivity(in, CampusinnGoodsDetailActivity.class);
                    }
                }
                break;

            // A quantity of 1 is left alone, so this button never takes an item below one;
            // Integer.valueOf throws NumberFormatException if the stored quantity is not numeric.
            // The request carries qty "-1", the product and shop ids and the saved token as uid.
            case R.id.shopping_cart_jj_click_root_id: {// 商品数量减一
                int pos = (Integer) v.getTag();
                int num = Integer.valueOf(mData.get(pos).getProductQty());
                if (num != 1) {
                    CampusinnDeleteShoppingRequest bean = new CampusinnDeleteShoppingRequest();
                    bean.setProductInfoID(mData.get(pos).getProductInfoID());
                    bean.setQty("-1");
                    bean.setShopInfoID(mData.get(pos).getShopInfoID());
                    bean.setUid(SharedPreferencesUtil.getInstance().getToken());
                    deleteShoppingCard(bean, pos, -1);
                }
            }
            break;
            // Builds the same request as the minus button but with qty "1" and no bound check;
            // both buttons pass -1 as the third argument.
            case R.id.shopping_cart_jj_click_add_id: {// 商品数量加一
                int pos = (Integer) v.getTag();
                CampusinnDeleteShoppingRequest bean = new CampusinnDeleteShoppingRequest();
                bean.setProductInfoID(mData.get(pos).getProductInfoID());
                bean.setQty("1");
                bean.setShopInfoID(mData.get(pos).getShopInfoID());
                bean.setUid(SharedPreferencesUtil.getInstance().getToken());
                deleteShoppingCard(bean, pos, -1);
            }
            break;
            default:
                break;
        }

    }

    /**
     * parentpos is used as the row index in mData, the same value the click handlers pass as
     * deleteShoppingCard's second argument. The stored quantity is increased by the request's qty,
     * so "3" with "-1" becomes "2" and "3" with "1" becomes "4". The list is then refreshed and
     * the listener is called with the fixed values 0, -2 and false instead of a row position,
     * before the base implementation runs.
     */
    @Override
    protected void successCall(BaseModel<?> data,
                               CampusinnDeleteShoppingRequest request, int parentpos, int childpos) {
        mData.get(parentpos).setProductQty("" + (Integer.valueOf(mData.get(parentpos).getProductQty()) + Integer.valueOf(request.getQty())));//更新数量信息
        notifyDataSetChanged();//刷新列表
        if (mcallBackSelect != null) {
            mcallBackSelect.call(0, -2, false);
        }
        super.successCall(data, request, parentpos, childpos);
    }
}
