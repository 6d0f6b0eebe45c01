/*
 * Acts on the server's login reply. On success it calls ImPipelines.switchToLoggedIn on the
 * pipeline, sets LOGINED and reports the account to the listener. On failure it only sets
 * NOT_LOGIN.
 */
package com.cytaza.library_socket;

import com.cytaza.library_socket.protocol.c2s.LoginResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class LoginResponseHandler extends SimpleChannelInboundHandler<LoginResponse> {

    private final IMClient client;

    public LoginResponseHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, LoginResponse msg) {
        if (msg.isSuccess()) {
            ImPipelines.switchToLoggedIn(ctx.pipeline(), client);
            client.setState(ConnectionState.LOGINED);
            client.getListener().onLoginSuccess(client, msg.getAccount());
        } else {
            client.setState(ConnectionState.NOT_LOGIN);
        }
    }
}
