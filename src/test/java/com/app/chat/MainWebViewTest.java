package com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.AppCase;
import com.app.ui.activity.user.CampusinnUserInfomationActivity;
import com.app.ui.fragment.MainWebViewFragment;
import com.app.ui.fragment.MainWebViewTwoFragment;
import com.app.ui.fragment.MyBaseFragment;
import com.app.ui.view.webview.AppProgressWebView;
import com.gh2.xyyz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page fragments (no screen of the app adds them): in a screen holding the views they look up — the web
 * view, the title, the left and right title buttons —, a page with its title, progress, back and the buttons the
 * page sets through the app's JavaScript object.
 */
public class MainWebViewTest extends AppCase {
    private static final String URL = "http://api.school-app.example/modules/safety/?from=app";

    private static FragmentActivity host(MyBaseFragment<?> page, int... ids) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(a);
        root.setId(R.id.content);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 4; i++) {
            View v = i == 0 ? new LinearLayout(a) : new TextView(a);
            v.setId(ids[i]);
            root.addView(v);
        }
        AppProgressWebView web = new AppProgressWebView(a);
        web.setId(ids[4]);
        root.addView(web);
        a.setContentView(root);
        a.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commit();
        a.getSupportFragmentManager().executePendingTransactions();
        return a;
    }

    private static void pageWorks(FragmentActivity a, AppProgressWebView web, TextView title, TextView left, TextView right)
            throws Exception {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(web, "安全教育");
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("安全教育", title.getText().toString());
        assertEquals(View.GONE, web.getChildAt(0).getVisibility());
        shadow.setCanGoBack(true);
        shadow.getWebViewClient().onPageFinished(web, URL);
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        Object js = shadow.getJavascriptInterface("xyyz");
        js.getClass().getMethod("setWebviewTitle", String.class, String.class, String.class).invoke(js, "right", "消息", "Message");
        idleFor(100);
        assertEquals("消息", right.getText().toString());
        right.performClick();
        assertEquals(CampusinnUserInfomationActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void mainWebView() throws Exception {
        MainWebViewFragment page = new MainWebViewFragment(R.layout.text_layout);
        page.setUrl(URL);
        FragmentActivity a = host(page, R.id.linear_left_f, R.id.app_title_txt_id, R.id.txt_left, R.id.txt_right, R.id.app_webview);
        pageWorks(a, a.findViewById(R.id.app_webview), a.findViewById(R.id.app_title_txt_id), a.findViewById(R.id.txt_left),
                a.findViewById(R.id.txt_right));
    }

    @Test
    public void mainWebViewTwo() throws Exception {
        MainWebViewTwoFragment page = new MainWebViewTwoFragment(R.layout.text_layout);
        page.setUrl(URL);
        FragmentActivity a = host(page, R.id.linear_left_f2, R.id.txt_title2, R.id.txt_left2, R.id.txt_right2, R.id.app_webview2);
        pageWorks(a, a.findViewById(R.id.app_webview2), a.findViewById(R.id.txt_title2), a.findViewById(R.id.txt_left2),
                a.findViewById(R.id.txt_right2));
    }
}
