/*
 * Carries a phone registration: the phone number, the SMS code sent to it and the chosen password,
 * plus the client's LoginType and version. loginType starts as LoginType.UNKNOWN and version as
 * -1, so both are non-null until a setter overwrites them. Phone, smsCode and password stay null
 * until set. Compared with RegByThirdPartyV2Request, it takes a password instead of third-party
 * identity fields.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.request.common.Request;

public class RegisterV2Request extends Request {
    /**
     * 手机号码
     */
    private String phone;

    /**
     * 验证码
     */
    private String smsCode;

    /**
     * 密码
     */
    private String password;


    /**
     * 登录类型
     */
    private LoginType loginType = LoginType.UNKNOWN;

    /**
     * 版本
     */
    private Integer version = -1;

    public LoginType getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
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

    /**
     * Null overwrites the UNKNOWN default.
     */
    public RegisterV2Request setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public RegisterV2Request setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterV2Request setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterV2Request setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    /**
     * Any Integer is accepted, including null, which discards -1.
     */
    public RegisterV2Request setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Follows field order: phone, smsCode, password, loginType, version.
     */
    @Override
    public String toString() {
        return "RegisterV2Request(" +
                "phone=" + getPhone() +
                ", smsCode=" + getSmsCode() +
                ", password=" + getPassword() +
                ", loginType=" + getLoginType() +
                ", version=" + getVersion() +
                ")";
    }
}
