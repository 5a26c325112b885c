/*
 * Shows one web page in a progress WebView and lets that page open screens in the app. init reads
 * the address from the "id" extra, falling back to "htmlurl", applies the optional settings, and
 * sets up a link handler and a JavaScript bridge named xyyz before loading the page. Bridge calls
 * and progress reports both post to the one Handler, which runs on the main thread and either
 * changes the visible state, steps back in the history or starts another activity. Back, from the
 * title bar or the system key, walks the page history before it leaves the screen.
 */
package com.app.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

/**
 * 加载html页面: 配置里的页面地址在 "id" (AppConfig: Webview / FullWebview, FullWebview 另带 type=1 不显示标题栏),
 * 或在 "htmlurl" (校服详情, goweb=web). 标题取网页标题, 返回键先在网页内后退.
 */
public class CampusinnWebViewActivity extends MyBaseActivity<String> {
    private AppProgressWebView mWebView;
    private String mUrl;

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_webview_layout;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void init() {
        mWebView = findView(R.id.campusinn_webview_id);
        // When "id" is missing or empty, "htmlurl" is used; if both are empty, loadPage shows
        // state 1 instead of loading.
        mUrl = getIntent().getStringExtra("id");
        if (StringUtil.isEmptyString(mUrl)) {
            mUrl = getIntent().getStringExtra("htmlurl");
        }
        if (getIntent().getIntExtra("type", 0) == 1) {
            findViewById(R.id.app_title_bar_root).setVisibility(View.GONE);
        }
        if ("web".equals(getIntent().getStringExtra("goweb"))) {
            AppConfig.setWebivewSetting(mWebView);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is first offered to AppConfig.openOtherSiteInBrowser along with the
                // start address; when that returns false the link loads here. Returning true keeps
                // the WebView from also loading it by itself.
                if (!AppConfig.openOtherSiteInBrowser(CampusinnWebViewActivity.this, AppConfig.urlHostAdd(mUrl), url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Page script calls xyyz.gotoModule, which only queues a message; the work then happens on
        // the handler.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "xyyz");
        mWebView.setTitleText((TextView) findViewById(R.id.app_title_txt_id));
        // The progress view gets mHandler too, so its messages go through the same switch as the
        // bridge's.
        mWebView.setProgressHandler(mHandler);
        loadPage();
    }

    /**
     * Shared by init and by a tap on the empty layout: with no address it shows state 1, otherwise
     * state 0, and it loads the address as returned by AppConfig.urlHostAdd.
     */
    private void loadPage() {
        if (StringUtil.isEmptyString(mUrl)) {
            isVisableView(1);
        } else {
            isVisableView(0);
            mWebView.loadUrl(AppConfig.urlHostAdd(mUrl));
        }
    }

    @Override
    protected void emptyLayoutClick() {
        loadPage();
    }

    @Override
    public void click(View v) {
        // The title bar back button steps back a page while history remains; only when none is
        // left does the base class handle the click.
        if (v.getId() == R.id.app_title_back_root && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.click(v);
    }

    @Override
    public void onBackPressed() {
        // Checks mWebView for null before use, so a back press before init has set it still
        // reaches the base handling.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isVisableView(0);
                    break;
                case -1:
                    isVisableView(2);
                    break;
                case 4:
                    // Case 4 carries the bridge argument. "back" steps back a page, or closes the
                    // activity when there is no history; any other string goes to
                    // AppConfig.startTypeActivity.
                    String target = (String) msg.obj;
                    if (StringUtil.isSameString(target, "back")) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        AppConfig.startTypeActivity(target, CampusinnWebViewActivity.this, false);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 网页通过 xyyz.gotoModule("模块:id") 打开应用内页面
     */
    public class JavaScriptObject {
        @JavascriptInterface
        public void gotoModule(String result) {
            // JavascriptInterface methods run off the main thread, so this only posts message 4
            // and never touches views.
            mHandler.sendMessage(mHandler.obtainMessage(4, result));
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
