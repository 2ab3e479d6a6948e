/*
 * Wraps the caller's listener for answering a friend request. A successful
 * friendlist.answerAddedFriend reply, matched ignoring case, whose bundle sets needNextFlow leads
 * to requests for the friend's simple info and signature batch, made with itself as listener so
 * their replies also come back here. Every reply is then handed to the next listener, or to the
 * logic layer without one.
 */
package com.tencent.msfqq2011.im.logic.flow;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.msfqq2011.im.bean.GetSigBatchReq;
import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

public class FlowActionListenerAnswerAddFriend extends FlowActionBase
{
	private LogicLayerInterface logicLayer = null;
	private String friendUin = null;
	public FlowActionListenerAnswerAddFriend(BaseActionListener nextCB,LogicLayerInterface logic, String frienduin,String task_id)
	{
		super(nextCB);
		logicLayer = logic;
		friendUin = frienduin;
	}
	@Override
	public void onActionResult(FromServiceMsg msg) throws RemoteException
	{
		if(msg.serviceCmd.equalsIgnoreCase("friendlist.answerAddedFriend"))
		{
			if (msg.getResultCode() == BaseConstants.CODE_OK)
			{
				Bundle bundle = msg.extraData;
				// needNextFlow defaults to false when absent, which skips the follow-up requests.
				boolean bAuth = bundle.getBoolean("needNextFlow", false);
				
				if (bAuth)
				{
					logicLayer.getServiceCenter().getProfileService().getSimpleInfo(this, msg.uin, friendUin, true, "getinfo_addfriend","");
					
					// Only the friend uin given at construction is in the signature request.
					GetSigBatchReq req = new GetSigBatchReq(3,0,true);
					logicLayer.getServiceCenter().getProfileService().getSigBatch(this, msg.uin, new String[]{friendUin}, req, "");
				}
			}
		}
		else if (msg.serviceCmd.equals("ProfileService.GetSimpleInfo"))
		{
			if (msg.getResultCode() == BaseConstants.CODE_OK)
			{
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
