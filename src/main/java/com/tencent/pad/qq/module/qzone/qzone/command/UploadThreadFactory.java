/*
 * Thread factory for uploads: each thread is named QZoneNetCMD_ plus the next value of a shared
 * counter, and is a daemon so it does not keep the JVM from exiting.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import java.util.concurrent.ThreadFactory;

final class UploadThreadFactory
  implements ThreadFactory
{
  public Thread newThread(Runnable r)
  {
    QZoneNetCMD.mThreadID++;
    Thread uploadThread = new Thread(r, "QZoneNetCMD_" + QZoneNetCMD.mThreadID);
    uploadThread.setDaemon(true);
    return uploadThread;
  }
}
