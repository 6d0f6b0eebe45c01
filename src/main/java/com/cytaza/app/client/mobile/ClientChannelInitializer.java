/*
 * Builds the Netty pipeline for each new client channel. Inbound data runs through the frame
 * decoder, then the idle detector, then the client's handler. Outbound messages from that handler
 * pass back through the encoder.
 */
package com.cytaza.app.client.mobile;

import com.cytaza.app.client.mobile.codec.FrameDecoder;
import com.cytaza.app.client.mobile.codec.MessageEncoder;
import com.cytaza.app.client.mobile.codec.PacketParser;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.IdleStateHandler;

class ClientChannelInitializer extends ChannelInitializer {
    final MobileClient client;

    ClientChannelInitializer(MobileClient client) {
        this.client = client;
    }

    @Override
    protected void initChannel(Channel ch) {
        ChannelPipeline pipe = ch.pipeline();
        FrameDecoder decoder = new FrameDecoder(new PacketParser());
        decoder.setDebugEnabled(true);
        pipe.addLast("MobileWarpDecoder", decoder);
        MessageEncoder encoder = new MessageEncoder();
        encoder.setDebugEnabled(true);
        pipe.addLast("MobileWarpEncoder", encoder);
        // Fires an IdleStateEvent after 30 seconds without reads, without writes, or without
        // either. The client handler below turns each such event into a heartbeat or a disconnect.
        pipe.addLast("IdleStateHandler", new IdleStateHandler(30, 30, 30));
        // Added last so that it receives decoded messages and the idle events. createHandler
        // returns a new handler on each call, so each channel gets its own.
        pipe.addLast("hander", client.createHandler());
    }
}
