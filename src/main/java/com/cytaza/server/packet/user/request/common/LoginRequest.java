/*
 * Carries a phone and password login, with the client's login type and version, all set through
 * setters that return this for chaining.
 */
package com.cytaza.server.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;
import lombok.Getter;
import lombok.ToString;

@ToString
public class LoginRequest extends Request {
    @Getter
    private String phone;
    @Getter
    private String password;
    @Getter
    private LoginType loginType;
    @Getter
    private Integer version;

    /**
     * Fills loginType with UNKNOWN and version with -1. Phone and password have no default and
     * stay null until set.
     */
    public LoginRequest() {
        this.loginType = LoginType.UNKNOWN;
        this.version = -1;
    }

    public LoginRequest setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public LoginRequest setVersion(Integer version) {
        this.version = version;
        return this;
    }
}
