/*
 * Holds an activity reference in a thread whose run method does nothing.
 */
package com.tencent.pad.qq.mainframe.base;

class EmptyActivityThread extends Thread {
	final QQHDBaseActivity activity;

	EmptyActivityThread(QQHDBaseActivity activity) {
		this.activity = activity;
	}

	public void run() {
	}
}
