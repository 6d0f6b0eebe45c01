/*
 * Netty inbound handler for the server's reply to a chat message this client sent. It logs the
 * state and both message ids in debug mode, then passes the state, client id, server id and send
 * time to the client's listener.
 */
package com.cytaza.library_socket;

import android.util.Log;

import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class ChatMessageHandler extends
    SimpleChannelInboundHandler<SendToOtherMessageResponse> implements RemovableHandler {

    private final IMClient client;

    public ChatMessageHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx,
        SendToOtherMessageResponse msg) {
        if (client.isDebug()) {
            Log.d("IMClient", (int) msg.getState() + ", " + msg.getClientMessageId() + "，" + msg.getServerMessageId());
        }
        client.getListener().onMessageArrived(client, msg.getState(), msg.getClientMessageId(),
            msg.getServerMessageId(), msg.getMessageSendTime());
    }
}
