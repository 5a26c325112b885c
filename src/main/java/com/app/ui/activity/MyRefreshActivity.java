/*
 * Base class for screens that show a paged list of T in a pull-to-refresh list view, where each
 * response wraps the list in a BaseModel. isRefresh and pageIndex are shared state: onRefresh
 * resets to page 1, onLoadMore advances a page, and success and failed read the flag to decide
 * whether to replace the adapter contents and update the empty-layout state. Subclasses can build
 * the paging query with getCurrentPage and react through itemClick and noThisData.
 */
package com.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.ui.view.refreshview.utils.LogUtils;
import com.gh2.xyyz.R;

import java.util.List;

public abstract class MyRefreshActivity<T> extends MyBaseActivity<BaseModel<List<T>>> implements
        LikeNeteasePull2RefreshListView.OnRefreshListener, LikeNeteasePull2RefreshListView.OnLoadMoreListener {
    protected LikeNeteasePull2RefreshListView mLikeListView;
    protected MyBaseAdapter<T> mAdapter;
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean isRefresh = true;

    @Override
    protected void init() {
        mLikeListView = (LikeNeteasePull2RefreshListView) findViewById(R.id.app_listview);
        mLikeListView.setOnRefreshListener(this);
        // Load-more starts disabled below and is switched on only by success once a full page
        // arrives; pull-to-refresh stays enabled.
        mLikeListView.setOnLoadListener(this);

        /**
         * 是否自动加载上拉
         */
        mLikeListView.setAutoLoadMore(false);
        /**
         * 设置是否可以加载更多
         */
        mLikeListView.setCanLoadMore(false);
        /**
         * 设置是否可以刷新
         */
        mLikeListView.setCanRefresh(true);
        mLikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so position 1 reads
                // adapter item 0.
                itemClick(mAdapter.getItem(position - 1));
            }
        });
        mLikeListView.setAdapter(mAdapter);
    }

    protected void itemClick(T obj) {

    }

    @Override
    protected void requestData() {
        // During a refresh only the empty layout is switched to state 3 when present; the base
        // request is called only when loading more.
        if (isRefresh) {
            if (mEmptyLayout != null) {
                isVisableView(3);
            }

        } else {
            super.requestData();
        }
    }

    @Override
    public void success(BaseModel<List<T>> response) {
        LogUtils.e(String.valueOf(response));
        if (response == null) {
            if (isRefresh) {
                isVisableView(1);
            }
        } else {
            List<T> result = response.getData();
            if (isRefresh) {
                // The empty-layout state is changed only on refresh: 1 for no items, 0 when items
                // arrived.
                if (result == null || result.size() <= 0) {
                    isVisableView(1);
                } else {
                    isVisableView(0);
                }
            }

            mLikeListView.stopCommplete();
            if (result != null && result.size() > 0) {
                if (isRefresh) {
                    mAdapter.clearAll();
                }
                // The flag returns to refresh mode after any non-empty page, so the next request
                // replaces the list unless onLoadMore sets it again.
                isRefresh = true;
                // A short page ends paging: with pageSize 20, a reply of 12 items turns load-more
                // off, while 20 items turns it on for the next page.
                if (result.size() < pageSize) {
                    mLikeListView.setAutoLoadMore(false);
                    mLikeListView.setCanLoadMore(false);
                } else {
                    mLikeListView.setAutoLoadMore(true);
                    mLikeListView.setCanLoadMore(true);
                }
                mAdapter.addData(result);// 填充数据
            } else
                noThisData();
            super.success(response);
        }

    }

    protected void noThisData() {

    }

    @Override
    protected void emptyLayoutClick() {
        // Tapping the empty layout restarts loading from page 1.
        onRefresh();
        super.emptyLayoutClick();
    }

    @Override
    public void failed(VolleyError error) {
        if (isRefresh) {
            isVisableView(2);
        }
        // Undoes the page step from onLoadMore: a failed request for page 3 leaves pageIndex at 2,
        // while page 1 stays 1.
        pageIndex = pageIndex == 1 ? 1 : --pageIndex;
        if (mLikeListView != null) {
            mLikeListView.stopCommplete();
        }
        super.failed(error);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        pageIndex++;
        requestData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    protected String getCurrentPage(int index) {
        // Index 0 starts the query with ? and other values append with &; with pageSize 20 and
        // pageIndex 2, index 0 gives ?pageSize=20&pageIndex=2.
        String url = index == 0 ? "?pageSize=" + pageSize + "&pageIndex=" + pageIndex : "&pageSize="
                + pageSize + "&pageIndex=" + pageIndex;
        return url;
    }
}
