/*
 * Pairs a phone number with the verification code sent for it. These are the two values needed to
 * bind a phone to a user. Both are plain strings with no checks here, and the setters return this
 * for chaining.
 */
package com.cytaza.server.packet.user.request.user;

import com.cytaza.server.packet.user.request.common.Request;

public class UserBindPhoneRequest extends Request {

    /**
     * 电话号码
     */
    private String phone;
    /**
     * 验证码
     */
    private String code;

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public UserBindPhoneRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public UserBindPhoneRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String toString() {
        return "UserBindPhoneRequest(" +
                "phone=" + getPhone() +
                ", code=" + getCode() +
                ")";
    }
}
