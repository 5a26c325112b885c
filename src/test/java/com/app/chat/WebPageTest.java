/*
 * Checks the app's web view screen, opened through openEntry with a target that names a page. A
 * "Webview:" target with a path loads that path under a host, while a "FullWebview:" target loads
 * its full URL and hides the title bar. The tests drive the screen by calling its WebChromeClient
 * and WebViewClient directly through ShadowWebView. They then read the loaded URL, the progress
 * view, the title, the back handling and the intent started for another site.
 */
package com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.AppCase;
import com.app.ui.activity.CampusinnWebViewActivity;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A page the config names, in the app's web view: its address, the page's title, the progress, back. */
public class WebPageTest extends AppCase {

    /**
     * Opens the target through openEntry and fails unless it lands on CampusinnWebViewActivity.
     */
    private static Activity page(String target) throws Exception {
        Activity a = openEntry(target);
        assertEquals(CampusinnWebViewActivity.class, a.getClass());
        return a;
    }

    @Test
    public void pageWithTitleProgressAndBack() throws Exception {
        Activity a = page("Webview:/modules/help/index.html");
        WebView web = a.findViewById(R.id.campusinn_webview_id);
        ShadowWebView shadow = shadowOf(web);
        // The path from the target is joined to a host to form the loaded URL.
        assertEquals("http://api.host.example/modules/help/index.html", shadow.getLastLoadedUrl());
        // The progress view is the web view's first child, not a view found by id.
        View progress = ((android.view.ViewGroup) web).getChildAt(0);
        // At 40 percent the progress view is shown. After 100 percent it is hidden only once the
        // main looper has run the queued message.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(web, "帮助中心");
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // the finished load is told to the screen by a message its handler runs on the main looper
        assertTrue(waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle()));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("帮助中心", ((TextView) a.findViewById(R.id.app_title_txt_id)).getText().toString());
        // Once the load has finished, the holder view is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_holder_id).getVisibility());
        // Back goes through the web view's history while it can go back, which is counted once
        // here. When it cannot go back, back finishes the screen.
        shadow.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        Activity a = page("Webview:/modules/help/index.html");
        WebView web = a.findViewById(R.id.campusinn_webview_id);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the same host is loaded in the web view itself.
        client.shouldOverrideUrlLoading(web, "http://api.host.example/modules/help/faq.html");
        assertEquals("http://api.host.example/modules/help/faq.html", shadowOf(web).getLastLoadedUrl());
        // A link to another host starts an ACTION_VIEW intent for its URL and leaves the web
        // view's last loaded URL unchanged.
        client.shouldOverrideUrlLoading(web, "https://news.example/today");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today", browser.getDataString());
        assertEquals("http://api.host.example/modules/help/faq.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fullPageHasNoTitleBar() throws Exception {
        Activity a = page("FullWebview:http://api.campusapp.example/modules/inform?rid=101");
        assertEquals("http://api.campusapp.example/modules/inform?rid=101",
                shadowOf((WebView) a.findViewById(R.id.campusinn_webview_id)).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.app_title_bar_root).getVisibility());
    }
}
