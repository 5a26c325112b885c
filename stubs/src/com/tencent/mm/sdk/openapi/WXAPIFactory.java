// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory) and the WeChat
// payment behind it, which is out of reach. A payment request is answered the way the app reads
// WeChat's answer, a broadcast "xyyz_com.app.ui.activity.order.payBroadcastReceiver" carrying
// errCode/errStr: -2 (cancelled), unless a test has called setPaidForTest(true), then 0 (paid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static final String PAY_RESULT_ACTION = "xyyz_com.app.ui.activity.order.payBroadcastReceiver";
    private static volatile boolean sPaidForTest;

    /** For tests only: make the following payments answer paid (true) or not paid (false). */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true here, unlike the real SDK, which checks whether WeChat is installed.
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                final boolean paid = sPaidForTest && req.prepayId != null && !req.prepayId.isEmpty();
                new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(new Intent(PAY_RESULT_ACTION)
                        .setPackage(context.getPackageName())
                        .putExtra("errCode", paid ? 0 : -2)
                        .putExtra("errStr", paid ? "" : "cancelled")));
                return true;
            }
        };
    }
}
