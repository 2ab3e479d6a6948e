/*
 * Shared background thread pool: getThreadPoolInstance creates a single pool on first call, with
 * three core threads that are kept for ten seconds when idle. execute quietly drops null tasks.
 */
package com.tencent.pad.qq.component;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InfiniteTaskThreadPool extends ThreadPoolExecutor {
	public static final int MAX_THREAD_NUMBER = 3;
	public static final long THREAD_KEEP_ALIVE_TIME_IN_SECONDS = 10;

	public static final String THREAD_NAME_PREFIX = "InfiniteTaskThread_";

	private static InfiniteTaskThreadPool mImageLoadingThreadPool;

	static int mThreadID = 0;

	public InfiniteTaskThreadPool(int nthread, long livetime) {
		// The queue has no capacity limit, so once the core threads are busy, new tasks wait in
		// the queue instead of starting extra threads. Caller-runs applies only to tasks the pool
		// rejects.
		super(nthread, Integer.MAX_VALUE, livetime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				new InfiniteThreadFactory(), new CallerRunsPolicy());
	}

	/**
	 * get instance of thread pool
	 */
	public final static InfiniteTaskThreadPool getThreadPoolInstance() {
		if (mImageLoadingThreadPool == null) {
			mImageLoadingThreadPool = new InfiniteTaskThreadPool(MAX_THREAD_NUMBER,
					THREAD_KEEP_ALIVE_TIME_IN_SECONDS);
		}
		return mImageLoadingThreadPool;
	}

	@Override
	public void execute(Runnable command) {
		if (command != null) {
			super.execute(command);
		}
	}

}
