/*
 * Holds a chat group's profile: its id, name, member count, whether group message reminders are
 * on, and its avatar image. Values go in through setters that return this and come out through
 * getters.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ChatGroupInfoDto implements Serializable {

    @ApiModelProperty(value = "群聊ID")
    private Long chatGroupId;

    @ApiModelProperty(value = "昵称")
    private String groupName;

    /**
     * Member count as an Integer; nothing here keeps it in step with actual membership.
     */
    @ApiModelProperty(value = "群成员人数")
    private Integer membersNum;

    /**
     * An Integer flag for group message reminders; this class gives no meaning to particular
     * values.
     */
    @ApiModelProperty(value = "是否开启群消息提醒")
    private Integer groupNotice;

    @ApiModelProperty(value = "群头像")
    private String groupLogo;

    public ChatGroupInfoDto setChatGroupId(Long chatGroupId) {
        this.chatGroupId = chatGroupId;
        return this;
    }

    public ChatGroupInfoDto setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
        return this;
    }

    public ChatGroupInfoDto setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public ChatGroupInfoDto setGroupNotice(Integer groupNotice) {
        this.groupNotice = groupNotice;
        return this;
    }

    public ChatGroupInfoDto setMembersNum(Integer membersNum) {
        this.membersNum = membersNum;
        return this;
    }

    public Long getChatGroupId() {
        return this.chatGroupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Integer getMembersNum() {
        return this.membersNum;
    }

    public Integer getGroupNotice() {
        return this.groupNotice;
    }

    public String getGroupLogo() {
        return this.groupLogo;
    }
}
