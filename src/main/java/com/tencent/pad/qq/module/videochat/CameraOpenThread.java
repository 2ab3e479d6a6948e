/*
 * Opens the camera and starts its preview on a background thread, holding the controller's lock
 * for the whole run so it is serialised with any other code that synchronises on that lock. It
 * first broadcasts a false state, creates the camera if there is none, attaches a frame callback
 * and the preview surface, then marks previewing and broadcasts true. At the end it sends an
 * open-result broadcast whose boolean extra says whether a camera survived setup.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.Intent;

class CameraOpenThread extends Thread
{
  final LocalCameraController controller;

  CameraOpenThread(LocalCameraController controller, String name)
  {
    super(name);
    this.controller = controller;
  }

  @Override
  public void run()
  {
    synchronized (this.controller.lock)
    {
      this.controller.broadcastState(false);
      if (this.controller.camera == null)
        this.controller.initCamera();
      // When initCamera leaves camera null, nothing below runs, so no open-result broadcast is
      // sent.
      if (this.controller.camera != null)
      {
        // Preview is started at most once; previewing is set only when setup succeeded.
        if ((this.controller.camera != null) && (!this.controller.previewing))
        {
          this.controller.camera.setPreviewCallback(new PreviewFrameCallback(this));
          try
          {
            this.controller.camera.setPreviewDisplay(this.controller.holder);
            this.controller.camera.startPreview();
          }
          catch (Exception e)
          {
            // On failure the camera is released and nulled, so the checks below report false and
            // the next run calls initCamera again.
            e.printStackTrace();
            this.controller.camera.release();
            this.controller.camera = null;
          }
        }
        if (this.controller.camera != null)
        {
          this.controller.previewing = true;
          this.controller.broadcastState(true);
        }
        Intent intent = new Intent(LocalCameraController.BROADCAST_ACTION_CAMERA_OPEN_RESULT);
        if (this.controller.camera == null)
          intent.putExtra(LocalCameraController.EXTRA_CAMERA_OPEN_RESULT, false);
        else
          intent.putExtra(LocalCameraController.EXTRA_CAMERA_OPEN_RESULT, true);
        this.controller.context.sendBroadcast(intent);
      }
    }
  }
}
