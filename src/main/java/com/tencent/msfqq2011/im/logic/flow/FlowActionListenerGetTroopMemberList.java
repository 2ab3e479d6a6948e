/*
 * Wraps the caller's listener for a troop member list request. On a successful
 * friendlist.getTroopMemberList reply, matched ignoring case, whose bundle sets
 * bNeedGetTroopRemarkList, it requests the troop remarks using troop uin, code and seq time read
 * from that same bundle, with itself as listener. Every reply, the remark reply included, then
 * goes to the next listener or, without one, to the logic layer.
 */
package com.tencent.msfqq2011.im.logic.flow;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

public class FlowActionListenerGetTroopMemberList extends FlowActionBase
{
	private LogicLayerInterface logicLayer = null;
	private String troopUin = null;
	/**
	 * The frienduin argument is not kept; troop details come from the reply bundle.
	 */
	public FlowActionListenerGetTroopMemberList(BaseActionListener nextCB,LogicLayerInterface logic, String frienduin)
	{
		super(nextCB);
		logicLayer = logic;
	}
	@Override
	public void onActionResult(FromServiceMsg msg) throws RemoteException
	{
		if(msg.serviceCmd.equalsIgnoreCase("friendlist.getTroopMemberList"))
		{
			if (msg.getResultCode() == BaseConstants.CODE_OK)
			{			
				Bundle bundle = msg.extraData;
				boolean bNeedGetTroopRemarkList = bundle.getBoolean("bNeedGetTroopRemarkList", false);
				String troopuin = bundle.getString("troopuin");
				String troopCode = bundle.getString("troopCode");
				// getLong yields 0 when seqTime is absent from the bundle.
				long seqTime = bundle.getLong("seqTime");
				if (bNeedGetTroopRemarkList)
				{
					logicLayer.getServiceCenter().getFriendListService().getTroopRemark(this, msg.uin, true, troopuin, troopCode, seqTime,"");
				}
			}
		}
		if (nextListener != null)
		{
			nextListener.onActionResult(msg);
		} else
		{
			logicLayer.handleServiceMsg(msg);
		}
	}
}
