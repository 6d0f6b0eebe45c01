/*
 * Stand-in for the chat (IM) socket server that IMClient talks to, which can't be had here. It
 * speaks the protocol through the chat library's own codec classes (WarpDecoder, WarpEncoder,
 * MessageParser). Users are given with addUser(token, account): a login (102) with a known token
 * is answered 202 {1, account}, any other 202 {0}. Heartbeats (101) get 201, logouts (105) 203.
 * A chat message (104) gets its receipt 204 {0, client id, a new server id, time} and is pushed
 * (301) to the receiver if that account is logged in. push(..) and send(..) let a test or run
 * push a message, a state change (505) or a close notice (501). Every message received is kept.
 */
package standin.socket;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.WarpDecoder;
import com.cytaza.library_socket.codec.WarpEncoder;
import com.cytaza.library_socket.protocol.MessageParser;
import com.cytaza.library_socket.protocol.c2s.ImHeartbeatRequest;
import com.cytaza.library_socket.protocol.c2s.LoginRequest2;
import com.cytaza.library_socket.protocol.c2s.LogoutRequest;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Longs;
import com.google.common.primitives.Shorts;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.util.AttributeKey;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ImServer extends LoopbackPeer<BaseWarp> {
    private static final AttributeKey<String> ACCOUNT = AttributeKey.valueOf("account");
    private final MessageParser parser = new MessageParser(false);
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, Channel> online = new ConcurrentHashMap<>();
    private final AtomicLong serverIds = new AtomicLong();

    public ImServer() {
        super(BaseWarp.class);
    }

    public ImServer addUser(String token, String account) {
        accounts.put(token, account);
        return this;
    }

    /** The accounts logged in now. */
    public Set<String> online() {
        return online.keySet();
    }

    /** Pushes a chat message (301) to the account; false if it is not logged in. */
    public boolean push(String account, String messageId, String senderId, String message) {
        return send(account, 301, Bytes.concat(text(messageId), text(senderId),
                message.getBytes(StandardCharsets.UTF_8)));
    }

    /** Sends any server message (e.g. 505 {state, id}, 501 {code}) to the account. */
    public boolean send(String account, int command, byte... body) {
        Channel channel = online.get(account);
        if (channel == null) {
            return false;
        }
        channel.writeAndFlush(build(command, body));
        return true;
    }

    @Override
    protected void initCodec(ChannelPipeline pipeline) {
        pipeline.addLast(new WarpDecoder(new MessageParser(false), false), new WarpEncoder(false));
    }

    @Override
    protected void answer(ChannelHandlerContext ctx, BaseWarp message) {
        Channel channel = ctx.channel();
        if (message instanceof LoginRequest2) {
            String account = accounts.get(((LoginRequest2) message).getToken());
            if (account == null) {
                ctx.writeAndFlush(build(202, new byte[]{0, 0, 0}));
                return;
            }
            channel.attr(ACCOUNT).set(account);
            online.put(account, channel);
            ctx.writeAndFlush(build(202, Bytes.concat(new byte[]{1}, text(account))));
        } else if (message instanceof ImHeartbeatRequest) {
            ctx.writeAndFlush(build(201));
        } else if (message instanceof LogoutRequest) {
            String account = channel.attr(ACCOUNT).getAndSet(null);
            if (account != null) {
                online.remove(account, channel);
            }
            ctx.writeAndFlush(build(203));
        } else if (message instanceof SendToOtherMessageRequest) {
            SendToOtherMessageRequest request = (SendToOtherMessageRequest) message;
            String serverId = "s" + serverIds.incrementAndGet();
            long time = System.currentTimeMillis();
            ctx.writeAndFlush(build(204, Bytes.concat(new byte[]{0}, text(request.getMessageId()),
                    text(serverId), Longs.toByteArray(time))));
            String sender = channel.attr(ACCOUNT).get();
            if (sender != null) {
                push(request.getReceiveId(), serverId, sender, request.getMessage());
            }
        }
    }

    /** A length-prefixed UTF-8 field. */
    private static byte[] text(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        return Bytes.concat(Shorts.toByteArray((short) bytes.length), bytes);
    }

    private BaseWarp build(int command, byte... body) {
        return parser.parse(Bytes.concat(Shorts.toByteArray((short) command), new byte[]{0, 0}, body));
    }
}
