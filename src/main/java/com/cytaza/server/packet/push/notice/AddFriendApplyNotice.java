/*
 * Payload for a friend-request push: the request's id, text and date, the applicant's nickname, id
 * and avatar, and a title. Each setter assigns one field and returns this, so a sender can build
 * the notice in one chained expression. setTime from BaseNotice returns the same type because of
 * the self-typed parameter.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class AddFriendApplyNotice extends BaseNotice<AddFriendApplyNotice> {
    private Long applyId;       //好友申请id
    private String content;     //好友申请内容
    private String createDate;  //好友申请日期

    private String fromNickName;  //申请人昵称
    /**
     * This id identifies the applicant, distinct from applyId, which identifies the request
     * itself.
     */
    private Long id;               //申请人id
    private String logo;           //申请人头像

    private String title;          //标题

    public Long getApplyId() {
        return this.applyId;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getFromNickName() {
        return this.fromNickName;
    }

    public Long getId() {
        return this.id;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getTitle() {
        return this.title;
    }

    public AddFriendApplyNotice setApplyId(Long applyId) {
        this.applyId = applyId;
        return this;
    }

    public AddFriendApplyNotice setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The date is kept as a string and no format is enforced here, so the sender decides its form.
     */
    public AddFriendApplyNotice setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public AddFriendApplyNotice setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
        return this;
    }

    public AddFriendApplyNotice setId(Long id) {
        this.id = id;
        return this;
    }

    public AddFriendApplyNotice setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public AddFriendApplyNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}
