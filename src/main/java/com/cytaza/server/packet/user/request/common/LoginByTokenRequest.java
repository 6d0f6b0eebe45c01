/*
 * Carries a login by an existing token, together with the way the client logged in and its guide
 * version.
 */
package com.cytaza.server.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;
import lombok.Getter;
import lombok.ToString;

@ToString
public class LoginByTokenRequest extends Request {
    @Getter
    private String token;

    @Getter
    private LoginType loginType;

    /**
     * 版本引导
     */
    @Getter
    private Integer version;

    /**
     * Starts loginType at UNKNOWN and version at -1, so these getters return null only if a setter
     * passes null.
     */
    public LoginByTokenRequest() {
        this.loginType = LoginType.UNKNOWN;
        this.version = -1;
    }

    public LoginByTokenRequest setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginByTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginByTokenRequest setVersion(Integer version) {
        this.version = version;
        return this;
    }
}
