/*
 * Stand-in for the app's socket server (the fuel station's order server that MobileClient talks
 * to), which can't be had here. It speaks the protocol through the app's own codec classes
 * (FrameDecoder, MessageEncoder, PacketParser): it answers a login (301) with 302 carrying the
 * login result (0, accepted, unless a test or run sets another), each heartbeat (101) with an
 * ack (201), and push(..) sends a command (401) whose 402 answer it keeps like every message.
 */
package standin.socket;

import com.cytaza.app.client.mobile.codec.FrameDecoder;
import com.cytaza.app.client.mobile.codec.MessageEncoder;
import com.cytaza.app.client.mobile.codec.PacketParser;
import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.app.client.mobile.codec.business.text.TextMessage;
import com.cytaza.app.client.mobile.codec.system.ack.AckMessage;
import com.cytaza.app.client.mobile.codec.system.heartbeat.HeartbeatMessage;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;

import java.nio.charset.StandardCharsets;

public class AppSocketServer extends LoopbackPeer<Message2> {
    private final PacketParser parser = new PacketParser();
    private volatile byte loginResult = 0;

    public AppSocketServer() {
        super(Message2.class);
    }

    /** The value the 302 answer to a login carries: 0 accepts it. */
    public AppSocketServer setLoginResult(byte loginResult) {
        this.loginResult = loginResult;
        return this;
    }

    /** Sends a 401 command with the text content (the order push's JSON) to every client. */
    public void push(int commandId, String content) {
        sendToAll(build(401, commandId, content.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    protected void initCodec(ChannelPipeline pipeline) {
        pipeline.addLast(new FrameDecoder(new PacketParser()), new MessageEncoder());
    }

    @Override
    protected void answer(ChannelHandlerContext ctx, Message2 message) {
        if (message instanceof TextMessage) {
            ctx.writeAndFlush(build(302, 0, new byte[]{loginResult}));
        } else if (message instanceof HeartbeatMessage) {
            ctx.writeAndFlush(new AckMessage());
        }
    }

    /** A message made by the app's own parser from its command id, sub command id and payload. */
    private Message2 build(int command, int subCommand, byte[] payload) {
        return parser.parse(Bytes.concat(Shorts.toByteArray((short) command),
                Shorts.toByteArray((short) subCommand), payload));
    }
}
