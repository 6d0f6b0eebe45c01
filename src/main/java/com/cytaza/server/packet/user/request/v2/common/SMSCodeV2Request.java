/*
 * Carries a single phone number as a Request subtype. The setter returns this so calls can be
 * chained, and toString prints the number exactly as set, null included.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;

public class SMSCodeV2Request extends Request {
    /** 手机号 */
    private String phone;


    public String getPhone() {
        return phone;
    }

    public SMSCodeV2Request setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String toString() {
        return "SMSCodeV2Request(phone=" + getPhone() + ")";
    }
}
