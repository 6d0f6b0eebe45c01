/*
 * Payload for a request to join a group chat, holding the request's id, text and date plus the
 * group's id, avatar and name. Setters return this for chaining, and the send time lives in
 * BaseNotice.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class AddToGroupApplyNotice extends BaseNotice<AddToGroupApplyNotice> {

    /**
     * applyId names the request; use it, not id, to act on the application.
     */
    private Long applyId;       //添加到群聊的申请id
    private String content;     //申请内容
    private String createDate;  //申请日期
    /**
     * Unlike AddFriendApplyNotice, id and logo here describe the group, not the applicant, and
     * title holds the group name.
     */
    private Long id;               //群聊id

    private String logo;           //群聊头像
    private String title;          //群聊名称

    public Long getApplyId() {
        return this.applyId;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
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

    public AddToGroupApplyNotice setApplyId(Long applyId) {
        this.applyId = applyId;
        return this;
    }

    public AddToGroupApplyNotice setContent(String content) {
        this.content = content;
        return this;
    }

    public AddToGroupApplyNotice setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public AddToGroupApplyNotice setId(Long id) {
        this.id = id;
        return this;
    }

    public AddToGroupApplyNotice setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public AddToGroupApplyNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}
