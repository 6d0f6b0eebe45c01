/*
 * Pairs a group id with a background image url. Both are null until set, and the setters return
 * this.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

public class SetGroupBackGroundRequest extends Request {

    private Long groupId;

    private String url;

    public Long getGroupId() {
        return groupId;
    }

    public String getUrl() {
        return url;
    }

    public SetGroupBackGroundRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetGroupBackGroundRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        // Lists url before groupId, for example SetGroupBackGroundRequest(url=null, groupId=2)
        // when only the id is set.
        return "SetGroupBackGroundRequest(url=" + this.getUrl() + ", groupId=" + this.getGroupId() + ")";
    }
}
