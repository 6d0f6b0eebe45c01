/*
 * Returns the ID of a newly created group; the setter returns this so it can be chained when the
 * response is built.
 */
package com.velnetro.risense.packet.user.response.group;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewGroupResponse extends Response {


    @ApiModelProperty("新建的群ID")
    private Long groupId;

    public NewGroupResponse setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }
}
