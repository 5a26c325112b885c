/*
 * Carries the prepay answer and, on a second parse, the WeChat call fields. One class serves both
 * JSON shapes, so the fields that the JSON being read lacks stay null on that instance.
 */
package com.app.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 支付预下单结果. payParams holds what the chosen channel needs: Alipay's order string, UnionPay's
 * trade number, or for WeChat a JSON text that parses again into this class, filling the WeChat
 * fields below.
 */
public class CampusinnPayResponeBean {
    /**
     * Gson reads either key spelling into this field and writes it back as payParams.
     */
    @SerializedName(value = "payParams", alternate = {"PayParams"})
    private String payParams;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text, so the value is passed on exactly as received, with no numeric conversion
     * here.
     */
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named pack and bound to the JSON key here.
     */
    @SerializedName("package")
    private String pack;
    private String sign;

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
