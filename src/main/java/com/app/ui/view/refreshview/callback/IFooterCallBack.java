package com.app.ui.view.refreshview.callback;

import com.app.ui.view.refreshview.XRefreshView;

/**
 * Footer相关的操作的回调，需要回调的方法都写到这
 */
public interface IFooterCallBack {
    /**
     * 准备加载更多
     */
    void onStateReady();

    /**
     * 刷新中
     */
    void onStateRefreshing();

    /**
     * 恢复普通状态
     */
    void onStateFinish();

    /**
     * 加载完成
     */
    void onStateComplete();

    /**
     * 在不是自动加载更多的情况下需要自行处理
     */
    void callWhenNotAutoLoadMore(XRefreshView.XRefreshViewListener listener);

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 获取当前高度
     */
    int getFooterHeight();
}
