/*
 * Plain holder for filter status: percentages for five filter types, a last maintenance time and a
 * TDS text. It uses hand-written getters and setters instead of Lombok. Unlike its neighbours it
 * has no toString override and does not implement Serializable.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

/**
 * No method checks ranges, so null or a percentage outside 0 to 100 passes through unchanged.
 */
public class Wp1FilterStatusDTO {

    /**
     * 活性炭滤芯百分比
     */
    private Integer ctoPercentage;

    /**
     * 最近一次维护的时间
     */
    private Long lastMaintenanceTime;

    /**
     * 聚丙烯滤芯百分比
     */
    private Integer ppPercentage;

    /**
     * 反渗透滤芯百分比
     */
    private Integer roPercentage;

    /**
     * t33滤芯百分比
     */
    private Integer t33Percentage;

    /**
     * TDS文字描述
     */
    private String tdsText;

    /**
     * udf滤芯百分比
     */
    private Integer udfPercentage;

    public Integer getCtoPercentage() {
        return ctoPercentage;
    }

    /**
     * Returned as stored; this class does not define the unit of the Long.
     */
    public Long getLastMaintenanceTime() {
        return lastMaintenanceTime;
    }

    public Integer getPpPercentage() {
        return ppPercentage;
    }

    public Integer getRoPercentage() {
        return roPercentage;
    }

    public Integer getT33Percentage() {
        return t33Percentage;
    }

    public String getTdsText() {
        return tdsText;
    }

    public Integer getUdfPercentage() {
        return udfPercentage;
    }

    /**
     * Setters return void, so unlike the Lombok setters elsewhere their calls cannot be chained.
     */
    public void setCtoPercentage(Integer ctoPercentage) {
        this.ctoPercentage = ctoPercentage;
    }

    public void setLastMaintenanceTime(Long lastMaintenanceTime) {
        this.lastMaintenanceTime = lastMaintenanceTime;
    }

    public void setPpPercentage(Integer ppPercentage) {
        this.ppPercentage = ppPercentage;
    }

    public void setRoPercentage(Integer roPercentage) {
        this.roPercentage = roPercentage;
    }

    public void setT33Percentage(Integer t33Percentage) {
        this.t33Percentage = t33Percentage;
    }

    public void setTdsText(String tdsText) {
        this.tdsText = tdsText;
    }

    public void setUdfPercentage(Integer udfPercentage) {
        this.udfPercentage = udfPercentage;
    }
}
