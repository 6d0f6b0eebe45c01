package com.cytaza.server.packet.user.dto;

/**
 * What a car-bind call does to a card; sent by name.
 */
public enum EnumCarBindOptionType {
    OPTION_COUPON_BIND,
    OPTION_COUPON_EXCHANGEBIND,
    OPTION_COUPON_UNBIND
}
