/*
 * Builds the right-hand filter drawer for goods search. It fetches the speciality list for a
 * product category and splits it into top-level rows, shown in a list, and system tags, shown as a
 * three-column toggle grid. The chosen IDs are kept in listStr, one slot per top-level row plus a
 * final slot for the grid tags. Row dialogs write their slots through setStrData, and tag taps
 * write the last slot. Submitting joins the slots and hands them, with the price, to the center
 * search fragment. success must run before any tap or dialog, since it fills listdata and
 * listBeans and resets the slots.
 */
package com.app.ui.fragment.search;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.BaseModel;
import com.app.bean.search.SearchGoodsFlag;
import com.app.bean.shop.CampusinnShopingSortrightListBean;
import com.app.ui.adapter.search.SearchRightListAdapter;
import com.app.ui.fragment.MyRefreshFragment;
import com.app.ui.fragment.dialog.SearchGoodsRightDialogFragment;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 右侧筛选框
 */
public class SearchGoodsRightFragment extends MyRefreshFragment<CampusinnShopingSortrightListBean> implements View.OnClickListener {
    /**
     * linearLayoutone wraps the tag grid and linearLayouttwo wraps the row list. Both are hidden
     * on every response and shown again only when there is data for them.
     */
    private LinearLayout linearLayoutone, linearLayouttwo;
    private GridLayout mGridLayoutFlag;
    private TextView tv_send_shop;
    /**
     * Category sent with the next request; it is set by manageFilterL and left out of the URL when
     * empty.
     */
    private String productCategoryID;
    /**
     * Full response list; both the row list and the tag grid are filtered out of it.
     */
    private List<CampusinnShopingSortrightListBean> listdata;
    /**
     * Price chosen in a dialog; it is kept across setStrData calls that pass an empty price.
     */
    private String price;

    public SearchGoodsRightFragment() {
        noConstructor(R.layout.search_goods_right_layout);
    }

    @Override
    protected void init() {
        linearLayoutone = (LinearLayout) mView.findViewById(R.id.search_right_flag);
        linearLayouttwo = (LinearLayout) mView.findViewById(R.id.list_liear);
        tv_send_shop = (TextView) mView.findViewById(R.id.search_send_shop);
        mGridLayoutFlag = (GridLayout) mView.findViewById(R.id.search_right_grid);
        mView.findViewById(R.id.app_title_back).setOnClickListener(this);
        mView.findViewById(R.id.search_suimbit).setOnClickListener(this);
        mView.findViewById(R.id.right_view).setOnClickListener(this);
        mView.findViewById(R.id.search_right_addr).setOnClickListener(this);
        mAdapter = new SearchRightListAdapter(getActivity());
        super.init();
        mLikeListView.setDivider(getActivity().getResources().getDrawable(R.drawable.user_line));
        mLikeListView.setDividerHeight(1);
        // setCompoundDrawables draws a drawable at its current bounds, which start empty, so the
        // bounds are set here once to the intrinsic size.
        drawable = getActivity().getResources().getDrawable(R.drawable.goux);
        // 这一步必须要做,否则不会显示.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        // Shows the stored shop name until setShopName replaces it.
        tv_send_shop.setText(SharedPreferencesUtil.getInstance().getShopName());
    }

    /**
     * Check mark shown to the left of a selected tag.
     */
    private Drawable drawable;

