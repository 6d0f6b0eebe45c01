/*
 * Logs a user in through an outside identity provider, identified by a ThirdParty type and an
 * openId, with an access token, the client LoginType and a version. Avatar and nickname are
 * optional, and per their descriptions they are applied only when the login creates a new account.
 * Every setter returns this, so a client can build the whole request in one chain.
 */
package com.velnetro.risense.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class LoginByThirdPartyRequest extends Request {
    /**
     * Unlike the fields below it, this one is not marked required in the API docs.
     */
    @ApiModelProperty("accessToken")
    private String accessToken;
    /**
     * May be null or absent; the value matters only on a first login that registers the user.
     */
    @ApiModelProperty("头像URL,可选,如果初次登录(注册)设置为用户头像")
    private String avatar;
    @ApiModelProperty(value = "客户端类型", required = true)
    private LoginType loginType;
    @ApiModelProperty("昵称,可选,如果初次登录(注册)设置为用户昵称")
    private String nickName;
    /**
     * The required flag marks fields for the API docs only; no check runs in this class, so a null
     * openId is stored and returned as is.
     */
    @ApiModelProperty(value = "OPENID,非空", required = true)
    private String openId;
    @ApiModelProperty(value = "登录方式,非空", required = true)
    private ThirdParty type;
    @ApiModelProperty(value = "版本号", required = true)
    private Integer version;

    public LoginByThirdPartyRequest setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public LoginByThirdPartyRequest setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public LoginByThirdPartyRequest setLoginType(LoginType loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginByThirdPartyRequest setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public LoginByThirdPartyRequest setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public LoginByThirdPartyRequest setType(ThirdParty type) {
        this.type = type;
        return this;
    }

    public LoginByThirdPartyRequest setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public ThirdParty getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public Integer getVersion() {
        return version;
    }
}
