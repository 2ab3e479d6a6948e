package com.tencent.pad.qq.module.qzone;

import android.os.Handler;
import android.os.Message;

/**
 * Applies upload progress and results to the upload manager.
 */
class ImageUploadHandler extends Handler
{
  final ImageUploadMgr uploadMgr;

  ImageUploadHandler(ImageUploadMgr paramImageUploadMgr)
  {
    super();
    this.uploadMgr = paramImageUploadMgr;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // Messages 601, 602 and 607 all report a task's final state. Only 601 also advances the upload
    // counter.
    case 601:
    case 602:
    case 607:
      // 601 marks a successful upload
      if (paramMessage.what == 601)
        this.uploadMgr.uploadState++;
      // Without a data bundle the task cannot be found, so its state is not updated.
      if (paramMessage.getData() != null)
      {
        String str1 = paramMessage.getData().getString("ImgUri");
        String str2 = paramMessage.getData().getString("AlbumId");
        String str3 = paramMessage.getData().getString("resultstr");
        this.uploadMgr.updateTaskState(str1, str2, paramMessage.what, str3);
      }
      break;
    case 464649:
      if (paramMessage.getData() != null)
      {
        String str1 = paramMessage.getData().getString("ImgUri");
        paramMessage.getData().getString("AlbumId");
        int i = paramMessage.getData().getInt("percent");
        this.uploadMgr.setTaskPercent(str1, i);
      }
      break;
    default:
      break;
    }
  }
}
