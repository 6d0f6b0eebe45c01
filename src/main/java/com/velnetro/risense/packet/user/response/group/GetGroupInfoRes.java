/*
 * Describes one group: its member list, admin user ID, name, member count and the current user's
 * notice setting. Every field is set by its own setter that returns this, so the response can be
 * built in a single chain, and unset fields stay null.
 */
package com.velnetro.risense.packet.user.response.group;

import com.velnetro.risense.packet.user.dto.GroupMemberDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetGroupInfoRes extends Response {

    @ApiModelProperty("成员信息列表")
    private List<GroupMemberDto> groupMemberList;

    @ApiModelProperty("管理员ID")
    private Long adminId;

    @ApiModelProperty("群名称")
    private String groupName;

    /**
     * Set apart from groupMemberList, so nothing here keeps it equal to that list's size; a caller
     * may send a count without the full list.
     */
    @ApiModelProperty("成员数量")
    private Integer membersNum;

    /**
     * An Integer flag rather than a boolean; no values are checked here, so any number, or null,
     * is stored and returned as given.
     */
    @ApiModelProperty("用户设置是否开启群消息提醒")
    private Integer groupNotice;

    public GetGroupInfoRes setAdminId(Long adminId) {
        this.adminId = adminId;
        return this;
    }

    /**
     * Stores the list reference as given rather than a copy.
     */
    public GetGroupInfoRes setGroupMemberList(List<GroupMemberDto> groupMemberList) {
        this.groupMemberList = groupMemberList;
        return this;
    }

    public GetGroupInfoRes setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public GetGroupInfoRes setGroupNotice(Integer groupNotice) {
        this.groupNotice = groupNotice;
        return this;
    }

    public GetGroupInfoRes setMembersNum(Integer membersNum) {
        this.membersNum = membersNum;
        return this;
    }

    /**
     * Returns null if setAdminId was never called, so callers comparing it with a user ID should
     * check for null first.
     */
    public Long getAdminId() {
        return adminId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getMembersNum() {
        return membersNum;
    }

    public List<GroupMemberDto> getGroupMemberList() {
        return groupMemberList;
    }

    public Integer getGroupNotice() {
        return groupNotice;
    }
}
