/*
 * Profile data shown for a friend: user id, nickname, avatar, phone, whether adding them needs
 * confirmation, and a remark name. Chained setters return this for fluent construction. Getters
 * return the stored values unchanged and supply no defaults, so any field left unset reads as
 * null.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class FriendInfoDto implements Serializable {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("头像")
    private String avatar;

    @ApiModelProperty("手机号")
    private String phone;

    /**
     * An Integer flag rather than a boolean, so null, zero and any other value are all possible;
     * whoever fills the field decides what each value means.
     */
    @ApiModelProperty("加我好友是否需要验证")
    private Integer friendConfirmation;

    /**
     * Stored separately from nickName; choosing which one to display is left to the caller.
     */
    @ApiModelProperty("备注名称")
    private String remark;

    public FriendInfoDto setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public FriendInfoDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public FriendInfoDto setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public FriendInfoDto setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public FriendInfoDto setFriendConfirmation(Integer friendConfirmation) {
        this.friendConfirmation = friendConfirmation;
        return this;
    }

    public FriendInfoDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public FriendInfoDto() {
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getFriendConfirmation() {
        return friendConfirmation;
    }

    public String getRemark() {
        return remark;
    }
}
