/*
 * Moves requests from the shared queue into free slots while running is set. Under lock it waits
 * when all ten slots are busy. Otherwise it fills each free slot from the queue head, with a 30
 * second timeout, and calls download. It then sleeps 500 ms outside the lock. An empty queue stops
 * the timer and clears running, which ends the thread; EnqueueTask starts a new one when it finds
 * it dead.
 */
package com.tencent.padqq.utils.picdownload;

import com.tencent.qphone.base.util.QLog;

/**
 * 异步图片下载任务线程. 管理队列并分发请求 <br>
 * 主队列同步资源，有信号的时候就唤醒队列线程通知有任务了
 */
class QueueDispatchThread extends Thread 
{
	final AsynchPicDownloadTask task;
	boolean stopped = false;
	QueueDispatchThread(AsynchPicDownloadTask task) { 
		super();
		this.task = task;
	} 

	public void run() { 
		try { 
			while (task.running) { 
				synchronized (task.lock) { 
					while (true) { 
						boolean running = true; 
						//查看是否所有通道都有任务
						for (int i = 0; i < 10; i++) { 
							if (task.activeItems[i] == null) { 
								running = false; 
							} 
						} 
						//查看下载对列长度
						if (task.downloadQueue.size() <= 0) { 
							// 下载队列为空，停止。
							task.stopTimer();
							task.running = false;
							QLog.i(AsynchPicDownloadTask.TAG, "mDownloadQueue size 0"); 
						} else if (running) { 
							// 所有通道都已占用，等待
							QLog.i(AsynchPicDownloadTask.TAG, "task full"); 
							// Woken by EnqueueTask, TaskCompleteListener or SlotTimeoutTask, and
							// then the checks repeat.
							task.lock.wait();
							continue;
						} 

						//对所有可用通道进行任务
						for (int i = 0; i < 10; i++) { 
							if (task.activeItems[i] == null && task.downloadQueue.size() > 0) { 
								// 打开sendSlot槽位的连接，并下载图片
								PicDownloadRequestItem downloadItem = (PicDownloadRequestItem) task.downloadQueue.firstElement();
								
								// 设置超时自动关闭连接
								if (task.timer == null) task.initTimer();
								SlotTimeoutTask slotTask = new SlotTimeoutTask(task, i, downloadItem); 
								if (task.timeoutTasks[i] != null) {
									task.timeoutTasks[i].cancel(); 
								}
								task.timeoutTasks[i] = slotTask;
								task.timer.schedule(task.timeoutTasks[i], 30000L); 
								
								task.activeItems[i] = downloadItem;
								task.downloadQueue.remove(downloadItem); 
								downloadItem.setSlotIndex(i);
								// download runs while lock is held, so it must not wait on another
								// thread that needs lock.
								downloadItem.download();
							} 
						} 
						break;
					} 
				} 

				// 休眠500毫秒。
				QLog.i(AsynchPicDownloadTask.TAG, "run sleep"); 
				sleep(500L);
			} 
		} catch (Exception e) { 
			QLog.i(AsynchPicDownloadTask.TAG, "run exception"); 
			e.printStackTrace();
		} 
	} 
}
