/*
 * Background loop that calls increaseProgress every 100 ms while the dialog's increaseButton stays
 * pressed, then queues a button refresh and sends the update.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

class DecreaseRepeatThread extends Thread {
	final DecreaseLongClickListener listener;

	DecreaseRepeatThread(DecreaseLongClickListener l) {
		listener = l;
	}

	@Override
	public void run() {
		while (listener.dialog.increaseButton.isPressed()) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				break;
			}

			// A false result ends the repeat and posts what 3, so increaseButton is disabled by
			// the handler rather than from this thread.
			if (!listener.dialog.increaseProgress(listener.dialog.context)) {
				listener.dialog.handler.sendEmptyMessage(3);
				break;
			}
		}

		if (!listener.dialog.handler.hasMessages(1)) {
			listener.dialog.handler.sendEmptyMessage(1);
		}
		listener.dialog.sendUpdate();
	}

}
