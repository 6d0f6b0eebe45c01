/*
 * Submits a phone number and the SMS code received on it for checking; both Strings are marked
 * required in the API docs and are set through setters that return this.
 */
package com.velnetro.risense.packet.user.request.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SMSCodeCheckRequest extends Request {
    @ApiModelProperty(value = "手机号码", required = true)
    private String phone;
    @ApiModelProperty(value = "验证码", required = true)
    private String smsCode;

    public SMSCodeCheckRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SMSCodeCheckRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
