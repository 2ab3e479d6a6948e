/*
 * Drawable that paints one bitmap at its natural size from the canvas origin and reports the
 * bitmap's dimensions as its intrinsic and minimum size.
 */
package com.tencent.padqq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FastBitmapDrawable extends Drawable
{
	private Bitmap bitmap;

	public FastBitmapDrawable(Bitmap  b)
	{
		bitmap = b;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Bounds are ignored and alpha and color filter calls have no effect, so the bitmap is
		// always drawn unscaled at 0,0.
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha)
	{
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
	}

	@Override
	public int getIntrinsicWidth()
	{
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return bitmap.getHeight();
	}

	public int getMinimumWidth()
	{
		return bitmap.getWidth();
	}

	public int getMinimumHeight()
	{
		return bitmap.getHeight();
	}
	
	public Bitmap getBitmap()
	{
		return bitmap;
	}
}
