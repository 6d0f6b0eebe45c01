/*
 * Carries a registration that links a phone number to a third-party identity. It holds the phone
 * number and SMS code, the provider as a ThirdParty constant, that provider's openId, avatar,
 * nickname and accessToken, and the client's LoginType and version. It is the widest of these V2
 * requests, holding every field of LoginByThirdPartyV2Request plus phoneNum and smsCode. Only
 * loginType and version have defaults, LoginType.UNKNOWN and -1; the other seven fields stay null
 * until set. Each setter returns this, so all nine values can be set in one chain in any order.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.Request;

public class RegByThirdPartyV2Request extends Request {
    /**
     * 用户手机号码
     */
    private String phoneNum;
    /**
     * 验证码
     */
    private String smsCode;
    /**
     * 第三方类型
     */
    private ThirdParty type;
    /**
     * 第三方 openId
     */
    private String openId;
    /**
     * 第三方头像
     */
    private String avatar;
    /**
     * 第三方昵称
     */
    private String nickName;
    /**
     * 第三方 accessToken
     */
    private String accessToken;
    /**
     * 登录类型
     */
    private LoginType loginType = LoginType.UNKNOWN;

    /**
     * 版本
     */
    private Integer version = -1;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * The phone field is named phoneNum here, whereas RegisterV2Request and LoginV2Request call it
     * phone.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public ThirdParty getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }

    public RegByThirdPartyV2Request setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public RegByThirdPartyV2Request setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * A null argument replaces UNKNOWN, so getLoginType may return null after this call.
     */
    public RegByThirdPartyV2Request setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public RegByThirdPartyV2Request setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public RegByThirdPartyV2Request setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public RegByThirdPartyV2Request setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public RegByThirdPartyV2Request setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public RegByThirdPartyV2Request setType(ThirdParty type) {
        this.type = type;
        return this;
    }

    /**
     * Passing null discards the -1 default.
     */
    public RegByThirdPartyV2Request setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Follows field declaration order, from phoneNum first to version last, so avatar comes before
     * nickName here.
     */
    @Override
    public String toString() {
        return "RegByThirdPartyV2Request(" +
                "phoneNum=" + getPhoneNum() +
                ", smsCode=" + getSmsCode() +
                ", type=" + getType() +
                ", openId=" + getOpenId() +
                ", avatar=" + getAvatar() +
                ", nickName=" + getNickName() +
                ", accessToken=" + getAccessToken() +
                ", loginType=" + getLoginType() +
                ", version=" + getVersion() +
                ")";
    }
}
