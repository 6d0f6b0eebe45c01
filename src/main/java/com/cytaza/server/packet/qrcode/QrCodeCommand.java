/*
 * Scan commands, each with a numeric code and a display label in msg.
 */
package com.cytaza.server.packet.qrcode;

public enum QrCodeCommand {
    /**
     * 扫码命令
     */
    CAR_WASHER(1, "洗车机扫码"),
    FUEL(2, "扫码加油"),
    STORE(3, "关注商号"),
    USER_ID(4, "用户ID"),
    CHAT_GROUP(5, "扫码加群"),
    FUEL_PRODUCT(6, "扫码并购物"),
    USE_VIRTUAL_CARD(7, "使用虚拟卡"),
    ;

    /**
     * Each code equals the constant's ordinal plus one, from 1 for CAR_WASHER to 7 for
     * USE_VIRTUAL_CARD.
     */
    public Integer code;

    public String msg;

    QrCodeCommand(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
