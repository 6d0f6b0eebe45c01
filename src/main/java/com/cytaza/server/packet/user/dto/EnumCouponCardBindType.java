/*
 * Lists the car-bind states a coupon card can be in, each paired with a tag label read through
 * getTagName.
 */
package com.cytaza.server.packet.user.dto;

/**
 * A coupon card's car-bind state; sent by name.
 */
public enum EnumCouponCardBindType {
    COUPON_NOT_SUPPORT("不支持绑车"),
    COUPON_CAN_BIND("可绑车"),
    COUPON_BINDED("已绑车"),
    /**
     * The custom and store variants reuse the labels of the plain ones, so the tag text alone
     * cannot tell them apart.
     */
    COUPON_CUSTOM_CAN_BIND("可绑车"),
    COUPON_CUSTOM_BINDED("已绑车"),
    COUPON_STORE_BINDED("已绑车");

    private final String tagName;

    EnumCouponCardBindType(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }
}
