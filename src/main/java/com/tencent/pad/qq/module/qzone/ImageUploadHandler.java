/*
 * Turns image-upload messages into updates on ImageUploadMgr. Messages 601, 602 and 607 carry a
 * state for one image, identified by its URI and album id, and pass the message code and result
 * text to updateTaskState; 601 also increments uploadState. Message 464649 carries a progress
 * percent for an image. All other codes are ignored.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Handler;
import android.os.Message;

class ImageUploadHandler extends Handler
{
  final ImageUploadMgr uploadMgr;

  ImageUploadHandler(ImageUploadMgr uploadMgr)
  {
    super();
    this.uploadMgr = uploadMgr;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 601:
    case 602:
    case 607:
      // 601 marks a successful upload
      if (msg.what == 601)
        this.uploadMgr.uploadState++;
      // Without a data bundle the task state is not updated, although a 601 has already increased
      // the counter.
      if (msg.getData() != null)
      {
        String imageUri = msg.getData().getString("ImgUri");
        String albumId = msg.getData().getString("AlbumId");
        String result = msg.getData().getString("resultstr");
        this.uploadMgr.updateTaskState(imageUri, albumId, msg.what, result);
      }
      break;
    case 464649:
      if (msg.getData() != null)
      {
        String imageUri = msg.getData().getString("ImgUri");
        msg.getData().getString("AlbumId");
        int percent = msg.getData().getInt("percent");
        this.uploadMgr.setTaskPercent(imageUri, percent);
      }
      break;
    default:
      break;
    }
  }
}
