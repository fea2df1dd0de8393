/*
 * Holds the parameters a server-side order returns for launching a WeChat Pay request. Gson fills
 * the private fields from JSON by field name, and callers only read them through the getters.
 */
package com.velnovex.shijian.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端下单结果：调起微信支付（PayReq）所需的参数。
 */
public class WxPayOrderResp {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", which is a Java keyword, so the field uses another name and this
     * annotation maps it back.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
