/*
 * ImageView in MATRIX scale type that draws supportMatrix, the base fit (rotation, uniform scale
 * capped at 3x, centering), followed by displayMatrix, the user's zoom and pan. setRotateBitmap
 * computes the fit and swaps the bitmap; before the view has a width it stores a runnable that
 * onLayout runs once it has recorded viewWidth and viewHeight. Zoom and pan only change
 * displayMatrix, zoom is clamped to maxScale, and center then pulls the image back so it is
 * centered or fills the view. Back zooms out to 1 when zoomed in.
 */
package com.tencent.pad.qq.module.transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView {
	
  protected Matrix supportMatrix = new Matrix();
  protected Matrix displayMatrix = new Matrix();
  /**
   * getImageViewMatrix returns this same object each time, so callers must not keep it across
   * calls.
   */
  private final Matrix combinedMatrix = new Matrix();

  private final float[] matrixValues = new float[9];

  /**
   * Holds the shown bitmap and its rotation; fitting, centering and maxZoom all read it.
   */
  protected final RotateBitmap rotateBitmap = new RotateBitmap((Bitmap)null);

  /**
   * Set from maxZoom each time setRotateBitmap applies a bitmap; zoomToPoint clamps to it.
   */
  float maxScale;
  private ImageViewTouchBase.Recycler bitmapRecycler;
  /**
   * -1 until the first onLayout records the real size.
   */
  int viewWidth = -1;
  int viewHeight = -1;
  protected Handler handler = new Handler();
  private Runnable pendingLayoutAction = null;

  public ImageViewTouchBase(Context context) {
    super(context);
    initScaleType();
  }

  public ImageViewTouchBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScaleType();
  }

  /**
   * Calls super.setImageBitmap so the setImageBitmap override does not recurse, then passes the
   * previous bitmap to the recycler only when one is set and the bitmap actually changed.
   */
  private void setBitmapInternal(Bitmap bitmap, int rotation) {
    super.setImageBitmap(bitmap);

    Drawable drawable = getDrawable();

    if (drawable != null) {
      drawable.setDither(true);
    }

    Bitmap oldBitmap = rotateBitmap.getBitmap();

    rotateBitmap.setBitmap(bitmap);
    rotateBitmap.setRotation(rotation);

    if (oldBitmap != null && oldBitmap != bitmap && bitmapRecycler != null) {
      bitmapRecycler.recycle(oldBitmap);
    }
  }

  /**
   * Example: view 800x600, bitmap 400x200 gives scales 2 and 3, scale 2, translation (0, 100); a
   * 100x100 bitmap gives min(8,3) and min(6,3), so it is enlarged only 3x and centered.
   */
  private void fitBitmapToMatrix(RotateBitmap rotatebitmap, Matrix matrix) {
    float width = getWidth();
    float height = getHeight();
    float bitmapWidth = rotatebitmap.getWidth();
    float bitmapHeight = rotatebitmap.getHeight();
    float widthScale = Math.min(width / bitmapWidth,3);
    float heightScale = Math.min(height / bitmapHeight, 3);
    matrix.reset();

    float scale = Math.min(widthScale, heightScale);
    Matrix rotateMatrix = rotatebitmap.getRotateMatrix();
    matrix.postConcat(rotateMatrix);
    matrix.postScale(scale, scale);
    matrix.postTranslate((width - bitmapWidth * scale) / 2.0F, (height - bitmapHeight * scale) / 2.0F);
  }

  private void initScaleType() {
    setScaleType(ImageView.ScaleType.MATRIX);
  }

  public float getScale() {
    return getScaleOf(displayMatrix);
  }

  /**
   * Reads index 0 (scale x); applied to displayMatrix it is 1.0 at the fitted size, because the
   * base fit lives in supportMatrix.
   */
  protected float getScaleOf(Matrix matrix) {
    return getMatrixValue(matrix, 0);
  }

  protected float getMatrixValue(Matrix matrix, int index) {
    matrix.getValues(matrixValues);
    return matrixValues[index];
  }

  public void zoomTo(float scale) {
    zoomToPoint(scale, getWidth() / 2.0F, getHeight() / 2.0F);
  }

  protected void panBy(float dx, float dy) {
    displayMatrix.postTranslate(dx, dy);
  }

  /**
   * Scales relative to the current zoom: at scale 2 with target 3, displayMatrix is scaled by 1.5
   * about (centerX, centerY). Targets above maxScale are reduced to it.
   */
  protected void zoomToPoint(float targetScale, float centerX, float centerY) {
    float tScale = targetScale;
    if (targetScale > maxScale) tScale = maxScale;
    float scale = tScale / getScale();
    displayMatrix.postScale(scale, scale, centerX, centerY);
    setImageMatrix(getImageViewMatrix());
    center(true, true);
  }

  public void setRotateBitmap(RotateBitmap rotateBitmap, boolean reset) {
    // Layout has not happened, so fitting would divide by a zero width; the later onLayout applies
    // the bitmap instead.
    if (getWidth() <= 0) {
      // not laid out yet: apply the bitmap once onLayout runs
      pendingLayoutAction = new SetRotateBitmapRunnable(this,  rotateBitmap, reset);
    } else {
      if (rotateBitmap.getBitmap() != null) {
        fitBitmapToMatrix(rotateBitmap, supportMatrix);
        setBitmapInternal(rotateBitmap.getBitmap(),rotateBitmap.getRotation());
      } else {
        supportMatrix.reset();
        setImageBitmap(null);
      }

      if (reset) {
        displayMatrix.reset();
      }

      setImageMatrix(getImageViewMatrix());
      // Needs viewWidth and viewHeight from onLayout; before that they are -1.
      maxScale = maxZoom();
    }
  }

  /**
   * Maps the bitmap bounds through the combined matrix. On each axis an image smaller than the
   * view is centered, otherwise any gap at an edge is closed. Example: view height 600, mapped
   * height 400 with top 50 gives deltaY = 100 - 50 = 50.
   */
  protected void center(boolean horizontal, boolean vertical) {
    if (rotateBitmap.getBitmap() != null) {
      Matrix m = getImageViewMatrix();
      RectF rect = new RectF(0, 0, rotateBitmap.getBitmap().getWidth(), rotateBitmap.getBitmap().getHeight());
      m.mapRect(rect);
      
      float height = rect.height();
      float width = rect.width();
      float deltaX = 0f;
      float deltaY = 0f;

      if (vertical) {
        int viewHeight = getHeight();

        if (height < viewHeight) {
          deltaY = (viewHeight - height) / 2f - rect.top;
        } else if (rect.top > 0) {
          deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
          deltaY = getHeight() - rect.bottom;
        }
      }

      if (horizontal) {
        int viewWidth = getWidth();

        if (width < viewWidth) {
          deltaX = (viewWidth - width) / 2f - rect.left;
        } else if (rect.left > 0) {
          deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
          deltaX = viewWidth - rect.right;
        }
      }

      panBy(deltaX, deltaY);
      setImageMatrix(getImageViewMatrix());
    }
  }

  protected Matrix getImageViewMatrix() {
    combinedMatrix.set(supportMatrix);
    combinedMatrix.postConcat(displayMatrix);
    return combinedMatrix;
  }

  protected void postPanTo(float x, float y) {
    panBy(x, y);
    setImageMatrix(getImageViewMatrix());
  }

  /**
   * Pans the focal point to the view center first, then zooms about that center, so the tapped
   * point ends up centered.
   */
  public void zoomAndCenter(float scale, float centerX, float centerY) {
    float viewCenterX = getWidth() / 2.0F;
    float viewCenterY = getHeight() / 2.0F;
    postPanTo(viewCenterX - centerX, viewCenterY - centerY);
    zoomToPoint(scale, viewCenterX, viewCenterY);
  }

  /**
   * Example: bitmap 2000x1000 in an 800x600 view gives ratios 2.5 and about 1.67, so maxScale is
   * 10.
   */
  protected float maxZoom() {
    if (rotateBitmap.getBitmap() == null) {
      return 1.0F;
    } else {
      float widthRatio = (float) rotateBitmap.getWidth() / (float) viewWidth;
      float heightRatio = (float) rotateBitmap.getHeight() / (float) viewHeight;
      return Math.max(widthRatio, heightRatio) * 4f;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Tracking the first back press makes the view receive the matching key-up, where zooming out
    // is decided.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      event.startTracking();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean handled;

    // When zoomed in, back returns to the fitted size and is consumed; at scale 1 or less it goes
    // to default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0F) {
      zoomTo(1.0F);
      handled = true;
    } else {
      handled = super.onKeyUp(keyCode, event);
    }

    return handled;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // Recorded before the pending action runs, because that action calls maxZoom, which divides by
    // these sizes.
    viewWidth = right - left;
    viewHeight = bottom - top;

    Runnable r = pendingLayoutAction;

    if (r != null) {
      pendingLayoutAction = null;
      r.run();
    }

    // Refits the base matrix on every layout while keeping displayMatrix, so user zoom survives a
    // resize.
    if (rotateBitmap.getBitmap() != null) {
      fitBitmapToMatrix(rotateBitmap, supportMatrix);
      setImageMatrix(getImageViewMatrix());
    }
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    // Routed through setBitmapInternal so rotateBitmap always matches the shown bitmap, with
    // rotation reset to 0.
    setBitmapInternal(bitmap, 0);
  }

  /**
   * Takes a bitmap the view no longer shows.
   */
  public interface Recycler {
    void recycle(Bitmap bitmap);
  }
}
