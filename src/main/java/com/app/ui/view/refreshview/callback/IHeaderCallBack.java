package com.app.ui.view.refreshview.callback;

/**
 * Header相关操作的回调，需要回调的方法都写到这
 */
public interface IHeaderCallBack {

    /**
     * 设置时间
     */
    void setRefreshTime(long time);

    /**
     * 准备刷新
     */
    void onStateReady();

    /**
     * 刷新中
     */
    void onStateRefreshing();

    /**
     * 恢复正常状态,下拉未刷新松手会回到这个状态
     */
    void onStateNormal();

    /**
     * 刷新完成,一般这里会把头部隐藏
     */
    void onStateFinish();

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 正在移动， 回调一个百分比，这样开发者可以自己做一些动画效果 百分比从0增加
     */
    void onHeaderMove(double headProportion, int lastHeight, int headHeight);

    /**
     * 获取当前高度
     */
    int getHeaderHeight();
}
