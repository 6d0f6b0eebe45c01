/*
 * Records one change to a user's points: when it happened, why, and by how much, with chained
 * setters and a toString for logging.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Description:用户积分变更记录
 */
@ApiModel
public class UserPointRecDTO implements Serializable {
    @ApiModelProperty("时间")
    private String createTime;
    @ApiModelProperty("变更原因")
    private String reason;
    /**
     * Labeled as the increase or decrease; the class stores the Long as given and applies no sign
     * rule.
     */
    @ApiModelProperty("增减量")
    private Long changePoint;

    public UserPointRecDTO setChangePoint(Long changePoint) {
        this.changePoint = changePoint;
        return this;
    }

    public UserPointRecDTO setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public UserPointRecDTO setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    public Long getChangePoint() {
        return changePoint;
    }

    /**
     * Reads through the getters, and unset fields print as null, so an object with only reason "x"
     * gives UserPointRecDTO(createTime=null, reason=x, changePoint=null).
     */
    @Override
    public String toString() {
        return "UserPointRecDTO(createTime=" + this.getCreateTime() + ", reason=" + this.getReason() + ", changePoint=" + this.getChangePoint() + ")";
    }
}
