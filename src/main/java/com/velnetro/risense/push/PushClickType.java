package com.velnetro.risense.push;

/**
 * Click categories, each with a numeric code and a display label.
 */
public enum PushClickType {
    PUSH_CLICK_TYPE_SYS(1001, "系统消息"),                     // 系统消息
    PUSH_CLICK_TYPE_ARTICLE(1002, "文章推送"),                  // 文章消息
    PUSH_CLICK_TYPE_ORDER(1003, "订单消息"),                    // 订单消息
    ;

    PushClickType(int code, String label) {
        this.label = label;
    }

    private String label;
}
