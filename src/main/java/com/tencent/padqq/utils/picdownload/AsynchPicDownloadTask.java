/*
 * Runs picture downloads in the background. addToSendQueue filters a request by hash key and posts
 * an EnqueueTask to a looper thread, which queues the item and starts a QueueDispatchThread. That
 * thread moves items into ten slots and calls download on each. Every slot gets a 30 second
 * SlotTimeoutTask. TaskCompleteListener or that timeout then frees the slot and the hash key and
 * wakes the dispatcher through lock. All slot changes, queue changes and wake-ups go through that
 * one shared lock monitor.
 */
package com.tencent.padqq.utils.picdownload;

import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

/**
 * 异步图片下载任务. 实现原理: 
 * 1. 外部调用addToSendQueue方法添加下载请求项
 * 2. 请求项首先挂起到一个添加请求队列中,开启线程处理该队列并进行分发处理
 * 3. 队列中执行的那条线程从下载队列中取请求项并分发, 共10个发送槽,如果所有槽均已占用则继续等待
 * 4. 每个请求槽均开启超时定时器. 超时则强制释放channel
 * 5. 请求发送完毕后通知完成, 完成后移除超时定时器, 并通知队列线程
 * 6. 队列线程通知完成后立即移除请求对象
 * @see PicDownloadRequestItem
 * @see FaceDownloadItem
 */
public class AsynchPicDownloadTask 
{
	public static final String TAG = "AsynchPicDownloadTask";
	/**
	 * Changing this also means changing the literal 10 in the slot loops of EnqueueTask and
	 * QueueDispatchThread.
	 */
	private static final int MAX_SEND_PIC_TASKS = 10;	//10个发送槽
	/**
	 * EnqueueTask applies this limit with a literal 500, trimming the tail before it inserts at
	 * the head.
	 */
	private static final int MAX_REQUST_ITEM_COUNT = 500;//下载队列最大请求项数量
	/**
	 * QueueDispatchThread schedules each slot timeout with a literal 30000 ms rather than with
	 * this value.
	 */
	private static final int DOWNLOAD_TIMER_OUT = 30000;	//请求超时时间
	/**
	 * Set by getInstance, which builds it only while it is still null.
	 */
	public static AsynchPicDownloadTask ins;
	/////////////////类变量//////////////////////////
	/** 下载队列 */
	Vector downloadQueue = new Vector();	//存放下载队列请求项
	/** 当前在下载的映射 */
	Map downloadingMap = new HashMap(); //存放正在下载的key,value
	/** 当前是否在下载中 */
	boolean running = false;	
	/** 对task的同步对象 */
	int[] lock = new int[0];	
	/** 请求槽数组 */
	PicDownloadRequestItem[] activeItems = new PicDownloadRequestItem[MAX_SEND_PIC_TASKS];
	/** 请求槽超时任务数据 */
	SlotTimeoutTask[] timeoutTasks = new SlotTimeoutTask[MAX_SEND_PIC_TASKS]; 
	/** 超时定时器 */
	Timer timer;
	/** 下载分发线程 */
	QueueDispatchThread downloadThread;
	/** 请求完成的监听器 */
	AsynchPicDownloadTask.onCompleteListener completeListener = new TaskCompleteListener(this);
	/** 下载队列进行入队的线程 */
	LooperThread2 queueThread = new LooperThread2(this, "add queue");

	/**
	 * Starts the looper thread, then waits 50 ms so that its run method can create the Handler and
	 * set started; a post made before that is logged and dropped by LooperThread2.
	 */
	public AsynchPicDownloadTask() 
	{
		running = true;
		queueThread.start();
        try {
			Thread.sleep(50L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取该类实例
	 */
	public static AsynchPicDownloadTask getInstance()
	{
		if(ins==null)
			ins = new AsynchPicDownloadTask();
		return ins;
	}
	
	public void stopTimer()
	{
		// A cancelled Timer cannot accept new tasks, so the field is nulled and initTimer or
		// EnqueueTask creates a fresh one.
		if (timer != null) {
			timer.purge(); 
			timer.cancel(); 
			timer = null;
		}
	}
	
	/**
	 * 添加到发送队列.<br>
	 * 检查是否已在下载相同对象,如果有的话就忽略, 目前SDCard不可用时也直接忽略
	 * @param requestItem 下载请求项
	 * @see FaceDownloadItem
	 */
	public void addToSendQueue(PicDownloadRequestItem requestItem)
	{
		//如果SDCard不可用，则忽略
		if (!ToolUtils.isExtStorageAvailable()) { 
			return; 
		} 		
		if (requestItem == null) { 
			return; 
		} 
		
		// The key stays in downloadingMap until TaskCompleteListener or SlotTimeoutTask removes
		// it, so a request with the same hash key is ignored while the first is queued or
		// downloading.
		boolean has = downloadingMap.containsKey(requestItem.getHashKey());
		QQLog.d("AsynchPicDownloadTask", "addSendQueue  has = " + has);
		if (has){
			QQLog.d("AsynchPicDownloadTask", "addSendQueue load id = ");		
		}else {		
			QQLog.d("AsynchPicDownloadTask", "addSendQueue downloadingMap.size= " + downloadingMap.size()
					+";now requestItem.hashcode = " + requestItem.getHashKey());
			downloadingMap.put(requestItem.getHashKey(), requestItem);
			EnqueueTask eq = new EnqueueTask(this, requestItem);
			// The queue itself is changed on the looper thread; this call only posts, and the post
			// is dropped if that thread has not started or has quit.
			queueThread.post(eq);			
		}	
	}
	
	public void initTimer()
	{
		// Called by the dispatcher before it schedules a slot timeout, to rebuild the timer after
		// stopTimer has nulled it.
		if (timer == null) { 
			timer = new Timer(); 
		} 
	}

/**
 * 当节点完成时需要采取的行动
 */
public interface onCompleteListener
{
    /**
     * 
     * @param slotIndex 请求槽序号
     * @param request 请求对象
     */
    public void onComplete(int slotIndex, PicDownloadRequestItem request);
}
}
