package com.tencent.padqq.utils;

import java.util.concurrent.ThreadFactory;

class InfiniteTaskThreadFactory implements ThreadFactory {

    /**
     * Called every time a new Thread is needed
     * 
     * @param runnable
     *            The runnable to execute in the new Thread
     */
    @Override
    public Thread newThread(Runnable runnable) {

        // Incremented without synchronization, so concurrent thread creation can repeat a number
        // in thread names.
        InfiniteTaskExecutor.threadCount++;

        // give a nice name
        Thread t = new Thread(runnable,
                InfiniteTaskExecutor.THREAD_NAME_PREFIX
                        + InfiniteTaskExecutor.threadCount);
        // set as daemon, it will be automatically killed on exit
        t.setDaemon(true);

        return t;
    }

}
