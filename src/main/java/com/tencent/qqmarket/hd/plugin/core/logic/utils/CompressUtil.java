/*
 * Compresses and expands byte arrays in the zlib format of java.util.zip. Each call uses its own
 * Deflater or Inflater and frees its native memory before returning.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib compression of request and response bodies.
 */
public class CompressUtil {

    public static byte[] compressBytes(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[4096];
        // deflate fills at most 4096 bytes per round and returns how many it wrote; the loop runs
        // until the trailer is out.
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] unCompressBytes(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // No output while the inflater wants more input means the stream ended early;
                // without this check the loop would spin forever. Empty input throws here too.
                if (n == 0 && inflater.needsInput()) {
                    throw new DataFormatException("truncated data");
                }
                out.write(buf, 0, n);
            }
        } finally {
            // Runs on the throw as well, so native memory is freed either way.
            inflater.end();
        }
        return out.toByteArray();
    }
}
