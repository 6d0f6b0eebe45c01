/*
 * Removes the link to a third-party account, naming the provider only by its ThirdParty type;
 * unlike binding, no open id or token is carried.
 */
package com.cytaza.server.packet.user.request.v2.user;

import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * 解绑第三方请求
 */
public class UnbindThirdPartyRequest extends Request {
    /**
     * 第三方类型
     */
    private ThirdParty type;

    public ThirdParty getType() {
        return type;
    }

    /**
     * Returns this for chaining.
     */
    public UnbindThirdPartyRequest setType(ThirdParty type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "UnbindThirdPartyRequest(" +
                "type=" + getType() +
                ")";
    }
}
