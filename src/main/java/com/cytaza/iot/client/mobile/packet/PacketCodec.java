/*
 * Scrambles packet bytes and restores them, and computes a two-byte checksum. encrypt copies its
 * input, shuffles byte positions, then XORs each byte with KEY, cycling through its 16 bytes.
 * decrypt undoes the XOR first and then the shuffle, stepping in the opposite direction, so
 * decrypt(encrypt(x)) gives back x for any length. Both work on a copy and leave the caller's
 * array untouched.
 */
package com.cytaza.iot.client.mobile.packet;

import com.google.common.primitives.Shorts;

public class PacketCodec {
    private static final byte[] KEY = new byte[]{
            0x6C, 0x7D, (byte) 0xF6, 0x70, 0x05, (byte) 0xAF, 0x1E, (byte) 0xA1,
            0x29, 0x00, (byte) 0x94, 0x0E, (byte) 0xC6, 0x31, 0x44, (byte) 0xBA};

    /**
     * 加密
     *
     * @param data 数据
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] data) {
        byte[] result = new byte[data.length];
        System.arraycopy(data, 0, result, 0, data.length);

        byte b;
        // The index counts down 3,2,1,0 and then wraps, starting from (length-1)%4. For 6 bytes it
        // runs 1,0,3,2,1,0, and below 4 bytes it never reaches an out-of-range 3.
        int index = (result.length - 1) % 4;
        // 移位加密
        for (int i = 0; i < result.length; ++i) {
            // Each step moves byte index to the front and the old last byte to index+1. For
            // example, A,B,C,D with index 3 becomes D,A,B,C.
            b = result[index];
            result[index] = result[result.length - 1];
            System.arraycopy(result, 0, result, 1, result.length - 1);
            result[0] = b;
            if (index > 0) {
                --index;
            } else {
                index = 3;
            }
        }

        // key加密
        for (int i = 0, j = 0; i < result.length; ++i) {
            result[i] = (byte) (result[i] ^ KEY[j]);
            ++j;
            if (j > 15) {
                j = 0;
            }
        }
        return result;
    }

    /**
     * 解密
     *
     * @param data 数据
     * @return 解密后的数据
     */
    public static byte[] decrypt(byte[] data) {
        byte[] result = new byte[data.length];
        System.arraycopy(data, 0, result, 0, data.length);

        // key解密
        for (int i = 0, j = 0; i < result.length; ++i) {
            result[i] = (byte) (result[i] ^ KEY[j]);
            ++j;
            if (j > 15) {
                j = 0;
            }
        }

        // 移位解密
        byte b;
        // Counting up from 0 replays encrypt's index sequence backwards, because encrypt always
        // finishes on index 0.
        int index = 0;
        for (int i = 0; i < result.length; ++i) {
            b = result[0];
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = result[index];
            result[index] = b;
            ++index;
            if (index > 3) {
                index = 0;
            }
        }
        return result;
    }

    /**
     * 计算校验字节
     *
     * @param data 数据
     * @return 校验字节
     */
    public static byte[] crc16(byte[] data) {
        int size = data.length;
        int val = 0xFFFF;
        // Each byte is taken as unsigned 0..255. An empty input returns FF FF, and the result puts
        // the high byte first.
        for (int b : data) {
            if (b < 0) {
                b += 256;
            }
            val ^= b;
            for (int i = 8; i != 0; i--) {
                if ((val & 0x0001) != 0) {
                    val = (val >> 1) ^ 0xA001;
                } else {
                    val = val >> 1;
                }
            }
        }
        return Shorts.toByteArray((short) val);
    }
}
