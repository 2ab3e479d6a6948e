/*
 * Adapts a MessageController to the action-listener callback, handing every service result passed
 * to onActionResult to its handleServiceMsg unchanged.
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

class MessageActionListener extends BaseActionListener
{

	final MessageController controller;

	MessageActionListener(MessageController mc)
	{
		controller = mc;
	}

	@Override
	public void onActionResult(FromServiceMsg msg)
	{
		controller.handleServiceMsg(msg);
	}

}