    /**
     * Rebuilds the whole tag grid from data, three tags per row, placing item i*3+j in row i,
     * column j. Every toggle calls this again so that colors and check marks match the ischecked
     * flags. Null or empty data leaves the grid and its wrapper as they are.
     */
    private void initFlagView(final List<CampusinnShopingSortrightListBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        linearLayoutone.setVisibility(View.VISIBLE);
        mGridLayoutFlag.removeAllViews();
        int size = data.size();
        LayoutInflater lay = LayoutInflater.from(getActivity());
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 3; j++) {
                final int temp = j + i * 3;
                // Ends the whole method, not just the row, at the first index past the end. For 5
                // tags it places 0, 1, 2 in row 0 and 3, 4 in row 1, then returns at index 5.
                if (temp >= size) return;

                final View v = lay.inflate(R.layout.search_goods_right_grid_item_layout, null);
                final TextView txt = (TextView) v.findViewById(R.id.search_grid_text);
                final LinearLayout linLayout = (LinearLayout) v.findViewById(R.id.search_grid_linear);
                final int ii = i * 3 + j;
                txt.setText(data.get(ii).getSpecialityName());
                if (data.get(ii).isIschecked()) {
                    linLayout.setBackgroundResource(R.drawable.shape_kuang_hollow_organe);
                    txt.setCompoundDrawables(drawable, null, null, null);
                    txt.setTextColor(getActivity().getResources().getColor(R.color.organe));
                } else {
                    linLayout.setBackgroundResource(R.drawable.shape_kuang_hollow_gray);
                    txt.setCompoundDrawables(null, null, null, null);
                    txt.setTextColor(getActivity().getResources().getColor(R.color.text));
                }
                // Flips the tag's flag and redraws the grid. It then stores the comma-joined
                // checked IDs in the last slot of listStr, the one after all the row slots; with
                // no rows, that slot is index 0.
                linLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.get(ii).isIschecked()) {
                            data.get(ii).setIschecked(false);
                        } else {
                            data.get(ii).setIschecked(true);
                        }
                        initFlagView(data);
                        if (listBeans.size() > 0) {
                            getSpeListStr().set(listBeans.size(), getPjStr(data));
                        } else {
                            getSpeListStr().set(0, getPjStr(data));
                        }
                    }
                });
                GridLayout.Spec rowSpec = GridLayout.spec(i);
                GridLayout.Spec columnSpec = GridLayout.spec(j);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                // Each cell gets a third of the space_280 width after six space_5 margins; with
                // 280 and 5 that is (280 - 30) / 3 = 83.
                int left = (int) getResources().getDimension(R.dimen.space_5);
                int ll = (int) getResources().getDimension(R.dimen.space_280);
                if (j == 0) {
                    params.leftMargin = left;
                } else if (j == 3) {
                    params.rightMargin = left;
                    params.leftMargin = left;
                } else {
                    params.leftMargin = left;
                }
                params.topMargin = left;
                params.width = (ll - left * 6) / 3;
                params.setGravity(Gravity.LEFT);
                mGridLayoutFlag.addView(v, params);
            }
        }

    }

    /**
     * Joins the IDs of checked items with commas in list order, so checked IDs 3 and 7 give "3,7".
     * Returns null, not an empty string, when nothing is checked.
     */
    private String getPjStr(List<CampusinnShopingSortrightListBean> list) {
        String str = null;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isIschecked()) {
                if (str == null) {
                    str = list.get(i).getProductSpecialityID();
                } else {
                    str += "," + list.get(i).getProductSpecialityID();
                }
            }
        }
        return str;
    }

    /**
     * Sets the category and fetches its specialities again; the response rebuilds the rows and the
     * grid and discards the selections held in listStr.
     */
    public void manageFilterL(String id) {
        productCategoryID = id;
        requestData();
    }

    public void setShopName(String shopname) {
        tv_send_shop.setText(shopname);
    }

    /**
     * Records a dialog's choice for row pos: the names become the row's shown value, the IDs go
     * into slot pos, and the adapter is refilled so the value appears. A non-empty pc replaces the
     * stored price. pos must be a valid index into listBeans.
     */
    public void setStrData(int pos, String ids, String names, String pc) {
        if (!StringUtil.isEmptyString(pc)) {
            price = pc;
        }
        listBeans.get(pos).setValue(names);
        getSpeListStr().set(pos, ids);
        mAdapter.clearAll();
        mAdapter.addData(listBeans);
    }

    /**
     * Selection slots, one per top-level row plus one for the tags. It is null until first needed
     * and is reset to null on each response, so it is resized to the new rows.
     */
    List<String> listStr = null;

    /**
     * Creates the slots lazily, all empty, sized listBeans.size() + 1; for example, 3 rows give 4
     * slots, and index 3 is the tag slot.
     */
    private List<String> getSpeListStr() {
        if (listStr == null) {
            listStr = new ArrayList<>();
            int size = listBeans.size() + 1;
            for (int i = 0; i < size; i++) {
                listStr.add("");
            }
        }
        return listStr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_back:
                SearchGoodsFlag.getDrawer_layout().closeDrawers();
                break;
            // Joins every non-empty slot other than "00" with commas, so slots "12", "", "00",
            // "3,7" give "12,3,7". With no selections, an empty string is sent.
            case R.id.search_suimbit:
                String str = "";
                if (listStr != null) {
                    int size = listStr.size();
                    for (int i = 0; i < size; i++) {
                        if (!StringUtil.isEmptyString(listStr.get(i)) && !listStr.get(i).equals("00")) {
                            if (str.length() == 0) {
                                str = listStr.get(i);
                            } else {
                                str += "," + getSpeListStr().get(i);
                            }
                        }
                    }
                }
                SearchGoodsFlag.getSearchGoodsCenterFragment().manageFilter(true, str, price);
                SearchGoodsFlag.getDrawer_layout().closeDrawers();
                break;
        }
    }

    /**
     * Opens a dialog with the tapped row's children, its price flag, its name and its position,
     * before the superclass handling runs.
     */
    @Override
    protected void itemClick(CampusinnShopingSortrightListBean data, int pos) {
        SearchGoodsRightDialogFragment.
                getInstance(getParaentData(data.getProductSpecialityID()), data.getIsPrice(), data.getSpecialityName(), pos)
                .show(getFragmentManager(), "dialog");
        super.itemClick(data, pos);
    }

    @Override
    public void success(BaseModel<List<CampusinnShopingSortrightListBean>> model) {
        // Hides both sections first, so an empty or null response leaves nothing stale on screen.
        linearLayoutone.setVisibility(View.GONE);
        linearLayouttwo.setVisibility(View.GONE);
        if (model != null && model.getData() != null && getActivity() != null) {
            isVisableView(1);
            listdata = model.getData();
            // Top-level rows are the non-system items whose parent ID is "0"; the row list is
            // shown only when there are at least two of them.
            listBeans = getParaentData("0");
            listStr = null;
            if (listBeans.size() >= 2) {
                linearLayouttwo.setVisibility(View.VISIBLE);
            }
            mAdapter.clearAll();
            mAdapter.addData(listBeans);
            initFlagView(getFlagData());
        }
        // Runs whether or not data arrived, so the list never offers refresh or load-more;
        // everything comes in one response.
        mLikeListView.setAutoLoadMore(false);
        mLikeListView.setCanLoadMore(false);
        mLikeListView.setCanRefresh(false);
    }

    /**
     * Tags are system items (isSystem 1) whose parent ID is anything other than "0".
     */
    private List<CampusinnShopingSortrightListBean> getFlagData() {
        List<CampusinnShopingSortrightListBean> child = new ArrayList<>();
        for (CampusinnShopingSortrightListBean item : listdata) {
            String parentId = item.getProductSpecialityParentID();
            int sys = item.getIsSystem();
            if (sys == 1 && !parentId.equals("0")) {
                child.add(item);
            }
        }
        return child;
    }

    /**
     * Returns the non-system items whose parent ID equals id, in response order. It returns null,
     * not an empty list, when no response has arrived yet or id is empty.
     */
    private List<CampusinnShopingSortrightListBean> getParaentData(String id) {
        List<CampusinnShopingSortrightListBean> child = null;
        if (listdata != null && !StringUtil.isEmptyString(id)) {
            child = new ArrayList<>();
            for (CampusinnShopingSortrightListBean item : listdata) {
                String parentId = item.getProductSpecialityParentID();
                int sys = item.getIsSystem();
                if (parentId.equals(id) && sys == 0) {
                    child.add(item);
                }
            }
        }
        return child;
    }

    private List<CampusinnShopingSortrightListBean> listBeans;

    @Override
    protected void requestData() {
        // The type token is built once and then reused. The category ID is URL-encoded as UTF-8, a
        // charset every Java runtime supports, and the request is tagged SHOPPING_RIGHT.
        newRequest();
        if (this.mTypeToken == null) {
            this.mTypeToken = new TypeToken<BaseModel<List<CampusinnShopingSortrightListBean>>>() {
            };
        }
        String urls = "https://api.campus.example/api/common.ashx?action=getProductSpecialty";
        try {
            if (!StringUtil.isEmptyString(productCategoryID)) {
                urls += "&productCategoryID=" + URLEncoder.encode(productCategoryID, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.mCallBackUi.cloneRequest(0, urls, mTypeToken, "SHOPPING_RIGHT");
        super.requestData();
    }
}
