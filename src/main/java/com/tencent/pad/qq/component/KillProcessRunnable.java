/*
 * When run, it ends the current process by passing its own pid to android.os.Process.killProcess,
 * so nothing queued after it in the process runs.
 */
package com.tencent.pad.qq.component;

class KillProcessRunnable
        implements Runnable
{
    final ImageLooker2 looker;

    KillProcessRunnable(ImageLooker2 looker)
    {
        this.looker = looker;
    }

    @Override
    public void run()
    {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
