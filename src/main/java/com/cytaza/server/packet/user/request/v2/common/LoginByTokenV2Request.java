/*
 * Carries a login token together with the client's LoginType and version. loginType defaults to
 * LoginType.UNKNOWN and version to -1, so both read as non-null until a setter replaces them. The
 * token itself has no default. Setters return this, and passing null to either defaulted setter
 * removes its default.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.request.common.Request;

public class LoginByTokenV2Request extends Request {
    /**
     * 登录 token
     */
    private String token;

    /**
     * 登录类型
     */
    private LoginType loginType = LoginType.UNKNOWN;

    /**
     * 版本
     */
    private Integer version = -1;

    public LoginType getLoginType() {
        return loginType;
    }

    public String getToken() {
        return token;
    }

    public Integer getVersion() {
        return version;
    }

    public LoginByTokenV2Request setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginByTokenV2Request setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginByTokenV2Request setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Prints the token value itself, followed by loginType and version.
     */
    @Override
    public String toString() {
        return "LoginByTokenV2Request(" +
                "token=" + getToken() +
                ", loginType=" + getLoginType() +
                ", version=" + getVersion() +
                ")";
    }
}
