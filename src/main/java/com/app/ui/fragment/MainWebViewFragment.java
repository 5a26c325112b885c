/*
 * Hosts a progress-tracking WebView taken from the host activity's layout, loads mUrl into it, and
 * lets the page drive the title bar's left and right text buttons, history navigation and zoom
 * through a JavaScript bridge registered as "xyyz". Bridge calls arrive off the main thread, so
 * each packs its arguments into a Message and mHandler applies the change to the views. setUrl
 * must be called before init runs, because init loads mUrl once and emptyLayoutClick reloads it.
 * The left button's tag picks its action: "@back" steps back in WebView history, and any other
 * non-empty tag goes to AppConfig.startTypeActivity.
 */
package com.app.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.view.webview.AppProgressWebView;
import com.app.utils.AppConfig;
import com.app.utils.StringUtil;
import com.app.utils.TDevice;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示webview
 */
public class MainWebViewFragment extends MyBaseFragment<String> {
    /**
     * Start page, also passed to AppConfig.openOtherSiteInBrowser alongside every URL the page
     * navigates to.
     */
    String mUrl = null;
    private ImageView img_left;
    LinearLayout mLinear_lefft;
    private String mId;
    public AppProgressWebView mAppProgressWebView;
    ImageView img;

    /**
     * Collects every setWebviewTitle call for the fragment's life; each call posts the whole list,
     * so entries are replayed in call order and the last one for a side wins.
     */
    private List<Map<String, String>> mList;

    private TextView mLeft_txt;
    private TextView mRight_txt;

    public MainWebViewFragment() {
    }

    /**
     * The layout resource id is handed straight to the base class.
     */
    public MainWebViewFragment(int layoutResId) {
        super(layoutResId);
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }


    int mxx;

    public void setxx(int xx) {
        this.mxx = xx;
    }

    public AppProgressWebView getmAppProgressWebView() {
        return mAppProgressWebView;
    }

