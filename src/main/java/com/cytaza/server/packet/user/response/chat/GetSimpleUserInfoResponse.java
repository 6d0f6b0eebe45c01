/*
 * Carries a user's id, nickname and avatar as a Response that also implements IF. Each setter
 * returns this for chaining. toString prints id, nickName and avatar in that order, with "null"
 * for unset fields.
 */
package com.cytaza.server.packet.user.response.chat;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.response.common.Response;

public class GetSimpleUserInfoResponse extends Response implements IF {

    /**
     * 用户id
     */
    private Long id;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户头像
     */
    private String avatar;

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * id is a boxed Long, so comparing two ids with == compares references. It only matches
     * reliably for values in the small cached range -128 to 127; use equals for other ids.
     */
    public Long getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public GetSimpleUserInfoResponse setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GetSimpleUserInfoResponse setId(Long id) {
        this.id = id;
        return this;
    }

    public GetSimpleUserInfoResponse setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String toString() {
        return "GetSimpleUserInfoResponse(id=" + this.getId() + ", nickName=" + this.getNickName() + ", avatar=" + this.getAvatar() + ")";
    }
}
