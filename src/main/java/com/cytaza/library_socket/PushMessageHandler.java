/*
 * Handles a message the server pushes to this client. It logs the sender and text in debug mode,
 * writes back a response carrying the same message id, then hands the id and text to the listener.
 */
package com.cytaza.library_socket;

import android.util.Log;

import com.cytaza.library_socket.message.SendToClientMessageReq;
import com.cytaza.library_socket.message.SendToClientMessageRes;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class PushMessageHandler extends SimpleChannelInboundHandler<SendToClientMessageReq> implements RemovableHandler {

    private final IMClient client;

    public PushMessageHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, SendToClientMessageReq msg) {
        if (client.isDebug()) {
            Log.d("IMClient", msg.getSenderId() + " send:" + msg.getMessage());
        }
        SendToClientMessageRes res = new SendToClientMessageRes();
        res.setMessageId(msg.getMessageId());
        // The acknowledgement is queued before the listener runs, so it is written even if the
        // callback throws.
        ctx.writeAndFlush(res);
        client.getListener().onMessageReceived(client, msg.getMessageId(), msg.getMessage());
    }
}
