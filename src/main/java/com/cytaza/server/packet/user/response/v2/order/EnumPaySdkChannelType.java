package com.cytaza.server.packet.user.response.v2.order;

/**
 * Which pay SDK an order is paid through; sent by name.
 */
public enum EnumPaySdkChannelType {
    PAYSDK_CHANNEL_PINGPLUS,
    PAYSDK_CHANNEL_CYDRPAY
}
