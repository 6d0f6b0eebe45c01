/*
 * Request body naming the moment to like; its single ID is set through a chaining setter and read
 * back unchanged, null included.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewLikeRequest extends Request {
    @ApiModelProperty("要点赞的朋友圈ID")
    private Long momentId;

    public NewLikeRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public Long getMomentId() {
        return momentId;
    }
}
