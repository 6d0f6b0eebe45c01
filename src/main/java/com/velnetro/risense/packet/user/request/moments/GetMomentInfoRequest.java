/*
 * Request body carrying the ID of one moment whose details are wanted; the chaining setter stores
 * it unchecked and the getter returns it as is.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetMomentInfoRequest extends Request {
    @ApiModelProperty("评论内容")
    private Long momentId;

    public GetMomentInfoRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public Long getMomentId() {
        return momentId;
    }
}
