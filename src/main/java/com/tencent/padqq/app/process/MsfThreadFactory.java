/*
 * Thread factory that names every thread it makes "MSF", turns off daemon status so the thread can
 * keep the process alive, and sets priority 3, below the default of 5.
 */
package com.tencent.padqq.app.process;

import java.util.concurrent.ThreadFactory;

class MsfThreadFactory
        implements ThreadFactory
{
    final QQAppProxy appProxy;

    MsfThreadFactory(QQAppProxy appProxy)
    {
        super();
        this.appProxy = appProxy;
    }

    @Override
    public Thread newThread(Runnable r)
    {
        Thread thread = new Thread(r, "MSF");
        if (thread.isDaemon())
        {
            thread.setDaemon(false);
        }
        thread.setPriority(3);
        return thread;
    }
}
