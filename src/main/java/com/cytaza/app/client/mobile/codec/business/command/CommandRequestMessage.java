package com.cytaza.app.client.mobile.codec.business.command;

import com.cytaza.app.client.mobile.packet.TypedPacket;

import java.nio.charset.Charset;

/**
 * 401, server to client: a command with UTF-8 text content (the order push's JSON). The client
 * answers each with a CommandResponseMessage carrying the same command id.
 */
public class CommandRequestMessage extends TypedPacket<CommandRequestMessage, CommandResponseMessage> {

    private String content = "";

    public CommandRequestMessage() {
        setCommandId((short) 0x191);
    }

    @Override
    public boolean parsePayload(byte[] payload) {
        content = new String(payload, Charset.forName("UTF-8"));
        return true;
    }

    @Override
    public byte[] buildPayload() {
        return content.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * The id of the command: the packet's sub command id.
     */
    public int getCommandId() {
        return getSubCommandId();
    }

    public String getContent() {
        return content;
    }
}
