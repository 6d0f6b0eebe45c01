/*
 * Pending-request callback stamped with its creation time in milliseconds, which RequestManager
 * compares with 15 seconds; subclasses supply complete.
 */
package com.cytaza.iot.client.mobile.task;

import com.cytaza.iot.client.mobile.packet.BasePacket;

/**
 * 请求任务
 */
public abstract class TimedCallback {

    private long createdAt;

    public TimedCallback(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public abstract void complete(BasePacket result);
}
