package com.tencent.pad.qq.module.videochat;

import android.os.Bundle;
import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qq.video.IVideoEventListener;

/**
 * Turns video engine callbacks into UI messages sent to the current account; only received frames
 * go straight to the data receiver.
 */
public class VideoChatEventHandler implements IVideoEventListener
{
  public static final String EXTRA_PEERUIN = "peerUin";
  public static final String EXTRA_REJECT_REASON = "reason";
  public static final String EXTRA_REJECT_TYPE = "type";
  public static final byte TYPE_CLOSE = -1;
  public static final byte TYPE_REJECT_BY_USER = 0;
  public static final byte TYPE_REJECT_OFFLINE = 2;
  public static final byte TYPE_REJECT_UNSUPPORT_VERSION = 1;
  public static final String TAG = "VideoChatEventHandler";
  private IVideoDataReceiver dataReceiver = null;

  public VideoChatEventHandler(IVideoDataReceiver paramIVideoDataReceiver)
  {
    // A receiver is required because onRecvVideoData calls it with no null check.
    if (paramIVideoDataReceiver == null)
      throw new IllegalArgumentException("null IVideoDataReceiver is not supported.");
    this.dataReceiver = paramIVideoDataReceiver;
  }

  private void sendUiMessage(int paramInt, Bundle paramBundle)
  {
    // Message.obtain reuses pooled messages; the bundle carries the peer uin and, for closes, the
    // type and reason.
    Message localMessage = Message.obtain();
    localMessage.what = paramInt;
    localMessage.setData(paramBundle);
    GloabalUiMsgDispatcher.getInstance().sendAccountMsg(QQ3.getInstance().getAccount(), localMessage);
  }

  @Override
  public void dataTransfered(int paramInt, long paramLong)
  {
  }

  @Override
  public void onAcceptedVideo(long paramLong)
  {
    QQLog.d(TAG, "onAcceptedVideo");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2078, localBundle);
  }

  @Override
  public void onApptypeNotSuit(long paramLong)
  {
    QQLog.d(TAG, "onApptypeNotSuit");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    localBundle.putByte("type", (byte) 1);
    localBundle.putString("reason", "");
    // Every close message carries an empty reason; the type tells listeners why the call ended: -1
    // close, 0 rejected by user, 1 unsupported version, 2 offline.
    sendUiMessage(2079, localBundle);
  }

  @Override
  public void onCancelRequest(long paramLong)
  {
    QQLog.d(TAG, "onCancelRequest");
    // A cancelled request, unknown close and conflict are all reported to the UI as a plain close
    // (type -1).
    onCloseVideo(paramLong);
  }

  @Override
  public void onChannelReady(long paramLong)
  {
    QQLog.d(TAG, "onChannelReady");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2080, localBundle);
  }

  @Override
  public void onCloseVideo(long paramLong)
  {
    QQLog.d(TAG, "onClose");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    localBundle.putByte("type", (byte) -1);
    localBundle.putString("reason", "");
    sendUiMessage(2079, localBundle);
  }

  @Override
  public void onFriendOffline(long paramLong)
  {
    QQLog.d(TAG, "onOffline");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    localBundle.putByte("type", (byte) 2);
    localBundle.putString("reason", "");
    sendUiMessage(2079, localBundle);
  }

  @Override
  public void onNetworkBufferFull(long paramLong1, long paramLong2)
  {
    QQLog.d(TAG, "onNetworkBufferFull");
  }

  @Override
  public void onNetworkDisconnect(long paramLong)
  {
    QQLog.d(TAG, "onNetworkDisconnect");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2081, localBundle);
  }

  @Override
  public void onNetworkError(long paramLong1, long paramLong2)
  {
    QQLog.d(TAG, "onNetworkError");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong1);
    // Only the first argument is sent as the peer uin; the second is dropped.
    sendUiMessage(2081, localBundle);
  }

  @Override
  public void onNetworkTimeOut(long paramLong)
  {
    QQLog.d(TAG, "onNetworkTimeOut");
  }

  @Override
  public void onNotSupportVersion(long paramLong)
  {
    QQLog.d(TAG, "onNotSupportVersion");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    localBundle.putByte("type", (byte) 1);
    localBundle.putString("reason", "");
    sendUiMessage(2079, localBundle);
  }

  @Override
  public void onOperationTimeOut(long paramLong)
  {
    QQLog.d(TAG, "onOperationTimeOut");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2091, localBundle);
  }

  @Override
  public void onPauseVideo(long paramLong)
  {
    QQLog.d(TAG, "onPauseVideo");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2082, localBundle);
  }

  @Override
  public void onRecvVideoData(long paramLong, byte[] paramArrayOfByte, int paramInt)
  {
    this.dataReceiver.onVideoDataReceived(paramArrayOfByte, paramInt);
  }

  @Override
  public void onRejectVideo(long paramLong)
  {
    QQLog.d(TAG, "onRejectVideo");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    localBundle.putByte("type", (byte) 0);
    localBundle.putString("reason", "");
    sendUiMessage(2079, localBundle);
  }

  @Override
  public void onRequestAudio(long paramLong)
  {
    QQLog.d(TAG, "onPauseVideo");
  }

  @Override
  public void onRequestVideo(long paramLong)
  {
    QQLog.d(TAG, "onRequestVideo");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2077, localBundle);
  }

  @Override
  public void onResumeVideo(long paramLong)
  {
    QQLog.d(TAG, "onResumeVideo");
    Bundle localBundle = new Bundle();
    localBundle.putLong("peerUin", paramLong);
    sendUiMessage(2083, localBundle);
  }

  @Override
  public void onUnknownReasonClosed(long paramLong)
  {
    QQLog.d(TAG, "onUnknownReasonClosed");
    onCloseVideo(paramLong);
  }

  @Override
  public void onVideoConflict(long paramLong)
  {
    QQLog.d(TAG, "onVideoConflict");
    onCloseVideo(paramLong);
  }
}
