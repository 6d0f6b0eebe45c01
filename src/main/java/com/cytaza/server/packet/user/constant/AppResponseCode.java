/*
 * Response codes with messages: OK is 0, FAIL is 1, ERROR is -1 and UNAUTHORIZED is 100, each with
 * a text in msg.
 */
package com.cytaza.server.packet.user.constant;

public enum AppResponseCode {
    /**
     * 操作成功
     */
    OK(0, "操作成功"),
    /**
     * 操作失败
     */
    FAIL(1, "操作失败"),
    /**
     * 服务器异常
     */
    ERROR(-1, "服务器繁忙,请稍后再试!"),
    /**
     * 未授权
     */
    UNAUTHORIZED(100, "Token超时或未登录"),
    ;
    public Integer code;
    public String msg;

    AppResponseCode(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

}
