/*
 * Returns the id of a newly created group. setGroupId returns this, and an unset id stays null and
 * prints as "null".
 */
package com.cytaza.server.packet.user.response.group;

import com.cytaza.server.packet.user.response.common.Response;

public class NewGroupResponse extends Response {

    /**
     * 群id
     */
    private Long groupId;


    public Long getGroupId() {
        return groupId;
    }

    public NewGroupResponse setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String toString() {
        return "NewGroupResponse(groupId=" + getGroupId() + ")";
    }
}
