/*
 * Registers this app with the WeChat SDK whenever the receiver gets a broadcast, using a fixed app
 * ID.
 */
package com.gh2.xyyz.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // No app ID is given here; registerApp below supplies it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        //将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }
}
