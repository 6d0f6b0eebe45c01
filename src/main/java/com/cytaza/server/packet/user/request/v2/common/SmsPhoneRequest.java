/*
 * Pairs a phone number with an SMS code. Both start null and are filled through setters that
 * return this.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;

public class SmsPhoneRequest extends Request {

    /** 手机号 */
    private String phone;

    /** 验证码 */
    private String smsCode;

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public SmsPhoneRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SmsPhoneRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public String toString() {
        // Prints the phone and the code as stored, with null shown as the text null.
        return "SmsPhoneRequest(phone=" + getPhone() + ", smsCode=" + getSmsCode() + ")";
    }

}
