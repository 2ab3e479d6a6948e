/*
 * Posts group events to a Handler set through setHandler, as Messages with fixed what codes and
 * Bundles. There is no disabled flag here: the only guard in each callback is a null handler.
 * onGroupInfo and onGroupInfoUpdated build the same bundle and differ only in code, 16 against
 * 302. onGroupMessage shares code 8 with DefaultBasicUI's buddy messages but sets "type" to 2.
 */
package com.tencent.gqq2010.core.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.gqq2010.core.comm.struct.MsgDispatchKeyType;
import com.tencent.gqq2010.core.service.QQCoreService2;
import com.tencent.gqq2010.utils.QLog;

import java.util.Vector;

public class DefaultGroupUI implements GroupEventHandler {

	private Handler handler;
	private QQCoreService2 service;

	public DefaultGroupUI() {
		if (QQ.getContext() instanceof QQCoreService2) {
			service = (QQCoreService2) QQ.getContext();
		} else {
			QLog.e("Error the context not Service");
		}
	}

	@Override
	public void onGroupsLoaded() {

		QLog.trace("DefaultGroupUI notifySetMaskSeccess");
		if (handler != null) {
			handler.sendEmptyMessage(301);
		}
	}

	@Override
	public void onGroupMessages(int errorCode, long groupCode,
			Vector groupMessages, MsgDispatchKeyType dispatcherKey) {
		QLog.trace("DefaultGroupUI notifyGetMemberInfoSeccess, result = " + errorCode);
		if (handler != null) {
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			b.putLong("uin", groupCode);
			// The dispatch key travels as its int value, with the group code under "uin", as code
			// 17.
			b.putInt("dispatcherkey", dispatcherKey.value);
			msg.what = 17;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onGroupSystemMessage(long fromuin, long groupcode, long memberuin, byte isadd, 
			String msgtoshow) {

		QLog.trace("DefaultGroupUI notifyQGroupAddDelSystemMsg");
		if (handler != null) {
			Message m = Message.obtain();
			Bundle b = new Bundle();
			// Key names differ from parameter names: fromuin goes under "groupuin" and groupcode
			// under "groupmanageruin", and receivers read these keys.
			b.putLong("groupuin", fromuin);
			b.putLong("groupmanageruin", groupcode);
			b.putLong("memberuin", memberuin);
			b.putByte("optype", isadd);
			b.putString("msgtoshow", msgtoshow);
			m.what = 313;
			m.setData(b);
			handler.sendMessage(m);

		}

	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onGroupInfo(QGroupInfoRecord qGroupRecord) {
		QLog.trace("DefaultGroupUI notifyGetInfoReceived");
		if (handler != null) {
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			// Six fields of the record are copied into the bundle, and the record must be
			// non-null.
			b.putLong("uin", qGroupRecord.getUin());
			b.putLong("groupid", qGroupRecord.getGroupCode());
			b.putLong("groupCreater", qGroupRecord.getConstructorUin());
			b.putString("groupName", qGroupRecord.getGroupName());
			b.putString("groupNotice", qGroupRecord.getGroupRemark());
			b.putString("groupInfo", qGroupRecord.getGroupDesc());
			msg.what = 16;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public boolean onGroupMessage(QGroupInfoRecord qGroup, MsgRecord msg) {
		QLog.trace("DefaultGroupUI notifyQGroupMsgReceived");
		if (handler == null)
			return false;
		else {
			Message msgMessage = Message.obtain();
			Bundle b = new Bundle();
			b.putInt("type", 2);
			// "senderid" carries the group code, while the member's name comes from the message
			// itself.
			b.putLong("senderid", qGroup.getGroupCode());
			b.putString("sendername", msg.getSenderName());
			b.putLong("receiveruid", msg.getReceiverUin());
			b.putString("body", msg.getMsgBody());
			b.putLong("time", msg.getTimeflag());
			msgMessage.what = 8;
			msgMessage.setData(b);
			handler.sendMessage(msgMessage);
			// Returns true only when a message was posted, and false when there is no handler.
			return true;
		}
	}

	@Override
	public void onGroupsRefreshed() {

		QLog.trace("DefaultGroupUI notifyQGroupMsgSendSeccess");

	}

	@Override
	public void onGroupInfoUpdated(QGroupInfoRecord qGroupRecord) {

		QLog.trace("DefaultGroupUI notifyGetInfoReceived");

		if (handler != null) {
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			b.putLong("uin", qGroupRecord.getUin());
			b.putLong("groupid", qGroupRecord.getGroupCode());
			b.putLong("groupCreater", qGroupRecord.getConstructorUin());
			b.putString("groupName", qGroupRecord.getGroupName());
			b.putString("groupNotice", qGroupRecord.getGroupRemark());
			b.putString("groupInfo", qGroupRecord.getGroupDesc());
			// Same bundle as onGroupInfo; only the code differs.
			msg.what = 302;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

}
