/*
 * Pairs a group id with free complaint text. Neither is validated here, and both are null until
 * set.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 投诉群
 */
public class AddComplaintRequest extends Request {
    private Long groupId;
    private String text;

    public Long getGroupId() {
        return groupId;
    }

    public String getText() {
        return text;
    }

    public AddComplaintRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public AddComplaintRequest setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        // Prints text verbatim, so a long complaint makes the whole string long; nothing is
        // trimmed or escaped.
        return "AddComplaintRequest(groupId=" + this.getGroupId() + ", text=" + this.getText() + ")";
    }
}
