/*
 * Returns a single groupId as a boxed Long, null until set. The chaining setter lets a handler
 * fill and return the response in one expression.
 */
package com.cytaza.server.packet.user.response.chat;

import com.cytaza.server.packet.user.response.common.Response;

public class CreateNewGroupRes extends Response {

    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public CreateNewGroupRes setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String toString() {
        return "CreateNewGroupRes(groupId=" + this.getGroupId() + ")";
    }
}
