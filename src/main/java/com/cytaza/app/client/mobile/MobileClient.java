/*
 * Keeps one Netty TCP connection to a server and reports its progress to a ClientEventListener.
 * connect checks its input, records the client id and type, and runs the blocking connect on a
 * single-thread executor that stays busy until the channel closes. The per-channel handler from
 * createHandler sends an online request shortly after activation and moves to LOGIN_SUCCESS on a
 * zero ValueMessage. It also answers command requests and sends heartbeats on idle events. state,
 * channel and lastHeartbeatTime are shared by the caller's thread, the connect thread, the
 * scheduler and Netty's event loop. disconnect closes the channel and shuts down both executors,
 * and the next connect rebuilds them.
 */
package com.cytaza.app.client.mobile;

import com.cytaza.app.client.mobile.codec.business.command.CommandRequestMessage;
import com.cytaza.app.client.mobile.codec.business.command.CommandResponseMessage;
import com.cytaza.app.client.mobile.codec.business.text.TextMessage;
import com.cytaza.app.client.mobile.codec.business.text.ValueMessage;
import com.cytaza.app.client.mobile.codec.system.heartbeat.HeartbeatMessage;
import com.cytaza.app.client.mobile.codec.system.ack.AckMessage;
import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.base_common.log.AppLogger;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MobileClient {
    private final String clientName = "AppClientMobile";
    private ConnectState state = ConnectState.NOT_CONNECT;
    private String clientId;
    private int clientType;
    /**
     * Together with heartbeatMissLimit this sets the heartbeat timeout: 30 * 5 * 1000 = 150000 ms
     * without an AckMessage before an idle event disconnects.
     */
    private int heartbeatInterval = 30;
    private int heartbeatMissLimit = 5;
    /**
     * Updated on channel activation and on each AckMessage, and read by the idle check in
     * userEventTriggered.
     */
    private long lastHeartbeatTime;
    /**
     * Runs each connect attempt with one thread and a queue of one. While one attempt blocks on
     * the close future, one more can wait, and AbortPolicy rejects any further submission with
     * RejectedExecutionException.
     */
    private ExecutorService connectExecutor;
    /**
     * Single thread, used here only to delay the online request after activation.
     */
    private ScheduledThreadPoolExecutor scheduler;
    /**
     * Set by the connect thread once connected and cleared when connecting fails. The handler
     * writes command replies and heartbeats through this field, not through its ctx.
     */
    private Channel channel;
    protected ClientEventListener listener;

    public MobileClient() {
        ThreadFactoryBuilder connectFactoryBuilder = new ThreadFactoryBuilder();
        connectFactoryBuilder.setNameFormat("client-thread-%d");
        ThreadFactory connectThreadFactory = connectFactoryBuilder.build();
        //单一线程的线程池
        connectExecutor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1), connectThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        ThreadFactoryBuilder schedulerFactoryBuilder = new ThreadFactoryBuilder();
        schedulerFactoryBuilder.setNameFormat("client-scheduled-thread-%d");
        ThreadFactory schedulerThreadFactory = schedulerFactoryBuilder.build();
        //调度器
        scheduler = new ScheduledThreadPoolExecutor(1, schedulerThreadFactory);
        listener = new EmptyClientListener();
        // Gives the timeout check a starting point; channelActive resets it when a connection
        // comes up.
        lastHeartbeatTime = System.currentTimeMillis();
    }

    /**
     * Only Message2 instances reach channelRead0; other inbound types are passed further down the
     * pipeline.
     */
    final ChannelInboundHandlerAdapter createHandler() {
        return new SimpleChannelInboundHandler<Message2>() {
            // One heartbeat instance is reused for every heartbeat written on this channel.
            Message2 heartbeatMessage = new HeartbeatMessage();

            @Override
            protected void channelRead0(ChannelHandlerContext ctx, Message2 message) {
                if (message instanceof ValueMessage) {
                    ValueMessage vm = (ValueMessage) message;
                    AppLogger.info("clientOnlineRes: " + (int) vm.getValue());

                    // A value of 0 is the success reply to the online request. Any other value is
                    // only logged, and the state stays CONNECTED.
                    if (vm.getValue() == 0) {
                        // Success
                        setState(ConnectState.LOGIN_SUCCESS);
                    }
                } else if (message instanceof AckMessage) {
                    // Refreshes the clock that userEventTriggered compares against, so acks are
                    // what keep the connection alive.
                    lastHeartbeatTime = System.currentTimeMillis();
                } else if (message instanceof CommandRequestMessage) {
                    CommandRequestMessage req = (CommandRequestMessage) message;
                    // Every command request is answered with result 0 and the same command id
                    // before the listener sees its content.
                    CommandResponseMessage response = new CommandResponseMessage();
                    response.setCommandId(req.getCommandId());
                    response.setResult((byte) 0);
                    channel.writeAndFlush(response);
                    listener.onMessageReceived(req.getContent());
                }
            }

            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                lastHeartbeatTime = System.currentTimeMillis();
                // Runs 100 ms later on the scheduler thread, and only if the channel is still
                // active then. clientType is cast to a byte, so for example 300 is sent as 44.
                scheduler.schedule(() -> {
                    if (ctx.channel().isActive()) {
                        TextMessage onlineRequest = new TextMessage();
                        onlineRequest.setCode((byte) clientType);
                        onlineRequest.setText(clientId);
                        ctx.channel().writeAndFlush(onlineRequest);
                    }
                }, 100, TimeUnit.MILLISECONDS);
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                AppLogger.error("与服务器断开连接");
                // Any close, whether from the server or local, goes through disconnect, which also
                // shuts down both executors.
                disconnect();
            }

            @Override
            public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                // Every idle kind is handled alike. With the defaults, more than 150000 ms since
                // the last ack or activation disconnects; otherwise a heartbeat is written, which
                // itself counts as a write for the idle timer.
                if (evt instanceof IdleStateEvent) {
                    //心跳超期
                    if (System.currentTimeMillis() - lastHeartbeatTime > heartbeatInterval * heartbeatMissLimit * 1000) {
                        AppLogger.error("心跳异常");
                        disconnect();
                    } else {
                        channel.writeAndFlush(heartbeatMessage);
                    }
                } else {
                    super.userEventTriggered(ctx, evt);
                }
            }
        };
    }

    /**
     * The listener runs on whichever thread changes the state: the caller, the connect thread or
     * the Netty event loop.
     */
    private void setState(ConnectState state) {
        this.state = state;
        listener.onStateChanged(state);
    }

    public void connect(String serverUrl, int serverPort, int clientType, String clientId) {
        // If Strings.isNullOrEmpty rejects the host or the client id, or the port is not positive, this returns
        // without a state change.
        if (Strings.isNullOrEmpty(serverUrl) || serverPort <= 0 || Strings.isNullOrEmpty(clientId)) {

            return;
        }
        // Ignored unless fully disconnected, so a call while CONNECTING, CONNECTED or
        // LOGIN_SUCCESS changes nothing.
        if (state != ConnectState.NOT_CONNECT) {
            return;
        }
        this.clientType = clientType;
        this.clientId = clientId;
        // A previous disconnect shut both executors down; they are rebuilt here with the same
        // settings as in the constructor.
        if (connectExecutor.isShutdown()) {
            connectExecutor = new ThreadPoolExecutor(1, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(1),
                    new ThreadFactoryBuilder().setNameFormat("client-thread-%d").build(),
                    new ThreadPoolExecutor.AbortPolicy());
        }
        if (scheduler.isShutdown()) {
            scheduler = new ScheduledThreadPoolExecutor(1,
                    new ThreadFactoryBuilder().setNameFormat("client-scheduled-thread-%d").build());
        }
        setState(ConnectState.CONNECTING);
        connectExecutor.execute(() -> {
            // Each attempt gets its own event loop group, which the finally block shuts down once
            // the channel closes or the connect fails.
            NioEventLoopGroup group = new NioEventLoopGroup();
            Bootstrap client = new Bootstrap();
            client.group(group).channel(NioSocketChannel.class).handler(new ClientChannelInitializer(this));
            try {
                channel = client.connect(serverUrl, serverPort).sync().channel();
                setState(ConnectState.CONNECTED);

                // Blocks the connect thread until the channel closes, so the executor's single
                // thread stays busy for the whole session.
                channel.closeFuture().sync();
            } catch (Exception e) {
                // Reached when the connect fails or a wait is interrupted. The state is reset to
                // NOT_CONNECT first, so disconnect skips its own state change and channel is null,
                // so only the executor shutdown remains.
                AppLogger.error("" + e.getLocalizedMessage());
                channel = null;
                setState(ConnectState.NOT_CONNECT);
                // 断开
                disconnect();
            } finally {
                group.shutdownGracefully();
            }
        });
    }

    public void disconnect() {
        // Moves to NOT_CONNECT only from CONNECTED or LOGIN_SUCCESS; from CONNECTING the state is
        // left as it is.
        if (state == ConnectState.CONNECTED || state == ConnectState.LOGIN_SUCCESS) {
            setState(ConnectState.NOT_CONNECT);
        }
        if (channel != null) {
            // Closing fires channelInactive, which calls disconnect again. That second pass finds
            // NOT_CONNECT, and shutdown on an already shut-down executor has no further effect.
            channel.close();
        }
        // Once both executors are shut down, a later connect creates new ones.
        connectExecutor.shutdown();
        scheduler.shutdown();
    }


    /**
     * A null argument is ignored and the current listener kept. Returns this so calls can be
     * chained.
     */
    public MobileClient setListener(ClientEventListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        return this;
    }
}
