/*
 * Maps a decrypted payload to a packet object. The first two bytes select a BasePacket subclass by
 * command number, and a copy of the data starting at offset 2 is handed to that packet's
 * decodeBody. It returns the packet only if the command is known and the body decodes. Otherwise
 * it returns null, which the frame decoder logs as an unparsed frame.
 */
package com.cytaza.iot.client.mobile.protocol;

import android.util.Log;

import com.cytaza.iot.client.mobile.protocol.message.AckMessage;
import com.cytaza.iot.client.mobile.protocol.message.ByteMessage;
import com.cytaza.iot.client.mobile.protocol.message.HeartbeatMessage;
import com.cytaza.iot.client.mobile.protocol.message.IntMessage;
import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.iot.client.mobile.packet.PacketParser;
import com.cytaza.iot.client.mobile.request.TimeSyncRequest;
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

import com.google.common.primitives.Shorts;

/**
 * 将数据塞给这边包（body, command）
 */
public class MessageConverter extends PacketParser {

    @Override
    public BasePacket parse(byte[] data) {
        // Anything shorter than the two-byte command cannot be dispatched, so null or short input
        // yields null.
        if (data == null || data.length < 2) {
            return null;
        }
        BasePacket packet = null;

        // The command is read big-endian: bytes 0x00 0x96 give 150 and select IntMessage. Because
        // it is a signed short, a first byte of 0x80 or more gives a negative value that falls
        // through to default.
        short command = Shorts.fromBytes(data[0], data[1]);

        switch (command) {
            case 100:
                packet = new TimeSyncRequest();
                break;
            case 101:
                packet = new InfoQuery();
                break;
            case 102:
                packet = new PowerState();
                break;
            case 103:
                packet = new AckResponse();
                break;
            case 104:
                packet = new WorkState();
                break;
            case 105:
                packet = new TripleState();
                break;
            case 106:
                packet = new DeviceState();
                break;
            case 107:
                packet = new MessageResponse();
                break;
            case 150:
                packet = new IntMessage();
                break;
            case 151:
                packet = new HeartbeatMessage();
                break;
            case 152:
                packet = new ByteMessage();
                break;
            case 153:
                packet = new AckMessage();
                break;
            case 201:
                packet = new com.cytaza.iot.client.mobile.request.extra.ModeRequest();
                break;
            case 202:
                packet = new SwitchState();
                break;
            case 203:
                packet = new EmptyCommand();
                break;
            case 204:
                packet = new ShortValue();
                break;
            // Unknown commands leave packet null, which the check below returns directly without
            // decoding anything.
            default:
                packet = null;
                break;
        }

        if (debug) {
            Log.d("MobileWarpConverter", "解码出的包为:" + packet);
        }
        // A known packet is returned only when decodeBody accepts the body copied from offset 2.
        // For example, an IntMessage whose body is not four bytes fails here, and null is
        // returned.
        if (packet == null || packet.decodeBody(HexUtils.copyRange(data, 2, data.length - 2))) {
            return packet;
        }

        return null;
    }
}
