/*
 * Runs on the Timer's thread and only posts an empty message, so all widget updates happen in
 * InfoHandler.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd.controller;

import java.util.TimerTask;

/**
 * 刷新信息的定时器任务
 */
class InfoTimerTask extends TimerTask{
	private final ControllerInfo info;
	InfoTimerTask(ControllerInfo info) {
		super();
		this.info = info;
	}

	@Override
	public void run() {
		info.refreshHandler.sendEmptyMessage(0);
	}
}
