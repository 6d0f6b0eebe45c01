/*
 * Carries the id of the group whose chat pictures are requested. The setter chains, and toString
 * prints only that id.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * @Description 查看群聊图片 请求参数
 **/
public class GetChatPicRequest extends Request {
    /** 群id */
    private Long groupId;
    public Long getGroupId() {
        return groupId;
    }
    /**
     * Any Long, null included, is accepted without checks.
     */
    public GetChatPicRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }
    @Override public String toString() {
        return "GetChatPicRequest(groupId=" + this.getGroupId() + ")";
    }
}
