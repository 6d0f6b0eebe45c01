/*
 * Carries a phone number, the SMS code and the login type and version needed for an SMS login. All
 * are set through setters that return this for chaining, and toString prints every field.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.request.common.Request;

public class SmsLoginRequest extends Request {
    /** 手机号 */
    private String phone;

    /** 验证码 */
    private String smsCode;

    /**
     * Starts at LoginType.UNKNOWN, so a request built without setLoginType reports UNKNOWN rather
     * than null.
     */
    private LoginType loginType = LoginType.UNKNOWN;

    /**
     * Starts at -1, so getVersion() returns -1 rather than null until setVersion is called;
     * setVersion(null) still stores null.
     */
    private Integer version = -1;

    public LoginType getLoginType() {
        return loginType;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public Integer getVersion() {
        return version;
    }

    public SmsLoginRequest setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public SmsLoginRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SmsLoginRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public SmsLoginRequest setVersion(Integer version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "SmsLoginRequest(phone=" + getPhone() + ", smsCode=" + getSmsCode() + ", loginType=" + getLoginType() + ", version=" + getVersion() + ")";
    }
}
