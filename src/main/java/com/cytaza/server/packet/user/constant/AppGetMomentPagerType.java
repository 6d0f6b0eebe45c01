/*
 * Plain enum with no numeric code; only a constant's name and ordinal identify it.
 */
package com.cytaza.server.packet.user.constant;

/**
 * 拉取朋友圈
 *
 */
public enum AppGetMomentPagerType {
    /**
     * 拉取某个人的所有朋友圈
     */
    SOMEONE,
    /**
     * 朋友圈主页
     */
    MY_INDEX,
    ;
}
