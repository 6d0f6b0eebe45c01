/*
 * Holds a friend application: the id of the user being asked and an optional note to send with it.
 * Both setters return this for chaining, and either value reads back null if never set.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ApplyFriendRequest extends Request {
    @ApiModelProperty("申请留言")
    private String applyNote;
    @ApiModelProperty("请求添加的好友ID")
    private Long targetId;

    public ApplyFriendRequest setApplyNote(String applyNote) {
        this.applyNote = applyNote;
        return this;
    }

    public ApplyFriendRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public Long getTargetId() {
        return targetId;
    }

    public String getApplyNote() {
        return applyNote;
    }
}
