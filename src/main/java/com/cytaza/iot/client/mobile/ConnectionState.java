package com.cytaza.iot.client.mobile;

/**
 * 连接状态
 */
public enum ConnectionState {
    /**
     * 未连接
     */
    NOT_CONNECT,
    /**
     * 正在连接
     */
    CONNECTING,
    /**
     * 已连接，但未登录
     */
    CONNECTED,
    /**
     * 已登录
     */
    LOGIN_SUCCESS,
}
