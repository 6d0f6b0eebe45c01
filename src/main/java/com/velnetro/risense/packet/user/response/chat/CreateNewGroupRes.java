/*
 * Returns the Long ID of a newly created group as a Response. setGroupId returns this for
 * chaining, and getGroupId yields null until it is set.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CreateNewGroupRes extends Response {
    @ApiModelProperty("新建群的群ID")
    private Long groupId;

    public CreateNewGroupRes setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }
}
