/*
 * UI-side step of loading a portrait: when run, it sets the prepared bitmap on the ImageView held
 * by its PortraitLoadTask.
 */
package com.tencent.pad.qq.module.qzone;

import android.graphics.Bitmap;

class PortraitApplyTask
  implements Runnable
{
  final PortraitLoadTask loadTask;
  final Bitmap bitmap;

  PortraitApplyTask(PortraitLoadTask loadTask, Bitmap bitmap)
  {
    this.loadTask = loadTask;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    this.loadTask.imageView.setImageBitmap(this.bitmap);
  }
}
