/*
 * Names the friend to remove by user id. Unlike most requests here, its setter returns void, so
 * calls cannot be chained.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModelProperty;

public class RemoveFriendRequest extends Request {
    @ApiModelProperty("要删除的好友的用户ID")
    private Long targetId;

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public Long getTargetId() {
        return targetId;
    }
}
