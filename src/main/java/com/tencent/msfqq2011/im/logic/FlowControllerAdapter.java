/*
 * Implements the logic-layer interaction interface by forwarding each call, with its arguments
 * unchanged, to the message or login controller held by a FlowControllerCenter; it keeps no state
 * beyond that reference.
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.qphone.base.util.BaseActionListener;

class FlowControllerAdapter implements LogicLayerInteractInterface
{

	/**
	 * Center whose message and login controllers receive every forwarded call.
	 */
	final FlowControllerCenter ctrl;

	FlowControllerAdapter(FlowControllerCenter flowcontroller)
	{
		ctrl = flowcontroller;
	}

	@Override
	public void sendFlowRequest(BaseActionListener cb,String selfuin, String[] grpIDs, int grpid, int reqType)
	{
		ctrl.messageController.requestGroupMessages(cb, selfuin, grpIDs, grpid, reqType);
	}

	@Override
	public void onTroopListLoaded(String selfUin)
	{
		ctrl.messageController.onGroupSyncNeeded(selfUin);
	}

	@Override
	public void saveLoginInfo(String selfUin, boolean success, long sessionid)
	{
		ctrl.loginController.saveLoginInfo(selfUin, success, sessionid);

	}

}
