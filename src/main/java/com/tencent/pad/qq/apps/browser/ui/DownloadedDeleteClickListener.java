/*
 * Click handler for a finished row's action button: it reads the task id that getView tagged on
 * the button, deletes that task with true, then schedules a list refresh.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class DownloadedDeleteClickListener implements View.OnClickListener {
	final DownloadListAdapter adapter;

	DownloadedDeleteClickListener(final DownloadListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		final int id = (Integer) v.getTag();
		adapter.owner.downloadManager.deleteTask(id, true);
		adapter.owner.listAdapter.refresh();
	}
}
