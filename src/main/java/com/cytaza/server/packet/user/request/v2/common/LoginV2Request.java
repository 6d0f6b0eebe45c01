/*
 * Carries a phone-and-password login: the phone number and password as plain strings, plus the
 * client's LoginType and version. loginType starts at LoginType.UNKNOWN and version at -1, the
 * same defaults the other V2 login and register requests use, so a client that omits them still
 * yields non-null values. Setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.request.common.Request;

public class LoginV2Request extends Request {
    /**
     * 用户手机号码
     */
    private String phone;
    /**
     * 登陆密码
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

    public Integer getVersion() {
        return version;
    }

    /**
     * A null argument replaces the UNKNOWN default rather than being ignored.
     */
    public LoginV2Request setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginV2Request setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginV2Request setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Any Integer is stored as given, and null discards the -1 default.
     */
    public LoginV2Request setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Output order is phone, password, loginType, version, which follows the field declarations.
     */
    @Override
    public String toString() {
        return "LoginV2Request(" +
                "phone=" + getPhone() +
                ", password=" + getPassword() +
                ", loginType=" + getLoginType() +
                ", version=" + getVersion() +
                ")";
    }
}
