/*
 * Returns a single timestamp, nowTime, as a Long on top of Response; it stays null until
 * setNowTime is called.
 */
package com.cytaza.server.packet.user.response.v2.common;

import com.cytaza.server.packet.user.response.common.Response;

public class TimeResponse extends Response {

    /**
     * 当前时间戳 Long型
     */
    private Long nowTime;

    public Long getNowTime() {
        return this.nowTime;
    }

    public TimeResponse setNowTime(Long nowTime) {
        this.nowTime = nowTime;
        return this;
    }

    @Override
    public String toString() {
        return "TimeResponse(nowTime=" + this.getNowTime() + ")";
    }

}
