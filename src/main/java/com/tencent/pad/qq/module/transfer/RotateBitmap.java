package com.tencent.pad.qq.module.transfer;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with a rotation in degrees (a multiple of 90); width and height are those of the
 * rotated picture.
 */
public class RotateBitmap {
  private Bitmap bitmap;
  private int rotation;

  public RotateBitmap(Bitmap bitmap) {
    this(bitmap, 0);
  }

  public RotateBitmap(Bitmap bitmap, int rotation) {
    this.bitmap = bitmap;
    this.rotation = rotation % 360;
  }

  public Bitmap getBitmap() {
    return this.bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public int getRotation() {
    return this.rotation;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  private boolean isOrientationChanged() {
    return (this.rotation / 90) % 2 != 0;
  }

  public int getWidth() {
    return isOrientationChanged() ? this.bitmap.getHeight() : this.bitmap.getWidth();
  }

  public int getHeight() {
    return isOrientationChanged() ? this.bitmap.getWidth() : this.bitmap.getHeight();
  }

  /**
   * Turns the bitmap about its centre and moves the result back to the origin.
   */
  public Matrix getRotateMatrix() {
    Matrix matrix = new Matrix();
    if (this.rotation != 0) {
      matrix.preTranslate(-this.bitmap.getWidth() / 2f, -this.bitmap.getHeight() / 2f);
      matrix.postRotate(this.rotation);
      matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
    }
    return matrix;
  }
}
