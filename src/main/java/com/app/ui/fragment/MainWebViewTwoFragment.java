/*
 * Hosts a progress-tracking web view and a title bar whose left and right buttons the loaded page
 * can reconfigure through a JavaScript bridge. JavaScript calls arrive on the WebView's bridge
 * thread, so the bridge methods only package their arguments into Messages and post them to
 * mHandler, which applies title changes and opens modules on the handler's thread. init must run
 * before any bridge call or click, because it creates mList, looks up the views in the host
 * activity and loads mUrl, which therefore has to be set with setUrl beforehand.
 */
package com.app.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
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

public class MainWebViewTwoFragment extends MyBaseFragment<String> {
    public AppProgressWebView mAppProgressWebView;

    private TextView mLeft_txt, mRight_txt;
    String mUrl = null;

    private String mType = null, mTitle = null, mTarget = null, mId;

    /**
     * Bridge title entries accumulate here, and every title message re-applies the whole list in
     * order, so a later entry of the same side overrides an earlier one.
     */
    private List<Map<String, String>> mList;

    private ImageView img_left;
    LinearLayout mLinear_lefft;

    ImageView img;


    public MainWebViewTwoFragment(int id) {
        super(id);
    }

    public MainWebViewTwoFragment() {
        super();
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so views touched in
     * handleMessage are changed on that thread rather than the JavaScript bridge thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -1:
                    isVisableView(1);
                    break;
                case 1:
                    isVisableView(0);
                    break;

                // Each entry sets the left or right button. For example {S:"left", title:"Arrow",
                // tag:""} tags the left button "@back", shows the back drawable and clears its
                // text.
                case 2:
                    List<Map<String, String>> list = (List<Map<String, String>>) msg.obj;
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            Map<String, String> map = list.get(i);
                            mType = map.get("S");
                            mTitle = map.get("title");
                            mTarget = map.get("tag");
                            // An empty target on the left falls back to "@back", so a click still
                            // navigates the web history instead of opening a module.
                            if (mType.equals("left")) {
                                if (!StringUtil.isEmptyString(mTarget)) {
                                    mLeft_txt.setTag(mTarget);

                                } else {
                                    mLeft_txt.setTag("@back");

                                }
                                // Only the exact title "Arrow" keeps the icon; any other title
                                // replaces it with a white background and visible text.
                                if (StringUtil.isSameString(mTitle, "Arrow")) {
                                    mLeft_txt
                                            .setBackgroundResource(R.drawable.app_back);
                                    mLeft_txt.setText("");


                                } else {
                                    mLeft_txt
                                            .setBackgroundResource(R.color.white);
                                    mLeft_txt.setText(mTitle);
                                }
                            }
                            if (mType.equals("right")) {
                                mRight_txt.setTag(mTarget);
                                mRight_txt.setText(mTitle);
                            }
                        }
                    }
                    break;

                case 4:
                    String url = (String) msg.obj;
                    // The special url "back" steps back in the web history when possible and never
                    // reaches startTypeActivity.
                    if (StringUtil.isSameString(url, "back")) {
                        if (mAppProgressWebView.canGoBack()) {

                            mAppProgressWebView.goBack();
                        }
                        break;
                    }
                    AppConfig.startTypeActivity(url, getActivity(), false);


                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public AppProgressWebView getmAppProgressWebView() {
        return mAppProgressWebView;

    }

    public TextView gettextview() {

        return mLeft_txt;
    }

    /**
     * Registered under the name "xyyz" in init, so page scripts call these methods on that object.
     */
    public class JavaScriptObject {

        @JavascriptInterface
        public void setWebviewTitle(String type, String title, String target) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("S", type);
            map.put("title", title);
            map.put("tag", target);

            // The shared list is passed itself, not a copy, so the handler sees every entry added
            // so far.
            mList.add(map);
            Message message = new Message();
            message.obj = mList;
            message.what = 2;
            mHandler.sendMessage(message);
        }

        /**
         * Collects the payment arguments into a map and posts it with what = 6.
         */
        @JavascriptInterface
        public void invokePayment(String uid, String bizCategory, String bizID,
                                  String payMoney, String payMethods) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", uid);
            map.put("bizCategory", bizCategory);
            map.put("bizID", bizID);
            map.put("payMoney", payMoney);
            map.put("payMethods", payMethods);


            Message msg = new Message();
            msg.obj = map;
            msg.what = 6;
            mHandler.sendMessage(msg);

        }

        /**
         * Posted as what = 4, so the handler treats "back" as history navigation and any other
         * value as a module to start.
         */
        @JavascriptInterface
        public void gotoModule(String url) {
            Message message = new Message();
            message.obj = url;
            message.what = 4;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void init() {
        // Created first, because a bridge call after loadUrl adds to this list.
        mList = new ArrayList<Map<String, String>>();
        mAppProgressWebView = (AppProgressWebView) getActivity().findViewById(
                R.id.app_webview2);
        TextView title = (TextView) getActivity().findViewById(
                R.id.txt_title2);

        mLinear_lefft = (LinearLayout) getActivity().findViewById(
                R.id.linear_left_f2);
        mLeft_txt = (TextView) getActivity().findViewById(R.id.txt_left2);
        mRight_txt = (TextView) getActivity().findViewById(R.id.txt_right2);

        // Default left tag "@back" and empty right tag make the first clicks act as back and do
        // nothing respectively until the page sets other tags.
        mLeft_txt.setTag("@back");
        mRight_txt.setTag("");
        mLeft_txt.setBackgroundResource(R.drawable.app_back);
        // Value 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached content is used even when
        // stale.
        mAppProgressWebView.getSettings().setCacheMode(1);// 缓存相关
        mAppProgressWebView.getSettings().setDatabaseEnabled(true);

        mAppProgressWebView.getSettings().setAppCacheEnabled(true);
        mAppProgressWebView.loadUrl(mUrl);
        mAppProgressWebView.setTitleText(title);
        // Messages the web view posts through this handler reach the same switch as the bridge
        // messages.
        mAppProgressWebView.setProgressHandler(mHandler);
        mAppProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When AppConfig reports it handled the link elsewhere, nothing loads here;
                // otherwise the link loads in this same view.
                if (!AppConfig.openOtherSiteInBrowser(getActivity(), mUrl, url)) {
                    view.loadUrl(url);
                }
                // Returning true in both branches means WebView never performs the default
                // navigation itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The left button is shown only when there is history to go back to, and is
                // re-checked after every page load.
                if (mAppProgressWebView.canGoBack()) {

                    mLeft_txt.setVisibility(View.VISIBLE);
                } else {
                    mLeft_txt.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        mAppProgressWebView.addJavascriptInterface(
                new JavaScriptObject(), "xyyz");
        mLeft_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty tag and "@back" both mean go back; any other tag is treated as a module
                // url for startTypeActivity.
                if (StringUtil.isEmptyString(v.getTag().toString())) {
                    if (mAppProgressWebView.canGoBack()) {
                        mAppProgressWebView.goBack();
                    }
                } else if (v.getTag().toString().equals("@back")) {
                    if (mAppProgressWebView.canGoBack()) {
                        mAppProgressWebView.goBack();
                    }
                } else {
                    AppConfig.startTypeActivity(v.getTag().toString(),
                            getActivity(), false);
                }
            }
        });
        mRight_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right tag can be null after a bridge call without a target, so both null and
                // empty leave the click doing nothing.
                if (v.getTag() != null && !v.getTag().equals("")) {
                    AppConfig.startTypeActivity(v.getTag().toString(),
                            getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void getWebViewCode(String code) {

        // Only a non-empty code containing the server-error phrase posts message -1; other codes
        // change nothing.
        if (!StringUtil.isEmptyString(code) && code.contains("服务器错误")) {
            mHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    protected void emptyLayoutClick() {
        // Retrying reloads mUrl only when TDevice reports a connection; otherwise the view state
        // for code 2 is shown instead.
        if (TDevice.hasInternet()) {
            isVisableView(0);
            mAppProgressWebView.loadUrl(mUrl);
        } else {
            isVisableView(2);
        }
        super.emptyLayoutClick();
    }
}
