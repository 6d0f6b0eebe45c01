/*
 * Reversible byte transform and checksum used by the frame codec. scramble permutes the bytes and
 * then XORs them with a repeating 16-byte key. unscramble does the XOR first and then the
 * permutation in the opposite direction. crc16 checksums the framed bytes. The encoder sends the
 * output of unscramble, and the decoder applies scramble to restore the body.
 */
package com.cytaza.library_socket.codec;

import com.google.common.primitives.Shorts;

public class PacketScrambler {

    private static final byte[] KEY = new byte[]{
            0x52, (byte) 0xE1, 0x0B, 0x7F, (byte) 0x96, 0x3D, (byte) 0xC8, 0x24,
            (byte) 0xAB, 0x15, 0x6E, (byte) 0xF0, 0x39, (byte) 0x84, 0x47, (byte) 0xDC};


    public static byte[] scramble(byte[] origin) {
        final int size = origin.length;

        byte[] scrambled = new byte[size];
        System.arraycopy(origin, 0, scrambled, 0, origin.length);

        // Starting at (size - 1) % 4 lets pos reach 0 in exactly size steps for arrays of one to
        // four bytes, so it never points past the end. A 6-byte array visits 1, 0, 3, 2, 1, 0, and
        // an empty array skips both loops.
        int pos = (size - 1) % 4;
        int len = size - 1;
        int kpos = 0;

        for (int i = 0; i < size; i++) {
            byte tempFoo = scrambled[pos];
            scrambled[pos] = scrambled[len];
            System.arraycopy(scrambled, 0, scrambled, 1, len);
            scrambled[0] = tempFoo;

            if (pos > 0) {
                pos--;
            } else {
                pos = 3;
            }
        }


        for (int i = 0; i < size; i++) {
            // kpos wraps after 15, so the key repeats every 16 bytes.
            scrambled[i] ^= KEY[kpos];

            kpos++;
            if (kpos > 15) {
                kpos = 0;
            }
        }

        return scrambled;
    }

    public static byte[] unscramble(byte[] origin) {
        final int size = origin.length;
        byte[] unscrambled = new byte[size];
        System.arraycopy(origin, 0, unscrambled, 0, origin.length);

        int kpos = 0;
        for (int i = 0; i < size; i++) {
            unscrambled[i] ^= KEY[kpos];

            kpos++;
            if (kpos > 15) {
                kpos = 0;
            }
        }


        int pos = 0;
        int len = size - 1;

        for (int i = 0; i < size; i++) {
            byte tempFoo = unscrambled[0];
            System.arraycopy(unscrambled, 1, unscrambled, 0, len);
            unscrambled[len] = unscrambled[pos];
            unscrambled[pos] = tempFoo;

            pos++;
            if (pos > 3) {
                pos = 0;
            }
        }
        return unscrambled;
    }

    /**
     * Uses the reflected polynomial 0xA001 with a starting value of 0xFFFF and no final XOR, and
     * returns the 16-bit result as two big-endian bytes.
     */
    public static byte[] crc16(byte[] origin) {

        final int size = origin.length;

        int crc = 0xffff;

        for (int i = 0; i < size; i++) {
            int intByte = origin[i];
            intByte = intByte < 0 ? intByte + 256 : intByte;
            crc ^= intByte;
            for (int j = 8; j != 0; j--) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        short value = (short) crc;

        return Shorts.toByteArray(value);
    }
}
