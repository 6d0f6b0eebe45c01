/*
 * Ack message with command id 201 that has no body and accepts only an empty body when parsed.
 */
package com.cytaza.app.client.mobile.codec.system.ack;

import com.cytaza.app.client.mobile.codec.base.Message2;

public class AckMessage extends Message2 {

    public AckMessage() {
        setCommandId((short)0xC9);
    }

}
