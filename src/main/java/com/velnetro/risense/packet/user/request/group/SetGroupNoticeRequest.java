/*
 * Turns something on or off for one group, naming the group by ID and giving the switch in
 * applyState; setters return this.
 */
package com.velnetro.risense.packet.user.request.group;

import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SetGroupNoticeRequest extends Request implements IF{
    /**
     * Although it shares its name with GroupApplyRequest's field, its annotation makes it an
     * on/off switch; the class accepts any Integer or null.
     */
    @ApiModelProperty("是否开启")
    private Integer applyState;
    @ApiModelProperty("群ID")
    private Long groupId;

    public SetGroupNoticeRequest setApplyState(Integer applyState) {
        this.applyState = applyState;
        return this;
    }

    public SetGroupNoticeRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public Integer getApplyState() {
        return applyState;
    }

    public Long getGroupId() {
        return groupId;
    }
}
