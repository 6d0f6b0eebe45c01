/*
 * Logs in again with a token from an earlier session, together with the client LoginType and the
 * client version number. Setters return this for chaining; all three fields are marked required
 * for the API docs, but the class itself accepts nulls.
 */
package com.velnetro.risense.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class LoginByTokenRequest extends Request {
    @ApiModelProperty(value = "客户端类型", required = true)
    private LoginType loginType;
    @ApiModelProperty(value = "token", required = true)
    private String token;
    /**
     * A boxed Integer, so a missing version reads back as null and must be checked before
     * unboxing, or unboxing throws NullPointerException.
     */
    @ApiModelProperty(value = "版本号", required = true)
    private Integer version;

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

    public String getToken() {
        return token;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public Integer getVersion() {
        return version;
    }
}
