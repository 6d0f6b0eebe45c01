/*
 * Keeps the connection alive. On each all-idle event it sends a heartbeat request and counts it as
 * missed until a heartbeat reply resets the count to zero. When the channel goes inactive, it
 * tells the client to disconnect.
 */
package com.cytaza.library_socket;

import android.util.Log;

import com.cytaza.library_socket.protocol.c2s.ImHeartbeatRequest;
import com.cytaza.library_socket.protocol.c2s.ImHeartbeatResponse;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class HeartbeatHandler extends SimpleChannelInboundHandler<ImHeartbeatResponse> {

    private final IMClient client;
    private int missedHeartbeats = 0;

    public HeartbeatHandler(IMClient client) {
        this.client = client;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ImHeartbeatResponse msg) {
        Log.d("IMClient", "心跳回复");
        missedHeartbeats = 0;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        client.disconnect();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            // Only ALL_IDLE sends a heartbeat; events for reader-only or writer-only idle do
            // nothing here.
            if (((IdleStateEvent) evt).state().equals(IdleState.ALL_IDLE)) {
                Log.d("IMClient", "发送心跳");
                ctx.channel().writeAndFlush(new ImHeartbeatRequest());
                missedHeartbeats++;
                // The count is checked after it goes up, so counts 1, 2 and 3 pass, and the fourth
                // idle event in a row without a reply closes the channel.
                if (missedHeartbeats > 3) {
                    Log.e("IMClient", "心跳异常");
                    ctx.channel().close();
                }
            }
        } else {
            // Events that are not idle events are passed on down the pipeline.
            super.userEventTriggered(ctx, evt);
        }
    }
}
