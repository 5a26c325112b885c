package com.app.ui.view.refreshview.listener;

/**
 * Counterpart of OnBottomLoadMoreTime: gates pulling out the header instead of footer loading.
 */
public interface OnTopRefreshTime {
    /**
     * 判断内容区域是否已经到达顶部,到顶部了就可以拖出一个头部刷新的按钮  return true 表示已经到顶部，  return false  表示没到顶部
     *
     * @return 返回true则为达到顶部
     */
    boolean isTop();
}
