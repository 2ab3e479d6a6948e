/*
 * Holds the queue of waiting HttpTasks and the list of running ones, each guarded by its own lock,
 * and starts a fixed number of HttpPoolWorker threads when built. addTask queues a task and wakes
 * waiters on taskNotifier, while HttpThreadPoolController.cancelTask and adjustMaxTaskCount reach
 * into both lists under the same locks. executeTask performs one request with a fresh client and
 * reports the outcome to the task's listener. shutdown stops the workers, empties the queue and
 * flags running tasks as cancelled.
 */
package com.tencent.qqmarket.hd.plugin.core.net.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Worker threads that run the queued HttpTasks, each task on one worker.
 */
class HttpThreadPool {

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 30000;

    final Object taskNotifier = new Object();
    final Object pendingLock = new Object();
    final Object runningLock = new Object();
    final List<HttpTask> pendingTasks = new ArrayList<HttpTask>();
    final List<HttpTask> runningTasks = new ArrayList<HttpTask>();
    private final HttpPoolWorker[] workers;

    HttpThreadPool(int size) {
        workers = new HttpPoolWorker[size];
        for (int i = 0; i < size; i++) {
            workers[i] = new HttpPoolWorker(this, "MarketHttpWorker" + i);
            workers[i].start();
        }
    }

    /**
     * The queue lock is released before taking taskNotifier, so the two are never held together
     * here; notifyAll must be called while holding the monitor, or it throws
     * IllegalMonitorStateException.
     */
    void addTask(HttpTask task) {
        synchronized (pendingLock) {
            pendingTasks.add(task);
        }
        synchronized (taskNotifier) {
            taskNotifier.notifyAll();
        }
    }

    /**
     * Running tasks are only flagged cancelled, not stopped outright.
     */
    void shutdown() {
        for (int i = 0; i < workers.length; i++) {
            workers[i].running = false;
        }
        synchronized (pendingLock) {
            pendingTasks.clear();
        }
        synchronized (runningLock) {
            for (HttpTask task : runningTasks) {
                task.cancelled = true;
            }
        }
        // Wakes threads blocked on taskNotifier so they can see that running is now false.
        synchronized (taskNotifier) {
            taskNotifier.notifyAll();
        }
    }

    /** Sends the task's request and hands the answer to its listener. */
    void executeTask(HttpTask task) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
        try {
            HttpRequestBase request;
            if (task.post) {
                HttpPost post = new HttpPost(task.url);
                if (task.data != null) {
                    post.setEntity(new ByteArrayEntity(task.data));
                }
                request = post;
            } else {
                request = new HttpGet(task.url);
            }
            for (Iterator i = task.headers.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                request.addHeader((String) e.getKey(), (String) e.getValue());
            }
            HttpResponse response = client.execute(request);
            // Duplicate header names keep only the last value: two Set-Cookie lines leave just the
            // second.
            HashMap headers = new HashMap();
            Header[] all = response.getAllHeaders();
            for (int i = 0; i < all.length; i++) {
                headers.put(all[i].getName(), all[i].getValue());
            }
            int status = response.getStatusLine().getStatusCode();
            if (task.listener != null) {
                // Any 2xx counts as success, for example 206 for a partial body. A 304 or 404 goes
                // to onError with the status as the error code and the reason phrase as the
                // message.
                if (status / 100 == 2) {
                    task.listener.onResponse(task.requestType, headers, response, task);
                } else {
                    task.listener.onError(task.requestType, headers, status,
                            response.getStatusLine().getReasonPhrase(), task);
                }
            }
        } catch (Exception e) {
            // A cancelled task gets no error callback, so a failure caused by cancelling stays
            // silent. String.valueOf turns a null message into "null". An exception thrown from
            // onResponse also lands here.
            if (task.listener != null && !task.cancelled) {
                task.listener.onError(task.requestType, null, -1, String.valueOf(e.getMessage()), task);
            }
        } finally {
            // This closes the connection, so a listener must read the response body inside
            // onResponse; once it returns the stream is gone.
            client.getConnectionManager().shutdown();
        }
    }
}
