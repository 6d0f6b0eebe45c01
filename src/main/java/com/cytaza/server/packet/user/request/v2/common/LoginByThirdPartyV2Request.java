/*
 * Carries everything a third-party login sends: the provider as a ThirdParty constant, the openId,
 * nickname, avatar and accessToken from that provider, and the client's LoginType and version.
 * Fields are filled through setters that each return this. Only loginType and version have
 * defaults, LoginType.UNKNOWN and -1, so they read as non-null when a client omits them.
 * CheckThirdPartyV2Request holds the same fields minus nickname and avatar, and
 * RegByThirdPartyV2Request adds a phone number and SMS code to them.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.Request;

public class LoginByThirdPartyV2Request extends Request {
    /**
     * 第三方类型
     */
    private ThirdParty type;
    /**
     * 第三方 openId
     */
    private String openId;
    /**
     * 第三方昵称
     */
    private String nickName;
    /**
     * 第三方头像
     */
    private String avatar;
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

    public ThirdParty getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }

    public LoginByThirdPartyV2Request setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public LoginByThirdPartyV2Request setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * A null argument overwrites UNKNOWN, after which getLoginType returns null.
     */
    public LoginByThirdPartyV2Request setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginByThirdPartyV2Request setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public LoginByThirdPartyV2Request setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public LoginByThirdPartyV2Request setType(ThirdParty type) {
        this.type = type;
        return this;
    }

    /**
     * Setting null here likewise discards the -1 default.
     */
    public LoginByThirdPartyV2Request setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Prints avatar before nickName, the reverse of their declaration order. The other fields
     * follow declaration order.
     */
    @Override
    public String toString() {
        return "LoginByThirdPartyV2Request(" +
                "type=" + getType() +
                ", openId=" + getOpenId() +
                ", avatar=" + getAvatar() +
                ", nickName=" + getNickName() +
                ", accessToken=" + getAccessToken() +
                ", loginType=" + getLoginType() +
                ", version=" + getVersion() +
                ")";
    }
}
