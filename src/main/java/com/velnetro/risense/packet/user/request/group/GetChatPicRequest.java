/*
 * Names by ID the group whose chat background is wanted; its setter returns void, so it cannot be
 * chained.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModelProperty;

public class GetChatPicRequest extends Request {
    @ApiModelProperty("要获取聊天背景的群ID")
    private Long groupId;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return groupId;
    }
}
