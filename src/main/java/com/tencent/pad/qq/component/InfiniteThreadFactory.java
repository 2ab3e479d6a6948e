/*
 * Creates daemon threads named from a counter shared in InfiniteTaskThreadPool. The counter is
 * incremented before use, so a counter at 0 yields InfiniteTaskThread_1. Because the threads are
 * daemons, they do not keep the process alive.
 */
package com.tencent.pad.qq.component;

import java.util.concurrent.ThreadFactory;

class InfiniteThreadFactory implements ThreadFactory
{
    @Override
    public Thread newThread(Runnable r)
    {
        InfiniteTaskThreadPool.mThreadID++;
        String name = "InfiniteTaskThread_" + InfiniteTaskThreadPool.mThreadID;
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}// end class
