/*
 * Asks for an SMS code to be sent to one phone number, its only field; the setter returns this for
 * chaining.
 */
package com.velnetro.risense.packet.user.request.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SMSCodeRequest extends Request {
    @ApiModelProperty(value = "手机号码", required = true)
    private String phone;

    public SMSCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }
}
