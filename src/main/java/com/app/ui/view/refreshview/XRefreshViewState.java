/*
 * Lists the five refresh and load-more states a refresh view can be in.
 */
package com.app.ui.view.refreshview;

/**
 * 刷新的状态记录
 */
public enum XRefreshViewState {
    STATE_READY,
    STATE_REFRESHING,
    STATE_NORMAL,
    STATE_LOADING,
    STATE_COMPLETE;
}
