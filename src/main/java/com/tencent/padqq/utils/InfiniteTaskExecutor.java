package com.tencent.padqq.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The work queue is unbounded, so the pool never grows past corePoolSize, and CallerRunsPolicy
 * runs a task only after shutdown. Integer.MAX_VALUE as the maximum has no effect.
 */
class InfiniteTaskExecutor extends ThreadPoolExecutor {

    /**
     * The index of the thread, we will use it to have nice name for our
     * threads
     */
    static int threadCount = 0;

    /**
     * The thread prefix
     */
    public static final String THREAD_NAME_PREFIX = "InfiniteTaskThread_";

    /**
     * Build a new ThreadPoolExecutor with an unbounded maximum number of Threads
     * 
     * @param corePoolSize
     *            Number of threads what are never deleted
     * @param keepAliveTime
     *            delay in seconds to wait before destroying a thread that
     *            is over the corePoolSize
     */
    public InfiniteTaskExecutor(int corePoolSize, long keepAliveTime) {
        super(corePoolSize, Integer.MAX_VALUE, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new InfiniteTaskThreadFactory(),
                new CallerRunsPolicy());
        
    }

}
