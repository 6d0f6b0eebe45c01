/*
 * Describes one user found by a friend search. It holds that user's profile data, namely avatar,
 * ID, nickname, summary and recent moments. It also holds the caller's relation settings toward
 * that user: remark, mute, moment visibility and whether adding requires confirmation. It extends
 * Response and implements IF, and every setter returns this, so all ten fields can be filled in
 * one chain. The flags are Integer rather than boolean, so each can also be null when not set.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SearchFriendRes extends Response implements IF {
    @ApiModelProperty("头像")
    private String avatar;

    @ApiModelProperty("用户ID")
    private Long id;

    /**
     * The value is stored as given with no range check, so any number, or null, passes through
     * unchanged.
     */
    @ApiModelProperty("是否让这个人看我的朋友圈")
    private Integer momentBlock;

    @ApiModelProperty("是否查看这个人的朋友圈")
    private Integer momentInvisible;

    /**
     * Kept as one String that the setter stores without parsing.
     */
    @ApiModelProperty("近期朋友圈动态展示")
    private String momentsPic;

    @ApiModelProperty("是否设置了消息免打扰")
    private Integer muteNotifications;

    /**
     * Describes the found user's own setting, unlike remark and muteNotifications, which the
     * property notes tie to the caller's view of this friend.
     */
    @ApiModelProperty("加我好友是否需要验证")
    private Integer needConfirmation;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("对这个好友的备注")
    private String remark;

    @ApiModelProperty("个人简介 签名")
    private String summary;

    public SearchFriendRes setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SearchFriendRes setId(Long id) {
        this.id = id;
        return this;
    }

    public SearchFriendRes setMomentBlock(Integer momentBlock) {
        this.momentBlock = momentBlock;
        return this;
    }

    public SearchFriendRes setMomentInvisible(Integer momentInvisible) {
        this.momentInvisible = momentInvisible;
        return this;
    }

    public SearchFriendRes setMomentsPic(String momentsPic) {
        this.momentsPic = momentsPic;
        return this;
    }

    public SearchFriendRes setMuteNotifications(Integer muteNotifications) {
        this.muteNotifications = muteNotifications;
        return this;
    }

    public SearchFriendRes setNeedConfirmation(Integer needConfirmation) {
        this.needConfirmation = needConfirmation;
        return this;
    }

    public SearchFriendRes setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public SearchFriendRes setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SearchFriendRes setSummary(String summary) {
        this.summary = summary;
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

    public Integer getNeedConfirmation() {
        return needConfirmation;
    }

    public String getMomentsPic() {
        return momentsPic;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getMomentInvisible() {
        return momentInvisible;
    }

    public Integer getMomentBlock() {
        return momentBlock;
    }

    public Integer getMuteNotifications() {
        return muteNotifications;
    }

    public String getRemark() {
        return remark;
    }
}
