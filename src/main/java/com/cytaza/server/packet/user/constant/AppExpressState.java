/*
 * Enumerates named states, each holding its display text in the public desc field set by the
 * constructor.
 */
package com.cytaza.server.packet.user.constant;

public enum AppExpressState {
    /**
     * 无轨迹
     */
    NO_TRACK("无轨迹"),
    DELIVERY("已揽收"),
    ON_THE_WAY("在途中"),
    TO_CITY("到达派件城市"),
    FINISH("签收"),
    PROBLEM("问题件"),
    ;
    public String desc;

    AppExpressState(String desc) {
        this.desc = desc;
    }
}
