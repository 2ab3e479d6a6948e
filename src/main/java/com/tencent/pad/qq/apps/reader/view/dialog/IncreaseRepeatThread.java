/*
 * Background loop that calls decreaseProgress every 100 ms while the dialog's decreaseButton stays
 * pressed, then queues a button refresh and sends the update.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

class IncreaseRepeatThread extends Thread {

	final IncreaseLongClickListener listener;

	IncreaseRepeatThread(IncreaseLongClickListener l) {
		listener = l;
	}

	@Override
	public void run() {
		while (listener.dialog.decreaseButton.isPressed()) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				break;
			}

			// A false result stops the repeat and posts what 2, so decreaseButton is disabled by
			// the handler instead of this thread.
			if (!listener.dialog.decreaseProgress(listener.dialog.context)) {
				listener.dialog.handler.sendEmptyMessage(2);
				break;
			}
		}

		if (!listener.dialog.handler.hasMessages(1)) {
			listener.dialog.handler.sendEmptyMessage(1);
		}
		listener.dialog.sendUpdate();
	}

}
