package com.tencent.padqq.utils;

import java.io.File;
import java.util.HashMap;

/**
 * Hands out numbered handles for files, so a file can be passed around by number and opened as a
 * QQInputStream.
 */
public class FileSystemTool {
    private static final HashMap<Integer, File> files = new HashMap<Integer, File>();
    private static int nextHandle = 1;

    /**
     * A handle for dir + fileName, or -1 when the file is missing and create is false (or it can't
     * be created).
     */
    public static synchronized int openFileConnection(String fileName, String dir, int mode, boolean create) {
        File f = new File(dir, fileName);
        if (!f.exists()) {
            if (!create) {
                return -1;
            }
            try {
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            } catch (java.io.IOException e) {
                return -1;
            }
        }
        int handle = nextHandle++;
        files.put(handle, f);
        return handle;
    }

    static synchronized File getFile(int handle) {
        return files.get(handle);
    }

    static synchronized void closeFileConnection(int handle) {
        files.remove(handle);
    }
}
