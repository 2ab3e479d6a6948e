/*
 * Runs on the looper thread and puts one request into the shared queue under lock. It skips the
 * request when an equal one (by isSameRequest) is already queued or holds a slot. Then it makes
 * sure a dispatcher thread and a timer exist and wakes the dispatcher.
 */
package com.tencent.padqq.utils.picdownload;

import com.tencent.qphone.base.util.QLog;

import java.util.Timer;

/**
 * 入队任务
 */
class EnqueueTask implements Runnable{
	final AsynchPicDownloadTask task;
	PicDownloadRequestItem item;

	public EnqueueTask(AsynchPicDownloadTask task, PicDownloadRequestItem item) {
		super();
		this.task = task;
		this.item = item;
	}

	public void run() { 
		boolean notExist = true; 
		synchronized (task.lock) { 
			// 是否已存在下载队列？ 
			for (int i = 0; i < task.downloadQueue.size(); i++) { 
				PicDownloadRequestItem curItem = (PicDownloadRequestItem) task.downloadQueue.elementAt(i); 
				if (curItem.isSameRequest(item)) { 
					notExist = false; 
					break;
				} 
			} 

			// 是否已存在下载通道？ 
			for (int i = 0; i < 10; i++) { 
				PicDownloadRequestItem curItem = task.activeItems[i]; 
				if (curItem != null) { 
					if (curItem.isSameRequest(item)) { 
						notExist = false; 
						break;
					} 
				} 
			} 

			// 不存在的情况下，添加至队首 
			if (notExist) { 
				QLog.i(AsynchPicDownloadTask.TAG, "add downloadQueue"); 
				// Trims from the tail first; for example, 502 queued items become 500, and the
				// insert below then makes 501.
				if (task.downloadQueue.size() > 500) { 
					while (task.downloadQueue.size() > 500) { 
						task.downloadQueue.remove(task.downloadQueue.size() - 1);
					} 
				} 
				// 关联completeListener 
				item.setCompleteListener(task.completeListener); 
				// The dispatcher takes firstElement, so inserting at index 0 means the newest
				// request is served first.
				task.downloadQueue.add(0, item);
			} 

			// 下载线程是否在执行？ 
			if (task.downloadThread == null || !task.downloadThread.isAlive()) { 
				QLog.i(AsynchPicDownloadTask.TAG, "new thread start");
				task.downloadThread = new QueueDispatchThread(task);	//开启新的下载队列线程. 
				task.downloadThread.setName(AsynchPicDownloadTask.TAG + " Thread"); 
				task.running = true; 
				task.downloadThread.start();
			} 

			// 开启定时器 
			if (task.timer == null) { 
				task.timer = new Timer(); 
			} 

			// 唤醒下载线程 
			task.lock.notifyAll();
		} 
	} 
};
