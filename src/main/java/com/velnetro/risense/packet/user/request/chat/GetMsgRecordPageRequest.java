/*
 * Asks for one page of message records with a target user; it adds only the target id to what its
 * PageRequest parent carries, and its setter returns this type for chaining.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetMsgRecordPageRequest extends PageRequest {
    @ApiModelProperty("目标用户ID")
    private Long targetId;

    public GetMsgRecordPageRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public Long getTargetId() {
        return targetId;
    }
}
