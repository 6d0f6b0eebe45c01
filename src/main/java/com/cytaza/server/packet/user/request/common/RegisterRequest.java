/*
 * Carries a phone registration: the phone, the SMS code, the chosen password, the login type and
 * the guide version, each set through a chaining setter.
 */
package com.cytaza.server.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;
import lombok.Getter;
import lombok.ToString;

@ToString
public class RegisterRequest extends Request {
    @Getter
    private String phone;
    @Getter
    private String smsCode;
    @Getter
    private String password;
    @Getter
    private LoginType loginType;
    @Getter
    private Integer version;


    /**
     * Defaults loginType to UNKNOWN and version to -1, so both have values even when the client
     * never sets them. Phone, smsCode and password stay null until their setters run.
     */
    public RegisterRequest() {
        this.loginType = LoginType.UNKNOWN;
        this.version = -1;
    }

    public RegisterRequest setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public RegisterRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterRequest setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public RegisterRequest setVersion(Integer version) {
        this.version = version;
        return this;
    }
}
