/*
 * Holds one SMS code as a Request subtype, null until the chained setter stores it.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;

public class SmsRequest extends Request {


    /** 短信码 */
    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }

    public SmsRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public String toString() {
        return "SmsRequest(smsCode=" + getSmsCode() + ")";
    }
}
