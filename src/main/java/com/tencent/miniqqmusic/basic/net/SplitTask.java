/*
 * Resumable file download run as a background task. It opens the target file, seeks to its current
 * length, and fetches the rest in ranged HTTP requests, appending the bytes and reporting progress
 * through the split callback listener. The loop gives up after three consecutive requests that add
 * no bytes, and stops early once the threaded flag is false. The outcome is reported once, as
 * finished or as failed with a result code, and the task then removes itself from
 * ConnectionServiceHelper.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.session.SessionManager;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.ClientProtocolException;

public class SplitTask extends ConnectTask implements ContentRangeHeader {
    private static final String TAG = "SplitTask";
    private final static String detailMessage_fullstore = "No space left on device";
    private RequestMsg request;
    private ISplitCallbackListener listener;
    private long totalLength;
    private long downloadedLength;
    private Bundle extras;
    private Context context;
    private String filePath;

    protected SplitTask(Context context, RequestMsg request, String filePath, ISplitCallbackListener listener) {
        this.request = request;
        this.listener = listener;
        this.extras = new Bundle();
        if (request.getExtras() != null) {
            extras.putAll(request.getExtras());
        }
        // The extras always carry the request flags as "index", and ConnectionServiceBinder sets
        // those flags to the task serial, so listeners can tell downloads apart.
        extras.putInt("index", request.getFlags());
        this.context = context;
        this.filePath = filePath;
    }

    // total length is the part after the last '/' of a Content-Range value
    private long parseRangeTotal(String str) {
        long l = -1;
        int i = str.lastIndexOf('/') + 1;
        if (i != -1) {
            try {
                l = Long.parseLong(str.substring(i));
            } catch (Exception e) {
            }
        }
        return l;
    }

    private void setRangeHeader(long position) {
        // Asks for about 100 KB starting at position. From 0 the header is "bytes=0-102400", an
        // inclusive range of 102401 bytes. A reply may still hold more or less, so the loop
        // reissues the header from downloadedLength.
        request.addHeader("Range", "bytes=" + position + "-" + (position + 100L * 1024L));
    }

    private void notifyProgress(long current, long total) {
        if (listener != null) {
            try {
                listener.onProgress(extras, current, total);
            } catch (RemoteException e) {
                MusicLog.e(TAG, e);
            }
        }
    }

    private void notifyFinished(int result) {
        if (listener != null) {
            try {
                listener.onFinished(result, extras);
            } catch (RemoteException e) {
                MusicLog.e(TAG, e);
            }
        }
    }
    
    /**
     * A total of zero or less, such as -1 when no length is known, never counts as complete.
     */
    private boolean isComplete() {
    	return downloadedLength > 0 && totalLength > 0 && downloadedLength >= totalLength;
    }

    private void notifyFailed(int result) {
        if (listener != null) {
            try {
                listener.onFailed(result, extras);
            } catch (RemoteException e) {
                MusicLog.e(TAG, e);
            }
        }
    }

    @Override
	public void reportProgress(int m) {
        if (listener != null) {
            try {
                listener.onStateChanged(m);
            } catch (RemoteException e) {
                MusicLog.e(TAG, e);
            }
        }
    }

    @Override
    public void run() {
        try {
            boolean completed = false;
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            PowerManager.WakeLock wakeLock = null;
            try {
                PowerManager pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // A partial wake lock keeps the CPU running during the download. If it cannot be
                // obtained, the failure is logged and the download goes on without one.
                wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
                wakeLock.acquire();
            } catch (Exception e) {
                MusicLog.e(TAG, e);
            }

            RandomAccessFile rFile = null;

            try {
                // The parent directories are created first so that createNewFile can succeed.
                String dFilePath = filePath.substring(0, filePath.lastIndexOf('/') + 1);
                File dFile = new File(dFilePath);
                if (!dFile.exists()) {
                    dFile.mkdirs();
                }
                File file = new File(filePath);
                boolean exists = file.exists();
                if (!exists) {
                    exists = file.createNewFile();
                }
                if (exists) {
                    // Existing bytes are kept: the file length becomes both the resume offset and
                    // the write position, so a partial file left by an earlier run continues where
                    // it stopped.
                    downloadedLength = file.length();
                    rFile = new RandomAccessFile(file, "rw");
                    rFile.seek(downloadedLength);
                }
            } catch (FileNotFoundException e) {
                MusicLog.e(TAG, e);
                rFile = null;
            } catch (IOException e) {
                MusicLog.e(TAG, e);
                rFile = null;
            }
            
            InputStream is = null;
            // Without a request or an open file nothing is fetched, and the task ends in the
            // failure branch below.
            if (request != null && rFile != null) {
	            setRangeHeader(downloadedLength);
            	// When the unsupportedIp flag is set, the download fails with -2 before any
            	// request is sent.
            	if (SessionManager.unsupportedIp) {
            		result = -2;
            	} else {
		        	int count = 0;
		        	// count is the number of consecutive requests without progress. The loop stops
		        	// when it reaches 3, or at the next check once threaded is false.
		        	while (threaded && count < 3) {
		        		// Checked before each request so a file that is already whole is not
		        		// requested again.
		        		if (isComplete()) {
		        			completed = true;
		        			break;
		        		}
			        	count++;
			        	long startLength = downloadedLength;
			            try {
			                HttpURLConnection conn = sendRequest(request);
			                if (conn != null) {
			                	reportProgress(12);
			                	result = 0;
			                    // The total comes from Content-Range when present, because the
			                    // Content-Length of a partial reply counts only this chunk.
			                    // Without that header, getContentLength gives the body size, or -1
			                    // when it is unknown.
			                    String cRangeStr = conn.getHeaderField(CONTENT_RANGE);
			                    if (cRangeStr != null) {
			                        totalLength = parseRangeTotal(cRangeStr);
			                    } else {
			                        totalLength = conn.getContentLength();
			                    }
			                	if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && downloadedLength > 0) {
			                		// A 200 response carries the whole file, so writing starts over.
			                		rFile.setLength(0);
			                		rFile.seek(0);
			                		downloadedLength = 0;
			                	}
			                	is = conn.getInputStream();
			                	reportProgress(13);
			                    byte[] buffer = new byte[1024 * 3];
			                    while (true) {
			                        int len = is.read(buffer);
			                        // A read of zero or less, or a false threaded flag, ends this
			                        // response. Bytes already written stay in the file.
			                        if (len <= 0 || !threaded) { 
			                        	break;
			                        }
			                        if (rFile != null) {
			                            rFile.write(buffer, 0, len);
			                        }
			                        downloadedLength += len;
			                        notifyProgress(downloadedLength, totalLength);
			                    }
			                    completed = isComplete(); 
			                    if (!completed && threaded) {
			                    	// A response that ends short of the total requests again from
			                    	// downloadedLength, and resets the tries if it added bytes.
			                    	if (downloadedLength > startLength) {
			                    		count = 0;
			                    	}
			                    	setRangeHeader(downloadedLength);
			                    }
			                }
			            } catch (ClientProtocolException e) {
			                MusicLog.e(TAG, e);
			                result = -2;
			            } catch (IOException e) {
			                MusicLog.e(TAG, e);
			                String detailMessage = e.getMessage();
			                // An IOException whose message is exactly "No space left on device"
			                // maps to -6 and any other maps to -2. A timeout gives -1.
			                if (detailMessage != null && detailMessage.equals(detailMessage_fullstore)) {
			                    result = -6;
			                } else {
			                    result = -2;
			                }
			            } catch (TimeoutException e) {
			                MusicLog.e(TAG, e);
			                result = -1;
			            } catch (Exception e) {
			                MusicLog.e(TAG, e);
			                result = -2;
			            }
		        	}
            	}
            }
            // This cleanup runs whether or not the loop succeeded, and before the outcome is
            // reported.
            if (rFile != null) {
                try {
                	rFile.close();
                } catch (IOException e) {
                    MusicLog.e(TAG, e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (wakeLock != null) {
                wakeLock.release();
            }
            // Reports finished with 0 when the byte count reached a positive total. Otherwise a
            // task whose threaded flag is false reports -5 whatever result holds, and one still
            // running reports the last result code, for example -6 after a full disk.
            if (completed || isComplete()) {
            	notifyFinished(0);
            } else {
            	if (threaded) {
            		notifyFailed(result);
            	} else {
            		notifyFailed(-5);
            	}
            }
            // Removal comes after the outcome callback, so the helper drops the task only once the
            // listener has been told.
            ConnectionServiceHelper.getInstance().removeTask(SplitTask.this);
        } catch (Exception e) {
            MusicLog.e(TAG, e);
        }
    }

}
