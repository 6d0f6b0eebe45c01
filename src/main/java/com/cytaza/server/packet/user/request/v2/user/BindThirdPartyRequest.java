/*
 * Links a third-party account to the current user by carrying the provider type, the provider's
 * open id and a user access token. The three setters return this, so the request can be assembled
 * in a chain, and none of them checks for null or empty input.
 */
package com.cytaza.server.packet.user.request.v2.user;

import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * 绑定第三方请求
 */
public class BindThirdPartyRequest extends Request {
    /**
     * 第三方类型
     */
    private ThirdParty type;
    /**
     * 开放id
     */
    private String openId;
    /**
     * 第三方用户授权码
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public ThirdParty getType() {
        return type;
    }

    /**
     * Stored exactly as passed; no trimming or encoding happens here.
     */
    public BindThirdPartyRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public BindThirdPartyRequest setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public BindThirdPartyRequest setType(ThirdParty type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "BindThirdPartyRequest(" +
                "type=" + getType() +
                ", openId=" + getOpenId() +
                ", accessToken=" + getAccessToken() +
                ")";
    }
}
