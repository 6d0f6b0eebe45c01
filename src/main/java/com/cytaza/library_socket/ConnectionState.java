/*
 * The connection and login stages an IM client moves through, each with a short Chinese text
 * label.
 */
package com.cytaza.library_socket;

public enum ConnectionState {

    NOT_CONNECT("未连接"),
    CONNECTING("连接中"),
    CONNECTED("连接成功"),
    NOT_LOGIN("没有登录"),
    LOGINED("已经登陆");

    private final String description;

    private ConnectionState(String description) {
        this.description = description;
    }
}
