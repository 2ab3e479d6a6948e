/*
 * Starts friend and troop requests on the friend-list service, wrapping the caller's listener in a
 * flow listener that can send follow-up requests before passing each reply on. Each method builds
 * a fresh wrapper around the stored logic layer and sends the request with that wrapper as
 * callback, always with an empty task id.
 */
package com.tencent.msfqq2011.im.logic;

import com.tencent.msfqq2011.im.logic.flow.FlowActionListenerAddFriendOnline;
import com.tencent.msfqq2011.im.logic.flow.FlowActionListenerAnswerAddFriend;
import com.tencent.msfqq2011.im.logic.flow.FlowActionListenerGetTroopMemberList;
import com.tencent.qphone.base.util.BaseActionListener;

public class SimpleFlowController
{
	private LogicLayerInterface logicLayer = null;
	private LogicLayerInteractInterface interactLayer;
	private String selfUin;
	
	public SimpleFlowController(String self_uin, LogicLayerInterface logic, LogicLayerInteractInterface interactive)
	{
		selfUin = self_uin;
		logicLayer = logic;
		interactLayer = interactive;
	}
	
	public void reset()
	{
		
	}
	
	public void answerAddFriend(BaseActionListener listener, String uin, String frienduin, int sourceid, String msgfromfriend)
	{
		// The wrapper keeps frienduin so that, on a successful reply flagged needNextFlow, it can
		// ask for that friend's simple info and signature.
		FlowActionListenerAnswerAddFriend flowJudge = new FlowActionListenerAnswerAddFriend(listener,logicLayer,frienduin,"");
		logicLayer.getServiceCenter().getFriendListService().answerAddedFriend(flowJudge, uin, frienduin, sourceid,msgfromfriend,"");
	}
	
	public void addFriendOnline(BaseActionListener listener, String uin, String frienduin, int sourceid,boolean bAuthAddFriend, byte msgFromUser, String msgBackup)
	{
		// The same friend uin is given to the wrapper for its follow-up profile requests.
		FlowActionListenerAddFriendOnline flowJudge = new FlowActionListenerAddFriendOnline(listener,logicLayer,frienduin,"");
		logicLayer.getServiceCenter().getFriendListService().addFriend(flowJudge, uin, frienduin, sourceid,bAuthAddFriend,msgFromUser,msgBackup,"");
	}
	
	public void getTroopMemberList(BaseActionListener listener, String groupOwner, boolean bNeedGetTroopRemarkList, String troopuin, String troopCode, long seqTime)
	{
		// No troop uin is given to the wrapper; it reads troop uin, code and seq time back from
		// the reply bundle.
		FlowActionListenerGetTroopMemberList flowJudge = new FlowActionListenerGetTroopMemberList(listener,logicLayer,"");
		logicLayer.getServiceCenter().getFriendListService().getTroopMemberList(flowJudge, groupOwner, bNeedGetTroopRemarkList, troopuin, troopCode, seqTime,"");
	}
}
