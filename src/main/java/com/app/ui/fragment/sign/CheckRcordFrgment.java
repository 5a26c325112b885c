/*
 * Shows the current user's security sign-in records in a pull-to-refresh list, loaded ten at a
 * time by page index. Pull-down resets to page 0 and marks the next response to replace the list.
 * Pull-up asks for the next page, which is appended. A failed page request steps the index back so
 * that the next pull asks for the same page again. Tapping a row opens the notification detail
 * screen for that record. getCampActivityData fetches page 0 by POST and replaces the list without
 * touching pageIndex.
 */
package com.app.ui.fragment.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.updown.util.LogUtils;
import com.app.ThisAppApplication;
import com.app.bean.CheckRecordEntity;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.interfaces.OnItemSonClickListener;
import com.app.json.HistoricJson;
import com.app.ui.activity.NotificationCheckAC;
import com.app.ui.adapter.CheckRecordAdapter;
import com.app.utils.AppUtils;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckRcordFrgment extends Fragment implements OnItemSonClickListener {
    private View myView;
    private PullToRefreshListView refreshListView;// 上拉加载更多史
    private CheckRecordAdapter adapter;
    /**
     * Shared with the adapter, so responses change it in place and then notify the adapter.
     */
    private List<CheckRecordEntity> entities = new ArrayList<>();
    private LinearLayout none_data;
    private ImageView image_none;
    private TextView text_none;
    private ListView atuoList;

    /**
     * Zero-based page number sent as _pageIndex, with a page size of 10.
     */
    int pageIndex = 0;
    int page = 0;

    int pageIndexChange = 0;

    /**
     * Set by pull-down so that the next successful response clears entities before adding to it;
     * it is reset once used.
     */
    boolean isclear = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == myView) {
            myView = inflater.inflate(R.layout.fragment_check, null);

        }
        // Runs on every onCreateView, including when the cached view is reused, so each time the
        // listeners are rebound and the page at the current pageIndex is requested.
        initFind();
        requestDa();
        return myView;
    }

    private void initFind() {
        none_data = (LinearLayout) myView.findViewById(R.id.layout_no_data);
        image_none = (ImageView) myView.findViewById(R.id.image_none);
        text_none = (TextView) myView.findViewById(R.id.text_none);
        refreshListView = (PullToRefreshListView) myView.findViewById(R.id.refreshListView);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e("Tag", "111");
                pageIndex = 0;
                isclear = true;
                requestDa();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; the failure callback lowers it again.
                pageIndex++;
                requestDa();
            }
        });

        atuoList = refreshListView.getRefreshableView();
        adapter = new CheckRecordAdapter(getActivity(), entities);
        adapter.setSonClickListener(this);
        atuoList.setAdapter(adapter);
        atuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NotificationCheckAC.class);
                // position is taken as one past the entity index, so the first entity is at
                // position 1.
                intent.putExtra("id", entities.get(position - 1).getSchoolSecruityID());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void requestDa() {
        Log.e("11111", "4444444");
        // The page size is fixed at 10 in the URL, and the user token is sent as uid.
        String schoolSignReadUrl = "https://api.campus.example/api/common.ashx?action=getAccountSecuritySignData&uid=" + SharedPreferencesUtil.getInstance().getToken() + "&_isDoPaging=1&_pageSize=10&_pageIndex=" + pageIndex;
        HttpRequestTool<HistoricJson> schoolSignRequest = new HttpRequestTool<>();
        schoolSignRequest.setHttpCallBackUi(new HttpCallBackUi<HistoricJson>() {

            @Override
            public void success(HistoricJson data) {
                refreshListView.onRefreshComplete();
                if (null != data) {
                    // The list is cleared only when the refresh reply arrives, so the old rows
                    // stay visible while it loads; a next-page reply is simply appended.
                    if (isclear){
                        entities.clear();
                        isclear = false;
                    }

                    entities.addAll(data.getData());
                    // The no-data panel depends on the combined list, so a later page that comes
                    // back empty still leaves the earlier rows showing.
                    if (entities.size() > 0) {
                        Log.e("11111", "55555" + entities.get(0).getSecurityTitle());
                        none_data.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                        none_data.setVisibility(View.VISIBLE);
                        text_none.setText("这儿暂时没有记录");
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                refreshListView.onRefreshComplete();
                // Undoes the pull-up increment so the failed page is requested again, and never
                // drops below 0. isclear stays set after a failed refresh, so the next success
                // still clears the list.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }

            @Override
            public void requestType(String Type) {

            }
        });

        schoolSignRequest.cloneRequest(0, schoolSignReadUrl, new TypeToken<HistoricJson>() {
        }, "schoolSignRead");
    }

    @Override
    public void onItemSonClick(int position, View view) {

    }

    /**
     * 获取安全签到记录数据
     */
    private void getCampActivityData() {
        // Posts the action and paging values as form parameters on top of the AppUtils defaults,
        // always for page 0 with a size of 10.
        String strURL = "https://api.campus.example/api/common.ashx";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            com.android.volley.updown.util.LogUtils.d("获取活动内容=" + response);
                            Gson gson = new Gson();
                            HistoricJson json = gson.fromJson(response, HistoricJson.class);
                            // Only a successful reply replaces the list; a parse error is caught
                            // and printed, and entities is left as it was.
                            if (json.isSuccess()) {
                                entities.clear();
                                entities.addAll(json.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = AppUtils.getDefaultParams(getActivity());
                map.put("action", "getAccountSecuritySignData");
                map.put("_isDoPaging", "1");
                map.put("_pageSize", "10");
                map.put("_pageIndex", "0");
                AppUtils.printUrlWithParams(map);
                return map;
            }
        };
        stringRequest.setTag("getAccountSecuritySignData");
        // Cancels any earlier request with the same tag before adding this one, so only the newest
        // of these requests delivers a reply.
        ThisAppApplication.getHttpQueues().cancelAll("getAccountSecuritySignData");
        ThisAppApplication.getHttpQueues().add(stringRequest);
    }
}
