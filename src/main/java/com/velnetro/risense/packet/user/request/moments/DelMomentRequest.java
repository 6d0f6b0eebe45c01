/*
 * Request body carrying the ID of one moment to delete; a chaining setter and a getter hold the
 * value, with no check for null or range.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class DelMomentRequest extends Request {
    @ApiModelProperty("要删除的朋友圈ID")
    private Long momentId;

    public DelMomentRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public Long getMomentId() {
        return momentId;
    }
}
