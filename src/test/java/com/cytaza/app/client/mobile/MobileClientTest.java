/*
 * Runs a real MobileClient against an in-process socket server. Each state change and each pushed
 * message is recorded in a queue that the tests poll with timeouts. The heartbeat tests reach into
 * the client's private lastHeartbeatTime and channel by reflection, to age the heartbeat clock and
 * to fire an idle event on demand. The last test needs no server and runs the encoder and decoder
 * on embedded channels.
 */
package com.cytaza.app.client.mobile;

import com.cytaza.app.client.mobile.codec.FrameDecoder;
import com.cytaza.app.client.mobile.codec.MessageEncoder;
import com.cytaza.app.client.mobile.codec.PacketParser;
import com.cytaza.app.client.mobile.codec.business.command.CommandResponseMessage;
import com.cytaza.app.client.mobile.codec.business.text.TextMessage;
import com.cytaza.app.client.mobile.codec.system.heartbeat.HeartbeatMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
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
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.socket.AppSocketServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The socket libraries need no app: a plain Application keeps the app's start out of these tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MobileClientTest {
    /**
     * Listener callbacks may come from other threads. Blocking queues let the test wait for them
     * with a timeout.
     */
    private final LinkedBlockingQueue<ConnectState> states = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<String> pushes = new LinkedBlockingQueue<>();
    private AppSocketServer server;
    private MobileClient client;

    @Before
    public void setUp() throws Exception {
        server = new AppSocketServer();
        // Port 0 asks for any free port, and the tests connect to whatever server.port() reports.
        server.start(0);
        client = new MobileClient().setListener(new ClientEventListener() {
            @Override
            public void onStateChanged(ConnectState state) {
                states.add(state);
            }

            @Override
            public void onMessageReceived(String message) {
                pushes.add(message);
            }
        });
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so no connection or server carries over to
        // the next test.
        client.disconnect();
        server.stop();
    }

    @Test
    public void logsInKeepsHeartbeatAndAnswersOrderPush() throws Exception {
        client.connect("127.0.0.1", server.port(), 1, "user-token");
        // In the login frame, byte 4 holds the 1 passed to connect and the bytes after it are the
        // token in UTF-8.
        byte[] login = server.next(TextMessage.class, 5000).getEncodedBytes();
        assertEquals(1, login[4]);
        assertEquals("user-token", new String(login, 5, login.length - 5, StandardCharsets.UTF_8));
        awaitState(ConnectState.LOGIN_SUCCESS);

        // An idle event sends a heartbeat; the server's ack refreshes the heartbeat clock.
        long stale = System.currentTimeMillis() - 140_000;
        // Ages the clock by 140 s, so a refresh by the server's ack shows up as a larger value.
        field("lastHeartbeatTime").setLong(client, stale);
        fireIdle();
        assertNotNull(server.next(HeartbeatMessage.class, 5000));
        // Waits up to about 5 s (50 × 100 ms) for the ack to move the clock off the aged value.
        for (int i = 0; i < 50 && field("lastHeartbeatTime").getLong(client) == stale; i++) {
            Thread.sleep(100);
        }
        assertTrue(field("lastHeartbeatTime").getLong(client) > stale);

        String json = "{\"orderId\":\"A1\",\"amount\":\"200.00\"}";
        // The server pushes command 7 with a JSON body. The client must both answer it and hand
        // the body to the listener.
        server.push(7, json);
        CommandResponseMessage answer = server.next(CommandResponseMessage.class, 5000);
        // 402, the request's command id 7, result 0
        assertArrayEquals(new byte[]{0x01, (byte) 0x92, 0, 7, 0}, answer.getEncodedBytes());
        assertEquals(json, pushes.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void refusedLoginStaysConnectedAndMissedAcksDropTheLink() throws Exception {
        // Result 1 makes the server refuse the login, as the test name says.
        server.setLoginResult((byte) 1);
        client.connect("127.0.0.1", server.port(), 1, "user-token");
        awaitState(ConnectState.CONNECTED);
        assertNotNull(server.next(TextMessage.class, 5000));
        // No further state arrives within a second: a refused login neither reports success nor
        // drops the connection.
        assertNull(states.poll(1, TimeUnit.SECONDS));

        // With the clock aged 151 s, the idle event must end in NOT_CONNECT.
        field("lastHeartbeatTime").setLong(client, System.currentTimeMillis() - 151_000);
        fireIdle();
        awaitState(ConnectState.NOT_CONNECT);
    }

    @Test
    public void clientMadeLongBeforeConnectKeepsItsFreshLink() throws Exception {
        // The clock is aged before connect, so connect must reset it. Otherwise the first idle
        // event would drop the new link, as in the test above.
        field("lastHeartbeatTime").setLong(client, System.currentTimeMillis() - 151_000);
        client.connect("127.0.0.1", server.port(), 1, "user-token");
        awaitState(ConnectState.LOGIN_SUCCESS);
        fireIdle();
        assertNotNull(server.next(HeartbeatMessage.class, 5000));
    }

    @Test
    public void frameSplitAcrossReadsDecodes() {
        EmbeddedChannel encoder = new EmbeddedChannel(new MessageEncoder());
        encoder.writeOutbound(new TextMessage().setCode((byte) 1).setText("token"));
        ByteBuf frame = encoder.readOutbound();
        EmbeddedChannel decoder = new EmbeddedChannel(new FrameDecoder(new PacketParser()));
        // Holds back the last two bytes, so the first write is an incomplete frame.
        int cut = frame.readableBytes() - 2;
        // retainedSlice raises the reference count for each slice, since the decoder releases what
        // it reads. The final release drops the test's own reference.
        decoder.writeInbound(frame.retainedSlice(0, cut));
        // Nothing decodes until the rest of the frame arrives.
        assertNull(decoder.readInbound());
        decoder.writeInbound(frame.retainedSlice(cut, 2));
        TextMessage decoded = decoder.readInbound();
        assertArrayEquals(new TextMessage().setCode((byte) 1).setText("token").getEncodedBytes(),
                decoded.getEncodedBytes());
        frame.release();
    }

    /**
     * Skips states until the expected one arrives. It fails if no state arrives within 5 s of the
     * previous one.
     */
    private void awaitState(ConnectState expected) throws InterruptedException {
        ConnectState state;
        do {
            state = states.poll(5, TimeUnit.SECONDS);
            assertNotNull("no state " + expected, state);
        } while (state != expected);
    }

    /**
     * Fires an all-idle event into the client's pipeline from its head, so the heartbeat logic
     * runs without waiting for real idle time.
     */
    private void fireIdle() throws Exception {
        ((Channel) field("channel").get(client)).pipeline()
                .fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
    }

    /**
     * Looks up MobileClient's private fields by name, so renaming them breaks these tests only at
     * run time.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field field = MobileClient.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
