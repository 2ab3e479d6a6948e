package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZonePortraitData;

import java.io.IOException;

/**
 * Worker loop that takes tasks off the loader queue until running becomes false.
 */
public class ResLoaderCustomer
  implements Runnable
{
  protected static final String LOG_TAG = "ResLoaderCustomer";
  public volatile boolean running = true;
  protected CacheHandler cacheHandler = null;
  protected ResLoadListener listener = null;
  protected Taskhandler taskHandler = null;
  
  public ResLoaderCustomer(ResLoadListener paramResLoadListener)
  {
    listener = paramResLoadListener;
  }
  
  @Override
  public void run()
  {
    // Without a task handler this -100 is passed on as a failure code. After that the variable
    // holds the previous task's result.
    int i = -100;
    while (this.running)
    {
      ResLoader loader = ResLoader.getInSingleton();
      ResTask localResTask = null;
      try
      {
        // take blocks when the queue is empty, so stopping the loop also needs an interrupt or a
        // new task.
        localResTask = loader.takeTask();
        if (taskHandler != null)
        {
          if (localResTask.getPath() == null || "".equals(localResTask.getPath()))
          {
            Bundle mStateType= QzoneRequestDataGenerator.generatRequestData(0,2);

            QZonePortraitData.getInstance().requestPortraits(new long[] { localResTask.userId },mStateType);
          }
          i = taskHandler.downloadTask(localResTask);
        }
        if (i == 0)
        {
          listener.onDownloadComplete(localResTask);
          continue;
        }
        listener.onLoadFailedWithCode(localResTask, i);
      }
      catch (IOException localIOException)
      {
        // localResTask is still null if take was interrupted.
        listener.onLoadError(localResTask, localIOException);
      }
      catch (Exception localException)
      {
        listener.onLoadError(localResTask, localException);
      }
    }
  }
}
