/*
 * Removes several users from one group in one request, pairing the group ID with the list of user
 * IDs to remove.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class KickOutRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;
    @ApiModelProperty("被踢出的用户ID")
    private List<Long> targetIds;

    public KickOutRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * Stores the given list reference without copying, so an empty list or repeated IDs reach the
     * reader as sent.
     */
    public KickOutRequest setTargetIds(List<Long> targetIds) {
        this.targetIds = targetIds;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public List<Long> getTargetIds() {
        return targetIds;
    }
}
