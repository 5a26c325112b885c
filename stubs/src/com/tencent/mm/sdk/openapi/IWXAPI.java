// Stand-in for the WeChat SDK's client interface (com.tencent.mm.sdk.openapi.IWXAPI); see
// WXAPIFactory for how payments answer.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
