/*
 * Serializable carrier for a user's point balance, the minimum and maximum points usable, a grade
 * value and the points already used. Its setters return void, so values are set one statement at a
 * time rather than chained.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class UserPointDto implements Serializable {

    private Long hasPoint;
    private Long minPointUse;
    /**
     * Starts at 0L rather than null, so a caller that never sets it reads zero, while the other
     * four Long fields read null.
     */
    private Long maxPointUse=0L;
    private Long usePointGrade;
    private Long userUsedPoint;

    public Long getHasPoint() {
        return hasPoint;
    }

    public Long getMaxPointUse() {
        return maxPointUse;
    }

    public Long getMinPointUse() {
        return minPointUse;
    }

    public Long getUsePointGrade() {
        return usePointGrade;
    }

    public Long getUserUsedPoint() {
        return userUsedPoint;
    }

    public void setHasPoint(Long hasPoint) {
        this.hasPoint = hasPoint;
    }

    public void setMaxPointUse(Long maxPointUse) {
        this.maxPointUse = maxPointUse;
    }

    public void setMinPointUse(Long minPointUse) {
        this.minPointUse = minPointUse;
    }

    public void setUsePointGrade(Long usePointGrade) {
        this.usePointGrade = usePointGrade;
    }

    public void setUserUsedPoint(Long userUsedPoint) {
        this.userUsedPoint = userUsedPoint;
    }
}
