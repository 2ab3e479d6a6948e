/*
 * Queues connection tasks in one shared instance and starts them, keeping at most MAX_RUNNING
 * queued tasks in the running list. addTask appends to the waiting queue and removeTask frees a
 * slot, and both then call wakeUp, which moves tasks from the head of the queue into the running
 * list. startTask skips the queue and the limit. Every list change happens under the instance
 * lock, but startTask calls task.start() after it has released the lock.
 */
package com.tencent.miniqqmusic.basic.net;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Runs the connection service's tasks: at most three queued tasks at a time, priority tasks at
 * once.
 */
class ConnectionServiceHelper {

    /**
     * Only wakeUp checks this limit, so startTask can push the running count past it.
     */
    private static final int MAX_RUNNING = 3;

    private static ConnectionServiceHelper mInstance;

    private final LinkedList waiting = new LinkedList();
    private final ArrayList running = new ArrayList();

    private ConnectionServiceHelper() {
    }

    static synchronized ConnectionServiceHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ConnectionServiceHelper();
        }
        return mInstance;
    }

    void addTask(ConnectTask task) {
        synchronized (this) {
            waiting.add(task);
        }
        wakeUp();
    }

    void startTask(ConnectTask task) {
        synchronized (this) {
            running.add(task);
        }
        task.start();
    }

    void removeTask(ConnectTask task) {
        synchronized (this) {
            running.remove(task);
        }
        wakeUp();
    }

    /** Starts waiting tasks while fewer than three run. */
    synchronized void wakeUp() {
        while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
            ConnectTask task = (ConnectTask) waiting.removeFirst();
            running.add(task);
            task.start();
        }
    }

    synchronized void cancelTask(int taskId) {
        // Walks backwards so that removing index i does not shift the entries still to be checked,
        // and every waiting task with this id is dropped.
        for (int i = waiting.size() - 1; i >= 0; i--) {
            if (((ConnectTask) waiting.get(i)).getTaskId() == taskId) {
                waiting.remove(i);
            }
        }
        // This loop only calls cancel() and does not remove the task from running itself.
        for (int i = 0; i < running.size(); i++) {
            ConnectTask task = (ConnectTask) running.get(i);
            if (task.getTaskId() == taskId) {
                task.cancel();
            }
        }
    }

    synchronized void cancelAll() {
        waiting.clear();
        for (int i = 0; i < running.size(); i++) {
            ((ConnectTask) running.get(i)).cancel();
        }
    }
}
