/*
 * Carries one user's profile as a search result: id, nickname, avatar, background picture,
 * signature and remark, plus four Integer settings fields. It extends Response and implements IF.
 * Every setter returns this, so a handler can fill all ten fields in one chained expression.
 * toString prints all ten in declaration order.
 */
package com.cytaza.server.packet.user.response.chat;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.response.common.Response;

public class SearchFriendRes extends Response implements IF {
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

    /**
     * needConfirmation is an Integer like the momentInvisible, momentBlock and muteNotifications
     * fields below, so it is null until set. Callers that unbox it to int must check for null
     * first or get a NullPointerException.
     */
    private Integer needConfirmation;

    /**
     * 朋友圈背景
     */
    private String momentsPic;

    /**
     * 个性签名
     */
    private String summary;


    /**
     * 不让他看我的朋友圈
     */
    private Integer momentInvisible;

    /**
     * 不看他的朋友圈
     */
    private Integer momentBlock;

    /**
     * 消息免打扰
     */
    private Integer muteNotifications;

    /**
     * 备注
     */
    private String remark;

    public String getAvatar() {
        return this.avatar;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getMomentBlock() {
        return this.momentBlock;
    }

    public Integer getMomentInvisible() {
        return this.momentInvisible;
    }

    public String getMomentsPic() {
        return this.momentsPic;
    }

    public Integer getMuteNotifications() {
        return this.muteNotifications;
    }

    public Integer getNeedConfirmation() {
        return this.needConfirmation;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSummary() {
        return this.summary;
    }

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

    /**
     * Like the other Integer setters, this accepts null, which puts the field back into the unset
     * state that toString prints as null.
     */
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

    public String toString() {
        // Every field is read through its getter. For example, with only id 7 and nickName "a"
        // set, the output begins SearchFriendRes(id=7, nickName=a, avatar=null,
        // needConfirmation=null and every remaining field also shows =null.
        return "SearchFriendRes(id=" + this.getId() + ", nickName=" + this.getNickName() + ", avatar=" + this.getAvatar() + ", needConfirmation=" + this.getNeedConfirmation() + ", momentsPic=" + this.getMomentsPic() + ", summary=" + this.getSummary() + ", momentInvisible=" + this.getMomentInvisible() + ", momentBlock=" + this.getMomentBlock() + ", muteNotifications=" + this.getMuteNotifications() + ", remark=" + this.getRemark() + ")";
    }
}
