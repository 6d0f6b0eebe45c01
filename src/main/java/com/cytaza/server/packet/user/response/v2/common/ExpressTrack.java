/*
 * Holds one tracking step of a shipment, pairing a time string with a description; Express keeps a
 * list of these.
 */
package com.cytaza.server.packet.user.response.v2.common;

import java.io.Serializable;

/**
 * 快递跟踪的信息
 */
public class ExpressTrack implements Serializable {

    /**
     * 时间
     */
    private String time;

    /**
     * 描述
     */
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public ExpressTrack setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ExpressTrack setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        // Inside Express.toString, each element of the track list prints through this method, as
        // ExpressTrack(time=..., desc=...).
        return "ExpressTrack(time=" + this.getTime() + ", desc=" + this.getDesc() + ")";
    }

}
