/*
 * Forwards each message state change sent by the server to the listener's onMessageStateChanged
 * with the message id and state, logging both first when the client is in debug mode.
 */
package com.cytaza.library_socket;

import android.util.Log;

import com.cytaza.library_socket.protocol.s2c.MessageStateChange;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class MessageAckHandler extends  SimpleChannelInboundHandler<MessageStateChange> implements RemovableHandler {

    private final IMClient client;

    public MessageAckHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, MessageStateChange msg) {
        if (client.isDebug()) {
            Log.d("IMClient", "messageId:" + msg.getMessageId() + " state:" + (int) msg.getState());
        }
        client.getListener().onMessageStateChanged(client, msg.getMessageId(), msg.getState());
    }
}
