/*
 * Registers a push notification token for the user; the single token field is the whole payload,
 * and its setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.user;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 设置推送token
 */
public class SetPushTokenRequest extends Request {
    /**
     * 推送token
     */
    private String token;

    public String getToken() {
        return token;
    }

    public SetPushTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String toString() {
        return "SetPushTokenRequest(" +
                "token=" + getToken() +
                ")";
    }
}
