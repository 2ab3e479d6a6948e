/*
 * Runs on a loader thread and loops over tasks. Each pass takes the highest-priority task from the
 * ResLoader singleton, asks the task handler to download it and reports the result to the
 * listener. Subclasses supply taskHandler, and the loop only downloads when one is set. Setting
 * running to false ends the loop after the current pass.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import android.os.Bundle;

import com.tencent.pad.qq.module.qzone.QzoneRequestDataGenerator;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZonePortraitData;

import java.io.IOException;

public class ResLoaderCustomer
  implements Runnable
{
  protected static final String LOG_TAG = "ResLoaderCustomer";
  public volatile boolean running = true;
  protected CacheHandler cacheHandler = null;
  protected ResLoadListener listener = null;
  protected Taskhandler taskHandler = null;
  
  public ResLoaderCustomer(ResLoadListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    int code = -100;
    while (this.running)
    {
      ResLoader loader = ResLoader.getInSingleton();
      ResTask task = null;
      try
      {
        task = loader.takeTask();
        if (taskHandler != null)
        {
          // Portrait tasks start with an empty path, so this asks for the portrait of the task's
          // userId before the download is tried.
          if (task.getPath() == null || "".equals(task.getPath()))
          {
            Bundle requestData= QzoneRequestDataGenerator.generatRequestData(0,2);

            QZonePortraitData.getInstance().requestPortraits(new long[] { task.userId },requestData);
          }
          code = taskHandler.downloadTask(task);
        }
        if (code == 0)
        {
          // Only code 0 counts as success; every other code goes to onLoadFailedWithCode.
          listener.onDownloadComplete(task);
          continue;
        }
        listener.onLoadFailedWithCode(task, code);
      }
      catch (IOException e)
      {
        // task is still null if take was interrupted.
        listener.onLoadError(task, e);
      }
      catch (Exception e)
      {
        // Other exceptions are reported the same way, including InterruptedException from
        // takeTask, and the loop then continues.
        listener.onLoadError(task, e);
      }
    }
  }
}
