/*
 * Callback contract for group events: group info arriving, loaded, updated or refreshed, system
 * notices, and single or batched group messages. Implementations receive an Android Handler
 * through setHandler.
 */
package com.tencent.gqq2010.core.im;

import android.os.Handler;

import com.tencent.gqq2010.core.comm.struct.MsgDispatchKeyType;

import java.util.Vector;

public interface GroupEventHandler {
	 void onGroupInfo(QGroupInfoRecord groupInfo);

	  void onGroupsLoaded();

	  void onGroupInfoUpdated(QGroupInfoRecord groupInfo);

	  void onGroupsRefreshed();

	  void onGroupSystemMessage(long groupUin, long senderUin, long time, byte type, String content);

	  void onGroupMessages(int type, long groupUin, Vector messages, MsgDispatchKeyType dispatchKey);

	  void setHandler(Handler handler);

	  boolean onGroupMessage(QGroupInfoRecord groupInfo, MsgRecord record);
}
