/*
 * Carries a login made through a third-party account: the provider type, the provider's open id
 * and token, the avatar and nickname, the way the client logged in, and its guide version. The
 * constructor fills loginType and version with defaults, and every other field stays null until
 * its setter runs. Because each setter returns this, a call such as new
 * LoginByThirdPartyRequest().setType(t).setOpenId(id) builds the whole request in one expression.
 */
package com.cytaza.server.packet.user.request.common;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import lombok.Getter;
import lombok.ToString;

@ToString
public class LoginByThirdPartyRequest extends Request {

    /* 第三方登录类型 */
    @Getter
    private ThirdParty type;
    /* 第三方openid */
    @Getter
    private String openId;
    /* 第三方头像 */
    @Getter
    private String avatar;
    /* 第三方昵称 */
    @Getter
    private String nickName;
    /* 第三方token */
    @Getter
    private String accessToken;
    /* 登录方式 */
    @Getter
    private LoginType loginType;
    /* 客户端新手引导版本 */
    @Getter
    private Integer version;

    /**
     * A request built without setLoginType or setVersion reports UNKNOWN and -1 rather than null.
     */
    public LoginByThirdPartyRequest() {
        this.loginType = LoginType.UNKNOWN;
        this.version = -1;
    }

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
}
