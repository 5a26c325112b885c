// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK); the sharing services are out
// of reach, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
