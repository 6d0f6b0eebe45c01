/*
 * Names one user by id for a brief profile lookup; the setter returns this for chaining, and the
 * id is null until set.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetSimpleUserInfoRequest extends Request {
    @ApiModelProperty("要搜索的ID")
    private Long uid;

    public GetSimpleUserInfoRequest setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public Long getUid() {
        return uid;
    }
}
