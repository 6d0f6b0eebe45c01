/*
 * Manages a single Netty TCP client connection and turns decoded packets into ClientListener
 * callbacks. A connect call checks its input, moves the state from NOT_CONNECT to CONNECTING and
 * hands the connection to a one-thread executor. That thread blocks for the connection's whole
 * life and marks CONNECTED once the socket opens. The handler chosen by the connect method sends
 * an opening message 100 ms after activation and switches to LOGIN_SUCCESS when its expected
 * packet arrives. disconnect closes the channel and cancels the RequestManager's pending requests,
 * which sendOperation registers.
 */
package com.cytaza.iot.client.mobile;

import android.util.Log;

import com.cytaza.iot.client.mobile.task.OperationType;
import com.cytaza.iot.client.mobile.task.RequestManager;
import com.cytaza.iot.client.mobile.task.ResultHandler;
import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.iot.client.mobile.protocol.message.AckMessage;
import com.cytaza.iot.client.mobile.protocol.message.ByteMessage;
import com.cytaza.iot.client.mobile.protocol.message.HeartbeatMessage;
import com.cytaza.iot.client.mobile.protocol.message.IntMessage;
import com.cytaza.iot.client.mobile.request.TimeSyncRequest;
import com.cytaza.iot.client.mobile.request.extra.ModeRequest;
import com.cytaza.iot.client.mobile.response.AckResponse;
import com.cytaza.iot.client.mobile.response.DeviceState;
import com.cytaza.iot.client.mobile.response.InfoQuery;
import com.cytaza.iot.client.mobile.response.MessageResponse;
import com.cytaza.iot.client.mobile.response.PowerState;
import com.cytaza.iot.client.mobile.response.TripleState;
import com.cytaza.iot.client.mobile.response.WorkState;
import com.cytaza.iot.client.mobile.response.status.EmptyCommand;
import com.cytaza.iot.client.mobile.response.status.ShortValue;
import com.cytaza.iot.client.mobile.response.status.SwitchState;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 客户端连接器
 */
public class ClientConnector {

    /**
     * Starts as NOT_CONNECT, and the connect methods do nothing unless it is still NOT_CONNECT, so
     * a second connect while one is pending or open is ignored.
     */
    private ConnectionState state = ConnectionState.NOT_CONNECT;
    /**
     * Assigned on the client thread once connect succeeds and set to null if it fails. After a
     * normal close it still refers to the closed channel.
     */
    private Channel channel;
    private ExecutorService executor;
    private ScheduledThreadPoolExecutor scheduler;
    protected ClientListener listener;
    private long loginId;
    private int protocolVersion;
    private RequestManager dispatcher;