    public TextView gettextview() {
        return mLeft_txt;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Scratch values for the entry being applied in the handler's case 2; after each pass they
     * hold the last entry of the list.
     */
    private String mType = null;
    private String mTitle = null;
    private String mTarget = null;

    protected void init() {
        mList = new ArrayList<Map<String, String>>();
        // Views are looked up in the activity, not in the fragment's own view, so init needs the
        // fragment attached and the activity layout must contain these ids.
        mAppProgressWebView = (AppProgressWebView) getActivity().findViewById(R.id.app_webview);
        mAppProgressWebView.setHorizontalScrollBarEnabled(false);
        mAppProgressWebView.setVerticalScrollBarEnabled(false);
        TextView title = (TextView) getActivity().findViewById(R.id.app_title_txt_id);
        mLinear_lefft = (LinearLayout) getActivity().findViewById(R.id.linear_left_f);
        mLeft_txt = (TextView) getActivity().findViewById(R.id.txt_left);
        mRight_txt = (TextView) getActivity().findViewById(R.id.txt_right);
        // Default left action is history back; the right button starts with an empty tag, which
        // its click listener ignores.
        mLeft_txt.setTag("@back");
        mRight_txt.setTag("");
        mLeft_txt.setBackgroundResource(R.drawable.app_back);
        // Cached resources are used whenever present, even if expired, and the network only
        // otherwise.
        mAppProgressWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mAppProgressWebView.getSettings().setDatabaseEnabled(true);
        mAppProgressWebView.getSettings().setAppCacheEnabled(true);
        mAppProgressWebView.loadUrl(mUrl);
        mAppProgressWebView.setTitleText(title);
        // Hands the view the same handler the JavaScript bridge posts to.
        mAppProgressWebView.setProgressHandler(mHandler);
        mAppProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means WebView never navigates by itself: the URL is either
                // handed off when AppConfig returns true or loaded here explicitly.
                if (!AppConfig.openOtherSiteInBrowser(getActivity(), mUrl, url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Visibility follows history after every page load, so a custom left target set by
                // the page is also hidden on a page with no back entry.
                if (mAppProgressWebView.canGoBack()) {
                    mLeft_txt.setVisibility(View.VISIBLE);
                } else {
                    mLeft_txt.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        // Page script reaches the annotated methods of JavaScriptObject as xyyz.methodName(...).
        mAppProgressWebView.addJavascriptInterface(new JavaScriptObject(), "xyyz");
        mLeft_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tag "news" opens through startTypeActivity, while tag "@back" or an
                // empty tag steps back if history allows.
                if (!StringUtil.isEmptyString(v.getTag().toString()) && !v.getTag().toString().equals("@back")) {
                    AppConfig.startTypeActivity(v.getTag().toString(), getActivity(), false);
                } else {
                    if (mAppProgressWebView.canGoBack()) {
                        mAppProgressWebView.goBack();
                    }
                }
            }
        });
        mRight_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only for a non-null, non-empty tag, e.g. after setWebviewTitle("right",
                // "Share", "share").
                if (v.getTag() != null && !v.getTag().equals("")) {
                    AppConfig.startTypeActivity(v.getTag().toString(), getActivity(), false);
                }
            }
        });
    }


    /**
     * Retry from the empty layout: reloads mUrl only when TDevice reports a connection, otherwise
     * switches to view state 2.
     */
    protected void emptyLayoutClick() {
        if (TDevice.hasInternet()) {
            isVisableView(0);
            mAppProgressWebView.loadUrl(mUrl);
        } else {
            isVisableView(2);
        }
        super.emptyLayoutClick();
    }

    /**
     * A result containing the server-error text posts -1, which switches the view state to 1;
     * empty results are ignored.
     */
    @JavascriptInterface
    public void getWebViewCode(String result) {
        if (StringUtil.isEmptyString(result)) {
            return;
        }
        if (result.contains("服务器错误")) {
            mHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment; bridge methods post here instead of touching views from the JavaScript
     * bridge thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case -1: {
                    isVisableView(1);
                }
                break;
                case 1: {
                    isVisableView(0);
                }
                break;
                case 2: {
                    // Example: entry S="left", title="Arrow", tag="" gives the left button tag
                    // "@back", the back drawable and no text; any other title replaces the arrow
                    // with a white background and shows the title as text.
                    List<Map<String, String>> list = (List<Map<String, String>>) message.obj;
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            Map<String, String> map = list.get(i);
                            mType = map.get("S");
                            mTitle = map.get("title");
                            mTarget = map.get("tag");
                            if (mType.equals("left")) {
                                if (!(StringUtil.isEmptyString(mTarget))) {
                                    mLeft_txt.setTag(mTarget);
                                } else {
                                    mLeft_txt.setTag("@back");
                                }
                                if (StringUtil.isSameString(mTitle, "Arrow")) {
                                    mLeft_txt.setBackgroundResource(R.drawable.app_back);
                                    mLeft_txt.setText("");
                                } else {
                                    mLeft_txt.setBackgroundResource(R.color.white);
                                    mLeft_txt.setText(mTitle);
                                }
                            }
                            // The right side takes tag and title exactly as given, with no
                            // default.
                            if (mType.equals("right")) {
                                mRight_txt.setTag(mTarget);
                                mRight_txt.setText(mTitle);
                            }

                        }
                    }

                }
                break;
                case 4: {
                    String type = (String) message.obj;
                    // gotoModule("back") steps back when history allows; any other value, e.g.
                    // "news", goes to AppConfig.startTypeActivity.
                    if (StringUtil.isSameString(type, "back")) {
                        if (mAppProgressWebView.canGoBack()) {
                            mAppProgressWebView.goBack();
                        }

                    } else {
                        AppConfig.startTypeActivity(type, getActivity(), false);
                    }
                }
                break;
                case 5: {
                    String type = (String) message.obj;
                    // Only the exact value "disabled" turns built-in zoom controls off; every
                    // other value turns them on.
                    if (StringUtil.isSameString(type, "disabled")) {
                        mAppProgressWebView.getSettings().setBuiltInZoomControls(false);
                    } else {
                        mAppProgressWebView.getSettings().setBuiltInZoomControls(true);
                    }
                }
                break;

            }
            super.handleMessage(message);
        }
    };

    /**
     * Message codes posted to mHandler: setWebviewTitle 2, gotoModule 4, setWebviewZoom 5,
     * invokePayment 6.
     */
    public class JavaScriptObject {
        @JavascriptInterface
        public void gotoModule(String result) {
            Message message = new Message();
            message.obj = result;
            message.what = 4;
            mHandler.sendMessage(message);

        }

        @JavascriptInterface
        public void invokePayment(String UID, String products, String orderID, String price, String paylimit) {
            // Renames the page's arguments to the keys uid, bizCategory, bizID, payMoney and
            // payMethods before posting them with code 6.
            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", UID);
            map.put("bizCategory", products);
            map.put("bizID", orderID);
            map.put("payMoney", price);
            map.put("payMethods", paylimit);
            Message message = new Message();
            message.obj = map;
            message.what = 6;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setWebviewZoom(String BuiltInZoomControls) {
            Message message = new Message();
            message.obj = BuiltInZoomControls;
            message.what = 5;
            mHandler.sendMessage(message);

        }

        @JavascriptInterface
        public void setWebviewTitle(String S, String title, String target) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("S", S);
            map.put("title", title);
            map.put("tag", target);
            // The same list instance, not a copy, is sent, so the handler applies whatever entries
            // it holds when the message is processed.
            mList.add(map);

            Message message = new Message();
            message.obj = mList;
            message.what = 2;
            mHandler.sendMessage(message);
        }
    }

}
