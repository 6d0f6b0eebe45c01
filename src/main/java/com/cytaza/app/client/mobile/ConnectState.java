/*
 * Connection states that MobileClient moves through, from not connected to logged in.
 */
package com.cytaza.app.client.mobile;

public enum ConnectState {
    NOT_CONNECT,
    CONNECTING,
    CONNECTED,
    LOGIN_SUCCESS,
    ;
}
