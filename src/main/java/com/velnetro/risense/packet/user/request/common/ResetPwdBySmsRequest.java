/*
 * Resets a password without the old one, using the phone number, the SMS code sent to it and the
 * new password. Setters return this for chaining, and all three fields are Strings marked required
 * in the API docs but not checked here.
 */
package com.velnetro.risense.packet.user.request.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ResetPwdBySmsRequest extends Request {
    /**
     * The password to set, not the current one.
     */
    @ApiModelProperty(value = "新密码", required = true)
    private String password;
    @ApiModelProperty(value = "手机号码", required = true)
    private String phone;
    @ApiModelProperty(value = "短信验证码", required = true)
    private String smsCode;

    public ResetPwdBySmsRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public ResetPwdBySmsRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ResetPwdBySmsRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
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
}
