/*
 * Mutable holder with one getter and one setter per field and no checks, so every field stays null
 * until it is set; the class only carries the values and does nothing with them.
 */
package com.cytaza.cydrpay.a;

/**
 * The fields of a WeChat app pay request, as read from the order's pay info.
 */
public class WxPayBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * timeStamp is held as text, not as a number.
     */
    private String timeStamp;
    /**
     * The field cannot be named package because package is a Java keyword.
     */
    private String packageValue;
    /**
     * sign holds the signature as it is given; nothing in this class computes or checks it.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
