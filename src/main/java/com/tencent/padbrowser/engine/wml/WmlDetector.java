/*
 * Runs WML detection for a URL on a background DetectThread and passes the thread's messages to a
 * listener through DetectHandler, so listener callbacks run on the handler's thread rather than on
 * the worker. startDetect runs only one detection at a time. cancel suppresses every later message
 * until the next startDetect. Each message uses a WMLDECTOR_ON_* code in Message.what, with its
 * fields packed in the message Bundle.
 */
package com.tencent.padbrowser.engine.wml;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.padbrowser.engine.http.IPostDataBuf;

public class WmlDetector {
    /**
     * Every message carries "url". Result messages add "iswml", progress messages "progress",
     * finish messages "charset" and error messages "errorcode".
     */
    public static final int WMLDECTOR_ON_RESULT = 1;
    public static final int WMLDECTOR_ON_PROGRESS = 2;
    public static final int WMLDECTOR_ON_FINISHLOADING = 3;
    public static final int WMLDECTOR_ON_ERROR = 4;

    private DetectThread mDetectThread;
    private DetectHandler mDetectHandler;
    private boolean mCanceled = false;

    private WmlDetectorListener mListener;

    /**
     * The handler is created here, so the no-argument Handler constructor binds it to the Looper
     * of the thread calling this constructor. The thread built here is never started and only
     * makes isAlive false for the first startDetect.
     */
    public WmlDetector(WmlDetectorListener listener) {
        mListener = listener;
        mDetectHandler = new DetectHandler();
        mDetectThread = new DetectThread(mDetectHandler);
    }

    /**
     * Returns false and ignores the request while the previous thread is still alive. A new
     * DetectThread is built each time because a Java Thread can be started only once, and init
     * runs before start so the thread already has its url and post data when it begins.
     */
    public boolean startDetect(String url, IPostDataBuf postHeader) {
        if (!mDetectThread.isAlive()) {
            mCanceled = false;
            mDetectThread = new DetectThread(mDetectHandler);
            mDetectThread.init(url, postHeader);
            mDetectThread.start();
            return true;
        }
        
        return false;
    }

    /**
     * Only sets a flag: the worker keeps running, but the handler drops every message that arrives
     * afterwards.
     */
    public void cancel() {
        mCanceled = true;
    }

    public class DetectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // While canceled, every message is dropped, including results that were already queued
            // before cancel.
            if (!mCanceled) {
                switch (msg.what) {
                case WMLDECTOR_ON_RESULT: {
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    boolean iswml = bundle.getBoolean("iswml");
                    mListener.onResult(url, iswml);
                    break;
                }
                case WMLDECTOR_ON_PROGRESS: {
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    int progress = bundle.getInt("progress");
                    mListener.onProgress(url, progress);
                    break;
                }
                case WMLDECTOR_ON_FINISHLOADING: {
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    String charset = bundle.getString("charset");
                    // The page bytes are taken from the current detect thread rather than carried
                    // in the message Bundle.
                    mListener.onFinishLoading(url, mDetectThread.getWmlPageContent(),
                            charset);
                    break;
                }
                case WMLDECTOR_ON_ERROR: {
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("url");
                    int errorcode = bundle.getInt("errorcode");
                    mListener.onError(url, errorcode);
                    break;
                }
                default:
                    break;
                }
            }
        }
    }

    /**
     * Callbacks that DetectHandler invokes, one for each message code.
     */
    public interface WmlDetectorListener {
        /**
         * 探测是否为wml页面返回结果
         * 
         * @param url
         * @param isWml
         */
        public void onResult(String url, boolean isWml);

        /**
         * 进度
         * 
         * @param url
         * @param progress
         */
        public void onProgress(String url, int progress);

        /**
         * 数据加载完成后返回结果
         * 
         * @param url
         * @param data
         * @param charset
         */
        public void onFinishLoading(String url, byte[] data, String charset);

        /**
         * 发生错误时返回
         * 
         * @param url
         * @param errorcode
         */
        public void onError(String url, int errorcode);
    }
}
