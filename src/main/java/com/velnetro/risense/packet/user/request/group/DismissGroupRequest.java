/*
 * Names by ID the group to dismiss; unlike most requests here its setter returns void and the
 * class has no @ApiModel.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModelProperty;

public class DismissGroupRequest extends Request {
    @ApiModelProperty("要解散的群ID")
    private Long groupId;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
