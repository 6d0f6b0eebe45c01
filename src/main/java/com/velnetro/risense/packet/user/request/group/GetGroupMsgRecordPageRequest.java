/*
 * Pages through one group's message records: targetId names the group, and the paging fields come
 * from PageRequest.
 */
package com.velnetro.risense.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetGroupMsgRecordPageRequest extends PageRequest {
    @ApiModelProperty("目标群ID")
    private Long targetId;

    public GetGroupMsgRecordPageRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public Long getTargetId() {
        return targetId;
    }
}
