/*
 * Carries a third-party identity to check: the provider as a ThirdParty constant, its openId and
 * accessToken, plus the client's LoginType and version. loginType starts at LoginType.UNKNOWN and
 * version at -1, so a caller that never sets them still reads non-null values. A version of -1
 * therefore looks the same whether the client sent it or left it out. LoginByThirdPartyV2Request
 * carries these same five fields plus a nickname and an avatar.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.Request;

public class CheckThirdPartyV2Request extends Request {
    /**
     * 第三方类型
     */
    private ThirdParty type;
    /**
     * 第三方 openId
     */
    private String openId;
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

    public LoginType getLoginType() {
        return loginType;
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

    public CheckThirdPartyV2Request setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Passing null replaces the UNKNOWN default, after which getLoginType returns null.
     */
    public CheckThirdPartyV2Request setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public CheckThirdPartyV2Request setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public CheckThirdPartyV2Request setType(ThirdParty type) {
        this.type = type;
        return this;
    }

    /**
     * Null overwrites the -1 default in the same way.
     */
    public CheckThirdPartyV2Request setVersion(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Prints all five fields in declaration order, including the accessToken value itself.
     */
    @Override
    public String toString() {
        return "CheckThirdPartyV2Request(" +
                "type=" + getType() +
                ", openId=" + getOpenId() +
                ", accessToken=" + getAccessToken() +
                ", loginType=" + getLoginType() +
                ", version=" + getVersion() +
                ")";
    }
}
