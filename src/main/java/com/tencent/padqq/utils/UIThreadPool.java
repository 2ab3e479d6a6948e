/*
 * Runs background Runnables on one shared InfiniteTaskExecutor, created on the first non-null
 * task; null tasks are ignored.
 */
package com.tencent.padqq.utils;

//线程池,UI发送消息到后台时用
public class UIThreadPool {
	private static InfiniteTaskExecutor mUiAsynchOperateThreadPool;
	
	public static void excuteTask(Runnable mTask)
	{
		if(mTask == null)
			return;
		
		if(mUiAsynchOperateThreadPool == null)
			mUiAsynchOperateThreadPool = new InfiniteTaskExecutor(3,10L);
		mUiAsynchOperateThreadPool.execute(mTask);
	}
	
	
	public static void removeTask(Runnable mTask)
	{
		// There is nothing to remove before the first excuteTask has created the executor.
		if(mTask == null || mUiAsynchOperateThreadPool == null)
			return ;
		
		mUiAsynchOperateThreadPool.remove(mTask);
		
		return ;
	}
}
