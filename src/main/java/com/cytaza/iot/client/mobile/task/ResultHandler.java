/*
 * Receives a request's reply, or null when rejected, timed out or cancelled.
 */
package com.cytaza.iot.client.mobile.task;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public interface ResultHandler {
    void handle(BasePacket result);
}
