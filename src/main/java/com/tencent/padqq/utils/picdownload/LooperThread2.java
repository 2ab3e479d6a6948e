/*
 * Runs an Android Looper on its own thread so that other threads can post Runnables to it. post
 * and removeCallbacks work only after run has created the Handler and set started. quit stops the
 * loop, and later posts are dropped.
 */
package com.tencent.padqq.utils.picdownload;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qphone.base.util.QLog;

/**
 * 专为AsynchPicDownloadTask做的类.
 * 
 * 把Looper作为线程的成员变量,<br>
 * 并封装了启动,停止和提交任务(post)方法.
 */
class LooperThread2 extends Thread {
	final AsynchPicDownloadTask task;
	private Looper looper;
	private Handler handler;

	private boolean started = false;

	public LooperThread2(AsynchPicDownloadTask task, String threadName) {
		super(threadName);
		this.task = task;
	}



	public void quit() {
		started = false;
		handler = null;
		if (this.looper != null) {
			this.looper.quit();
		}
	}

	/**
	 * 对当前线程发送一个消息,若线程已经结束或未开启,函数将直接返回.
	 * 
	 */
	public void post(Runnable r) {
		if (started && handler != null) {
			handler.post(r);
		} else {
			QLog.e(getName(), "the thread[" + getName()
					+ "] hasn't started or has ended!");
		}
	}

	/**
	 * 对当前线程删除一个消息,若线程已经结束或未开启,函数将直接返回.
	 * 
	 */
	public void removeCallbacks(Runnable r) {
		if (started && handler != null) {
			handler.removeCallbacks(r);
		} else {
			QLog.e(getName(), "the thread[" + getName()
					+ "] hasn't started or has ended!");
		}
	}

	@Override
	public void run() {
		// 类似于ui主线程一样.
		Looper.prepare();
		// The Handler binds to this thread's Looper because Looper.prepare ran on this thread just
		// before.
		handler = new Handler();
		looper = Looper.myLooper();
		started = true;
		Looper.loop();
	}

	/**
	 * 检查是否已经开启.
	 */
	@Override
	public void start() {
		// A second start while the thread is alive only logs.
		if (!isAlive()) {
			super.start();
		} else {
			QLog.e(getName(), "the thread[" + getName()
					+ "] has already started.");
		}
	}
}
