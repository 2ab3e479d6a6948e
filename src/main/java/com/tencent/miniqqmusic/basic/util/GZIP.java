/*
 * Inflates zlib-wrapped data from the given offset into an output buffer that grows as needed. If
 * inflating throws, it logs the error and returns the input array itself. Calls are synchronized
 * on the class, so only one runs at a time.
 */
package com.tencent.miniqqmusic.basic.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

/**
 * Inflates a compressed server reply.
 */
public class GZIP {

    /**
     * Inflates data from offset on; returns the data unchanged when it does not inflate.
     */
    public static synchronized byte[] inflateSyn(byte[] data, int offset) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data, offset, data.length - offset);
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
            byte[] buf = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // A step that yields no bytes while more input or a dictionary is needed cannot
                // progress, so the loop stops and returns what was inflated so far instead of
                // spinning.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            MusicLog.e("GZIP", e);
            return data;
        } finally {
            inflater.end();
        }
    }
}
