/*
 * Declares one no-argument check a header view implements to decide whether a pull refresh
 * continues.
 */
package com.app.ui.view.likenetease;

/**
 * 让headerView实现这个接口，来检测是否继续刷新PullRefreshLayout
 */
public interface ICheckIsNeededRefresh {
    void checkRefresh();
}
