/*
 * Draws a volume meter from two bitmaps: the background is drawn whole, and the foreground is
 * clipped to a bottom band whose height follows the last progress value. setProgress maps a value
 * through computeRatio to barHeight and asks for a redraw, and onDraw reads barHeight. setMinValue
 * and setMaxValue do not redraw; they take effect at the next setProgress.
 */
package com.tencent.pad.qq.module.ptt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.hd.qq.R;

public class PTTVolumeView extends View
{
  private static final int VOLUME_HEIGHT = 55;
  private static final int VOLUME_TOP = 14;
  private Bitmap background;

  private int barHeight;

  private Bitmap foreground;

  private int maxValue;

  private int minValue;

  private Paint paint;

  private int progress;

  public PTTVolumeView(Context context)
  {
    this(context, null);
  }

  public PTTVolumeView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public PTTVolumeView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Values are read by styleable index; without attributes the range defaults to 1000 to 30000.
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PTTVolumeView);
    this.minValue = attributes.getInteger(3, 1000);
    this.maxValue = attributes.getInteger(2, 30000);
    int backgroundId = attributes.getResourceId(0, 0);
    // The drawable must be a BitmapDrawable or the cast throws; an id of 0 leaves the bitmap null,
    // and onDraw skips it.
    if (backgroundId != 0)
      this.background = ((BitmapDrawable)context.getResources().getDrawable(backgroundId)).getBitmap();
    int foregroundId = attributes.getResourceId(1, 0);
    if (foregroundId != 0)
      this.foreground = ((BitmapDrawable)context.getResources().getDrawable(foregroundId)).getBitmap();
    this.paint = new Paint(4);
  }

  /**
   * Returns 1.0 at or above maxValue and 0.05 at or below minValue; otherwise it returns 0.05 plus
   * the value's linear position in the range.
   */
  private float computeRatio(int value)
  {
    float ratio;
    if (value >= this.maxValue)
      ratio = 1.0F;
    else if (value > this.minValue)
      ratio = 0.05F + (float)(value - this.minValue) / (this.maxValue - this.minValue);
    else
      ratio = 0.05F;
    return ratio;
  }

  public int getMaxValue()
  {
    return this.maxValue;
  }

  public int getMinValue()
  {
    return this.minValue;
  }

  public int getProgress()
  {
    return this.progress;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    if ((width == 0) || (height == 0))
      return;
    if (this.background != null)
      canvas.drawBitmap(this.background, 0.0F, 0.0F, this.paint);
    // The clip starts at y 69 minus barHeight, so a bar of 0 shows the foreground only from y 69
    // down, and the full 55 shows it from y 14.
    if (this.foreground != null)
    {
      // only the lower part of the foreground is shown, its height follows the volume
      canvas.clipRect(0, 69 - this.barHeight, width, height);
      canvas.drawBitmap(this.foreground, 0.0F, 0.0F, this.paint);
    }
  }

  public void setMaxValue(int value)
  {
    this.maxValue = value;
  }

  public void setMinValue(int value)
  {
    this.minValue = value;
  }

  public void setProgress(int value)
  {
    this.progress = value;
    // Before layout the bar is held at 0 and no redraw is asked for; only the progress value is
    // kept.
    if (getHeight() == 0)
    {
      this.barHeight = 0;
      return;
    }
    // With the default range, 15500 gives 0.05 + 14500 / 29000 = 0.55, and 55 * 0.55 = 30.25
    // truncates to 30 pixels.
    int newHeight = (int)(55.0F * computeRatio(value));
    // A redraw is requested only when the whole-pixel height changes.
    if (newHeight == this.barHeight)
      return;
    this.barHeight = newHeight;
    invalidate();
  }
}
