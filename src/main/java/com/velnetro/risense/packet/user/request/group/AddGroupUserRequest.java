/*
 * Adds several users to one group in a single request, pairing the group ID with the list of user
 * IDs to add.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class AddGroupUserRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;
    @ApiModelProperty("要添加的用户ID")
    private List<Long> targetUserList;

    public AddGroupUserRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Stores the list reference as given, so duplicates, nulls or an empty list reach the reader
     * unchanged.
     */
    public AddGroupUserRequest setTargetUserList(List<Long> targetUserList) {
        this.targetUserList = targetUserList;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public List<Long> getTargetUserList() {
        return targetUserList;
    }
}
