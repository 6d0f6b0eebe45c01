/*
 * Returns a user's avatar, ID and nickname as a Response that also implements IF. Each setter
 * returns this, so a reply can be built in one chain. For example, new
 * GetSimpleUserInfoResponse().setId(5L).setNickName(name).setAvatar(url) yields an object whose
 * three getters return those values.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetSimpleUserInfoResponse extends Response implements IF {
    /**
     * Stored as a plain String with no format check; null is kept as null.
     */
    @ApiModelProperty("头像")
    private String avatar;

    @ApiModelProperty("用户ID")
    private Long id;

    @ApiModelProperty("昵称")
    private String nickName;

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

    public Long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
