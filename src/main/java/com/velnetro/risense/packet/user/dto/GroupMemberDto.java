/*
 * Member of a chat group as shown in a member list: user id, account nickname, group-specific
 * nickname and avatar, filled through chained setters. There is no toString override, so logs show
 * only the default object identity.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class GroupMemberDto implements Serializable {

    @ApiModelProperty("用户ID")
    private Long id;
    /**
     * nickName and groupNickName are kept apart, and the class does not choose between them;
     * deciding which one to show, including when groupNickName is null, is for the caller.
     */
    @ApiModelProperty("昵称")
    private String nickName;
    @ApiModelProperty("群昵称")
    private String groupNickName;
    @ApiModelProperty("头像")
    private String avatar;

    public GroupMemberDto setId(Long id) {
        this.id = id;
        return this;
    }

    public GroupMemberDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public GroupMemberDto setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
        return this;
    }

    public GroupMemberDto setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public GroupMemberDto() {
    }

    public Long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
