/*
 * Reads a file named by a FileSystemTool handle in chunks. The constructor resolves the file once
 * and opens a buffered stream on it. reset closes and reopens the stream, so reading starts again
 * at byte 0, and release also closes the handle's connection. A missing file or failed open leaves
 * stream null, so readBytes returns null.
 */
package com.tencent.padqq.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file opened through a FileSystemTool handle, read from the start in chunks; reset starts over.
 */
public class QQInputStream {
    public InputStream stream;
    private final int handle;
    private final File file;

    public QQInputStream(int handle) {
        this.handle = handle;
        this.file = FileSystemTool.getFile(handle);
        open();
    }

    private void open() {
        try {
            stream = file == null ? null : new BufferedInputStream(new FileInputStream(file));
        } catch (IOException e) {
            stream = null;
        }
    }

    public long length() {
        return file == null ? 0 : file.length();
    }

    /**
     * The next len bytes (fewer at the end of the file); null on a read error.
     */
    public byte[] readBytes(int len) {
        if (stream == null || len < 0) {
            return null;
        }
        byte[] buf = new byte[len];
        int off = 0;
        try {
            while (off < len) {
                // read may return fewer bytes than asked, so the loop continues until len bytes
                // arrive or the file ends.
                int n = stream.read(buf, off, len - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            return null;
        }
        if (off == len) {
            return buf;
        }
        // Near the end of the file the result is trimmed: asking for 100 bytes with 30 left
        // returns 30, and with none left an empty array.
        byte[] part = new byte[off];
        System.arraycopy(buf, 0, part, 0, off);
        return part;
    }

    public void reset() {
        close();
        open();
    }

    private void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
            stream = null;
        }
    }

    public void release() {
        close();
        FileSystemTool.closeFileConnection(handle);
    }
}
