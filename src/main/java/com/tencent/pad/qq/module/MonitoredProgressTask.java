/*
 * Runs a task while a progress dialog follows the activity lifecycle: the dialog is shown on start
 * and hidden on stop. After the task ends, even by exception, dismissal is posted to the handler.
 * Activity destruction dismisses at once and drops that pending post.
 */
package com.tencent.pad.qq.module;

import android.app.ProgressDialog;
import android.os.Handler;

class MonitoredProgressTask extends MonitoredActivity.LifeCycleAdapter implements Runnable {
		public MonitoredProgressTask(final MonitoredActivity activity,
				Runnable task, final ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.dialog = dialog;
			this.task = task;
			// Registering in the constructor means the lifecycle callbacks apply from creation
			// until ProgressDialogDismisser removes this listener.
			this.activity.addLifeCycleListener(this);
			this.handler = handler;
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
			dismissTask.run();
			handler.removeCallbacks(dismissTask);
		}

		@Override
		public void onActivityStarted(MonitoredActivity activity) {
			dialog.show();
		}

		@Override
		public void onActivityStopped(MonitoredActivity activity) {
			dialog.hide();
		}

		@Override
		public void run() {
			try {
				task.run();
			} finally {
				handler.post(dismissTask);
			}
		}

		final MonitoredActivity activity;
		final ProgressDialog dialog;

		private final Handler handler;
		private final Runnable task;
		private final Runnable dismissTask = new ProgressDialogDismisser(this);
	}
