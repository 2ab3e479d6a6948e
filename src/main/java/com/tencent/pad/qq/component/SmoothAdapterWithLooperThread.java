/*
 * Adapter base whose startTask and cancelTask hand runnables to a LooperThread that may be set
 * after construction.
 */
package com.tencent.pad.qq.component;

import android.content.Context;

import com.tencent.pad.qq.utils.LooperThread;

public abstract class SmoothAdapterWithLooperThread extends
		BaseWhatASmoothAdapter {
	private LooperThread looperThread;

	public SmoothAdapterWithLooperThread(Context context) {
		this(context, null);
	}

	public SmoothAdapterWithLooperThread(Context context,
			LooperThread looperThread) {
		super(context);
		this.looperThread = looperThread;
	}

	public void setLooperThread(LooperThread looperThread) {
		this.looperThread = looperThread;
	}

	@Override
	protected void startTask(Runnable runnable) {
		// 有可能没有调用过setLooperThread，此时looperThread为null
		if (looperThread != null) {
			// With no LooperThread set, the runnable is neither run nor kept. A later
			// setLooperThread does not replay it.
			looperThread.post(runnable);
		}
	}

	@Override
	protected void cancelTask(Runnable runnable) {
		// 有可能没有调用过setLooperThread，此时looperThread为null
		if (looperThread != null) {
			looperThread.cancel(runnable);
		}
	}

}
