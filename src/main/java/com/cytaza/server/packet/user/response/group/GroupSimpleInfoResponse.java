/*
 * Returns a short group summary: the name, the logo and an Integer inGroup value. All three are
 * filled through setters that return this and are printed by toString.
 */
package com.cytaza.server.packet.user.response.group;

import com.cytaza.server.packet.user.response.common.Response;

public class GroupSimpleInfoResponse extends Response {


    private String groupName;


    private String groupLogo;


    /**
     * Declared as an Integer rather than a boolean, so it is null when the setter was never
     * called. This class does not define what each value means.
     */
    private Integer inGroup;


    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getInGroup() {
        return inGroup;
    }

    public GroupSimpleInfoResponse setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
        return this;
    }

    public GroupSimpleInfoResponse setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public GroupSimpleInfoResponse setInGroup(Integer inGroup) {
        this.inGroup = inGroup;
        return this;
    }

    @Override
    public String toString() {
        return "GroupSimpleInfoResponse(groupName=" + getGroupName() + ", groupLogo=" + getGroupLogo() + ", inGroup=" + getInGroup() + ")";
    }
}
