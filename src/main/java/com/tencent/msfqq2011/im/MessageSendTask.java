/*
 * Sends one message with its handler through the service's app, then sleeps 100 ms; any exception,
 * an interrupted sleep included, is printed and the task ends.
 */
package com.tencent.msfqq2011.im;

import com.tencent.qphone.base.SendHandler;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * 发送线程. <br>
 */
class MessageSendTask implements Runnable {
	final MobileQQService service;
	final ToServiceMsg msg;

	final SendHandler handler;

	/**
	 * 发送任务
	 * @param service
	 * @param msg
	 * @param handler
	 */
	MessageSendTask(MobileQQService service, ToServiceMsg msg, SendHandler handler) {
		this.service = service;
		this.msg = msg;
		this.handler = handler;
	}

	/**
	 * 发送消息后等待100毫秒
	 */
	@Override
	public void run() {
        try {
			Long startTime = System.currentTimeMillis();
            service.app.sendServiceMsg(this.msg, this.handler);
            // When tasks run one after another on one thread, this pause spaces their sends at
            // least 100 ms apart.
            Thread.sleep(100L);
        } catch(Exception e) {
			e.printStackTrace();
		}
	}
}
