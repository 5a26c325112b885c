/*
 * Shows the product category screen. One request fetches the whole flat category list; entries
 * whose parent ID is "0" fill the left list, and entries under the picked left entry fill the
 * right list. listdata keeps the full response, chilid the top level and pos the picked top-level
 * index. success must set all three before the left click handler can use them. An advert picture
 * above the right list shows the picked category's image, and its row carries that category ID as
 * a tag that opens the goods search. The title bar also opens search and, once camera permission
 * is granted, the code scanner.
 */
package com.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.app.ThisAppApplication;
import com.app.bean.BaseModel;
import com.app.bean.shop.CampusinnShopingSortListBean;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.search.SearchActivity;
import com.app.ui.activity.search.SearchGoodsMainActivity;
import com.app.ui.adapter.category.CategoryLeftAdapter;
import com.app.ui.adapter.category.CategoryRightAdapter;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类: 左侧一级分类, 右侧所选分类的子分类 (与首页分类页 MainTwoFragment 相同)
 */
public class ClassificationActivity extends MyBaseActivity<BaseModel<List<CampusinnShopingSortListBean>>>
        implements View.OnClickListener {
    /**
     * Every category from the last response, with all levels mixed together; children are found by
     * matching parent ID.
     */
    private List<CampusinnShopingSortListBean> listdata;
    /**
     * Top-level entries handed to the left adapter; their checked flags mark the picked row.
     */
    private List<CampusinnShopingSortListBean> chilid;
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    private LinearLayout mLayoutRV;
    private ImageView img;
    /**
     * Index in chilid of the checked top-level entry; reset to 0 on each successful load.
     */
    private int pos;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_main_center_2_layout;
    }

    @Override
    protected String getTitleText() {
        return "分类";
    }

    @Override
    protected void init() {
        findViewById(R.id.category_search).setOnClickListener(this);
        findViewById(R.id.main_two_qr_click_id).setOnClickListener(this);
        ListView leftListView = findView(R.id.category_left_listveiw);
        ListView rightListView = findView(R.id.category_right_listveiw);
        leftAdapter = new CategoryLeftAdapter(this);
        leftListView.setAdapter(leftAdapter);
        rightAdapter = new CategoryRightAdapter(this);
        rightListView.setAdapter(rightAdapter);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A tap on the row already picked does nothing. Otherwise the check mark moves,
                // the left list redraws, and the advert and right list switch to the new category.
                if (pos != arg2) {
                    chilid.get(pos).setIschecked(false);
                    chilid.get(arg2).setIschecked(true);
                    pos = arg2;
                    leftAdapter.notifyDataSetChanged();
                    initHeaderView(chilid.get(arg2).getCategoryADUrl(), chilid.get(arg2).getProductCategoryID());
                    setSecodData(chilid.get(pos).getProductCategoryID());
                }
            }
        });
        mLayoutRV = findView(R.id.ll_rv);
        img = findView(R.id.grid_item_img_id);
        mLayoutRV.setOnClickListener(this);
        int le = (int) getResources().getDimension(R.dimen.space_10);
        // Width is the screen width minus a 3.5th of it and minus le on both sides; height keeps a
        // 567:154 ratio. Example: a 1080px screen with le 30 gives w = (int)(1080 - 308.57 - 60) =
        // 711 and height (int)(711 / 567.0 * 154.0) = 193.
        int w = (int) (AppConfig.getScreenWidth() - AppConfig.getScreenWidth() / 3.5 - le * 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, (int) (w / 567.0 * 154.0));
        lp.topMargin = le;
        img.setLayoutParams(lp);
        requestData();
    }

    /**
     * Hides the picture when the category has no image URL. The ID is stored as the row's tag
     * either way, so a tap on the row still opens the search for that category.
     */
    private void initHeaderView(String url, String pid) {
        if (StringUtil.isEmptyString(url)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            ThisAppApplication.display(url, img);
        }
        mLayoutRV.setTag(pid);
    }

    @Override
    protected void emptyLayoutClick() {
        requestData();
    }

    @Override
    protected void requestData() {
        // State 3 is set before every request, including retries from the empty layout.
        isVisableView(3);
        // The request tool and its type token are built on the first load and reused for retries.
        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<BaseModel<List<CampusinnShopingSortListBean>>>();
            mHttpRequestTool.setHttpCallBackUi(this);
            mTypeToken = new TypeToken<BaseModel<List<CampusinnShopingSortListBean>>>() {
            };
        }
        mHttpRequestTool.cloneRequest(0, "https://api.shop-service.example/api/common.ashx?action=getProductCategory", mTypeToken, "GET_SHOPPING_SORT");
    }

    @Override
    public void success(BaseModel<List<CampusinnShopingSortListBean>> data) {
        // A missing body or data list shows state 1, and so does a list with no entry under parent
        // "0".
        if (data == null || data.getData() == null) {
            isVisableView(1);
        } else {
            listdata = data.getData();
            chilid = getParaentData("0");
            if (chilid.size() == 0) {
                isVisableView(1);
            } else {
                isVisableView(0);
                // Each successful load starts again on the first top-level entry: it is checked,
                // pos goes back to 0, the left list is refilled, and the right adapter gets the
                // full list before its first child list.
                pos = 0;
                chilid.get(0).setIschecked(true);
                leftAdapter.clearAll();
                leftAdapter.addData(chilid);
                initHeaderView(chilid.get(0).getCategoryADUrl(), chilid.get(0).getProductCategoryID());
                rightAdapter.setlistAllData(listdata);
                setSecodData(chilid.get(0).getProductCategoryID());
            }
        }
        super.success(data);
    }

    @Override
    public void failed(VolleyError error) {
        isVisableView(2);
        super.failed(error);
    }

    private void setSecodData(String id) {
        rightAdapter.setlistData(getParaentData(id));
    }

    /**
     * Scans listdata in response order for entries whose parent ID equals id. It returns an empty
     * list, never null, when nothing has loaded, when id is empty or when nothing matches.
     * Example: "0" gives the top level.
     */
    private List<CampusinnShopingSortListBean> getParaentData(String id) {
        List<CampusinnShopingSortListBean> child = new ArrayList<CampusinnShopingSortListBean>();
        if (listdata != null && !StringUtil.isEmptyString(id)) {
            for (CampusinnShopingSortListBean item : listdata) {
                if (id.equals(item.getProductCategoryParentID())) {
                    child.add(item);
                }
            }
        }
        return child;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_search:
                startMyActivity(SearchActivity.class);
                break;
            case R.id.main_two_qr_click_id:
                // Without camera permission it asks with request code 5, and the scanner opens
                // from onRequestPermissionsResult once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 5);
                } else {
                    startMyActivity(CaptureActivity.class);
                }
                break;
            case R.id.ll_rv:
                // The tag stays null until a category has been shown, so a tap before loading does
                // nothing.
                if (v.getTag() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", (String) v.getTag());
                    startMyActivity(intent, SearchGoodsMainActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since request 5 asks for the camera permission alone.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startMyActivity(CaptureActivity.class);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
