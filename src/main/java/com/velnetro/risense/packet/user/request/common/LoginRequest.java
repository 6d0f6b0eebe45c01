/*
 * Logs in with a phone number and password, plus the client LoginType and version. Setters return
 * this, so a request can be built as new
 * LoginRequest().setPhone(p).setPassword(pw).setLoginType(t).setVersion(v).
 */
package com.velnetro.risense.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class LoginRequest extends Request {
    @ApiModelProperty(value = "客户端类型", required = true)
    private LoginType loginType;
    /**
     * Held exactly as the client sends it; with no toString override, the default Object output
     * shows only the class name and hash code, not this value.
     */
    @ApiModelProperty(value = "密码", required = true)
    private String password;
    @ApiModelProperty(value = "手机号", required = true)
    private String phone;
    @ApiModelProperty(value = "版本号", required = true)
    private Integer version;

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

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public Integer getVersion() {
        return version;
    }
}
