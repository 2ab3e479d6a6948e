/*
 * Lazily creates one shared single-thread scheduled executor. Every task handed to it, immediate
 * or delayed, runs one at a time on that same thread, in the order the tasks become due.
 */
package com.tencent.feedback.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The library's one background thread.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Synchronized, so concurrent first calls cannot create two executors.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void executeDelayed(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
