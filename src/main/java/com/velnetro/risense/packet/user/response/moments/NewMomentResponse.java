/*
 * Returns the ID of a newly published moment; the setter returns this so it can be chained when
 * building the response.
 */
package com.velnetro.risense.packet.user.response.moments;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewMomentResponse extends Response {

    @ApiModelProperty("新发表的朋友圈ID")
    private Long momentId;

    public NewMomentResponse setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public Long getMomentId() {
        return momentId;
    }
}
