/*
 * Heartbeat message with command id 101 that carries no body and encodes to just its two id bytes.
 */
package com.cytaza.app.client.mobile.codec.system.heartbeat;

import com.cytaza.app.client.mobile.codec.base.Message2;

public class HeartbeatMessage extends Message2 {

    public HeartbeatMessage() {
        setCommandId((short)0x65);
    }

}
