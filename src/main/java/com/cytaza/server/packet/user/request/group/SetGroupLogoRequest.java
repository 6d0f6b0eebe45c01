/*
 * Pairs a group id with a logo string, which is stored as given with no format check. Both fields
 * stay null until set.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

public class SetGroupLogoRequest extends Request {
    private Long groupId;

    private String logo;

    public Long getGroupId() {
        return groupId;
    }

    public String getLogo() {
        return logo;
    }

    public SetGroupLogoRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetGroupLogoRequest setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    @Override
    public String toString() {
        // Prints logo first, then groupId, reversing the field order.
        return "SetGroupLogoRequest(logo=" + this.getLogo() + ", groupId=" + this.getGroupId() + ")";
    }
}
