/*
 * Describes a forwarded moment post: its id and text, together with the forwarding user's id,
 * nickname and avatar. Fields are set through chained setters that return the instance and read
 * through plain getters, with no validation and no toString override.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ForwardInfoDto implements Serializable {

    /**
     * id names the post while uid names the user; both are Long, so mixing them up compiles
     * without complaint.
     */
    @ApiModelProperty("朋友圈ID")
    private Long id;
    @ApiModelProperty("文本")
    private String text;

    @ApiModelProperty("转发的用户ID")
    private Long uid;

    @ApiModelProperty("用户昵称")
    private String userNickName;

    @ApiModelProperty("用户头像")
    private String userAvatar;

    public ForwardInfoDto setId(Long id) {
        this.id = id;
        return this;
    }

    public ForwardInfoDto setText(String text) {
        this.text = text;
        return this;
    }

    public ForwardInfoDto setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public ForwardInfoDto setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        return this;
    }

    public ForwardInfoDto setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public ForwardInfoDto() {
    }

    public Long getId() {
        return id;
    }

    public Long getUid() {
        return uid;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getText() {
        return text;
    }
}
