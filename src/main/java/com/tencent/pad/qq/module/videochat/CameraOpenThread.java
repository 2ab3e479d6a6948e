package com.tencent.pad.qq.module.videochat;

import android.content.Intent;

/**
 * Opens the camera and starts preview off the UI thread, holding cameraLock throughout so it does
 * not race other camera calls.
 */
class CameraOpenThread extends Thread
{
  final LocalCameraController controller;

  CameraOpenThread(LocalCameraController paramLocalCameraController, String paramString)
  {
    super(paramString);
    this.controller = paramLocalCameraController;
  }

  @Override
  public void run()
  {
    synchronized (this.controller.lock)
    {
      // Marked not ready until the setup below is done.
      this.controller.broadcastState(false);
      if (this.controller.camera == null)
        this.controller.initCamera();
      // When the camera cannot open, nothing is broadcast and ready stays false.
      if (this.controller.camera != null)
      {
        // Preview is started at most once; previewing is set only when setup succeeded.
        if ((this.controller.camera != null) && (!this.controller.previewing))
        {
          PreviewFrameCallback localPreviewFrameCallback = new PreviewFrameCallback(this);
          this.controller.camera.setPreviewCallback(localPreviewFrameCallback);
          try
          {
            this.controller.camera.setPreviewDisplay(this.controller.holder);
            this.controller.camera.startPreview();
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
            this.controller.camera.release();
            this.controller.camera = null;
          }
        }
        if (this.controller.camera != null)
        {
          this.controller.previewing = true;
          this.controller.broadcastState(true);
        }
        // The action name says fail, but the result extra carries the real outcome, true or false.
        Intent localIntent = new Intent("com.tencent.pad.qq.video.CAMERA_OPEN_FAIL");
        if (this.controller.camera == null)
          localIntent.putExtra("camera_open_result", false);
        else
          localIntent.putExtra("camera_open_result", true);
        this.controller.context.sendBroadcast(localIntent);
      }
    }
  }
}
