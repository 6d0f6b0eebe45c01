/*
 * Stand-in for an IoT device link (car washer, water dispenser or its gateway) that
 * ClientConnector talks to, which can't be had here. It speaks the protocol through the IoT
 * library's own codec classes (FrameDecoder, FrameEncoder, MessageConverter): a session start
 * (100) is answered 101, a direct-mode start (150) 151, an operation (201) 202 with the
 * operation result (0, done, unless a test or run sets another). send(..) pushes any device
 * message (102..107, 152, 153, 203, 204). Every message received is kept.
 */
package standin.iot;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.iot.client.mobile.protocol.FrameDecoder;
import com.cytaza.iot.client.mobile.protocol.FrameEncoder;
import com.cytaza.iot.client.mobile.protocol.MessageConverter;
import com.cytaza.iot.client.mobile.protocol.message.IntMessage;
import com.cytaza.iot.client.mobile.request.TimeSyncRequest;
import com.cytaza.iot.client.mobile.request.extra.ModeRequest;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import standin.socket.LoopbackPeer;

public class IotDevice extends LoopbackPeer<BasePacket> {
    private final MessageConverter converter = new MessageConverter();
    private volatile byte operationResult = 0;

    public IotDevice() {
        super(BasePacket.class);
    }

    /** The value of the 202 answer to an operation: 0 means done. */
    public IotDevice setOperationResult(byte operationResult) {
        this.operationResult = operationResult;
        return this;
    }

    /** Sends a device message with its body to every connected client. */
    public void send(int command, byte... body) {
        sendToAll(build(command, body));
    }

    @Override
    protected void initCodec(ChannelPipeline pipeline) {
        pipeline.addLast(new FrameDecoder(new MessageConverter()), new FrameEncoder());
    }

    @Override
    protected void answer(ChannelHandlerContext ctx, BasePacket packet) {
        if (packet instanceof TimeSyncRequest) {
            ctx.writeAndFlush(build(101));
        } else if (packet instanceof IntMessage) {
            ctx.writeAndFlush(build(151));
        } else if (packet instanceof ModeRequest) {
            ctx.writeAndFlush(build(202, operationResult));
        }
    }

    private BasePacket build(int command, byte... body) {
        return converter.parse(Bytes.concat(Shorts.toByteArray((short) command), body));
    }
}
