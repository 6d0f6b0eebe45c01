/*
 * Serializable record of one point change holding the amount, a creation time kept as preformatted
 * text and a reason, built through chained setters.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

/**
 *
 * 用户积分记录
 */
public class UserPointRecDTO implements Serializable {

    private Long changePoint;
    /**
     * Kept as a String, so no date parsing or format check happens here; whatever text the
     * producer sets is passed through as is.
     */
    private String createTime;
    private String reason;

    public Long getChangePoint() {
        return changePoint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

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

    @Override
    public String toString() {
        return "UserPointRecDTO(" +
            "createTime=" + getCreateTime() +
            ", reason=" + getReason() +
            ", changePoint=" + getChangePoint() +
            ")";
    }

}
