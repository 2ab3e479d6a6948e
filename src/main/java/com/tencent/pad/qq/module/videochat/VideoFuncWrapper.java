package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.module.videochat.data.VideoChatSettings;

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
    long l = QQ3.getInstance().getSelfUin();
    // Each attach makes a new sender bound to this account and the given peer uin.
    if (this.cameraController != null)
      this.cameraController.setPreviewRecorder(new QQPreviewRecorder(new VideoDataSender(this, l, paramLong)));
  }

  @Override
  protected void handleVideoData(byte[] paramArrayOfByte)
  {
    // Decoded frames are dropped while no remote preview is set.
    if (this.remotePreview != null)
      this.remoteReceiver.onVideoFrame(paramArrayOfByte);
  }

  @Override
  protected void handleReceivedVideoData(byte[] paramArrayOfByte, int paramInt)
  {
    if (this.remoteReceiver != null)
      this.remoteReceiver.onVideoDataReceived(paramArrayOfByte, paramInt);
  }

  @Override
  protected void onVideoStarted()
  {
  }

  @Override
  protected void pausePreview()
  {
    if ((this.cameraController != null) && (this.cameraController.getPreviewRecorder() != null))
      this.cameraController.getPreviewRecorder().stop();
    if (this.remotePreview != null)
      this.remoteReceiver.pause();
  }

  @Override
  protected void releaseResources()
  {
    if ((this.cameraController != null) && (this.cameraController.getPreviewRecorder() != null))
    {
      this.cameraController.getPreviewRecorder().stop();
      // The camera reference is cleared only when it had a recorder; the preview is cleared so a
      // later chat must set it again.
      this.cameraController = null;
    }
    if (this.remotePreview != null)
    {
      this.remoteReceiver.release();
      this.remotePreview = null;
    }
  }

  public void setRemotePreview(RemoteVideoPreview paramRemoteVideoPreview)
  {
    this.remotePreview = paramRemoteVideoPreview;
    this.remoteReceiver.setPreview(this.remotePreview);
  }
}
