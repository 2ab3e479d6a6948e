/*
 * Final step of a MonitoredProgressTask: it unregisters the task's lifecycle listener, then
 * dismisses the dialog if the dialog still has a window.
 */
package com.tencent.pad.qq.module;

class ProgressDialogDismisser implements Runnable {
		public ProgressDialogDismisser(MonitoredProgressTask task) {
			this.task = task;
		}

		@Override
		public void run() {
			task.activity.removeLifeCycleListener(task);
			if (task.dialog.getWindow() != null) {
				task.dialog.dismiss();
			} // /~ if
		}

		final MonitoredProgressTask task;
	}
