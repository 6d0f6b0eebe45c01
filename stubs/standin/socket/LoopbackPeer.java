/*
 * Shared part of the socket and IoT stand-ins (the app's socket server, its chat server and an IoT
 * device, none of which can be had here): a Netty TCP server on 127.0.0.1 whose pipeline is made of
 * the app's own codec classes. It keeps every message it decodes, in arrival order (and hands it to
 * a listener if one is given, as the start prints them), and lets the
 * subclass answer each one. The codec classes log through android.util.Log, so a peer runs inside
 * the Robolectric JVM (a test, or the start command) and is started there with start(port).
 */
package standin.socket;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public abstract class LoopbackPeer<M> {
    private final Class<M> type;
    private final LinkedBlockingQueue<M> received = new LinkedBlockingQueue<>();
    protected final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private NioEventLoopGroup group;
    private Channel server;
    private volatile Consumer<? super M> listener;

    protected LoopbackPeer(Class<M> type) {
        this.type = type;
    }

    /** Adds the decoder and encoder of the protocol. */
    protected abstract void initCodec(ChannelPipeline pipeline);

    /** Answers one decoded message, as the real peer would. */
    protected abstract void answer(ChannelHandlerContext ctx, M message);

    /** Listens on 127.0.0.1 at the port (0: any free one). */
    public LoopbackPeer<M> start(int port) throws InterruptedException {
        group = new NioEventLoopGroup(1);
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        initCodec(ch.pipeline());
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<M>(type) {
                            @Override
                            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                                clients.add(ctx.channel());
                                super.channelActive(ctx);
                            }

                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, M msg) {
                                received.add(msg);
                                Consumer<? super M> heard = listener;
                                if (heard != null) {
                                    heard.accept(msg);
                                }
                                answer(ctx, msg);
                            }
                        });
                    }
                }).bind(InetAddress.getLoopbackAddress(), port).sync().channel();
        return this;
    }

    /** Hands each message to the listener too, as it arrives (the start prints them). */
    public LoopbackPeer<M> onReceive(Consumer<? super M> listener) {
        this.listener = listener;
        return this;
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    /** host:port, as the HTTP replies give a server's address. */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        clients.close();
        if (server != null) {
            server.close();
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
        }
    }

    /** The next received message of that kind (earlier ones of other kinds are passed over), or null. */
    public <T extends M> T next(Class<T> kind, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
            M msg = received.poll(left, TimeUnit.MILLISECONDS);
            if (kind.isInstance(msg)) {
                return kind.cast(msg);
            }
        }
        return null;
    }

    /** Writes the message to every connected client. */
    protected void sendToAll(Object message) {
        clients.writeAndFlush(message);
    }
}
