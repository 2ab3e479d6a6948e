/*
 * Runs one HTTP request on a background thread. It sends the request through the inherited
 * sendRequest, reads the whole body into memory, and inflates the body when it carries the
 * compressed marker. It then hands the result code and response to the listener. Progress reaches
 * the listener at the fixed steps 12, 13 and 14 while the body is read. Up to three connection
 * attempts are made while the inherited threaded flag stays set, with a 200 ms pause after a null
 * connection. The task then removes itself from ConnectionServiceHelper.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.util.GZIP;
import com.tencent.miniqqmusic.basic.util.MusicLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.client.ClientProtocolException;

/**
 * 基本网络通信类
 */
public class CommuTask extends ConnectTask {

    private RequestMsg request = null;
    private ICallbackListener listener = null;

    private static final String TAG = "CommuTask";

    protected CommuTask(RequestMsg _request, ICallbackListener _listener) {
        request = _request;
        listener = _listener;
    }

    /**
     * Listener exceptions are logged and swallowed, so a failing callback does not keep run from
     * removing the task.
     */
    private void notifyResult(int result, ResponseMsg response) {
        if (listener != null) {
            try {
                listener.onResult(result, response);
            } catch (Exception e) {
                MusicLog.e(TAG, e);
            }
        }
    }

    /**
     * A body of more than five bytes whose first byte is 0x40 is inflated from offset 5 onward;
     * any other body, or null, passes through unchanged.
     */
    private byte[] inflate(byte[] response) {
        byte[] data = response;
        // 解压
        if (data != null && data.length > 5 && 0x40 == data[0]) {
            data = GZIP.inflateSyn(data, 5);
        }
        return data;
    }

    @Override
    public void reportProgress(int progress) {
        if (listener != null) {
            try {
                listener.onStateChanged(progress);
            } catch (RemoteException e) {
                MusicLog.e(TAG, e);
            }
        }
    }

    @Override
    public void run() {
        try {
            // Background priority keeps the blocking network read from competing with foreground
            // threads.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            // The response exists before any attempt, so the listener gets a response object even
            // when every attempt fails.
            ResponseMsg response = createResponse(request);

            if (request != null) {

                int tryTimes = 0;
                HttpURLConnection hpsResponse = null;
                boolean isConnectQuest = false;// 连接是否成功
                InputStream is = null;
                ByteArrayOutputStream bos = null;

                // An exception thrown by sendRequest retries at once, and a null connection
                // retries after the sleep below.
                while (threaded && tryTimes < 3 && !isConnectQuest) {
                    tryTimes++;
                    try {
                        hpsResponse = sendRequest(request);
                        if (hpsResponse == null) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                            }
                        } else {
                            response.setResultCode(responseCode);
                            reportProgress(12);
                            // Set before the body is read, so a read failure after this point ends
                            // the loop without another attempt and reports -2.
                            isConnectQuest = true;

                            // Marks success; any of the catch blocks below overwrites it with -2.
                            resultCode = 0;
                            int nDecodeDataLen = 0;
                            // Reading stops once the declared length is reached: with a length of
                            // 4000, a first read of 3072 bytes goes on, and a second read of 928
                            // reaches 4000 and stops without waiting for end of stream.
                            int contentLength = hpsResponse.getContentLength();
                            is = hpsResponse.getInputStream();
                            bos = new ByteArrayOutputStream();
                            byte[] readbytes = new byte[1024 * 3];
                            byte[] data = null;

                            reportProgress(13);

                            // 开始解析数据
                            MusicLog.i(TAG, "start read data=" + contentLength);
                            while (true) {
                                int len = is.read(readbytes);
                                // A read of zero bytes is treated like end of stream.
                                if (len <= 0) {
                                    break;
                                } else if (len > 0) {
                                    nDecodeDataLen += len;
                                    bos.write(readbytes, 0, len);
                                }
                                // When the length is unknown (-1), reading continues until the
                                // end of the stream.
                                if (contentLength >= 0 && nDecodeDataLen >= contentLength) {
                                    break;
                                }
                            }
                            MusicLog.i(TAG, "end1 read data!!");
                            bos.flush();
                            MusicLog.i(TAG, "end2 read data!!");
                            data = bos.toByteArray();
                            reportProgress(14);
                            response.setData(inflate(data));
                        }
                    } catch (ClientProtocolException e) {
                        resultCode = -2;
                        MusicLog.e(TAG, e);
                    } catch (IOException e) {
                        resultCode = -2;
                        MusicLog.e(TAG, e);
                    } catch (Exception e) {
                        MusicLog.e(TAG, e);
                        resultCode = -2;
                    } finally {
                        // Streams are closed after every attempt, failed or not, and errors from
                        // closing are ignored.
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException ioex) {
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ioex) {
                            }
                        }
                        if (hpsResponse != null) {
                            MusicLog.i(TAG, "httpResponse release!!!");
                        }
                    }

                }
            }
            // Called once after the retry loop, however the attempts ended.
            this.notifyResult(resultCode, response);

            // Reached only when nothing earlier in run threw past the retry loop's own handlers;
            // the outer catch skips both notification and removal.
            ConnectionServiceHelper.getInstance().removeTask(this);

        } catch (Exception e) {
            MusicLog.e(TAG, e);
        }
    }

}
