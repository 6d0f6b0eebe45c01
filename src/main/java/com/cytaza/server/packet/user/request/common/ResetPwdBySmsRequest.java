/*
 * Carries a password reset by SMS: the phone, the SMS code and the new password. Each stays null
 * until set through its chaining setter.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.Getter;
import lombok.ToString;

@ToString
public class ResetPwdBySmsRequest extends Request {
    @Getter
    private String phone;
    @Getter
    private String smsCode;
    @Getter
    private String password;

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
}
