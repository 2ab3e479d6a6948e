package com.tencent.padqq.utils.httputils;

import java.io.UnsupportedEncodingException;

/**
 * Byte packing for the binary protocols: big-endian (network order) words, double words and
 * 8-byte values, copies and text conversions.
 */
public class PkgTools {

    public static void DWord2Byte(byte[] buf, int off, long value) {
        buf[off] = (byte) (value >> 24);
        buf[off + 1] = (byte) (value >> 16);
        buf[off + 2] = (byte) (value >> 8);
        buf[off + 3] = (byte) value;
    }

    public static void Word2Byte(byte[] buf, int off, short value) {
        buf[off] = (byte) (value >> 8);
        buf[off + 1] = (byte) value;
    }

    /**
     * Copies len bytes of src (from its start) to dst at dstOff.
     */
    public static void copyData(byte[] dst, int dstOff, byte[] src, int len) {
        System.arraycopy(src, 0, dst, dstOff, len);
    }

    public static void copyData(byte[] dst, int dstOff, byte[] src, int srcOff, int len) {
        System.arraycopy(src, srcOff, dst, dstOff, len);
    }

    /**
     * Unsigned 32-bit big-endian value at off.
     */
    public static long getLongData(byte[] buf, int off) {
        return ((buf[off] & 0xffL) << 24) | ((buf[off + 1] & 0xffL) << 16) | ((buf[off + 2] & 0xffL) << 8)
                | (buf[off + 3] & 0xffL);
    }

    public static long getLongLongData(byte[] buf, int off) {
        return (getLongData(buf, off) << 32) | getLongData(buf, off + 4);
    }

    public static short getShortData(byte[] buf, int off) {
        return (short) (((buf[off] & 0xff) << 8) | (buf[off + 1] & 0xff));
    }

    /**
     * Unsigned 16-bit value stored low byte first (host order) at off.
     */
    public static int getHShortData(byte[] buf, int off) {
        return (buf[off] & 0xff) | ((buf[off + 1] & 0xff) << 8);
    }

    public static String getUTFString(byte[] buf, int off, int len) {
        return utf8Byte2String(buf, off, len);
    }

    public static String utf8Byte2String(byte[] buf, int off, int len) {
        try {
            return new String(buf, off, len, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static byte[] convertUnicode2UTF8Byte(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Dotted form of an address held most significant byte first.
     */
    public static String int2IP(long ip) {
        return ((ip >> 24) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 8) & 0xff) + "." + (ip & 0xff);
    }

    /**
     * Dotted form of an address held as a network-order int read least significant byte first.
     */
    public static String int2IPNet(long ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * Writes value as len decimal digits (zero padded) at off.
     */
    public static void intToAscString(int value, byte[] buf, int off, int len, String charset) {
        longToAscString(value, buf, off, len, charset);
    }

    public static void longToAscString(long value, byte[] buf, int off, int len, String charset) {
        StringBuilder s = new StringBuilder(Long.toString(value));
        while (s.length() < len) {
            s.insert(0, '0');
        }
        byte[] digits;
        try {
            digits = s.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            digits = s.toString().getBytes();
        }
        System.arraycopy(digits, digits.length - len, buf, off, len);
    }

    public static String toHexStr(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString().toUpperCase();
    }
}
