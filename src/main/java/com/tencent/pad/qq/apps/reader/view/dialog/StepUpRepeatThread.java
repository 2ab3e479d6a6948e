/*
 * Background loop that calls stepUp every 50 ms while the dialog's decreaseButton is held, then
 * queues a button refresh and a commit one second later.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

class StepUpRepeatThread extends Thread {
	final StepUpLongClickListener listener;

	StepUpRepeatThread(StepUpLongClickListener l) {
		listener = l;
	}

	@Override
	public void run() {
		while (listener.dialog.decreaseButton.isPressed()) {
			try {
				sleep(50);
			} catch (InterruptedException e) {
				break;
			}

			// A false result stops the loop and posts what 2 to disable decreaseButton on the
			// handler's thread.
			if (!listener.dialog.stepUp(listener.dialog.context)) {
				listener.dialog.handler.sendEmptyMessage(2);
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
