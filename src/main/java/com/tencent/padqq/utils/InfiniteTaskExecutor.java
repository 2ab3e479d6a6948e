package com.tencent.padqq.utils;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The work queue hands each task straight to a thread, so a task past corePoolSize busy threads
 * gets a new one (up to Integer.MAX_VALUE), and CallerRunsPolicy runs a task only after shutdown.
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
                new SynchronousQueue<Runnable>(), new InfiniteTaskThreadFactory(),
                new CallerRunsPolicy());
        
    }

}
