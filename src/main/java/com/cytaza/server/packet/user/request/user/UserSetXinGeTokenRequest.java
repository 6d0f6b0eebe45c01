/*
 * Wraps a single push-service token string that a client sends. The setter returns this for
 * chaining, and toString prints the token as given.
 */
package com.cytaza.server.packet.user.request.user;

import com.cytaza.server.packet.user.request.common.Request;

public class UserSetXinGeTokenRequest extends Request {

    /**
     * 信鸽推送的 token
     */
    private String token;

    public String getToken() {
        return token;
    }

    public UserSetXinGeTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String toString() {
        return "UserSetXinGeTokenRequest(" +
                "token=" + getToken() +
                ")";
    }
}
