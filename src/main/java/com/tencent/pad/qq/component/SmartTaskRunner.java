/*
 * Runs a task on a Handler at most once per period. The first schedule() posts TaskRunnable, which
 * runs the task and posts PendingCheckRunnable period ms later. Calls made during that window only
 * set pending. The check then runs the task once more, which starts a new window, or clears
 * running when nothing was requested. With a period of 2000, calls at 0, 500 and 1500 ms run the
 * task at about 0 and about 2000 ms.
 */
package com.tencent.pad.qq.component;

import android.os.Handler;

/**
 * 此类将定时任务封装起来，以便任务能自适应执行。一次任务执行完后最少等待period时间，然后才会执行下一个任务，
 * 等待期间的多次请求只会在等待结束后执行一次。
 */
public class SmartTaskRunner {

	/**
	 * Milliseconds, since the period is passed straight to Handler.postDelayed.
	 */
	public static final long DEFAULT_PERIOD = 2000;

	Handler handler;
	/** 待执行的任务 */
	Runnable task;

	/**
	 * True from the first schedule() until a check finds nothing pending or cancel() is called.
	 * The task and the checks run on the handler's thread.
	 */
	boolean running = false;
	/**
	 * Collapses any number of requests within one window into a single later run.
	 */
	boolean pending = false;

	/** 最小等待时间 */
	long period;

	/** 任务运行 */
	Runnable taskRunnable = new TaskRunnable(this);

	/** 检查任务状态的事件 */
	Runnable checkRunnable = new PendingCheckRunnable(this);

	public SmartTaskRunner(Handler handler, Runnable task) {
		this(handler, task, DEFAULT_PERIOD);
	}

	public SmartTaskRunner(Handler handler, Runnable task, long period) {
		this.handler = handler;
		this.task = task;
		this.period = period;
	}

	/**
	 * 执行（或者调度）任务，如果任务正在执行，会将任务标记为“等待中“，即当前的执行（checkRunnable）之后会执行此次任务； 如果是调度，则交由Handler执行
	 */
	public void schedule() {

		if (!running) {
			// 此时没有执行任务，那么直接执行指定的任务
			running = true;
			handler.post(taskRunnable);
		} else {
			// 此时任务正在运行，那么将这次请求挂起
			pending = true;
		}
	}

	/**
	 * 取消任务
	 */
	public void cancel() {
		// 移除尚未执行的任务与检查事件
		handler.removeCallbacks(taskRunnable);
		// 清除运行与等待标记，以便之后的schedule()能重新执行任务
		handler.removeCallbacks(checkRunnable);
		// With the flags reset, the next schedule() posts the task immediately instead of waiting
		// for a check that will no longer come.
		running = false;
		pending = false;
	}

	public Runnable getTask() {
		return this.task;
	}
}
