/*
 * Returns a group's details: the admin's id, the group name, a member count, the member list and a
 * notice value. Each is set through a chained setter that returns this.
 */
package com.cytaza.server.packet.user.response.group;

import com.cytaza.server.packet.user.dto.GroupMemberDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetGroupInfoRes extends Response {


    private Long adminId;


    private String groupName;


    /**
     * membersNum is set separately from groupMemberList, so it need not match that list's size.
     */
    private Integer membersNum;


    private List<GroupMemberDto> groupMemberList;


    /**
     * The notice is declared as an Integer, so it holds a number rather than text. It stays null
     * if setGroupNotice is never called.
     */
    private Integer groupNotice;


    public Long getAdminId() {
        return adminId;
    }

    public List<GroupMemberDto> getGroupMemberList() {
        return groupMemberList;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getGroupNotice() {
        return groupNotice;
    }

    public Integer getMembersNum() {
        return membersNum;
    }

    public GetGroupInfoRes setAdminId(Long adminId) {
        this.adminId = adminId;
        return this;
    }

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

    @Override
    public String toString() {
        // Prints the five fields in declaration order. Lists print through their elements'
        // toString, and unset fields appear as null.
        return "GetGroupInfoRes(adminId=" + getAdminId() + ", groupName=" + getGroupName() + ", membersNum=" + getMembersNum() + ", groupMemberList=" + getGroupMemberList() + ", groupNotice=" + getGroupNotice() + ")";
    }
}
