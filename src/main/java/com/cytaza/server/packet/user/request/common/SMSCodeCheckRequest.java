/*
 * Carries a phone and an SMS code to be checked together. Both start null, and their setters
 * return this for chaining.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.Getter;
import lombok.ToString;

@ToString
public class SMSCodeCheckRequest extends Request {
    @Getter
    private String phone;
    @Getter
    private String smsCode;

    public SMSCodeCheckRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SMSCodeCheckRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }
}
