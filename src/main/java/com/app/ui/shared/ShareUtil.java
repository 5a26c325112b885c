package com.app.ui.shared;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a ShareModel to one ShareSDK platform; the result goes to the platform action listener.
 */
public class ShareUtil {

    /** By share type: 0 WeChat, 1 QQ, 2 Sina Weibo, 3 WeChat moments, 4 QQ zone, 5 SMS. */
    private static final String[] PLATFORMS = {"Wechat", "QQ", "SinaWeibo", "WechatMoments", "QZone", "ShortMessage"};

    private final Context context;
    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener listener;

    public ShareUtil(Context context) {
        this.context = context;
    }

    /**
     * The params are kept and reused, so a share without calling this again sends the previous
     * model.
     */
    public void initShareParams(ShareModel model) {
        params.setTitle(model.getTitle());
        params.setText(model.getText());
        params.setUrl(model.getUrl());
        params.setImageUrl(model.getImageUrl());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void shareUtilAll(int type) {
        // type must be 0 to 5, or this throws ArrayIndexOutOfBoundsException; the names are looked
        // up as ShareSDK platform names.
        Platform platform = ShareSDK.getPlatform(context, PLATFORMS[type]);
        // The listener is set on every share, so the most recent one gets this result.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
