package com.tencent.qqmarket.hd.plugin.core.net.http;

import java.util.ArrayList;

/**
 * The market's one pool of HTTP workers: queues tasks, cancels and pauses them.
 */
public class HttpThreadPoolController {

    private static final int POOL_SIZE = 4;

    private static HttpThreadPoolController instance;

    private HttpThreadPool pool = new HttpThreadPool(POOL_SIZE);

    private HttpThreadPoolController() {
    }

    public static synchronized HttpThreadPoolController getInstance() {
        if (instance == null) {
            instance = new HttpThreadPoolController();
        }
        return instance;
    }

    public synchronized void addTask(HttpTask task) {
        if (pool == null) {
            pool = new HttpThreadPool(POOL_SIZE);
        }
        pool.addTask(task);
    }

    /**
     * Stops the task of that id: 1 when it was still waiting (and is dropped), 2 when it was
     * running (it stops reading; paused when pause is set), 0 when there is no such task.
     */
    public synchronized int cancelTask(int id, boolean pause) {
        if (pool == null) {
            return 0;
        }
        synchronized (pool.pendingLock) {
            for (int i = 0; i < pool.pendingTasks.size(); i++) {
                if (pool.pendingTasks.get(i).getTaskId() == id) {
                    pool.pendingTasks.remove(i);
                    return 1;
                }
            }
        }
        synchronized (pool.runningLock) {
            for (HttpTask task : pool.runningTasks) {
                if (task.getTaskId() == id) {
                    task.paused = pause;
                    task.cancelled = true;
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Lets at most max downloads of the given content type run; the ones over are paused. Returns
     * their addresses.
     */
    public synchronized ArrayList adjustMaxTaskCount(int max, int contentType) {
        ArrayList paused = new ArrayList();
        if (pool != null) {
            int running = 0;
            synchronized (pool.runningLock) {
                for (HttpTask task : pool.runningTasks) {
                    if (task.contentType == contentType && !task.cancelled) {
                        running++;
                        if (running > max) {
                            task.paused = true;
                            task.cancelled = true;
                            paused.add(task.caseName);
                        }
                    }
                }
            }
        }
        return paused;
    }

    public synchronized void shutdown() {
        if (pool != null) {
            pool.shutdown();
            pool = null;
        }
    }

    public synchronized void release() {
        shutdown();
        instance = null;
    }
}
