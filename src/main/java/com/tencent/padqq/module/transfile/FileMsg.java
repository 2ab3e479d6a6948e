package com.tencent.padqq.module.transfile;

import android.os.Environment;
import android.os.StatFs;

import com.tencent.padqq.utils.httputils.HttpMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The state of one file transfer: local and server paths, sizes, keys and the open streams. A
 * download is written to a temporary file beside filePath and renamed when complete.
 */
public class FileMsg {
    public static final int TYPE_SEND = 0;
    public static final int TYPE_RECV = 1;
    private static final String TEMP_SUFFIX = ".tmp";

    public int transferType;
    /** Message id of the message being transferred. */
    public long msgSeq;
    /** 1 picture, 2 voice (as the message type). */
    public int busiType;
    /** Transfer status (1000..1005 sending, 2000..2005 receiving). */
    public int status;
    public String filePath;
    /** Suffix of the file, with its dot (".jpg"). */
    public String fileType = "";
    public String serverPath;
    /** Base URL of the file server, from the server's reply. */
    public String url;
    public String uKey;
    public String fileKey;
    public String md5Hex;
    public long fileSize;
    public long transferredSize;
    /** The chunk being uploaded. */
    public byte[] data;
    public InputStream stream;
    public OutputStream outputStream;
    public HttpMsg curRequest;

    public FileMsg(int transferType, String filePath, String serverPath) {
        this.transferType = transferType;
        this.serverPath = serverPath;
        setLocalPath(filePath);
    }

    /**
     * Sets the local file; for a file to send its size is read.
     */
    public void setLocalPath(String path) {
        this.filePath = path;
        if (path != null) {
            int dot = path.lastIndexOf('.');
            fileType = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
            if (transferType == TYPE_SEND) {
                fileSize = new File(path).length();
            }
        }
    }

    /**
     * Opens the file to send from its start.
     */
    public InputStream openInputStream() throws IOException {
        closeInputStream();
        stream = new FileInputStream(filePath);
        return stream;
    }

    /**
     * Gets ready to send the file from its start.
     */
    public void prepareUpload() {
        transferredSize = 0;
        fileSize = new File(filePath).length();
        try {
            openInputStream();
        } catch (IOException e) {
            stream = null;
        }
    }

    public void closeInputStream() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
            stream = null;
        }
    }

    public String getTempFilePath() {
        return filePath + TEMP_SUFFIX;
    }

    public boolean hasTempFile() {
        return filePath != null && new File(getTempFilePath()).exists();
    }

    /**
     * The stream the download is written to, opened (appending to what was received) on first
     * use.
     */
    public OutputStream getOutputStream() throws IOException {
        if (outputStream == null) {
            File tmp = new File(getTempFilePath());
            if (tmp.getParentFile() != null) {
                tmp.getParentFile().mkdirs();
            }
            outputStream = new FileOutputStream(tmp, transferredSize > 0);
        }
        return outputStream;
    }

    public void closeOutputStream() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
            }
            outputStream = null;
        }
    }

    /**
     * Whether the external storage still has room for the rest of the file.
     */
    public boolean hasEnoughSpace() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes() > fileSize - transferredSize;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
