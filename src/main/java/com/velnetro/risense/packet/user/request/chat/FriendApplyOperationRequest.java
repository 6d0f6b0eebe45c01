/*
 * Answers an earlier friend application, naming it by its apply id and carrying the decision as an
 * Integer state, with setters that return this for chaining.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class FriendApplyOperationRequest extends Request implements IF {
    @ApiModelProperty("好友请求的ID")
    private Long applyId;
    /**
     * The annotation describes this as whether the application is accepted, but the type is a
     * boxed Integer, so the codes for accept and reject are not fixed here and null means no
     * decision was sent.
     */
    @ApiModelProperty("是否同意")
    private Integer applyState;

    public FriendApplyOperationRequest setApplyId(Long applyId) {
        this.applyId = applyId;
        return this;
    }

    public FriendApplyOperationRequest setApplyState(Integer applyState) {
        this.applyState = applyState;
        return this;
    }

    public Long getApplyId() {
        return applyId;
    }

    public Integer getApplyState() {
        return applyState;
    }
}
