/*
 * Keeps an id and a path together with raw file streams, and wraps those streams in
 * DataInputStream or DataOutputStream on demand. getOutputStream wraps the outStream passed in,
 * while openInput reopens path itself. getName and getDirectory split path at its last '/'.
 * closeAll and closeForDelete both close the wrappers before the raw streams and swallow every
 * close error.
 */
package com.tencent.padqq.utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class FileStreamHolder {
    FileInputStream inStream;
    FileOutputStream outStream;
    private DataOutputStream output;
    private DataInputStream input;

    private final String path;
    private final int id;

    public FileStreamHolder(int id, String path, FileInputStream input, FileOutputStream output) {
        this.id = id;
        this.path = path;
        this.inStream = input;
        this.outStream = output;
    }

    public int getId() {
        return id;
    }

    /**
     * Any previous wrapper is flushed before a new one is made, leaving outStream open
     * for the new wrapper. Offset is ignored.
     */
    public DataOutputStream getOutputStream(long offset) {
        // Returns null when no output stream was supplied or after closeAll or closeForDelete has
        // nulled it; a flush failure also yields null.
        if (outStream == null) {
            return null;
        }

        // flush old first
        try {
            if (output != null) {
                output.flush();
                output = null;
            }

            if (outStream != null) {
                output = new DataOutputStream(outStream);
            } else {
                output = null;
            }
        } catch (Exception e) {
            output = null;
        }

        return output;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        int slashIndex = path.lastIndexOf('/');
        String name = path.substring(slashIndex + 1, path.length());
        return name;
    }

    public String getDirectory() {
        int slashIndex = path.lastIndexOf('/');
        String pahtString = path.substring(0, slashIndex + 1);
        String directory = pahtString
                .substring("file:///".length(), pahtString.length());
        return directory;
    }

    public DataInputStream openInput() {
        try {
            // Opens path directly on each call and replaces the inStream reference; a missing file
            // returns null instead of throwing.
            inStream = new FileInputStream(path);
            if (inStream != null) {
                input = new DataInputStream(inStream);
            } else {
                input = null;
            }
        } catch (FileNotFoundException e) {
            input = null;
        }
        return input;
    }

    public void closeAll() {
        DebugLog.logVerbose("FileSystemTool close ......");
        // Wrappers are closed before the raw streams they wrap, and each field is nulled, so a
        // repeated call does nothing.
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                // ignore
            }
            input = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                // ignore
            }
            output = null;
        }
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                // ignore
            }
            inStream = null;
        }
        if (outStream != null) {
            try {
                outStream.close();
            } catch (IOException e) {
                // ignore
            }
            outStream = null;
        }
        
    }

    public void closeForDelete() {
        DebugLog.logVerbose("FileSystemTool delete ......");
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                // ignore
            }
            input = null;
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
                // ignore
            }
            output = null;
        }
        // Unlike closeAll, this closes inStream under a catch of any Exception and keeps its
        // reference.
        try {
            if (inStream != null) {
                inStream.close();
            }
        } catch(Exception e) {
        }
        if (outStream != null) {
            try {
                outStream.close();
            } catch (IOException e) {
                // ignore
            }
            outStream = null;
        }
    }
}
