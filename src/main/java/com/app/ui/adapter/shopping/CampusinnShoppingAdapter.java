/*
 * Shows a shopping cart grouped by shop: addData groups the flat item list into a TreeMap keyed by
 * shop ID, and each row renders one shop, taken in descending key order, with a child adapter
 * listing its items. Per-row select-all and edit-mode flags live in two position-keyed maps that
 * getView, onClick and the child adapter's call callback all read and write. Checkout passes one
 * shop's selected items to the order screen, and delete sends one request per selected item
 * through the base class. successCall then trims that shop's list or drops the whole shop and
 * renumbers the flags.
 */
package com.app.ui.adapter.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnDeleteShoppingRequest;
import com.app.bean.shop.CampusinnShopCardListBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.activity.goods.CampusinnGoodsDetailActivity;
import com.app.ui.activity.order.CampusinnOrderDetailActivity;
import com.app.ui.view.NestListView;
import com.app.ui.view.dialog.AppConfirmDeleteDialog;
import com.app.utils.AppConfig;
import com.app.utils.DebugUntil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class CampusinnShoppingAdapter extends BaseShoppingAdapter<CampusinnShopCardListBean> implements View.OnClickListener, CanpusinnShopingChildAdapter.callBackSelect {

    /**
     * Both maps are keyed by row position, not by shop ID. After a shop is removed, entries for
     * later rows are moved down by one position.
     */
    private HashMap<Integer, Boolean> mSelectEdit = new HashMap<>();
    private HashMap<Integer, Boolean> mSelectAll = new HashMap<>();

    /**
     * Shop ID to that shop's items in input order. It is null until addData receives a non-empty
     * list, and a null or empty list leaves the previous grouping in place.
     */
    private TreeMap<String, List<CampusinnShopCardListBean>> mTreeMapData;

    public CampusinnShoppingAdapter(Context c) {
        super(c);
    }

    @Override
    public int getCount() {
        // Zero rows before the first non-empty addData, since the map is still null.
        return mTreeMapData != null ? mTreeMapData.size() : 0;
    }

    @Override
    public void clearAll() {
        if (mTreeMapData != null) {
            // Only the grouping is cleared here; the select-all and edit flags stay until the next
            // addData.
            mTreeMapData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(List<CampusinnShopCardListBean> ls) {
        // The flags are cleared first because they are keyed by position, and a new grouping can
        // put a different shop at each row.
        mSelectAll.clear();
        mSelectEdit.clear();
        getParaentData(ls);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderViewparaent holder;
        // Rows run in descending key order, so with shop IDs "A" and "B" row 0 shows "B" and row 1
        // shows "A". onClick, call and successCall rebuild the same key array to map a position
        // back to a shop.
        final String key = (String) mTreeMapData.descendingKeySet().toArray()[position];
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.campusinn_shopping_cart_item_layout, null);
            holder = new HolderViewparaent();
            holder.all1 = (CheckBox) convertView.findViewById(R.id.shopping_select_all_check_1_id);
            holder.all2 = (CheckBox) convertView.findViewById(R.id.shopping_select_all_check_2_id);
            holder.allCheckroot1 = (LinearLayout) convertView.findViewById(R.id.shopping_select_all_check_1_root_id);
            holder.allCheckroot2 = (LinearLayout) convertView.findViewById(R.id.shopping_select_all_check_2_root_id);
            holder.allSeelct = (TextView) convertView.findViewById(R.id.shopping_cart_item_edit_root_1_id);
            holder.deleteFav = (TextView) convertView.findViewById(R.id.shopping_cart_item_edit_root_delete_fav_id);
            holder.delete = (TextView) convertView.findViewById(R.id.shopping_cart_item_edit_root_delete_id);
            holder.name = (TextView) convertView.findViewById(R.id.shopping_name_id);
            holder.edit = (TextView) convertView.findViewById(R.id.shopping_edit_click_id);
            holder.sum = (TextView) convertView.findViewById(R.id.shopping_cart_item_price_id);
            holder.js = (TextView) convertView.findViewById(R.id.shopping_cart_item_js_id);
            holder.child = (NestListView) convertView.findViewById(R.id.shopping_its_root_id);
            holder.root1 = (RelativeLayout) convertView.findViewById(R.id.shopping_cart_item_sum_root_id);
            holder.root2 = (RelativeLayout) convertView.findViewById(R.id.shopping_cart_item_edit_root_id);
            convertView.setTag(holder);

            // 初始化适配器
            holder.mAdapter = new CanpusinnShopingChildAdapter(mContext);
            // The child adapter is created once per inflated view and reports item checks back
            // through call. It is refilled with the current shop's items on every bind.
            holder.mAdapter.setcallBackSelect(CampusinnShoppingAdapter.this);
            holder.child.setAdapter(holder.mAdapter);

        } else {
            holder = (HolderViewparaent) convertView.getTag();
        }
        // A row with no flag entry shows unchecked, and both check boxes mirror the same flag.
        holder.all1.setChecked(mSelectAll.get(position) == null ? false : mSelectAll.get(position).booleanValue());
        holder.all2.setChecked(mSelectAll.get(position) == null ? false : mSelectAll.get(position).booleanValue());
        // Tags carry the row position so the shared onClick can find the shop. They are set again
        // on every bind because a recycled view can move to another row.
        holder.allCheckroot1.setTag(position);
        holder.allCheckroot1.setOnClickListener(this);
        holder.allCheckroot2.setTag(position);
        holder.allCheckroot2.setOnClickListener(this);

        holder.edit.setTag(position);
        holder.delete.setTag(position);
        holder.js.setTag(position);

        holder.deleteFav.setOnClickListener(this);
        holder.delete.setOnClickListener(this);
        holder.edit.setOnClickListener(this);
        holder.js.setOnClickListener(this);

        holder.mAdapter.addData(mTreeMapData.get(key));
        // Each shop list holds at least one item by construction in getParaentData, so get(0)
        // supplies the shop name.
        holder.name.setText(mTreeMapData.get(key).get(0).getShopName());
        // The subtotal counts only selected items. For example, selected items of 12.5 and 3 plus
        // an unselected 8 give 15.5, which is then formatted by AppConfig.getMoney.
        holder.sum.setText("\uffe5" + AppConfig.getMoney("" + getTotalPrice(mTreeMapData.get(key))));
        // Edit mode swaps the checkout footer root1 for the delete footer root2 and relabels the
        // toggle.
        if (mSelectEdit.get(position) != null && mSelectEdit.get(position).booleanValue()) {
            holder.edit.setText("完成");
            holder.root1.setVisibility(View.GONE);
            holder.root2.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setText("编辑");
            holder.root1.setVisibility(View.VISIBLE);
            holder.root2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Adds up getTotalPrice of each selected item as a float; an empty list or no selection gives
     * 0.
     */
    private float getTotalPrice(List<CampusinnShopCardListBean> ls) {
        float sum = 0;
        for (int i = 0; i < ls.size(); i++) {
            if (ls.get(i).isSelect()) {
                float temp = ls.get(i).getTotalPrice();
                sum = sum + temp;
            }
        }
        return sum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_item_root_id:
                ((MyBaseActivity) mContext).startMyActivity(CampusinnGoodsDetailActivity.class);
                break;
            case R.id.shopping_edit_click_id:
                // A missing flag counts as false, so the first tap turns edit mode on.
                int pos = (Integer) v.getTag();
                mSelectEdit.put(pos, mSelectEdit.get(pos) == null ? true : !mSelectEdit.get(pos).booleanValue());
                notifyDataSetChanged();
                break;

            case R.id.shopping_cart_item_js_id:
                int pos4 = (Integer) v.getTag();
                // Only selected items of this row's shop are collected. With none selected, a
                // toast is shown and no screen opens.
                List<CampusinnShopCardListBean> temp = new ArrayList<>();
                String key4 = (String) mTreeMapData.descendingKeySet().toArray()[pos4];
                for (int i = 0; i < mTreeMapData.get(key4).size(); i++) {
                    if (mTreeMapData.get(key4).get(i).isSelect()) {
                        temp.add(mTreeMapData.get(key4).get(i));
                    }
                }
                if (temp.size() == 0) {
                    DebugUntil.createInstance().toastStr("您还没有选择商品哦！");
                    return;
                }
                Intent in = new Intent();
                // The selected items travel in the intent as a Serializable ArrayList under the
                // key "_data".
                in.putExtra("_data", (Serializable) temp);
                ((MyBaseActivity) mContext).startMyActivity(in, CampusinnOrderDetailActivity.class);
                break;


            case R.id.shopping_select_all_check_1_root_id:
                int pos1 = (Integer) v.getTag();
                // Toggles the row flag and copies the new value onto every item of that shop, so
                // the child list and subtotal follow on the redraw.
                mSelectAll.put(pos1,
                        mSelectAll.get(pos1) == null ? true : !mSelectAll.get(pos1).booleanValue());
                String key = (String) mTreeMapData.descendingKeySet().toArray()[pos1];
                for (int i = 0; i < mTreeMapData.get(key).size(); i++) {
                    mTreeMapData.get(key).get(i).setSelect(mSelectAll.get(pos1).booleanValue());
                }
                notifyDataSetChanged();
                break;


            case R.id.shopping_select_all_check_2_root_id:
                int pos2 = (Integer) v.getTag();
                // Same toggle as the first check box, since both views share one row flag.
                mSelectAll.put(pos2,
                        mSelectAll.get(pos2) == null ? true : !mSelectAll.get(pos2).booleanValue());

                String key1 = (String) mTreeMapData.descendingKeySet().toArray()[pos2];
                for (int i = 0; i < mTreeMapData.get(key1).size(); i++) {
                    mTreeMapData.get(key1).get(i).setSelect(mSelectAll.get(pos2).booleanValue());
                }
                notifyDataSetChanged();
                break;


            case R.id.shopping_cart_item_edit_root_delete_id:
                final int pos3 = (Integer) v.getTag();
                AppConfirmDeleteDialog delete = new AppConfirmDeleteDialog(mContext, R.style.shared_dialog, 0);
                delete.setDeleteConfirmCall(new AppConfirmDeleteDialog.deleteConfirmCallInvike() {
                    @Override
                    public void call(int type) {
                        // Only a callback type of 1 starts deletion; any other type does nothing.
                        if (type == 1) {
                            String key = (String) mTreeMapData.descendingKeySet().toArray()[pos3];
                            for (int i = 0; i < mTreeMapData.get(key).size(); i++) {
                                if (mTreeMapData.get(key).get(i).isSelect()) {
                                    CampusinnDeleteShoppingRequest bean = new CampusinnDeleteShoppingRequest();
                                    bean.setProductInfoID(mTreeMapData.get(key).get(i).getProductInfoID());
                                    bean.setQty("0");
                                    // The first item's shop ID serves the whole row, since all
                                    // items in a group share that ID.
                                    bean.setShopInfoID(mTreeMapData.get(key).get(0).getShopInfoID());
                                    bean.setUid(SharedPreferencesUtil.getInstance().getToken());
                                    // One request is sent per selected item, and the loop index i
                                    // is passed as the child position. successCall removes one
                                    // selected item per response, not by this index.
                                    deleteShoppingCard(bean, pos3, i);
                                }
                            }
                        }
                    }
                });
                delete.show();
                break;
        }
    }

    /**
     * 删除购物车商品成功
     */
    @Override
    protected void successCall(BaseModel<?> data, CampusinnDeleteShoppingRequest request, int parentpos, int childpos) {
        // The row is found again from the request's shop ID because rows may have shifted since
        // the tap. indexOf gives -1 once the shop is gone, and no flag is stored under -1.
        int row = new ArrayList<>(mTreeMapData.descendingKeySet()).indexOf(request.getShopInfoID());
        // If the row has no flag entry, the local list is left unchanged. Checking a child item
        // through call also creates the entry.
        if (mSelectAll.get(row) != null) {
            // With select-all on, the first response removes the whole shop and renumbers both
            // flag maps. Later responses for that shop then find no row.
            if (mSelectAll.get(row).booleanValue()) {
                mTreeMapData.remove(request.getShopInfoID());
                shiftRows(mSelectAll, row);
                shiftRows(mSelectEdit, row);
            } else {
                List<CampusinnShopCardListBean> temp = mTreeMapData.get(request.getShopInfoID());
                // Every response reaches the callback set last (one shared request tool), so one
                // selected item is removed per response rather than the one the request names.
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).isSelect()) {
                        // The break stops the loop right after the removal, so exactly one item
                        // goes per response.
                        temp.remove(i);
                        break;
                    }
                }
            }

            // Reports the remaining number of shops, e.g. 0 after the last shop is removed.
            if (mDeleteAllCall != null) mDeleteAllCall.deleteCall(mTreeMapData.size());
            notifyDataSetChanged();
        }
        // The base class handling runs after the local list and flags are updated.
        super.successCall(data, request, parentpos, childpos);
    }

    /**
     * Drops the entry at row and moves higher keys down by one. For example, removing row 1 from
     * {0:true, 1:true, 2:false} gives {0:true, 1:false}.
     */
    private void shiftRows(HashMap<Integer, Boolean> map, int row) {
        HashMap<Integer, Boolean> shifted = new HashMap<>();
        for (Integer k : map.keySet()) {
            if (k < row) shifted.put(k, map.get(k));
            else if (k > row) shifted.put(k - 1, map.get(k));
        }
        map.clear();
        map.putAll(shifted);
    }

    /**
     * Builds a fresh TreeMap grouped by getShopInfoID, appending each item to its shop's list in
     * input order.
     */
    private void getParaentData(List<CampusinnShopCardListBean> data) {
        if (data != null && data.size() > 0) {
            mTreeMapData = new TreeMap<>();
            for (int i = 0; i < data.size(); i++) {
                List<CampusinnShopCardListBean> child = mTreeMapData.get(data.get(i).getShopInfoID());
                if (child == null) {
                    child = new ArrayList<>();
                    mTreeMapData.put(data.get(i).getShopInfoID(), child);
                }
                child.add(data.get(i));
            }
        }
    }

    /**
     * Listener told the shop count after each local delete; it may stay null.
     */
    private deleteAllCall mDeleteAllCall;

    @Override
    public void call(int parentpos, int pos, boolean bool) {
        // A pos of -2 only redraws and leaves the flags unchanged.
        if (pos == -2) {
            notifyDataSetChanged();
        } else {
            // Unchecking any item clears the shop's select-all flag. Checking one sets the flag
            // only when every item in the shop is now selected.
            if (!bool) {
                mSelectAll.put(parentpos, false);
            } else {
                String key1 = (String) mTreeMapData.descendingKeySet().toArray()[parentpos];
                boolean tempbool = true;
                for (int i = 0; i < mTreeMapData.get(key1).size(); i++) {
                    if (!mTreeMapData.get(key1).get(i).isSelect()) tempbool = false;
                }
                mSelectAll.put(parentpos, tempbool);
            }
            notifyDataSetChanged();
        }
    }

    public void setdeleteAllCall(deleteAllCall del) {
        mDeleteAllCall = del;
    }

    /**
     * Receives the number of shops left after a delete response.
     */
    public interface deleteAllCall {
        public void deleteCall(int count);
    }

    /**
     * Caches one row's views and its child adapter so that rebinding skips findViewById.
     */
    private class HolderViewparaent {
        CheckBox all1, all2;
        TextView allSeelct, deleteFav, delete, name, edit, sum, js;
        LinearLayout allCheckroot1, allCheckroot2;
        NestListView child;
        RelativeLayout root1, root2;

        CanpusinnShopingChildAdapter mAdapter;
    }

}
