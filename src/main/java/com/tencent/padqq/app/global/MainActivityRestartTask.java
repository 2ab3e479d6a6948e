/*
 * A Runnable that exits the app through GlobalManager, using the main activity captured when the
 * task was built as the context.
 */
package com.tencent.padqq.app.global;

import android.content.Context;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.mainframe.GlobalManager;

class MainActivityRestartTask implements Runnable {

	final PromptActivity promptActivity;
	final QQMainActivity mainActivity;

	MainActivityRestartTask(PromptActivity prompt, QQMainActivity main) {
		promptActivity = prompt;
		mainActivity = main;
	}

	public void run() {
		GlobalManager.getInstance().exitApp((Context) mainActivity);
	}
}
