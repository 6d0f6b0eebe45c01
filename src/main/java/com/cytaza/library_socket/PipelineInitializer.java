/*
 * Netty channel initializer that the client's bootstrap uses to build each new channel's pipeline
 * through ImPipelines.initPipeline.
 */
package com.cytaza.library_socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class PipelineInitializer extends ChannelInitializer {

    final IMClient client;

    PipelineInitializer(IMClient client) {
        this.client = client;
    }

    @Override
    protected void initChannel(Channel channel) {
        ImPipelines.initPipeline(channel.pipeline(), client);
    }
}
