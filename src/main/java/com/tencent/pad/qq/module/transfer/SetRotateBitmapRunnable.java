package com.tencent.pad.qq.module.transfer;

/**
 * Sets the bitmap once the view has been laid out.
 */
class SetRotateBitmapRunnable implements Runnable {
  final ImageViewTouchBase view;
  final RotateBitmap bitmap;
  final boolean reset;

  SetRotateBitmapRunnable(ImageViewTouchBase view, RotateBitmap bitmap, boolean reset) {
    this.view = view;
    this.bitmap = bitmap;
    this.reset = reset;
  }

  public void run() {
    this.view.setRotateBitmap(this.bitmap, this.reset);
  }
}
