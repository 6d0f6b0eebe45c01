/*
 * Names by ID the group the user leaves; its setter returns void, so it cannot be chained like
 * most siblings.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModelProperty;

public class QuitGroupRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
