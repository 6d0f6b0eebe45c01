/*
 * Holds what a phone-number change needs: the new number plus two SMS codes, one for the old
 * number and one for the new. All three are plain strings set through chained setters. No check
 * here ties either code to a number, so matching them is left to the handler.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;

public class ChangePhoneRequest extends Request {

    /**
     * 新的手机号码
     */
    private String newPhone;

    /**
     * 旧的验证码
     */
    private String oldSms;

    /**
     * 新的验证码
     */
    private String newSms;

    public String getNewPhone() {
        return newPhone;
    }

    public String getNewSms() {
        return newSms;
    }

    public String getOldSms() {
        return oldSms;
    }

    public ChangePhoneRequest setNewPhone(String newPhone) {
        this.newPhone = newPhone;
        return this;
    }

    public ChangePhoneRequest setNewSms(String newSms) {
        this.newSms = newSms;
        return this;
    }

    public ChangePhoneRequest setOldSms(String oldSms) {
        this.oldSms = oldSms;
        return this;
    }

    /**
     * Output order is newPhone, oldSms, newSms, which follows the field order rather than the
     * getter order.
     */
    @Override
    public String toString() {
        return "ChangePhoneRequest(" +
                "newPhone=" + getNewPhone() +
                ", oldSms=" + getOldSms() +
                ", newSms=" + getNewSms() +
                ")";
    }
}
