package com.app.ui.view.webview;

/**
 * 监听WebView的加载情况<br>
 * pageOnStart<br>
 * pageOnFinish<br>
 * pageOnLoadProgress
 */
public class WebViewLoadStatus {

    /**
     * 页面开始
     */
    public void pageOnStart() {
    }

    /**
     * 页面结束
     */
    public void pageOnFinish() {
    }

    /**
     * @param progress 当前进度
     */
    public void pageOnLoadProgress(int progress) {
    }

}
