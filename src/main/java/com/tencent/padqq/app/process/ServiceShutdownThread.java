package com.tencent.padqq.app.process;

import android.os.Process;

import com.tencent.padqq.utils.QQLog;

/**
 * Ends the process once the services were asked to stop: it gives them a moment to finish, lets
 * the proxy release what it holds, then kills the process.
 */
class ServiceShutdownThread extends Thread
{
  final QQAppProxy appProxy;

  ServiceShutdownThread(QQAppProxy appProxy)
  {
    super("ServiceShutdown");
    this.appProxy = appProxy;
  }

  @Override
  public void run()
  {
    try
    {
      Thread.sleep(1000L);
    }
    catch (InterruptedException localInterruptedException)
    {
      return;
    }
    QQLog.i("QQApplication", "all services stopped, process ends");
    this.appProxy.releaseMusicPlayer();
    this.appProxy.onTerminate();
    Process.killProcess(Process.myPid());
  }
}
