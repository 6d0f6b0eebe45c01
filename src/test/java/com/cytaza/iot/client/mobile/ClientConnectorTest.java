/*
 * Runs ClientConnector against an IotDevice on a loopback port. Each ConnectionState and each
 * listener callback is recorded in one of two blocking queues, which the tests poll with
 * five-second timeouts. The session tests compare the exact bytes of the frames the client sends
 * and drive the client with frames from the device; awaitState drains states until the wanted one
 * appears. Two tests use no socket: one gives RequestManager an EmbeddedChannel to show that a
 * cancelled operation does not hold up the next, and the other splits an encoded frame two bytes
 * before its end to show that FrameDecoder waits for the rest.
 */
package com.cytaza.iot.client.mobile;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.iot.client.mobile.protocol.FrameDecoder;
import com.cytaza.iot.client.mobile.protocol.FrameEncoder;
import com.cytaza.iot.client.mobile.protocol.MessageConverter;
import com.cytaza.iot.client.mobile.protocol.message.IntMessage;
import com.cytaza.iot.client.mobile.request.TimeSyncRequest;
import com.cytaza.iot.client.mobile.request.extra.ModeRequest;
import com.cytaza.iot.client.mobile.response.PowerState;
import com.cytaza.iot.client.mobile.response.status.SwitchState;
import com.cytaza.iot.client.mobile.task.OperationType;
import com.cytaza.iot.client.mobile.task.RequestManager;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.iot.IotDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

// The socket libraries need no app: a plain Application keeps the app's start out of these tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientConnectorTest {
    /**
     * Callbacks arrive asynchronously, so the test waits on these queues with timeouts instead of
     * reading fields.
     */
    private final LinkedBlockingQueue<ConnectionState> states = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    private IotDevice device;
    private ClientConnector connector;

    @Before
    public void setUp() throws Exception {
        device = new IotDevice();
        // Port 0 lets the system pick a free port, read back later with device.port().
        device.start(0);
        // Only the callbacks the tests check are overridden; EmptyClientListener provides the
        // rest.
        connector = new ClientConnector().setListener(new EmptyClientListener() {
            @Override
            public void onStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            public void onStatus(byte status) {
                events.add("status " + status);
            }

            @Override
            public void onCommand(byte state) {
                events.add("command " + state);
            }

            @Override
            public void onAck() {
                events.add("ack");
            }

            @Override
            public void onLoggedOut() {
                events.add("logged out");
            }
        });
    }

    @After
    public void tearDown() {
        // Runs after each test, pass or fail; the client is disconnected before the device stops.
        connector.disconnect();
        device.stop();
    }

    @Test
    public void sessionLogsInReportsStatusRunsOperationAndEnds() throws Exception {
        // Host, port, protocol version 7 and order id 42, which the expected frame below encodes.
        connector.connectWithLogin("127.0.0.1", device.port(), 7, 42L);
        // The device decodes the client's first frame as a TimeSyncRequest, and toFrame gives its
        // bytes back so the whole frame can be compared.
        TimeSyncRequest start = device.next(TimeSyncRequest.class, 5000);
        // 100, protocol version 7, order id 42
        assertArrayEquals(new byte[]{0, 100, 0, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 42}, start.toFrame());
        // awaitState skips any earlier states, such as the connect steps, until login succeeds.
        awaitState(ConnectionState.LOGIN_SUCCESS);

        // Frame type 102 with payload byte 3 reaches the listener as onStatus(3).
        device.send(102, (byte) 3);
        assertEquals("status 3", events.poll(5, TimeUnit.SECONDS));

        LinkedBlockingQueue<BasePacket> results = new LinkedBlockingQueue<>();
        // sendOperation(1, 90, ...) goes out as type 201 followed by both bytes, and its answer
        // reaches the callback as a SwitchState with value 0.
        connector.sendOperation((byte) 1, (byte) 90, results::add);
        assertArrayEquals(new byte[]{0, (byte) 201, 1, 90}, device.next(ModeRequest.class, 5000).toFrame());
        assertEquals(0, ((SwitchState) results.poll(5, TimeUnit.SECONDS)).getValue());

        // A bare type-103 frame from the device logs the client out and leads to NOT_CONNECT.
        device.send(103);
        assertEquals("logged out", events.poll(5, TimeUnit.SECONDS));
        awaitState(ConnectionState.NOT_CONNECT);
    }

    @Test
    public void directModeLogsInOnHeartbeatAndTakesPrompts() throws Exception {
        // In direct mode the first frame is type 150 with the int 5, not a time sync, and
        // LOGIN_SUCCESS follows without the test sending anything.
        connector.connectDirect("127.0.0.1", device.port(), 5);
        assertArrayEquals(new byte[]{0, (byte) 150, 0, 0, 0, 5}, device.next(IntMessage.class, 5000).toFrame());
        awaitState(ConnectionState.LOGIN_SUCCESS);

        // In direct mode type 152 carries a command byte, and type 153 with no payload is an
        // acknowledgement.
        device.send(152, (byte) 1);
        assertEquals("command 1", events.poll(5, TimeUnit.SECONDS));
        device.send(153);
        assertEquals("ack", events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void cancelledOperationDoesNotBlockTheNext() {
        RequestManager manager = new RequestManager();
        EmbeddedChannel channel = new EmbeddedChannel();
        List<String> results = new ArrayList<>();
        // The first WP1 operation is still pending when cancelAll runs, which calls its callback
        // with null. The second send is still written, so both frames leave the channel while only
        // the first callback has run.
        manager.send(channel, new ModeRequest(), OperationType.WP1_OPERATION, r -> results.add("first " + r));
        manager.cancelAll();
        manager.send(channel, new ModeRequest(), OperationType.WP1_OPERATION, r -> results.add("second " + r));
        assertEquals(List.of("first null"), results);
        assertEquals(2, channel.outboundMessages().size());
    }

    @Test
    public void frameSplitBeforeItsChecksumDecodes() {
        // Encodes a type-102 message with payload 3 to get a complete frame to split.
        EmbeddedChannel encoder = new EmbeddedChannel(new FrameEncoder());
        encoder.writeOutbound(new MessageConverter().parse(new byte[]{0, 102, 3}));
        ByteBuf frame = encoder.readOutbound();
        EmbeddedChannel decoder = new EmbeddedChannel(new FrameDecoder(new MessageConverter()));
        int cut = frame.readableBytes() - 2;
        // retainedSlice raises the frame's reference count, so the decoder can release each slice
        // and the final frame.release() still frees the buffer.
        decoder.writeInbound(frame.retainedSlice(0, cut));
        // A partial frame yields nothing; the decoder keeps the bytes until the last two arrive.
        assertNull(decoder.readInbound());
        decoder.writeInbound(frame.retainedSlice(cut, 2));
        PowerState decoded = decoder.readInbound();
        assertNotNull(decoded);
        assertEquals(3, decoded.getState());
        frame.release();
    }

    /**
     * Discards states until the expected one arrives. The test fails only if five seconds pass
     * without any new state, not if the total wait runs longer.
     */
    private void awaitState(ConnectionState expected) throws InterruptedException {
        ConnectionState state;
        do {
            state = states.poll(5, TimeUnit.SECONDS);
            assertNotNull("no state " + expected, state);
        } while (state != expected);
    }
}
