/*
 * Names by ID the group whose information is wanted; the setter returns void rather than this,
 * unlike chaining siblings.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModelProperty;

public class GetGroupInfoRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
