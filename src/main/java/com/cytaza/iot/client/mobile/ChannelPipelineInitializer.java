/*
 * Builds the pipeline of each new client channel. Inbound bytes pass through FrameDecoder, which
 * uses a MessageConverter, and then reach the handler passed in. Messages the handler writes go
 * back through FrameEncoder.
 */
package com.cytaza.iot.client.mobile;

import com.cytaza.iot.client.mobile.protocol.FrameDecoder;
import com.cytaza.iot.client.mobile.protocol.FrameEncoder;
import com.cytaza.iot.client.mobile.protocol.MessageConverter;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;

class ChannelPipelineInitializer extends ChannelInitializer {
    final ChannelInboundHandlerAdapter handler;

    ChannelPipelineInitializer(ClientConnector connector, ChannelInboundHandlerAdapter handler ) {
        this.handler = handler;
    }

    @Override
    protected void initChannel(Channel ch ) {
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast("decoder", new FrameDecoder(new MessageConverter()));
        pipeline.addLast("encoder", new FrameEncoder());
        // The handler is added last, so it receives decoded packets and its writes pass through
        // the encoder.
        pipeline.addLast("hander", handler);
    }
}
