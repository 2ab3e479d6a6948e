/*
 * Runs HttpMsg requests over HttpURLConnection on daemon worker threads that all take from one
 * shared priority queue. start must run before sendMsg accepts anything. sendMsg stamps a serial
 * number on the message and queues it. Each worker takes the best entry and records it in the
 * running set so cancelMsg can reach it, then calls execute once per attempt until an attempt
 * returns, the message is stopped, or its retries run out. The message's stopped flag links
 * cancelMsg to the attempt in progress, and execute checks it before its callbacks and between
 * reads.
 */
package com.tencent.padqq.utils.httputils;

import android.content.Context;

import com.tencent.padqq.utils.QQLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends HttpMsg requests on a few worker threads, higher priority first, and reports each outcome
 * to the request's IProcessor: statusChanged as the request goes on, decode with the response (or
 * with each received chunk), handleRedirect for a redirect, handleError on failure.
 */
public class HttpCommunicator {
    /**
     * Also the prefix of the worker thread names, giving names such as HttpCommunicator0.
     */
    private static final String TAG = "HttpCommunicator";

    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_SENT = 2;
    /** Response headers are in; the response's content length is known. */
    public static final int STATUS_RESPONSE = 3;
    public static final int STATUS_RECEIVING = 4;
    public static final int STATUS_FINISHED = 5;

    /**
     * Defaults in milliseconds, used when the request's own timeout is zero or negative.
     */
    private static final int CONNECT_TIMEOUT = 20000;
    private static final int READ_TIMEOUT = 30000;

    private final int threadCount;
    /**
     * sendMsg refuses a message once the queue holds this many entries; requests already taken by
     * a worker don't count.
     */
    private final int maxQueue;
    private final PriorityBlockingQueue<Entry> queue = new PriorityBlockingQueue<Entry>();
    /**
     * Rising enqueue counter that keeps entries of equal priority first in, first out.
     */
    private final AtomicLong order = new AtomicLong();
    /**
     * Guarded by this object's monitor, because several threads may call sendMsg at once.
     */
    private int nextSerialNo = 0;
    /**
     * Volatile so that sendMsg can read it without taking the lock.
     */
    private volatile boolean started;

    private static final class Entry implements Comparable<Entry> {
        final HttpMsg msg;
        final long order;

        Entry(HttpMsg msg, long order) {
            this.msg = msg;
            this.order = order;
        }

        /**
         * Higher priority sorts first: priorities 5 and 2 give 2 - 5 = -3, so the priority 5 entry
         * is taken first. Between equal priorities the lower order, the earlier send, wins.
         */
        public int compareTo(Entry o) {
            if (msg.getPriority() != o.msg.getPriority()) {
                return o.msg.getPriority() - msg.getPriority();
            }
            return order < o.order ? -1 : (order == o.order ? 0 : 1);
        }
    }

    public HttpCommunicator(Context context, int threadCount, int maxQueue) {
        this.threadCount = threadCount;
        this.maxQueue = maxQueue;
    }

    /**
     * The check and set under the lock keep repeated calls from starting more threads.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (int i = 0; i < threadCount; i++) {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    work();
                }
            }, TAG + i);
            // As daemon threads, the workers don't keep the process alive.
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * Queues msg; its serial number, or -1 when the communicator is not started or the queue is
     * full.
     */
    public int sendMsg(HttpMsg msg) {
        if (!started || msg == null || queue.size() >= maxQueue) {
            return -1;
        }
        synchronized (this) {
            msg.serialNo = nextSerialNo++;
        }
        // Clears a stop left on a message that was cancelled before, so it can be sent again.
        msg.setStopped(false);
        msg.startTime = System.currentTimeMillis();
        queue.add(new Entry(msg, order.incrementAndGet()));
        return msg.serialNo;
    }

    /**
     * Drops a queued request and stops a running one; its processor hears nothing more.
     */
    public void cancelMsg(int serialNo) {
        // Removes every queued entry with this serial number, and marks each one stopped as well.
        for (Entry e : queue) {
            if (e.msg.serialNo == serialNo) {
                e.msg.setStopped(true);
                queue.remove(e);
            }
        }
        // A request already being worked on is only flagged; execute notices the flag at its next
        // check.
        synchronized (running) {
            for (HttpMsg m : running) {
                if (m.serialNo == serialNo) {
                    m.setStopped(true);
                }
            }
        }
    }

    /**
     * Requests workers are working on now; every access is under this set's own monitor.
     */
    private final java.util.HashSet<HttpMsg> running = new java.util.HashSet<HttpMsg>();

