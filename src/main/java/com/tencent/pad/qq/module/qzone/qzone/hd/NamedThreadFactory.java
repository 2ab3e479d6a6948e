/*
 * Creates the worker threads for UserTask's pool and names them "UserTask #1", "UserTask #2" and
 * so on, using a thread-safe counter that starts at 1.
 */
package com.tencent.pad.qq.module.qzone.qzone.hd;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    
    public Thread newThread(Runnable r) {
        return new Thread(r, "UserTask #" + threadNumber.getAndIncrement());
    }
}
