/*
 * Answers one group join application, naming it by applyId and giving the decision in applyState;
 * setters return this.
 */
package com.velnetro.risense.packet.user.request.group;

import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GroupApplyRequest extends Request implements IF{
    @ApiModelProperty("申请ID")
    private Long applyId;
    /**
     * Per its annotation this is the agree-or-not decision; the class accepts any Integer, so the
     * code that reads it decides what each number means.
     */
    @ApiModelProperty("是否同意")
    private Integer applyState;

    public GroupApplyRequest setApplyId(Long applyId) {
        this.applyId = applyId;
        return this;
    }

    public GroupApplyRequest setApplyState(Integer applyState) {
        this.applyState = applyState;
        return this;
    }

    public Integer getApplyState() {
        return applyState;
    }

    public Long getApplyId() {
        return applyId;
    }
}
