/*
 * Orders map zoom from province down through city and district to street, and has no stored code,
 * so ordinal order is the zoom order.
 */
package com.cytaza.server.packet.user.constant.v2;

public enum MapZoomLevel {
    /**
     *省
     */
    PROVINCIAL,
    /**
     *市
     */
    MUNICIPAL,
    /**
     *区
     */
    DISTRICT,
    /**
     *街道
     */
    STREET;
}
