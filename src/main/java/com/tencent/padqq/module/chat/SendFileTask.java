/*
 * Runnable that starts the file transfer for one message through TransFileController, passing the
 * sending flag as the second argument.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.transfile.TransFileController;

class SendFileTask implements Runnable {
    
    ChatMsgListAdapter adapter;
   	private boolean sending;
    private QQMessage message;
    
    public SendFileTask(ChatMsgListAdapter adapter, QQMessage message) {
    	super();
        this.adapter = adapter;
    	this.sending = true;
        this.message = message;
    }
    
	public void setSending(boolean sending) {
		this.sending = sending;
	}
	
    public boolean isSending() {
    	return sending;
    }
    
    public void run() {
    	TransFileController.getInstance().startTransfer(message, isSending());
    	// The flag is reset to true after each run, so a setSending(false) made before a run holds
    	// for that run only.
    	setSending(true);
    }
}
