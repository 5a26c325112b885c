/*
 * Search screen that loads hot keywords into a four-column grid and, for a logged-in user, loads
 * that user's search history into a list. Submitting typed text or tapping a hot keyword opens
 * SearchGoodsMainActivity with the term in the "keyword" extra. init binds the views and creates
 * the history adapter, then starts the hot-keyword request and schedules the keyboard. onResume
 * requests history, whose response comes back through this activity's own success override.
 * History requests reuse the inherited mHttpRequestTool and mTypeToken, while the hot-keyword and
 * clear requests each build a separate tool with an inline callback.
 */
package com.app.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.bean.search.SearchHisBean;
import com.app.bean.search.SearchHotBean;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.search.SearchHisAdapter;
import com.app.ui.view.NestListView;
import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.app.utils.TDevice;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchActivity extends MyBaseActivity<BaseModel<List<SearchHisBean>>> implements
        View.OnClickListener {
    private NestListView listview;
    private SearchHisAdapter adapter;
    private LinearLayout linear_his;
    private TextView tv_clear;
    private EditText editText;
    private GridLayout mGridLayoutHot;

    protected int getActivitylayout() {
        return R.layout.search_layout;
    }

    protected String getTitleText() {
        return null;
    }

    /**
     * Binds the views and attaches the history adapter that success later fills, then starts the
     * hot-keyword request, which fills mGridLayoutHot.
     */
    protected void init() {
        linear_his = (LinearLayout) findViewById(R.id.search_his);
        tv_clear = (TextView) findViewById(R.id.search_his_clear);
        tv_clear.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.searche_edit);
        findViewById(R.id.search_sumbit).setOnClickListener(this);
        findViewById(R.id.app_title_back_root).setOnClickListener(this);
        listview = (NestListView) findViewById(R.id.search_listview);
        mGridLayoutHot = (GridLayout) findViewById(R.id.search_grid);
        adapter = new SearchHisAdapter(this);
        listview.setAdapter(adapter);
        getHotData();
        showSowift();
    }

    /**
     * Waits 250 ms on a Handler for the current thread, then asks the input method service to show
     * the keyboard for the search field; flag 0 requests no extra show options.
     */
    private void showSowift() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 250);

    }

    /**
     * History is fetched only when logged in, because the request URL carries the stored user id;
     * it runs on every resume, not just the first.
     */
    protected void onResume() {
        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
            requestData();
        }
        super.onResume();
    }

    /**
     * Fetches hot keywords with a separate tool and the "hot" tag; a null response or null data
     * list leaves the grid untouched, and failures are ignored.
     */
    private void getHotData() {
        HttpRequestTool<BaseModel<List<SearchHotBean>>> mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool
                .setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<SearchHotBean>>>() {

                    public void success(BaseModel<List<SearchHotBean>> data) {
                        if (data != null) {
                            if (data.getData() != null) {
                                initHotsView(data.getData());

                            }

                        }
                    }

                    public void requestType(String Type) {

                    }

                    public void failed(VolleyError error) {

                    }
                });
        TypeToken<BaseModel<List<SearchHotBean>>> smTypeToken = new TypeToken<BaseModel<List<SearchHotBean>>>() {
        };
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.shop-backend.example/api/common.ashx?action=getProductSearchHotspotData",
                smTypeToken, "hot");
    }

    /**
     * The tool and token are created on the first call only and reused afterwards; passing this as
     * the callback routes the response to success below.
     */
    @Override
    protected void requestData() {

        if (mHttpRequestTool == null) {
            mHttpRequestTool = new HttpRequestTool<>();
            mTypeToken = new TypeToken<BaseModel<List<SearchHisBean>>>() {
            };
            mHttpRequestTool.setHttpCallBackUi(this);
        }
        mHttpRequestTool.cloneRequest(Request.Method.GET,
                "https://api.shop-backend.example/api/common.ashx?action=getProductSearchHistoryData&uid="
                        + SharedPreferencesUtil.getInstance().getUserId(),
                mTypeToken, "his");
    }

    /**
     * The history section and clear button are shown only for a non-empty list; an empty or null
     * result hides just the clear button and leaves linear_his as it was. super.success runs in
     * every case.
     */
    public void success(BaseModel<List<SearchHisBean>> data) {
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            linear_his.setVisibility(View.VISIBLE);
            tv_clear.setVisibility(View.VISIBLE);
            isVisableView(1);
            adapter.addData(data.getData());
        } else {
            tv_clear.setVisibility(View.GONE);
        }
        super.success(data);
    }

    /**
     * Places keyword i*4+j at row i, column j and stops with return at the first index past the
     * end. For example, with 10 keywords, rows 0 and 1 take indices 0–7, row 2 takes 8 and 9, and
     * index 10 ends the method. The outer bound of size allows far more rows than needed, so the
     * return is what actually ends the loop. An empty list returns before removeAllViews, so the
     * previous grid stays.
     */
    private void initHotsView(List<SearchHotBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mGridLayoutHot.removeAllViews();
        int size = data.size();
        LayoutInflater lay = LayoutInflater.from(this);
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 4; j++) {
                int temp = j + i * 4;
                if (temp >= size) {
                    return;
                }
                View v = lay.inflate(R.layout.search_hot_item_layout, null);
                TextView txt = (TextView) v.findViewById(R.id.search_hot_text);
                LinearLayout liLayout = (LinearLayout) v.findViewById(R.id.search_hot_linear);
                // Copied into a final local so each click listener opens the keyword of its own
                // cell.
                final int ii = (i * 4 + j);
                txt.setText(data.get(ii).getHotspotKeyword());
                liLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchActivity.this, SearchGoodsMainActivity.class);
                        intent.putExtra("keyword", data.get(ii).getHotspotKeyword());
                        startMyActivity(intent);
                    }
                });
                GridLayout.Spec rowSpec = GridLayout.spec(i);// 设置起始点，占1个单位
                GridLayout.Spec columnSpec = GridLayout.spec(j);// 设置起始点，占1个单位
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                // Every cell gets the space_12 dimension as its left and top margin, and column 3
                // also gets it as a right margin.
                final int left = (int) getResources().getDimension(R.dimen.space_12);
                if (j == 0) {
                    params.leftMargin = left;
                } else if (j == 3) {
                    params.rightMargin = left;
                    params.leftMargin = left;
                } else {
                    params.leftMargin = left;
                }
                params.topMargin = left;
                // Splits the screen width, minus seven margins, across four cells; for example, a
                // 1080 px screen with 36 px margins gives (1080 − 252) / 4 = 207 px per cell.
                params.width = ((int) TDevice.getScreenWidth() - (left * 3 + left * 4)) / 4;
                params.setGravity(Gravity.LEFT);
                mGridLayoutHot.addView(v, params);
            }
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Empty or whitespace-only input shows a toast and returns before super.click; every other
     * path, including unknown ids, falls through to super.click(v).
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.app_title_back_root:
                finish();
                break;
            case R.id.search_sumbit:

                String str = editText.getText().toString().trim();
                if (StringUtil.isEmptyString(str)) {
                    Toast.makeText(this, "请输入搜索商品！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SearchGoodsMainActivity.class);
                intent.putExtra("keyword", str);
                startMyActivity(intent);
                break;
            case R.id.search_his_clear:
                clearHisData();
                break;
            default:
                break;
        }
        super.click(v);
    }

    /**
     * Asks the server to clear this user's history. The local list is emptied and its section
     * hidden only when the response status is true; otherwise the server's message text is
     * toasted. A null response and request failures change nothing.
     */
    private void clearHisData() {
        HttpRequestTool<BaseModel<?>> mHttpRequestTool = new HttpRequestTool<>();
        mHttpRequestTool.setHttpCallBackUi(new HttpCallBackUi<BaseModel<?>>() {

            public void success(BaseModel<?> data) {
                if (data == null) {
                    return;
                }
                if (data.getStatus()) {
                    adapter.clearAll();
                    linear_his.setVisibility(View.GONE);
                    tv_clear.setVisibility(View.GONE);
                } else {
                    DebugUntil.createInstance().toastStr(data.getStext());
                }
            }

            public void requestType(String Type) {

            }

            public void failed(VolleyError error) {

            }
        });
        TypeToken<BaseModel<?>> smTypeToken = new TypeToken<BaseModel<?>>() {
        };
        mHttpRequestTool
                .cloneRequest(Request.Method.GET,
                        "https://api.shop-backend.example/api/common.ashx?action=clearProductSearchHistory&uid="
                                + SharedPreferencesUtil.getInstance().getUserId(),
                        smTypeToken, "clear");
    }

}
