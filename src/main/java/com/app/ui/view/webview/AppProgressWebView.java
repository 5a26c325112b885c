/*
 * Adds a horizontal progress bar, 3 dp tall, as a child pinned at the top-left of the WebView.
 * Both web clients are set in the constructor: the chrome client moves the bar, hides it at 100
 * and reports done, and forwards titles to the title view. The view client shows the bar when a
 * page starts and reports failures of the main page. Callers receive those reports through the
 * Handler they set, as the message's what value.
 */
package com.app.ui.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A WebView with a thin progress bar along its top while a page loads. When a page is done the
 * progress handler gets message 1, when it fails -1. A title view, if set, shows the page title.
 */
public class AppProgressWebView extends WebView {

    private final ProgressBar mProgressBar;
    private Handler mProgressHandler;
    private TextView mTitleView;
    /**
     * Once cleared by dissmisCustomProgressDialog it is never set again, so the bar stays hidden
     * for all later loads.
     */
    private boolean mShowProgress = true;

    public AppProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AppProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 100 matches the 0 to 100 range of the progress reported by the chrome client.
        mProgressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // These layout params take x and y, placing the bar at the view's top-left over the page.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // Replacing either client elsewhere would stop the progress bar, the title updates and the
        // handler messages.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Reaching 100 hides the bar even while showing is allowed, and tells the handler
                // the page is done.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(GONE);
                    send(1);
                } else if (mShowProgress) {
                    mProgressBar.setVisibility(VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null title leaves the title view unchanged.
                if (mTitleView != null && title != null) {
                    mTitleView.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mShowProgress) {
                    mProgressBar.setVisibility(VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main page sends -1; a failed image or script inside it
                // does not.
                if (request.isForMainFrame()) {
                    send(-1);
                }
                super.onReceivedError(view, request, error);
            }
        });
    }

    private void send(int what) {
        // Without a handler the result is dropped; sendEmptyMessage delivers it as the message's
        // what.
        if (mProgressHandler != null) {
            mProgressHandler.sendEmptyMessage(what);
        }
    }

    public void setProgressHandler(Handler handler) {
        mProgressHandler = handler;
    }

    public void setTitleText(TextView titleView) {
        mTitleView = titleView;
    }

    /** Hides the progress bar, also for later loads. */
    public void dissmisCustomProgressDialog() {
        mShowProgress = false;
        mProgressBar.setVisibility(GONE);
    }

    /** Shows an HTML fragment, such as a product description. */
    public void loadTextToHtml(String html) {
        // With a null base URL, relative links have no origin to resolve against; null HTML shows
        // an empty page.
        loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
