package com.app.ui.view.refreshview.listener;

/**
 * Answers a position query only; loading the next page is left to the caller.
 */
public interface OnBottomLoadMoreTime {
    /**
     * 判断内容是否已经到达底部,可以加载下一页数据了
     *
     * @return 返回true则为达到底部，加载下一页。 否则为false
     */
    boolean isBottom();
}
