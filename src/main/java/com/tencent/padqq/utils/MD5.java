package com.tencent.padqq.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 helper of the platform with the forms the app code calls: digests of text, of bytes and
 * of the first length bytes of a stream or file.
 */
public class MD5 extends com.tencent.qphone.base.util.MD5 {

    public static byte[] toMD5Byte(String text) {
        return toMD5Byte(text.getBytes());
    }

    public static String toMD5(byte[] data) {
        return HexUtil.bytes2HexStr(toMD5Byte(data)).toLowerCase();
    }

    /**
     * Digest of the next length bytes of the stream (left open); null on a read error.
     */
    public static byte[] toMD5Byte(InputStream in, long length) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            long left = length;
            while (left > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                md.update(buf, 0, n);
                left -= n;
            }
            return md.digest();
        } catch (IOException e) {
            QQLog.e("MD5", "toMD5Byte", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static byte[] toMD5Byte(String filePath, long length) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            return toMD5Byte(in, length);
        } catch (IOException e) {
            QQLog.e("MD5", "toMD5Byte " + filePath, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
