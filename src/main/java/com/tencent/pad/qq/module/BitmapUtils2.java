package com.tencent.pad.qq.module;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;

import java.io.Closeable;
import java.io.IOException;

/**
 * Bitmap and background-job helpers of the crop screens.
 */
public class BitmapUtils2
{
  /**
   * Returns the bitmap turned clockwise by degrees; the source is recycled when a new bitmap was
   * made. A failed rotation (out of memory) returns the source unchanged.
   */
  public static Bitmap rotate(Bitmap bitmap, int degrees)
  {
    if ((degrees != 0) && (bitmap != null))
    {
      Matrix matrix = new Matrix();
      matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
      try
      {
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap)
        {
          bitmap.recycle();
          bitmap = rotated;
        }
      }
      catch (OutOfMemoryError e)
      {
      }
    }
    return bitmap;
  }

  public static void closeSilently(Closeable c)
  {
    if (c == null)
      return;
    try
    {
      c.close();
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Runs job on a new thread behind a progress dialog. The dialog is closed through handler when
   * the job ends, or when the activity is destroyed first.
   */
  public static void startBackgroundJob(MonitoredActivity activity, String title, String message, Runnable job, Handler handler)
  {
    ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
    new Thread(new BackgroundJob(activity, job, dialog, handler)).start();
  }

  private static class BackgroundJob extends MonitoredActivity.LifeCycleAdapter implements Runnable
  {
    private final MonitoredActivity activity;
    private final ProgressDialog dialog;
    private final Runnable job;
    private final Handler handler;
    private final Runnable cleanup = new Runnable()
    {
      public void run()
      {
        activity.removeLifeCycleListener(BackgroundJob.this);
        if (dialog.getWindow() != null)
          dialog.dismiss();
      }
    };

    BackgroundJob(MonitoredActivity activity, Runnable job, ProgressDialog dialog, Handler handler)
    {
      this.activity = activity;
      this.dialog = dialog;
      this.job = job;
      this.handler = handler;
      this.activity.addLifeCycleListener(this);
    }

    public void run()
    {
      try
      {
        job.run();
      }
      finally
      {
        handler.post(cleanup);
      }
    }

    @Override
    public void onActivityDestroyed(MonitoredActivity activity)
    {
      cleanup.run();
      handler.removeCallbacks(cleanup);
    }
  }
}
