/*
 * Connects IMClient to an ImServer on loopback that accepts the token chat-token as user alice,
 * recording connection states in one queue and listener callbacks as strings in another. Tests log
 * in through logIn, which connects, waits for CONNECTED and then sends the token, and then check
 * events in the order they arrive. Two tests need no server: one parses a short chat message body,
 * and the other splits an encoded login frame to show that WarpDecoder waits for the rest.
 */
package com.cytaza.library_socket;

import com.cytaza.library_socket.codec.WarpDecoder;
import com.cytaza.library_socket.codec.WarpEncoder;
import com.cytaza.library_socket.message.SendToClientMessageReq;
import com.cytaza.library_socket.message.SendToClientMessageRes;
import com.cytaza.library_socket.protocol.MessageParser;
import com.cytaza.library_socket.protocol.c2s.ImHeartbeatRequest;
import com.cytaza.library_socket.protocol.c2s.LoginRequest2;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.timeout.IdleStateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.socket.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The socket libraries need no app: a plain Application keeps the app's start out of these tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMClientTest {
    /**
     * Callbacks come asynchronously, so the tests wait on these queues with timeouts.
     */
    private final LinkedBlockingQueue<ConnectionState> states = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    private ImServer server;
    private IMClient client;

    @Before
    public void setUp() throws Exception {
        server = new ImServer().addUser("chat-token", "alice");
        server.start(0);
        // The port is the one the server picked when started on port 0.
        client = new IMClient(new IMClientConfig().setIp("127.0.0.1").setPort(server.port()).setDebug(true),
                new IMClientListener() {
                    @Override
                    public void onStateChanged(IMClient client, ConnectionState state) {
                        states.add(state);
                    }

                    @Override
                    public void onKicked(IMClient client, CloseReason reason) {
                        events.add("kicked " + reason);
                    }

                    @Override
                    public void onLoginSuccess(IMClient client, String account) {
                        events.add("login " + account);
                    }

                    @Override
                    public void onMessageStateChanged(IMClient client, String messageId, int state) {
                        events.add("state " + messageId + " " + state);
                    }

                    @Override
                    public void onMessageReceived(IMClient client, String messageId, String message) {
                        events.add("message " + messageId + " " + message);
                    }

                    @Override
                    public void onMessageArrived(IMClient client, int state, String clientMessageId,
                                                 String serverMessageId, long messageSendTime) {
                        // Only whether the send time is positive is recorded, so the expected
                        // string does not depend on the clock.
                        events.add("arrived " + state + " " + clientMessageId + " " + serverMessageId
                                + " " + (messageSendTime > 0));
                    }
                });
    }

    @After
    public void tearDown() {
        client.disconnect();
        server.stop();
    }

    @Test
    public void logsInKeepsHeartbeatTakesPushAndSends() throws Exception {
        logIn("chat-token");
        assertEquals("login alice", events.poll(5, TimeUnit.SECONDS));
        awaitState(ConnectionState.LOGINED);

        // Reads the private channel field by reflection and fires an idle event into its pipeline,
        // which makes the client send a heartbeat without waiting out the real idle time.
        Field channel = IMClient.class.getDeclaredField("channel");
        channel.setAccessible(true);
        ((Channel) channel.get(client)).pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        assertNotNull(server.next(ImHeartbeatRequest.class, 5000));

        // The server pushes message m1 from bob; the client acknowledges it with a
        // SendToClientMessageRes carrying m1 and also reports it to the listener.
        assertTrue(server.push("alice", "m1", "bob", "{\"type\":0,\"text\":\"hi\"}"));
        assertEquals("m1", server.next(SendToClientMessageRes.class, 5000).getMessageId());
        assertEquals("message m1 {\"type\":0,\"text\":\"hi\"}", events.poll(5, TimeUnit.SECONDS));

        client.sendChatMessage("c1", "bob", "{\"type\":0,\"text\":\"yo\"}");
        // The server answers the send of client id c1 with state 0 and server id s1.
        assertEquals("arrived 0 c1 s1 true", events.poll(5, TimeUnit.SECONDS));

        // A type-505 frame whose body is the byte 3 followed by the id s1 moves message s1 to
        // state 3.
        assertTrue(server.send("alice", 505, new byte[]{3, 's', '1'}));
        assertEquals("state s1 3", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        logIn("other-token");
        // A refused token sends the client to NOT_LOGIN and fires no callback, which the 200 ms
        // poll confirms.
        awaitState(ConnectionState.NOT_LOGIN);
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void kickWithUnknownCodeStillGivesAReasonAndDisconnects() throws Exception {
        logIn("chat-token");
        assertEquals("login alice", events.poll(5, TimeUnit.SECONDS));
        // Type 501 is the kick; its code 9 matches no named reason, so NORMAL_CLOSE is reported
        // and the client disconnects.
        assertTrue(server.send("alice", 501, (byte) 9));
        assertEquals("kicked " + CloseReason.NORMAL_CLOSE, events.poll(5, TimeUnit.SECONDS));
        awaitState(ConnectionState.NOT_CONNECT);
    }

    @Test
    public void shortChatMessageIsTaken() {
        // messageId "m1", senderId "b", message "hi": 9 bytes
        SendToClientMessageReq req = new SendToClientMessageReq();
        // Layout: a two-byte length and then the id, the same for the sender, and the message
        // takes the remaining bytes with no length of its own.
        assertTrue(req.parseBody(new byte[]{0, 2, 'm', '1', 0, 1, 'b', 'h', 'i'}));
        assertEquals("hi", req.getMessage());
    }

    @Test
    public void frameSplitAcrossReadsDecodes() {
        EmbeddedChannel encoder = new EmbeddedChannel(new WarpEncoder(false));
        // Encoding a real LoginRequest2 gives a complete frame to split.
        encoder.writeOutbound(new LoginRequest2().setToken("chat-token"));
        ByteBuf frame = encoder.readOutbound();
        EmbeddedChannel decoder = new EmbeddedChannel(new WarpDecoder(new MessageParser(false), false));
        int cut = frame.readableBytes() - 2;
        // The first part holds all but the last two bytes and decodes nothing; retainedSlice keeps
        // the frame alive while the decoder releases each slice.
        decoder.writeInbound(frame.retainedSlice(0, cut));
        assertNull(decoder.readInbound());
        decoder.writeInbound(frame.retainedSlice(cut, 2));
        LoginRequest2 decoded = decoder.readInbound();
        assertEquals("chat-token", decoded.getToken());
        frame.release();
    }

    private void logIn(String token) throws InterruptedException {
        // Waits for CONNECTED before sending the token, so the login goes out on an open
        // connection.
        client.connect();
        awaitState(ConnectionState.CONNECTED);
        client.login(token);
    }

    /**
     * Skips intermediate states and fails if no state arrives within five seconds of the previous
     * one.
     */
    private void awaitState(ConnectionState expected) throws InterruptedException {
        ConnectionState state;
        do {
            state = states.poll(5, TimeUnit.SECONDS);
            assertNotNull("no state " + expected, state);
        } while (state != expected);
    }
}
