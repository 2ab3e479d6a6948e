/*
 * Declares the callback set that an event consumer must implement in full, since no method has a
 * body. The callbacks report state changes (connect, login, logout, pause, resume, retry,
 * timeout), buddy and buddy-list changes, group and discussion events, message delivery and
 * status, raw packets, text and list results, and available updates. setHandler hands the
 * implementer an android.os.Handler.
 */
package com.tencent.gqq2010.core.im;

import android.os.Handler;

import com.tencent.gqq2010.core.im.util.UpdateStruct;

import java.util.Vector;

public abstract interface BasicEventHandler
{
  public abstract void onAck();

  public abstract void onBegin();

  /**
   * Buddy callbacks receive BuddyRecord instances, the persisted buddy rows defined in
   * BuddyRecord.
   */
  public abstract void onBuddyAdded(BuddyRecord paramBuddyRecord);

  public abstract void onBuddyData(BuddyRecord paramBuddyRecord, byte[] paramArrayOfByte);

  public abstract void onBuddyListChanged(short paramShort);

  public abstract void onCancel();

  public abstract void onClose();

  public abstract void onComplete();

  public abstract void onConnected();

  public abstract void onCountChanged(int paramInt);

  public abstract void onDestroy();

  public abstract void onDiscussionEvent(long paramLong1, long paramLong2, String paramString);

  public abstract void onErrorCode(int paramInt);

  public abstract void onFail();

  public abstract void onFinish();

  public abstract void onFlagChanged(boolean paramBoolean);

  public abstract void onGroupEvent(short paramShort, long paramLong);

  public abstract void onGroupNotice(short paramShort, long paramLong, String paramString);

  public abstract void onIdle();

  public abstract void onListReady(Vector paramVector);

  public abstract void onLoginState(boolean paramBoolean);

  public abstract void onLogout();

  public abstract void onMessageStatus(int paramInt1, int paramInt2, long paramLong);

  /**
   * Receives a MsgRecord with two integer codes; the callback declares no meaning for the codes.
   */
  public abstract void onMessageEvent(int paramInt1, int paramInt2, MsgRecord paramMsgRecord);

  public abstract void onNotice(String paramString);

  public abstract void onNoticeFlag(String paramString, boolean paramBoolean);

  public abstract void onPacket(byte[] paramArrayOfByte);

  public abstract void onPause();

  public abstract void onProgress();

  public abstract void onRedundantBuddy(RedundantBuddyInfo paramRedundantBuddyInfo);

  public abstract void onRedundantRemoved(RedundantBuddyInfo paramRedundantBuddyInfo);

  public abstract void onReset();

  public abstract void onResume();

  public abstract void onRetry();

  public abstract void onStatusChanged(int paramInt);

  public abstract void onStatusCode(short paramShort);

  public abstract void onSync();

  public abstract void onSystemMessage(String paramString);

  public abstract void onTextReady(StringBuffer paramStringBuffer, boolean paramBoolean, int paramInt);

  public abstract void onUpdateAvailable(int paramInt, UpdateStruct paramUpdateStruct);

  /**
   * Unlike the void notifications, this method and handleMessage return a boolean to the caller.
   */
  public abstract boolean handleBuddyMessage(BuddyRecord paramBuddyRecord, MsgRecord paramMsgRecord);

  public abstract boolean handleMessage(int paramInt, MsgRecord paramMsgRecord);

  public abstract void onUinChanged(long paramLong);

  public abstract void onUinEvent(int paramInt, long paramLong);

  public abstract void onStop();

  public abstract void onReconnect();

  public abstract void onRefresh();

  public abstract void onToggle(boolean paramBoolean);

  /**
   * The only method here that supplies a dependency instead of reporting an event.
   */
  public abstract void setHandler(Handler paramHandler);

  public abstract void onTimeout();
}
