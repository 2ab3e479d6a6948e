/*
 * Downloads one URL into a file, resuming from the bytes already on disk when the server answers
 * the range request with 206. run opens the request and writes the body as it arrives, counting
 * bytes and a per-second speed. It moves the inherited status through started and progress to
 * completed, canceled or failed, firing observer events along the way. cancel sets a flag that the
 * read loop checks between reads, and reset readies a stopped task to be run again.
 */
package com.tencent.padbrowser.engine.task;

import com.tencent.padbrowser.common.utils.Logger;
import com.tencent.padbrowser.engine.http.MttRequest;
import com.tencent.padbrowser.engine.http.MttResponse;
import com.tencent.padbrowser.engine.http.Requester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one file into a folder, resuming from what is already on disk when the server takes a
 * range. Progress is counted as it arrives; observers hear each status change.
 */
public class DownloadTask extends Task {

    private static final String TAG = "DownloadTask";

    private final int mTaskId;

    private final String mFileName;

    private final String mFileFolderPath;

    /**
     * Starts as the caller's guess and is replaced by the bytes already held plus Content-Length
     * when the server sends one.
     */
    private long mTotalSize;

    /**
     * Volatile because the pool thread writes these while other threads read them.
     */
    private volatile long mDownloadedSize;

    private volatile long mSpeed;

    /**
     * Creation time at first, then the end time of the last run; the manager stores it as the
     * completion date.
     */
    private long mLastModifyDate;

    private String mErrorDesc;

    public DownloadTask(int taskId, String url, String folderPath, String fileName, long totalSize) {
        mTaskId = taskId;
        mTaskType = TASK_DOWNLOAD;
        mMttRequest = new MttRequest(url);
        mFileFolderPath = folderPath;
        mFileName = fileName;
        mTotalSize = totalSize;
        mLastModifyDate = System.currentTimeMillis();
    }

    public int getTaskId() {
        return mTaskId;
    }

    public String getUrl() {
        return mMttRequest.getUrl();
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFileFolderPath() {
        return mFileFolderPath;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getDownloadedSize() {
        return mDownloadedSize;
    }

    /**
     * Bytes per second over the last second of transfer.
     */
    public long getSpeed() {
        return mSpeed;
    }

    public long getLastModifyDate() {
        return mLastModifyDate;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public boolean isRunning() {
        // Only started and progress count as running, so a task that is queued but not yet run, or
        // one that has ended, is not running.
        return mStatus == TASK_STATUS_STARTED || mStatus == TASK_STATUS_PROGRESS;
    }

    /**
     * Back to the created state, to be run again (resume).
     */
    public void reset() {
        mCanceled = false;
        mErrorDesc = null;
        mStatus = TASK_STATUS_CREATED;
    }

    @Override
    public void cancel() {
        mCanceled = true;
        closeQuietly();
    }

    @Override
    public void run() {
        // A task canceled before the pool ran it ends here without firing any event and keeps its
        // current status.
        if (mCanceled) {
            return;
        }
        long start = System.currentTimeMillis();
        File file = new File(mFileFolderPath, mFileName);
        // The bytes already on disk become the Range starting point.
        long have = file.exists() ? file.length() : 0;
        mRequester = new Requester();
        mMttResponse = new MttResponse();
        mStatus = TASK_STATUS_STARTED;
        fireObserverEvent();
        FileOutputStream out = null;
        try {
            InputStream in = mRequester.execute(mMttRequest, have);
            // Appends only when the server honoured the range. Example: 1000 bytes held and a 206
            // with Content-Length 9000 give append, downloaded 1000 and total 10000. A 200 instead
            // resets have to 0, so the file is overwritten and the total is 9000.
            boolean append = have > 0 && mRequester.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0;
            }
            long length = mRequester.getContentLength();
            if (length > 0) {
                mTotalSize = have + length;
            }
            // The folder may not exist yet, for example the fallback download folder on first use.
            new File(mFileFolderPath).mkdirs();
            out = new FileOutputStream(file, append);
            mDownloadedSize = have;
            byte[] buf = new byte[8192];
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0;
            mStatus = TASK_STATUS_PROGRESS;
            for (int n; !mCanceled && (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
                mDownloadedSize += n;
                mMttResponse.addFlow(n);
                windowBytes += n;
                long now = System.currentTimeMillis();
                if (now - windowStart >= 1000) {
                    // Speed over the window just ended: 300000 bytes in 1500 ms gives 200000 bytes
                    // per second. Observers hear progress at most about once a second, not for
                    // every chunk.
                    mSpeed = windowBytes * 1000 / (now - windowStart);
                    windowStart = now;
                    windowBytes = 0;
                    fireObserverEvent();
                }
            }
            if (mCanceled) {
                mStatus = TASK_STATUS_CANCELED;
            } else {
                // With no Content-Length, the total is known only at the end, as the bytes
                // received.
                if (mTotalSize <= 0) {
                    mTotalSize = mDownloadedSize;
                }
                mStatus = TASK_STATUS_COMPLETED;
            }
        } catch (Exception e) {
            Logger.d(TAG, "download failed: " + e);
            mErrorDesc = String.valueOf(e.getMessage());
            // An exception thrown after cancel counts as canceled rather than failed.
            mStatus = mCanceled ? TASK_STATUS_CANCELED : TASK_STATUS_FAILED;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
            closeQuietly();
        }
        // Speed is zeroed and the end time recorded before the final event, so observers see the
        // finished values.
        mSpeed = 0;
        mLastModifyDate = System.currentTimeMillis();
        // Inherited field holding the length of the whole run in milliseconds.
        mWastTime = (int) (mLastModifyDate - start);
        fireObserverEvent();
    }
}
