package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;
import com.tencent.qq.video.AbstractNetChannel;

/**
 * Singleton controller that joins the local camera and the remote preview to the shared video
 * controller.
 */
public class VideoFuncWrapper extends VideoChatControllerImpl
{
  private static VideoFuncWrapper mInstance = null;
  private LocalCameraController cameraController;
  private RemoteVideoPreview remotePreview;
  private RemoteVideoDataReceiver remoteReceiver = new RemoteVideoDataReceiver();
  int frameRate = VideoChatSettings.getFrameRate();

  private VideoFuncWrapper()
  {
  }

  /**
   * Lazy creation with no locking; expected to be called from one thread.
   */
  public static VideoFuncWrapper getInstance()
  {
    if (mInstance == null)
      mInstance = new VideoFuncWrapper();
    return mInstance;
  }

  public void attachCamera(LocalCameraController paramLocalCameraController, long paramLong)
  {
    this.cameraController = paramLocalCameraController;
    long l = QQ3.getInstance().getSelfUinLong();
    // Each attach makes a new sender bound to this account and the given peer uin.
    if (this.cameraController != null)
      this.cameraController.setRecorder(new QQPreviewRecorder(new VideoDataSender(this, l, paramLong)));
  }

  @Override
  protected void handleVideoData(byte[] paramArrayOfByte)
  {
    // Decoded frames are dropped while no remote preview is set.
    if (this.remotePreview != null)
      this.remoteReceiver.onDataReceived(paramArrayOfByte);
  }

  @Override
  protected void handleReceivedVideoData(byte[] paramArrayOfByte, int paramInt)
  {
    if (this.remoteReceiver != null)
      this.remoteReceiver.receiveRotatedFrame(paramArrayOfByte, paramInt);
  }

  @Override
  protected void onVideoStarted()
  {
  }

  @Override
  protected void pausePreview()
  {
    if ((this.cameraController != null) && (this.cameraController.getRecorder() != null))
      this.cameraController.getRecorder().stop();
    if (this.remotePreview != null)
      this.remoteReceiver.stop();
  }

  @Override
  protected void releaseResources()
  {
    if ((this.cameraController != null) && (this.cameraController.getRecorder() != null))
    {
      this.cameraController.getRecorder().stop();
      // The camera reference is cleared only when it had a recorder; the preview is cleared so a
      // later chat must set it again.
      this.cameraController = null;
    }
    if (this.remotePreview != null)
    {
      this.remoteReceiver.stop();
      this.remotePreview = null;
    }
  }

  /**
   * The chat window's names for the controller calls: accept an incoming call, request one, refuse
   * one, and hang up.
   */
  public void startVideo(long peerUin)
  {
    acceptVideoChat(peerUin);
  }

  public void sendRequest(long peerUin)
  {
    startVideoChat(peerUin);
  }

  public void cancelRequest(long peerUin)
  {
    rejectVideoChat(peerUin);
  }

  public void stopVideoChat(long peerUin)
  {
    endVideoChat(peerUin);
  }

  public boolean hasIncomingRequest(Long peerUin)
  {
    return hasPeer(peerUin.longValue());
  }

  public boolean hasVideoRequest(long peerUin)
  {
    return hasPeer(peerUin);
  }

  /**
   * The net channel that received video call packets are handed to.
   */
  public AbstractNetChannel getController()
  {
    return getNetChannel();
  }

  /**
   * Forgets pending requests, e.g. when the account logs out.
   */
  public void resetState()
  {
    clearPeers();
  }

  public void setRemotePreview(RemoteVideoPreview paramRemoteVideoPreview)
  {
    this.remotePreview = paramRemoteVideoPreview;
    this.remoteReceiver.setPreview(this.remotePreview);
  }
}
