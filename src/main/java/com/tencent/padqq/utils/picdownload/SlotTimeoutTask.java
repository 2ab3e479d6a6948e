/*
 * After 30 s, frees the slot given to this task and removes the hash key of whichever item holds
 * it, so that picture can be requested again, then wakes the dispatcher.
 */
package com.tencent.padqq.utils.picdownload;

import java.util.TimerTask;

/**
 * 请求项超时任务
 */
class SlotTimeoutTask extends TimerTask {
	final AsynchPicDownloadTask task;
	private PicDownloadRequestItem item;
	private int slotIndex = -1;

	public SlotTimeoutTask(AsynchPicDownloadTask task, int slotIndex,
			PicDownloadRequestItem item) {
		this.task = task;
		this.slotIndex = slotIndex;
		this.item = item;
	}

	@Override
	public void run() {
		boolean needNotify = false;
		synchronized (task.lock) {
			if (slotIndex >= 0) {
				needNotify = true;

				if (task.activeItems[slotIndex] != null) {
					task.downloadingMap.remove(task.activeItems[slotIndex].getHashKey());
				}
				task.activeItems[slotIndex] = null;
				task.timeoutTasks[slotIndex] = null;
			}
			if (needNotify)
				task.lock.notifyAll();
		}
	}
}
