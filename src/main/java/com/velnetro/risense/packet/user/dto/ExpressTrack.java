/*
 * One entry in a shipment's tracking history, pairing a time string with a description; chained
 * setters build it and toString prints both fields.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ExpressTrack implements Serializable {

    /**
     * Kept as a String, so any date format comes from whoever fills it in, and no parsing or
     * ordering happens here.
     */
    @ApiModelProperty("时间")
    private String time;
    @ApiModelProperty("描述")
    private String desc;

    public ExpressTrack setTime(String time) {
        this.time = time;
        return this;
    }

    public ExpressTrack setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ExpressTrack() {
    }

    @Override
    public String toString() {
        return "ExpressTrack(time=" + getTime() + ", desc=" + getDesc() + ")";
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
