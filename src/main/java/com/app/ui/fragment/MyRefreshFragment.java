/*
 * Paged list fragment: a pull-to-refresh list view drives requests, and each reply, a BaseModel
 * holding a List<T>, fills the shared adapter. onRefresh resets to page 1 and onLoadMore advances
 * pageIndex, and both set isRefresh before calling requestData, whose query can be built with
 * getCurrentPage. success and failed read isRefresh to decide whether to replace the adapter
 * contents and update the empty-state view, and failed rolls the page back so that a retry asks
 * for the same page.
 */
package com.app.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.ui.adapter.MyBaseAdapter;
import com.app.ui.view.likenetease.LikeNeteasePull2RefreshListView;
import com.app.utils.DebugUntil;
import com.gh2.xyyz.R;

import java.util.List;

public abstract class MyRefreshFragment<T> extends
        MyBaseFragment<BaseModel<List<T>>> implements
        LikeNeteasePull2RefreshListView.OnRefreshListener,
        LikeNeteasePull2RefreshListView.OnLoadMoreListener {
    protected boolean isNotify;
    /**
     * Pages count from 1; a reply shorter than pageSize marks the last page.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected MyBaseAdapter<T> mAdapter;
    protected LikeNeteasePull2RefreshListView mLikeListView;

    public MyRefreshFragment() {

    }

    public MyRefreshFragment(int viewId) {
        super(viewId);
    }

    @Override
    protected void init() {
        mLikeListView = (LikeNeteasePull2RefreshListView) mView
                .findViewById(R.id.app_listview);
        mLikeListView.setOnRefreshListener(this);
        mLikeListView.setOnLoadListener(this);
        mLikeListView.setAutoLoadMore(false);
        // Load-more stays off until a full page arrives in success.
        mLikeListView.setCanLoadMore(false);
        mLikeListView.setCanRefresh(true);
        mLikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions are shifted down by one, so position 1 maps to adapter item 0.
                itemClick(mAdapter.getItem(position - 1), position - 1);
            }
        });
        mLikeListView.setAdapter(mAdapter);
        initEmptyLayout();
    }

    protected void itemClick(T bean, int pos) {

    }

    protected void requestData() {
        // A refresh shows EmptyLayout type 2 instead of the progress dialog, while a load-more
        // uses the dialog.
        if (isRefresh) {
            if (mEmptyLayout != null)
                mEmptyLayout.setErrorType(2);
        } else {
            super.requestData();
        }
    }

    private void initEmptyLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void success(BaseModel<List<T>> basebean) {
        // Only a refresh with a null reply goes straight to empty state 1; a load-more goes on
        // even with null and ends in the no-data toast.
        if (basebean != null || !isRefresh) {
            List<T> listData;
            listData = basebean == null ? null : basebean.getData();
            if (isRefresh) {
                if (listData != null && listData.size() > 0) {
                    isVisableView(0);
                } else {
                    isVisableView(1);
                }
            }
            // Once data has arrived, notifyData does nothing.
            isNotify = true;
            mLikeListView.stopCommplete();
            if (listData != null) {
                List<T> ls = listData;
                if (ls != null && ls.size() > 0) {
                    if (isRefresh) {
                        mAdapter.clearAll();
                    }
                    // Goes back to refresh mode after any non-empty page, so the next reply
                    // replaces the list unless onLoadMore runs first.
                    isRefresh = true;

                    // With pageSize 20, a page of 20 items enables loading more, while a page of 7
                    // turns it off.
                    if (ls.size() < pageSize) {
                        mLikeListView.setAutoLoadMore(false);
                        mLikeListView.setCanLoadMore(false);
                    } else {
                        mLikeListView.setAutoLoadMore(true);
                        mLikeListView.setCanLoadMore(true);
                    }
                    mAdapter.addData(ls);
                }
            } else {
                DebugUntil.createInstance().toastStr("无可用数据");
            }
            super.success(basebean);
        } else {
            isVisableView(1);
        }
    }

    @Override
    public void failed(VolleyError error) {

        if (isRefresh) {
            isVisableView(2);
        }

        // Undoes the increment from onLoadMore: a failed load of page 3 returns pageIndex to 2, so
        // the next load-more asks for page 3 again.
        if (pageIndex != 1)
            pageIndex = pageIndex - 1;
        mLikeListView.stopCommplete();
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

    protected String getCurrentPage(int type) {
        // Type 0 starts the query, giving ?pageSize=20&pageIndex=1; any other type appends with &
        // instead.
        return type == 0 ? ("?pageSize=" + pageSize + "&pageIndex=" + pageIndex)
                : ("&pageSize=" + pageSize + "&pageIndex=" + pageIndex);
    }

    @Override
    public void notifyData() {
        if (!isNotify) {
            if (mEmptyLayout != null)
                isVisableView(3);
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one; the reload runs 250 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            }, 250);
        }
    }
}
