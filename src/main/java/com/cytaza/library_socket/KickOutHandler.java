/*
 * Handles the server's notice that it is closing this session. It passes the pipeline to
 * ImPipelines.replaceLoginHandler, reports the close reason built from the notice's state to the
 * listener, then disconnects the client.
 */
package com.cytaza.library_socket;

import com.cytaza.library_socket.protocol.s2c.ConnectCloseNotice;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class KickOutHandler extends SimpleChannelInboundHandler<ConnectCloseNotice>
    implements RemovableHandler {

    private final IMClient client;

    public KickOutHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ConnectCloseNotice msg) {
        ImPipelines.replaceLoginHandler(ctx.channel().pipeline(), client);
        client.getListener().onKicked(client, CloseReason.fromCode(msg.getState()));
        client.disconnect();
    }
}
