/*
 * On any message, whatever its what or payload, this restarts the owning LoadingImage's rotate
 * animation on its inner image.
 */
package com.tencent.pad.qq.module.views;

import android.os.Handler;
import android.os.Message;

class LoadingImageHandler extends Handler
{
  final LoadingImage loadingImage;

  LoadingImageHandler(LoadingImage loadingImage)
  {
    this.loadingImage = loadingImage;
  }

  @Override
  public void handleMessage(Message msg)
  {
    this.loadingImage.innerImage.startAnimation(this.loadingImage.rotateAnimation);
  }
}
