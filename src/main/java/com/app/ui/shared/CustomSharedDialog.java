/*
 * Shows a full-screen share sheet. When the user taps a share target, it builds a share request
 * from the title, content, URL and image path set beforehand, and hands it to ShareUtil together
 * with a target number. The dialog is the click listener for every button and also receives the
 * share result. Each result callback posts a code to mHandler, which shows a toast. Views are
 * looked up on attach, after the constructors have set the layout, and the dialog closes itself
 * right after starting a share.
 */
package com.app.ui.shared;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.app.utils.DebugUntil;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.HashMap;

/**
 * 分享模块
 */
public class CustomSharedDialog extends Dialog implements View.OnClickListener,
        PlatformActionListener {

    private Button mCencal;
    private LinearLayout mQQZone, mQQ, mWx, mXl, mTx, mMessage, mEwm;
    private RelativeLayout mRoot;
    private String mTitle = "";
    private String mContent = "";
    private String mUrl = "";
    private String text = "【校园驿站】";
    private String defaultUrl = "";

    private String mImagePath;

    /**
     * Result codes posted to mHandler. Their values 1, 2 and 3 must match the literal case labels
     * in handleMessage, which does not refer to these fields.
     */
    private int SHAREC_SUCCESS = 1;
    private int SHAREC_CENCAL = 2;
    private int SHAREC_FAILE = 3;

    public CustomSharedDialog(Context context) {
        super(context);
        createDialog(context);
    }

    public CustomSharedDialog(Context context, int theme) {
        super(context, theme);
        createDialog(context);
    }

    /**
     * Makes the window fill the screen in both directions, centered, using the popupAnimation
     * style. It runs from both constructors, so the content view exists before init looks up views
     * in onAttachedToWindow.
     */
    private void createDialog(Context context) {
        this.setContentView(R.layout.shared_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.popupAnimation);
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onAttachedToWindow() {
        // init runs on every attach, so views are looked up and listeners set again each time the
        // dialog is shown after being detached.
        init();
        super.onAttachedToWindow();
    }

    private void init() {
        mRoot = (RelativeLayout) findViewById(R.id.share_main_id);
        mCencal = (Button) findViewById(R.id.shared_cancal_id);
        mQQZone = (LinearLayout) findViewById(R.id.shared_qqzone_id);
        mQQ = (LinearLayout) findViewById(R.id.shared_qq_id);
        mWx = (LinearLayout) findViewById(R.id.shared_wx_id);
        mXl = (LinearLayout) findViewById(R.id.shared_xl_id);
        mTx = (LinearLayout) findViewById(R.id.shared_whatfriend_id);
        mMessage = (LinearLayout) findViewById(R.id.shared_msg_id);
        mEwm = (LinearLayout) findViewById(R.id.shared_ewm_id);
        mCencal.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        mQQZone.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWx.setOnClickListener(this);
        mXl.setOnClickListener(this);
        mTx.setOnClickListener(this);
        mEwm.setOnClickListener(this);
    }

    /**
     * The setters only store values. getSharedUtil reads them when a target is tapped, so they
     * must be called before the user chooses one.
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }


    private void SianWebBo() {
        getSharedUtil().shareUtilAll(2);
    }

    private void Mesagge() {
        getSharedUtil().shareUtilAll(5);

    }

    /**
     * Builds a new ShareModel and ShareUtil on every call. Content falls back to the text field
     * when StringUtil reports mContent empty, and the URL falls back to defaultUrl in the same
     * way. The title and image path are passed as set, even if null. The dialog registers itself
     * as the result listener, so the outcome arrives in onComplete, onCancel or onError.
     */
    private ShareUtil getSharedUtil() {
        ShareModel mode = new ShareModel();
        mode.setImageUrl(mImagePath);
        if (StringUtil.isEmptyString(mContent)) {
            mode.setText(text);
        } else {
            mode.setText(mContent);
        }
        mode.setTitle(mTitle);
        if (!StringUtil.isEmptyString(mUrl)) {
            mode.setUrl(mUrl);
        } else {
            mode.setUrl(defaultUrl);
        }
        ShareUtil sharedUtil = new ShareUtil(getContext());
        sharedUtil.initShareParams(mode);
        sharedUtil.setPlatformActionListener(this);
        return sharedUtil;
    }

    private void Qq() {
        getSharedUtil().shareUtilAll(1);
    }

    private void QqZone() {
        getSharedUtil().shareUtilAll(4);
    }

    private void WeiXin() {
        getSharedUtil().shareUtilAll(0);
    }

    private void WeiChatFriend() {
        getSharedUtil().shareUtilAll(3);
    }

    public void setmImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    @Override
    public void onClick(View v) {
        // Each share target calls its helper, which passes its own number to shareUtilAll (qqzone
        // 4, qq 1, wx 0, whatfriend 3, xl 2, msg 5), then closes the dialog. The root and the
        // cancel button only close it.
        switch (v.getId()) {
            case R.id.share_main_id:
                this.cancel();
                break;
            case R.id.shared_qqzone_id:
                QqZone();
                this.cancel();
                break;
            case R.id.shared_qq_id:
                Qq();
                this.cancel();
                break;
            case R.id.shared_wx_id:
                WeiXin();
                this.cancel();
                break;
            case R.id.shared_whatfriend_id:
                WeiChatFriend();
                this.cancel();
                break;
            case R.id.shared_xl_id:
                SianWebBo();
                this.cancel();
                break;
            case R.id.shared_msg_id:
                Mesagge();
                this.cancel();
                break;
            case R.id.shared_cancal_id:
                this.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Goes straight to dismiss, so Dialog's own cancel path, which would also notify a registered
     * OnCancelListener, is skipped. The back key and the taps above end here.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Posting through mHandler runs the toast on the Looper of the thread that created the
        // dialog, whatever thread this callback arrives on.
        Message msg = new Message();
        msg.what = SHAREC_CENCAL;
        mHandler.sendMessage(msg);
        // For the platform named SinaWeibo, its stored account is removed after this outcome, and
        // after success and error as well.
        if (platform != null && platform.getName().equals("SinaWeibo")) {
            platform.getDb().removeAccount();
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> result) {
        Message msg = new Message();
        msg.what = SHAREC_SUCCESS;
        mHandler.sendMessage(msg);
        if (platform != null && platform.getName().equals("SinaWeibo")) {
            platform.getDb().removeAccount();
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = SHAREC_FAILE;
        mHandler.sendMessage(msg);
        if (platform != null && platform.getName().equals("SinaWeibo")) {
            platform.getDb().removeAccount();
        }
    }

    Handler mHandler = new Handler() {

        // Maps code 1 to a success toast, 2 to a cancel toast and 3 to a failure toast, all shown
        // through DebugUntil. Any other code is ignored.
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1:
                    DebugUntil.createInstance().toastStr("分享成功");
                    break;
                case 2:
                    DebugUntil.createInstance().toastStr("取消分享");
                    break;
                case 3:
                    DebugUntil.createInstance().toastStr("分享失败");
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

}
