/*
 * Shows a help or agreement page in a progress web view. The intent's "type" extra chooses the
 * title from mText, and its "id" extra gives the page path or full URL. Load progress messages
 * come back through mHandler.
 */
package com.app.ui.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;

import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

public class CampusinnHelpActivity extends MyBaseActivity<String> {
    private String url;
    private AppProgressWebView appProgressWebView;
    private String[] mText = {"关于我们", "帮助中心", "注册协议","代缴协议"};

    @Override
    protected int getActivitylayout() {
        return R.layout.campusinn_help_main_layout;
    }

    @Override
    protected String getTitleText() {
        // type must be 0 to 3, or the array index is out of range; it defaults to 0, the first
        // title.
        return mText[getIntent().getIntExtra("type", 0)];
    }

    @Override
    protected void init() {
        appProgressWebView = (AppProgressWebView) findViewById(R.id.help_webview_id);
        url = getIntent().getStringExtra("id");
        if (!StringUtil.isEmptyString(url) && !url.contains("http://")) {
            url = "http://api.shop-backend.example" + url;
        }
        appProgressWebView.getSettings().setSupportZoom(true);
        // The default here is 1, not 0, so a missing type keeps normal text; only type 2 gets the
        // largest size.
        if (getIntent().getIntExtra("type", 1) == 2) {
            appProgressWebView.getSettings().setTextSize(
                    WebSettings.TextSize.LARGEST);
        }
        appProgressWebView.setProgressHandler(mHandler);
        appProgressWebView.loadUrl(url);
    }

    /**
     * Message code 1 calls isVisableView(0) and -1 calls isVisableView(2); any other code is
     * ignored.
     */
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
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
