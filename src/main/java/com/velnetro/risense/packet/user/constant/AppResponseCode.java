/*
 * Pairs each response outcome with a numeric code and user-facing message; it does not implement
 * ValEnum.
 */
package com.velnetro.risense.packet.user.constant;

public enum AppResponseCode {
    OK(0, "操作成功"),

    FAIL(1, "操作失败"),

    ERROR(-1, "服务器繁忙,请稍后再试!"),

    UNAUTHORIZED(100, "Token超时或未登录"),
    ;

    public Integer code;
    public String msg;

    AppResponseCode(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