    public ClientConnector() {
        // One thread with a one-slot queue and AbortPolicy. The running task holds the thread
        // until its channel closes, so with one task running and one queued, a further execute
        // throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1),
                new ThreadFactoryBuilder().setNameFormat("client-thread-%d").build(),
                new ThreadPoolExecutor.AbortPolicy());
        // Runs the delayed opening messages that both handlers schedule in channelActive.
        scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactoryBuilder().setNameFormat("client-scheduled-thread-%d").build());
        // This no-op default lets every callback be invoked before setListener is called.
        listener = new EmptyClientListener();
        dispatcher = new RequestManager();
    }


    public void connectDirect(String addr, int port, int protocolVersion) {
        // Invalid arguments are dropped silently, with no exception and no state change.
        if (Strings.isNullOrEmpty(addr) || port <= 0 || protocolVersion <= 0) {
            return;
        }

        if (state != ConnectionState.NOT_CONNECT) {
            return;
        }
        this.protocolVersion = protocolVersion;
        // The heartbeat handler never reads loginId, so this path does not set it.
        connectInBackground(addr, port, createHeartbeatHandler());
    }


    /**
     * 连接到服务器，连接建立后发送登录请求
     *
     * @param addr            服务器地址
     * @param port            服务器端口号
     * @param protocolVersion 协议版本号
     * @param entryId         登录 id
     */
    public void connectWithLogin(String addr, int port, int protocolVersion, long entryId) {
        if (Strings.isNullOrEmpty(addr) || port <= 0 || protocolVersion <= 0 || entryId <= 0) {
            return;
        }

        if (state != ConnectionState.NOT_CONNECT) {
            return;
        }

        // Both values must be stored before connecting, because the login handler reads them 100
        // ms after the channel becomes active.
        this.loginId = entryId;
        this.protocolVersion = protocolVersion;
        connectInBackground(addr, port, createLoginHandler());
    }

    private void connectInBackground(String addr, int port, ChannelInboundHandlerAdapter handler) {
        if (Strings.isNullOrEmpty(addr) || port <= 0) {
            return;
        }
        if (state != ConnectionState.NOT_CONNECT) {
            return;
        }
        // Set on the caller's thread before submission, so an immediate second connect already
        // sees CONNECTING and returns.
        setState(ConnectionState.CONNECTING);
        executor.execute(() -> {
            // Each connection gets its own one-thread event loop group, which the finally block
            // shuts down when that connection ends or fails.
            NioEventLoopGroup workerGroup = new NioEventLoopGroup(1);
            Bootstrap boot = new Bootstrap();
            boot.group(workerGroup).channel(NioSocketChannel.class)
                    .handler(new ChannelPipelineInitializer(ClientConnector.this, handler));
            try {
                // sync() blocks until the TCP connect completes and throws on failure, which sends
                // control to the catch block.
                channel = boot.connect(addr, port).sync().channel();
                setState(ConnectionState.CONNECTED);
                // Blocks this thread until the channel closes. channelInactive also calls
                // disconnect on the same close, so whichever call comes second finds NOT_CONNECT
                // and only repeats close and cancelAll.
                channel.closeFuture().sync();
                disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed connect is still in CONNECTING, which disconnect does not reset, so the
                // state is set here directly.
                channel = null;
                setState(ConnectionState.NOT_CONNECT);
                disconnect();
            } finally {
                workerGroup.shutdownGracefully();
            }
        });
    }

    private ChannelInboundHandlerAdapter createLoginHandler() {
        // SimpleChannelInboundHandler passes only BasePacket messages to channelRead0 and releases
        // reference-counted ones after it returns. Packet types not listed below are ignored.
        return new SimpleChannelInboundHandler<BasePacket>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, BasePacket msg) {
                if (msg instanceof InfoQuery) {
                    // This is the only branch in this handler that sets LOGIN_SUCCESS.
                    setState(ConnectionState.LOGIN_SUCCESS);
                } else if (msg instanceof PowerState) {
                    PowerState report = (PowerState) msg;
                    listener.onStatus(report.getState());
                } else if (msg instanceof AckResponse) {
                    // The listener hears of the logout before disconnect closes the channel.
                    listener.onLoggedOut();
                    disconnect();
                } else if (msg instanceof WorkState) {
                    WorkState workState = (WorkState) msg;
                    listener.onCommand(workState.getState());
                } else if (msg instanceof SwitchState){
                    // Completes the request that sendOperation registered under WP1_OPERATION. The
                    // heartbeat handler has no such branch.
                    dispatcher.onResponse(OperationType.WP1_OPERATION, msg);
                } else if (msg instanceof EmptyCommand
                        ) {
                    listener.onPingReply();
                } else if (msg instanceof DeviceState) {
                    DeviceState deviceState = (DeviceState) msg;
                    listener.onEvent(deviceState.getState());
                } else if (msg instanceof TripleState) {
                    TripleState tripleState = (TripleState) msg;
                    // Reports only when first or third is above zero, so (0, 7, 0) is dropped and
                    // (1, 0, 0) is reported. Because bytes are signed, a raw first value of 0x80
                    // to 0xFF is negative and does not pass.
                    if (tripleState.getFirst() > 0 || tripleState.getThird() > 0) {
                        listener.onReport(tripleState.getFirst(), tripleState.getSecond(), tripleState.getThird());
                    }
                } else if (msg instanceof ShortValue) {
                    ShortValue value = (ShortValue) msg;
                    listener.onValue(value.getCounter());
                } else if (msg instanceof MessageResponse) {
                    Log.e("sjsj", "stateChange: 1111");
                    MessageResponse response = (MessageResponse) msg;
                    listener.onTextReceived(response.getCode(), response.getMessage());

                }
            }

            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                // Delayed by 100 ms and rechecked for activity, since the channel may close in
                // between. The request sends protocolVersion as the interval and loginId as the
                // timestamp.
                scheduler.schedule(() -> {
                    if (ctx.channel().isActive()) {
                        Channel channel = ctx.channel();
                        TimeSyncRequest synRequest = new TimeSyncRequest();
                        synRequest.setInterval(protocolVersion);
                        synRequest.setTimestamp(loginId);
                        channel.writeAndFlush(synRequest);
                    }
                }, 100, TimeUnit.MILLISECONDS);
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                // A close from either side ends here, resetting the state and cancelling pending
                // requests.
                disconnect();
            }
        };
    }
    private ChannelInboundHandlerAdapter createHeartbeatHandler() {
        return new SimpleChannelInboundHandler<BasePacket>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, BasePacket msg) {
                if (msg instanceof HeartbeatMessage) {
                    // This is the only branch in this handler that reaches LOGIN_SUCCESS.
                    setState(ConnectionState.LOGIN_SUCCESS);
                } else if (msg instanceof ByteMessage) {
                    ByteMessage byteMessage = (ByteMessage) msg;
                    listener.onCommand(byteMessage.getFlag());
                } else if (msg instanceof AckMessage) {
                    listener.onAck();
                }
            }

            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                // Same delayed opener as the login handler, but it sends only protocolVersion, in
                // an IntMessage.
                scheduler.schedule(() -> {
                    if (ctx.channel().isActive()) {
                        Channel channel = ctx.channel();
                        IntMessage synMessage = new IntMessage();
                        synMessage.setValue(protocolVersion);
                        channel.writeAndFlush(synMessage);
                    }
                }, 100, TimeUnit.MILLISECONDS);
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                super.channelInactive(ctx);
                disconnect();
            }
        };
    }

    /**
     * Every transition reaches the listener on whichever thread calls this, for example the caller
     * for CONNECTING, the client thread for CONNECTED and the event loop for LOGIN_SUCCESS.
     */
    private void setState(ConnectionState state) {
        this.state = state;
        listener.onStateChanged(state);
    }

    /**
     * Can be called repeatedly. The state is reset and reported only from CONNECTED or
     * LOGIN_SUCCESS, so from CONNECTING nothing changes. A stored channel is closed and all
     * pending requests are cancelled in any state.
     */
    public void disconnect() {
        if (state == ConnectionState.CONNECTED || state == ConnectionState.LOGIN_SUCCESS) {
            setState(ConnectionState.NOT_CONNECT);
        }
        if (channel != null) {
            channel.close();
        }
        dispatcher.cancelAll();
    }

    public ClientConnector setListener(ClientListener listener ) {
        // A null argument is ignored and the previous listener stays. Returns this so calls can be
        // chained.
        if (listener != null) {
            this.listener = listener;
        }
        return this;
    }


    /**
     * Builds a ModeRequest from mode and level and registers it under WP1_OPERATION. A SwitchState
     * reply completes it, and disconnect cancels it while it is pending.
     */
    public void sendOperation(byte mode, byte level, ResultHandler handler) {
        RequestManager dispatcher = this.dispatcher;
        // The channel is null until a connect succeeds, and again after one fails.
        Channel channel = this.channel;
        ModeRequest operateCommand = new ModeRequest();
        operateCommand.setLevel(level);
        operateCommand.setMode(mode);
        dispatcher.send(channel, operateCommand, OperationType.WP1_OPERATION, handler);
    }
}
