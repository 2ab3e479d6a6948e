/*
 * Turns VcController callbacks into UI messages. Each handled event puts the peer uin in a Bundle,
 * plus a reject type and an empty reason for ending events, and sends it for the current account
 * through the global UI dispatcher. Received video frames skip the UI and go straight to the
 * IVideoDataReceiver given at construction. Cancel, unknown-reason close and conflict all go
 * through onCloseVideo, so they arrive as code 2079 with TYPE_CLOSE. Some callbacks only log.
 */
package com.tencent.pad.qq.module.videochat;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qq.video.IVideoEventListener;

public class VideoChatEventHandler implements IVideoEventListener
{
  public static final String EXTRA_PEERUIN = "peerUin";
  public static final String EXTRA_REJECT_REASON = "reason";
  public static final String EXTRA_REJECT_TYPE = "type";
  /**
   * Values for EXTRA_REJECT_TYPE; TYPE_CLOSE marks an ordinary close rather than a rejection.
   */
  public static final byte TYPE_CLOSE = -1;
  public static final byte TYPE_REJECT_BY_USER = 0;
  public static final byte TYPE_REJECT_OFFLINE = 2;
  public static final byte TYPE_REJECT_UNSUPPORT_VERSION = 1;
  public static final String TAG = "VideoChatEventHandler";
  private IVideoDataReceiver dataReceiver = null;

  public VideoChatEventHandler(IVideoDataReceiver dataReceiver)
  {
    // A receiver is required because onRecvVideoData calls it without a null check, so a null one
    // fails here at once.
    if (dataReceiver == null)
      throw new IllegalArgumentException("null IVideoDataReceiver is not supported.");
    this.dataReceiver = dataReceiver;
  }

  private void sendUiMessage(int what, Bundle data)
  {
    // Message.obtain reuses a message from the shared pool instead of allocating a new one.
    Message msg = Message.obtain();
    msg.what = what;
    msg.setData(data);
    // The message is tagged with whichever account is current at send time.
    GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), msg);
  }

  @Override
  public void dataTransfered(int transferedNetworkType, long transferedDataSize)
  {
  }

  @Override
  public void onAcceptedVideo(long uin)
  {
    QQLog.d(TAG, "onAcceptedVideo");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2078, bundle);
  }

  @Override
  public void onApptypeNotSuit(long uin)
  {
    QQLog.d(TAG, "onApptypeNotSuit");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    // Reported exactly like onNotSupportVersion, with TYPE_REJECT_UNSUPPORT_VERSION.
    bundle.putByte(EXTRA_REJECT_TYPE, TYPE_REJECT_UNSUPPORT_VERSION);
    bundle.putString(EXTRA_REJECT_REASON, "");
    // Code 2079 carries every ending, and receivers tell close, user rejection, offline and
    // unsupported version apart by EXTRA_REJECT_TYPE.
    sendUiMessage(2079, bundle);
  }

  @Override
  public void onCancelRequest(long uin)
  {
    QQLog.d(TAG, "onCancelRequest");
    onCloseVideo(uin);
  }

  @Override
  public void onChannelReady(long uin)
  {
    QQLog.d(TAG, "onChannelReady");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2080, bundle);
  }

  @Override
  public void onCloseVideo(long uin)
  {
    QQLog.d(TAG, "onClose");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    bundle.putByte(EXTRA_REJECT_TYPE, TYPE_CLOSE);
    bundle.putString(EXTRA_REJECT_REASON, "");
    sendUiMessage(2079, bundle);
  }

  @Override
  public void onFriendOffline(long uin)
  {
    QQLog.d(TAG, "onOffline");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    bundle.putByte(EXTRA_REJECT_TYPE, TYPE_REJECT_OFFLINE);
    bundle.putString(EXTRA_REJECT_REASON, "");
    sendUiMessage(2079, bundle);
  }

  @Override
  public void onNetworkBufferFull(long uin, long info)
  {
    QQLog.d(TAG, "onNetworkBufferFull");
  }

  @Override
  public void onNetworkDisconnect(long uin)
  {
    QQLog.d(TAG, "onNetworkDisconnect");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    // Disconnect and network error share code 2081 and carry only the uin, so receivers cannot
    // tell them apart.
    sendUiMessage(2081, bundle);
  }

  @Override
  public void onNetworkError(long uin, long info)
  {
    QQLog.d(TAG, "onNetworkError");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2081, bundle);
  }

  @Override
  public void onNetworkTimeOut(long uin)
  {
    // Network timeouts are only logged, unlike onOperationTimeOut, which sends code 2091.
    QQLog.d(TAG, "onNetworkTimeOut");
  }

  @Override
  public void onNotSupportVersion(long uin)
  {
    QQLog.d(TAG, "onNotSupportVersion");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    bundle.putByte(EXTRA_REJECT_TYPE, TYPE_REJECT_UNSUPPORT_VERSION);
    bundle.putString(EXTRA_REJECT_REASON, "");
    sendUiMessage(2079, bundle);
  }

  @Override
  public void onOperationTimeOut(long uin)
  {
    QQLog.d(TAG, "onOperationTimeOut");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2091, bundle);
  }

  @Override
  public void onPauseVideo(long uin)
  {
    QQLog.d(TAG, "onPauseVideo");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2082, bundle);
  }

  @Override
  public void onRecvVideoData(long uin, byte[] data, int info)
  {
    // The uin is not passed on; only the frame bytes and info reach the receiver.
    this.dataReceiver.onVideoDataReceived(data, info);
  }

  @Override
  public void onRejectVideo(long uin)
  {
    QQLog.d(TAG, "onRejectVideo");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    bundle.putByte(EXTRA_REJECT_TYPE, TYPE_REJECT_BY_USER);
    bundle.putString(EXTRA_REJECT_REASON, "");
    sendUiMessage(2079, bundle);
  }

  @Override
  public void onRequestAudio(long uin)
  {
    QQLog.d(TAG, "onPauseVideo");
  }

  @Override
  public void onRequestVideo(long uin)
  {
    QQLog.d(TAG, "onRequestVideo");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2077, bundle);
  }

  @Override
  public void onResumeVideo(long uin)
  {
    QQLog.d(TAG, "onResumeVideo");
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_PEERUIN, uin);
    sendUiMessage(2083, bundle);
  }

  @Override
  public void onUnknownReasonClosed(long uin)
  {
    QQLog.d(TAG, "onUnknownReasonClosed");
    onCloseVideo(uin);
  }

  @Override
  public void onVideoConflict(long uin)
  {
    QQLog.d(TAG, "onVideoConflict");
    onCloseVideo(uin);
  }
}
