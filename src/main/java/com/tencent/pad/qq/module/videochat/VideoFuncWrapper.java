package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;
import com.tencent.qq.video.AbstractNetChannel;

import java.util.ArrayList;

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
  private VideoNotifacationController notification;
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

  public void attachCamera(LocalCameraController cameraController, long peerUin)
  {
    this.cameraController = cameraController;
    long selfUin = QQ3.getInstance().getSelfUinLong();
    // Each attach makes a new sender bound to this account and the given peer uin.
    if (this.cameraController != null)
      this.cameraController.setRecorder(new QQPreviewRecorder(new VideoDataSender(this, selfUin, peerUin)));
  }

  @Override
  protected void handleVideoData(byte[] data)
  {
    // Decoded frames are dropped while no remote preview is set.
    if (this.remotePreview != null)
      this.remoteReceiver.onDataReceived(data);
  }

  @Override
  protected void handleReceivedVideoData(byte[] data, int rotation)
  {
    if (this.remoteReceiver != null)
      this.remoteReceiver.receiveRotatedFrame(data, rotation);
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

  /**
   * The incoming-call dialog's names: accept (its video screen is already opening), refuse,
   * leave unanswered, and the requests still waiting for an answer.
   */
  public void acceptCall(long peerUin)
  {
    acceptVideoChat(peerUin);
  }

  public void rejectCall(long peerUin)
  {
    rejectVideoChat(peerUin);
  }

  public void ignoreCall(long peerUin)
  {
    removePeer(peerUin);
    this.vcController.ignoreVideo(QQ3.getInstance().getSelfUinLong(), peerUin);
  }

  public ArrayList getPendingCalls()
  {
    return getPeers();
  }

  /**
   * An incoming request: the call dialog over the main screen, made on the first request (its
   * handler then follows the requests that are closed while it shows).
   */
  void showIncomingCall(long peerUin)
  {
    if (this.notification == null)
    {
      QQMainActivity main = QQMainActivity.getQQMainActivityInstance();
      if (main == null)
        return;
      this.notification = new VideoNotifacationController(main);
      this.notification.registerUiListener();
    }
    this.notification.show(String.valueOf(peerUin));
  }

  public void setRemotePreview(RemoteVideoPreview remotePreview)
  {
    this.remotePreview = remotePreview;
    this.remoteReceiver.setPreview(this.remotePreview);
  }
}
