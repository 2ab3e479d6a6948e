/*
 * Shared completion handler: it always drops the item's hash key, but it cancels the timeout and
 * frees the slot only if the slot still holds this exact item, so a slot reused after a timeout is
 * left alone; then it wakes the dispatcher.
 */
package com.tencent.padqq.utils.picdownload;

/**
 * 回调.<br>
 * 请求完成时释放对应的请求槽
 * 
 */
class TaskCompleteListener implements AsynchPicDownloadTask.onCompleteListener {
	final AsynchPicDownloadTask task;

	TaskCompleteListener(AsynchPicDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(int slotIndex, PicDownloadRequestItem completeItem) {
		synchronized (task.lock) {
			task.downloadingMap.remove(completeItem.getHashKey());

			if (task.activeItems[slotIndex] == completeItem) {
				// 清空该通道超时定时器
				if (task.timeoutTasks[slotIndex] != null) {
					task.timeoutTasks[slotIndex].cancel();
					task.timeoutTasks[slotIndex] = null;
				}

				// 该通道可用！
				task.activeItems[slotIndex] = null;
			}

			// 唤醒线程。
			task.lock.notifyAll();
		}
	}
}
