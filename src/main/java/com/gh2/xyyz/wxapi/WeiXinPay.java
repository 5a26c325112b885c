/*
 * Starts a WeChat payment: the shared instance from getInstance builds a pay request from order
 * values the caller passes in and hands it to the WeChat SDK. No result comes back here; the
 * request is only sent.
 */
package com.gh2.xyyz.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinPay {

    private static WeiXinPay instance = null;

    /**
     * 单例实现
     */
    public static WeiXinPay getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new WeiXinPay();
        }
        return instance;
    }

    /**
     * 微信支付调用
     */
    public void payForWX(Context context, String appid, String partnerId, String prepayId, String uuid, String time, String sign) {
        // appId
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        // Registers on every payment call, before the request is sent.
        api.registerApp(appid);

        PayReq req = new PayReq();
        //实现支付
        //appId
        req.appId = appid;
        //商户号
        req.partnerId = partnerId;
        //预支付编号
        req.prepayId = prepayId;
        //随机字符串
        req.nonceStr = uuid;
        //时间戳
        req.timeStamp = time;
        //商家根据文档填出
        req.packageValue = "Sign=WXPay";
        //签名
        req.sign = sign;
        //发送请求
        api.sendReq(req);
    }

}
