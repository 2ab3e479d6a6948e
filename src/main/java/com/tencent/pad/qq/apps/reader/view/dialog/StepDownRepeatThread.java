/*
 * Background loop that calls stepDown every 50 ms while the dialog's increaseButton is held, then
 * queues a button refresh and a commit one second later.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

class StepDownRepeatThread extends Thread {
	final StepDownLongClickListener listener;

	StepDownRepeatThread(StepDownLongClickListener l) {
		listener = l;
	}

	@Override
	public void run() {
		while (listener.dialog.increaseButton.isPressed()) {
			try {
				sleep(50);
			} catch (InterruptedException e) {
				break;
			}

			// A false result stops the loop and posts what 3 to disable increaseButton on the
			// handler's thread.
			if (!listener.dialog.stepDown(listener.dialog.context)) {
				listener.dialog.handler.sendEmptyMessage(3);
				break;
			}
		}

		if (!listener.dialog.handler.hasMessages(4)) {
			listener.dialog.handler.sendEmptyMessage(4);
		}
		listener.dialog.handler.removeMessages(0);
		listener.dialog.handler.sendEmptyMessageDelayed(0, 1000);
	}

}
