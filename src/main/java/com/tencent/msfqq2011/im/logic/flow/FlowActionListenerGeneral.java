/*
 * Pass-through listener: each result goes to the next listener when one was given, otherwise to
 * the logic layer, and the command and result code are logged with a tag showing which path was
 * taken.
 */
package com.tencent.msfqq2011.im.logic.flow;

import android.os.RemoteException;

import com.tencent.msfqq2011.im.logic.LogicLayerInterface;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseActionListener;

public class FlowActionListenerGeneral extends FlowActionBase
{
	private LogicLayerInterface logicLayer = null;
	
	private static final String TAG="FlowActionListenerGeneral";
	public FlowActionListenerGeneral(BaseActionListener nextCB,LogicLayerInterface logic)
	{
		super(nextCB);
		logicLayer = logic;
		
	}
	
	@Override
	public void onActionResult(FromServiceMsg msg) throws RemoteException
	{
		// The choice is fixed at construction, since nextListener is never reassigned here.
		if(nextListener!=null)
		{
			QQLog.i(TAG,"onActionResult,direct: servicecmd: "+msg.serviceCmd+", resultcode: "+msg.resultCode);
			nextListener.onActionResult(msg);
		}
		else
		{
			QQLog.i(TAG,"onActionResult,broadcast: servicecmd: "+msg.serviceCmd+", resultcode: "+msg.resultCode);
			logicLayer.handleServiceMsg(msg);
		}
	}
}