    private void work() {
        while (true) {
            HttpMsg msg;
            try {
                msg = queue.take().msg;
            } catch (InterruptedException e) {
                // Interrupting a worker ends its loop for good.
                return;
            }
            synchronized (running) {
                running.add(msg);
            }
            try {
                // tries starts at 0, so a retry count of 2 allows up to three attempts: failures
                // at tries 0 and 1 loop again, and the failure at tries 2 meets 2 >= 2 and calls
                // handleError.
                for (int tries = 0;; tries++) {
                    // Each attempt gets a fresh response, so headers from a failed attempt never
                    // reach the next one.
                    HttpMsg resp = new HttpMsg(msg.getUrl(), null, msg.getProcessor());
                    try {
                        execute(msg, resp);
                        // Any normal return ends the loop without an error callback, including an
                        // early return for a stop or a processor's veto.
                        break;
                    } catch (IOException e) {
                        QQLog.e(TAG, "request failed: " + msg.getUrl(), e);
                        // A stopped request fails quietly, without handleError or another try.
                        if (msg.isStopped()) {
                            break;
                        }
                        if (tries >= msg.getRetryCount()) {
                            if (msg.getProcessor() != null) {
                                msg.getProcessor().handleError(msg, resp);
                            }
                            break;
                        }
                    }
                }
            } catch (RuntimeException e) {
                // A runtime exception is only logged: the processor hears nothing and the worker
                // goes on to the next request.
                QQLog.e(TAG, "request failed: " + msg.getUrl(), e);
            } finally {
                // Done in finally so that cancelMsg stops seeing the request on every exit path.
                synchronized (running) {
                    running.remove(msg);
                }
            }
        }
    }

    /**
     * One attempt; an I/O error is left to the caller, which may try again.
     */
    private void execute(HttpMsg req, HttpMsg resp) throws IOException {
        IProcessor processor = req.getProcessor();
        HttpURLConnection conn = null;
        try {
            if (req.isStopped()) {
                return;
            }
            // A false answer from the processor cancels the request before any connection is
            // opened.
            if (processor != null && !processor.statusChanged(req, resp, STATUS_CONNECTING)) {
                return;
            }
            conn = (HttpURLConnection) new URL(req.getUrl()).openConnection();
            // Redirects are not followed; execute hands the Location to handleRedirect.
            conn.setInstanceFollowRedirects(false);
            // The request's timeout is in seconds: 15 becomes 15000 ms, for both connect and read.
            conn.setConnectTimeout(req.getTimeout() > 0 ? req.getTimeout() * 1000 : CONNECT_TIMEOUT);
            conn.setReadTimeout(req.getTimeout() > 0 ? req.getTimeout() * 1000 : READ_TIMEOUT);
            conn.setUseCaches(false);
            conn.setRequestMethod(req.getMethod());
            for (Enumeration names = req.getHeaderNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                conn.setRequestProperty(name, req.getHeader(name));
            }
            byte[] body = req.getBody();
            // A body is written only when the method is not GET.
            if (body != null && !"GET".equals(req.getMethod())) {
                conn.setDoOutput(true);
                if (req.isUploadMode()) {
                    // In upload mode the body streams with its length known in advance, instead of
                    // being buffered whole by the connection.
                    conn.setFixedLengthStreamingMode(body.length);
                }
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            if (processor != null && !processor.statusChanged(req, resp, STATUS_SENT)) {
                return;
            }
            int code = conn.getResponseCode();
            resp.setResponseCode(code);
            // getContentLengthLong gives -1 when the server sends no length.
            resp.contentLength = conn.getContentLengthLong();
            resp.setContentType(conn.getContentType());
            // Only the first value of each header is kept; the status line's null key is skipped.
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() != null && h.getValue() != null && h.getValue().size() > 0) {
                    resp.putHeader(h.getKey(), h.getValue().get(0));
                }
            }
            // A 3xx response with a Location gets only handleRedirect, with no decode and no
            // error. A 3xx response without one is read like any other response.
            if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
                if (processor != null && !req.isStopped()) {
                    processor.handleRedirect(conn.getHeaderField("Location"));
                }
                return;
            }
            if (req.isStopped() || (processor != null && !processor.statusChanged(req, resp, STATUS_RESPONSE))) {
                return;
            }
            // For status 400 and up the body comes from the error stream, which may be null, and
            // then nothing is read.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[req.getBufferSize()];
                int n;
                // The loop ends when read returns 0 or -1.
                while ((n = in.read(buf)) > 0) {
                    if (req.isStopped()) {
                        in.close();
                        // A stop during the read returns without marking the response finished and
                        // without STATUS_FINISHED.
                        return;
                    }
                    if (req.isNeedNotifyReceiveData()) {
                        // Each chunk gets its own array because buf is reused on the next read.
                        // The processor decodes every chunk as it arrives, and its
                        // STATUS_RECEIVING answer is not checked.
                        byte[] chunk = new byte[n];
                        System.arraycopy(buf, 0, chunk, 0, n);
                        resp.recvData = chunk;
                        if (processor != null) {
                            processor.statusChanged(req, resp, STATUS_RECEIVING);
                            processor.decode(req, resp);
                        }
                    } else {
                        all.write(buf, 0, n);
                    }
                }
                in.close();
            }
            // Set in chunk mode too, but only buffered mode delivers the whole body with
            // STATUS_FINISHED and a final decode.
            resp.finished = true;
            if (!req.isNeedNotifyReceiveData()) {
                resp.recvData = all.toByteArray();
                resp.setBody(resp.recvData);
                if (processor != null && !req.isStopped()) {
                    processor.statusChanged(req, resp, STATUS_FINISHED);
                    processor.decode(req, resp);
                }
            }
        } finally {
            // Runs on every exit, including early returns and I/O errors.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
