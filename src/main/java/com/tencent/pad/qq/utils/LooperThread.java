/*
 * Thread that runs an Android message loop and lets other threads post Runnables to it or remove
 * them; the handler and looper exist only after run has started on the new thread.
 */
package com.tencent.pad.qq.utils;

import android.os.Handler;
import android.os.Looper;

import com.tencent.padqq.utils.QQLog;

/** 一个拥有looper的线程 */
public class LooperThread extends Thread
{
    private Handler handler;
    private Looper looper;
    private boolean running = false;

    public LooperThread(String name) {
        super(name);
    }

    public void quit() {
        running = false;
        handler = null;
        if (looper != null) {
            looper.quit();
        }
    }

    public void post(Runnable r) {
        // Until run sets running, and after quit clears it, the Runnable is dropped and only an
        // error is logged.
        if (running && handler != null) {
            handler.post(r);
        } else {
            QQLog.e(this.getName(), "the thread[" + this.getName() + "] hasn't started or has ended!");
        }
    }

    public void cancel(Runnable r) {
        if (running && handler != null) {
            handler.removeCallbacks(r);
        } else {
            QQLog.e(this.getName(), "the thread[" + this.getName() + "] hasn't started or has ended!");
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler();
        looper = Looper.myLooper();
        running = true;
        Looper.loop();
    }

    @Override
    public void start() {
        // A finished thread is also not alive, so calling start again after quit reaches
        // Thread.start, which throws IllegalThreadStateException.
        if (!this.isAlive()) {
            super.start();
        } else {
            QQLog.e(this.getName(), "the thread[" + this.getName() + "] has already started.");
        }
    }
}
