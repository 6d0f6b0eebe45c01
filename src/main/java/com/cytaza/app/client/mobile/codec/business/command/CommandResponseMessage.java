package com.cytaza.app.client.mobile.codec.business.command;

import com.cytaza.app.client.mobile.packet.FluentTypedPacket;

/**
 * 402, client to server: the result of a CommandRequestMessage, 0 for done.
 */
public class CommandResponseMessage extends FluentTypedPacket<CommandResponseMessage> {

    private byte result;

    public CommandResponseMessage() {
        setCommandId((short) 0x192);
    }

    @Override
    public boolean parsePayload(byte[] payload) {
        if (payload.length == 1) {
            result = payload[0];
            return true;
        }
        return false;
    }

    @Override
    public byte[] buildPayload() {
        return new byte[]{result};
    }

    /**
     * Echoes the request's command id as the sub command id; the packet's own id stays 402
     * (an int argument, so this does not override Message2.setCommandId(short)).
     */
    public CommandResponseMessage setCommandId(int commandId) {
        return setSubCommandId((short) commandId);
    }

    public CommandResponseMessage setResult(byte result) {
        this.result = result;
        return this;
    }
}
