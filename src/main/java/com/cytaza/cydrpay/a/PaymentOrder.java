package com.cytaza.cydrpay.a;

import java.io.Serializable;

/**
 * The order that the older SchemeActivity pays: payType 1 pays through the channel's app, any
 * other value opens the test payment page; payInfo is the channel's own pay data (JSON for
 * WeChat, the order string for Alipay).
 */
public class PaymentOrder implements Serializable {
    private String orderId;
    private String payChannel;
    private int payType;
    private String payInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
