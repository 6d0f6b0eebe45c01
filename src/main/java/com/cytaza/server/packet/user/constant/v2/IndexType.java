/*
 * Names home-page category filters with no stored code, so only the constant name or ordinal can
 * identify a value.
 */
package com.cytaza.server.packet.user.constant.v2;

public enum IndexType {
    /**
     * 全部
     */
    ALL,
    /**
     * 车生活
     */
    VEHICLE_DECORATION,
    /**
     * 加油站
     */
    GAS_STATION,
    /**
     * 汽车维修
     */
    AUTO_REPAIR,
    /**
     * 小区
     */
    COMMUNITY;
}
