/*
 * Byte-array helpers for debug output and slicing: hex formatting, printing, and copies of
 * sub-ranges.
 */
package com.cytaza.library_socket.codec;

import java.nio.charset.Charset;

public class HexUtils {
    private static Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Returns null, not an empty string, for null or empty input. Otherwise it writes two
     * lowercase digits plus a space per byte, so {0x0A, (byte) 0xFF} gives "0a ff " with a
     * trailing space.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bytes != null && bytes.length > 0) {

            for (byte tmpByte : bytes) {

                // Masking with 0xFF stops sign extension, which would turn byte -1 into ffffffff.
                String tmp = Integer.toHexString(0xFF & tmpByte);

                if (tmp.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(tmp);

                stringBuilder.append(" ");
            }
        } else {
            return null;
        }

        return stringBuilder.toString();
    }


    /**
     * Prints to standard output between start and end markers. Null prints nothing, and an empty
     * array prints error.
     */
    public static void dump(byte[] data) {
        if (data != null){
            System.out.println("start -------------------------");
            StringBuilder stringBuilder = new StringBuilder("");
            if (data != null && data.length > 0) {

                for (int i = 0; i < data.length; i++) {
                    String tmp = Integer.toHexString(0xFF & data[i]);

                    if (tmp.length() < 2) {
                        stringBuilder.append(0);
                    }
                    stringBuilder.append(tmp + " ");

                }
                System.out.println(stringBuilder.toString());
            }else {
                System.out.println("error");
            }
            System.out.println("end -------------------------");
        }

    }

    /**
     * Throws when prefixLength exceeds data.length, because the result size goes negative.
     */
    public static byte[] dropPrefix(byte[] data, int prefixLength) {
        byte[] result = new byte[data.length - prefixLength];
        System.arraycopy(data, prefixLength, result, 0, data.length - prefixLength);
        return result;
    }

    public static byte[] copyRange(byte[] data, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, start, result, 0, length);

        return result;
    }



}
