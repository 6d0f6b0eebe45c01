/*
 * Builds and reshapes the Netty pipeline of an IMClient connection as it moves through login.
 * initPipeline sets up framing, an idle check, heartbeat and the login-response handler.
 * switchToLoggedIn swaps the login handler for the message, ack, kick-out and logout handlers.
 * replaceLoginHandler strips handlers marked RemovableHandler and adds a fresh login handler.
 * Handler names are the keys these methods share, so renaming one in one place breaks the others.
 */
package com.cytaza.library_socket;

import com.cytaza.library_socket.codec.WarpDecoder;
import com.cytaza.library_socket.codec.WarpEncoder;
import com.cytaza.library_socket.protocol.MessageParser;

import java.util.Iterator;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.timeout.IdleStateHandler;

public class ImPipelines {


    public static void initPipeline(ChannelPipeline pipeline, final IMClient IMClient) {
        pipeline.addLast("ImWarpDecoder", new WarpDecoder(new MessageParser(IMClient.getConfig().isDebug()), IMClient.getConfig().isDebug()))
                .addLast("IotWarpEncoder", new WarpEncoder(IMClient.getConfig().isDebug()))
                .addLast("IdleStateHandler", new IdleStateHandler(0, 0, 30))
                .addLast("IMHandlerLife", new HeartbeatHandler(IMClient))
                .addLast("IMHandlerLogin", new LoginResponseHandler(IMClient));
    }

    public static void switchToLoggedIn(ChannelPipeline pipeline, final IMClient IMClient) {
        pipeline.remove("IMHandlerLogin");
        pipeline.addLast("IMHandlerToMyMessage", new PushMessageHandler(IMClient))
                .addLast("IMHandlerMessageRes", new ChatMessageHandler(IMClient))
                .addLast("IMHandlerMessageState", new MessageAckHandler(IMClient))
                .addLast("IMHandlerSynLogin", new KickOutHandler(IMClient))
                .addLast("IMHandlerLogout", new LogoutResponseHandler(IMClient));
    }

    public static void replaceLoginHandler(ChannelPipeline pipeline, final IMClient IMClient) {
        Iterator<String> iter = pipeline.names().iterator();
        while (iter.hasNext()) {
            String name = iter.next();
            ChannelHandler channelHandler = pipeline.get(name);
            if (channelHandler instanceof RemovableHandler) {
                pipeline.remove(channelHandler);
            }
        }
        // The name IMHandlerLogin must be free by this point, since Netty rejects duplicate
        // handler names.
        pipeline.addLast("IMHandlerLogin", new LoginResponseHandler(IMClient));
    }

}
