/*
 * Registers a new account with a phone number, a password and the SMS code sent to that phone,
 * along with the client LoginType and version. Every field is marked required for the API docs,
 * but the class stores whatever it is given, including nulls, and each setter returns this so the
 * request builds in one chain.
 */
package com.velnetro.risense.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class RegisterRequest extends Request {
    @ApiModelProperty(value = "客户端类型", required = true)
    private LoginType loginType;
    @ApiModelProperty(value = "密码", required = true)
    private String password;
    @ApiModelProperty(value = "手机号码", required = true)
    private String phone;
    /**
     * The code the user received by SMS, kept as text so any leading zeros survive.
     */
    @ApiModelProperty(value = "短信验证码", required = true)
    private String smsCode;
    @ApiModelProperty(value = "版本号", required = true)
    private Integer version;

    public RegisterRequest setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public RegisterRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public RegisterRequest setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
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
