/*
 * Owns one socket connection to the IM server and tracks its state. connect runs a Netty bootstrap
 * on a single worker thread, which blocks until the channel closes and then shuts down the event
 * loop. login, logout and the two send methods write request objects to the current channel. The
 * pipeline handlers report replies back through the listener and setState. The listener hears
 * about a state only when it differs from the current one.
 */
package com.cytaza.library_socket;

import android.util.Log;

import com.cytaza.library_socket.protocol.c2s.LoginRequest2;
import com.cytaza.library_socket.protocol.c2s.LogoutRequest;
import com.cytaza.library_socket.protocol.c2s.ReadMessageRequest;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IMClient {

    private final IMClientListener listener;
    private final IMClientConfig config;
    private final ExecutorService executor;
    private ConnectionState state = ConnectionState.NOT_CONNECT;

    private Channel channel;

    private String token;

    public IMClient(IMClientConfig config, IMClientListener listener) {
        this.listener = listener;
        this.config = config;
        // One thread and a queue holding one task: the blocking connect task occupies the thread,
        // and AbortPolicy rejects a submission made while another task already waits in the queue.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(1), new ThreadFactoryBuilder().setNameFormat("client-thread-%d").build(),
            new ThreadPoolExecutor.AbortPolicy());
    }

    public void connect() {
        // Only a client in NOT_CONNECT starts a connection, so repeated calls while connecting or
        // connected do nothing.
        if (state != ConnectionState.NOT_CONNECT) {
            return;
        }
        setState(ConnectionState.CONNECTING);
        executor.execute(() -> {
            EventLoopGroup group = new NioEventLoopGroup();
            Bootstrap b = new Bootstrap();
            b.group(group)
                .channel(NioSocketChannel.class)
                .handler(new PipelineInitializer(this));
            try {
                // sync blocks this worker thread until the connection succeeds, or throws if it
                // fails.
                ChannelFuture f = b.connect(config.getIp(), config.getPort()).sync();
                channel = f.channel();
                setState(ConnectionState.CONNECTED);
                if (this.isDebug()) {
                    Log.d("IMClient", "连接成功");
                }
                // Blocks the worker thread until the channel closes; only then does the finally
                // block shut down the event loop group.
                channel.closeFuture().sync();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the channel is cleared and the state returns to NOT_CONNECT, so
                // connect can be called again.
                channel = null;
                this.disconnect();
            } finally {
                group.shutdownGracefully();
            }
        });
    }

    public boolean isDebug() {
        if (config != null) {
            return config.isDebug();
        }
        return false;
    }

    public void disconnect() {
        // Closing makes HeartbeatHandler's channelInactive call disconnect again; that second call
        // closes once more, and setState finds no change to report.
        if (channel != null) {
            channel.close();
        }
        setState(ConnectionState.NOT_CONNECT);
    }

    public IMClientConfig getConfig() {
        return config;
    }

    public ConnectionState getState() {
        return state;
    }

    IMClientListener getListener() {
        return listener;
    }

    public String getToken() {
        return token;
    }

    public void login(String token) {
        // Without a channel this does nothing. The token is stored before the request is written,
        // so getToken returns the latest attempt even before the server answers.
        if (this.channel != null) {
            if (this.isDebug()) {
                Log.d("IMClient", "登录");
            }
            this.token = token;
            LoginRequest2 request = new LoginRequest2();
            request.setToken(token);
            this.channel.writeAndFlush(request);
        }
    }

    public void logout() {
        if (this.channel != null) {
            if (this.isDebug()) {
                Log.d("IMClient", "登出");
            }
            this.token = null;
            this.channel.writeAndFlush(new LogoutRequest());
        }
    }

    public void sendMessage(String messageId) {
        // The field is copied into a local before the null and active checks.
        final Channel channel = this.channel;
        if (channel != null && channel.isActive()) {
            ReadMessageRequest request = new ReadMessageRequest();
            request.setMessageId(messageId);
            this.channel.writeAndFlush(request);
        }
    }

    public void sendChatMessage(String messageId, String receiveId, String message) {
        final Channel channel = this.channel;
        if (channel != null && channel.isActive()) {
            SendToOtherMessageRequest request = new SendToOtherMessageRequest();
            request.setMessageId(messageId);
            request.setReceiveId(receiveId);
            request.setMessage(message);
            this.channel.writeAndFlush(request);
        }
    }

    protected void setState(ConnectionState state) {
        // Setting the current state again is silent, so the listener sees each transition once.
        if (this.state != state) {
            this.state = state;
            listener.onStateChanged(this, state);
        }
    }
}
