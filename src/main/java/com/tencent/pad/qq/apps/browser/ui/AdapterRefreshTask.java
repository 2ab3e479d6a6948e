/*
 * Runnable that the adapter's refresh posts: it reloads the pending task list, requeries the
 * finished cursor, invalidates the list, then notifies the owner twice in order.
 */
package com.tencent.pad.qq.apps.browser.ui;

class AdapterRefreshTask implements Runnable {
	final DownloadListAdapter adapter;

	AdapterRefreshTask(final DownloadListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notCompletedTasks = adapter.owner.downloadManager.getNotCompletedTaskList();
		adapter.downloadedCursor.requery();
		adapter.notifyDataSetInvalidated();
		adapter.owner.onDataRefreshed();
		adapter.owner.onRefreshFinished();
	}
}
