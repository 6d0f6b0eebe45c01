/*
 * On the server's logout reply, it passes the pipeline to ImPipelines.replaceLoginHandler and then
 * disconnects the client, which closes the channel and sets NOT_CONNECT.
 */
package com.cytaza.library_socket;

import com.cytaza.library_socket.protocol.c2s.LogoutResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class LogoutResponseHandler extends SimpleChannelInboundHandler<LogoutResponse>
    implements RemovableHandler {

    private final IMClient client;

    public LogoutResponseHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, LogoutResponse msg) {
        ImPipelines.replaceLoginHandler(ctx.channel().pipeline(), client);
        client.disconnect();
    }
}
