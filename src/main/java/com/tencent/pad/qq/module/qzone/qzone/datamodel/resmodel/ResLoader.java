package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.pad.qq.component.InfiniteTaskThreadPool;
import com.tencent.pad.qq.module.qzone.QzoneUiHandlerManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZonePortraitData;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.CacheManager;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.ImageCache;
import com.tencent.pad.qq.module.qzone.qzone.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Process-wide image loader. Tasks are deduplicated through queuedTasks and handed out in priority
 * order to two worker threads.
 */
public class ResLoader
  implements ResLoadListener
{
  private static final String LOG_TAG = "ResLoader";
  /**
   * 604800000 ms is seven days.
   */
  public static final int PORTRAIT_EXPIRED = 604800000;
  public static final int RES_LOAD_THREAD_NUM = 2;
  private static ResLoaderCustomerPool customerPool;
  /**
   * Declared volatile for the double-checked locking in getInSingleton.
   */
  private static volatile ResLoader uniqueInstance;
  private SharedPreferences prefs;
  public ArrayList tasks = null;
  private int taskCounter = 0;
  private Vector notifiers = null;
  private PriorityBlockingQueue taskQueue = null;
  private Set queuedTasks = null;
  
  private ResLoader()
  {
    tasks = new ArrayList();
    taskQueue = new PriorityBlockingQueue();
    queuedTasks = Collections.synchronizedSet(new HashSet());
    // The workers start only after construction, from getInSingleton.
    customerPool = new ResLoaderCustomerPool(2, this);
    notifiers = new Vector(3);
    taskCounter = 0;
  }
  
  private Bitmap getOrRequestBitmap(String paramString, boolean paramBoolean, int paramInt, Bundle extras)
  {
    Bitmap localBitmap = null;
    if (!SDCardUtil.isReadable()) {
      return localBitmap;
    }
    localBitmap = CacheManager.getImageRes(paramString, paramBoolean);
    // With the card readable but not writable, a cache miss returns null and no download is
    // queued.
    if ((SDCardUtil.isWriteable()) && (localBitmap == null))
    {
      ResTask localResTask = new ResTask(paramString,extras);
      localResTask.setCacheResult(paramBoolean);
      localResTask.type = paramInt;
      enqueueTask(localResTask);
    }
    return localBitmap;
  }
  
  private void notifyLoadError(ResTask paramResTask, Exception paramException)
  {
    Object localObject = notifiers.elements();
    while (((Enumeration)localObject).hasMoreElements()) {
      ((ResNotifier)((Enumeration)localObject).nextElement()).onTaskError(paramResTask, paramException);
    }
    // removeFromQueue already ran in onLoadError, and a repeat removal is harmless.
    removeFromQueue(paramResTask);
    paramResTask.running = false;
    QzoneUiHandlerManager.notifyObserver(paramResTask.getExtras(), 303022);
  }
  
  private boolean removeFromQueue(ResTask paramResTask)
  {
    taskQueue.remove(paramResTask);
    return queuedTasks.remove(paramResTask);
  }
  
  private void notifyTaskDone(ResTask paramResTask)
  {
    removeFromQueue(paramResTask);
    paramResTask.running = false;
    QzoneUiHandlerManager.notifyObserver(paramResTask.getExtras(), 303011);
  }
  
  private boolean startLoaderPool()
  {
    customerPool.startCustomers();
    return true;
  }
  
  /**
   * Synchronized because workers and UI callers both enqueue. Ids rise on every call and are never
   * reset.
   */
  private synchronized int nextTaskId()
  {
    int i = taskCounter;
    taskCounter = (i + 1);
    return i;
  }
  
  public static String getFilePath(String paramString)
  {
    if (paramString != null) {
      // Files are named by the string's hashCode, so two URLs with the same hash share a file.
      return FileCache.FULL_CACHE_DIR + paramString.hashCode();
    }
    return null;
  }
  
  public static ResLoader getInSingleton()
  {
    if (uniqueInstance == null) {
      for (;;)
      {
        synchronized (ResLoader.class)
        {
          if (uniqueInstance == null)
          {
            uniqueInstance = new ResLoader();
            // The pool starts inside the lock, so workers calling getInSingleton wait until this
            // returns.
            uniqueInstance.startLoaderPool();
          }
          return uniqueInstance;
        }
      }
    }
    return uniqueInstance;
  }
  
  public Bitmap loadPortrait(long paramLong, ImageView paramImageView, Bundle extras)
  {
    if (!SDCardUtil.isReadable()) {
      return null;
    }
    if (paramImageView != null) {
      // The tag lets a later result be matched against the view it was meant for.
      paramImageView.setTag(Long.valueOf(paramLong));
    }
    // With no prefs set, or with isReadHead false, no portrait is ever loaded.
    if ((prefs == null) || (!prefs.getBoolean("isReadHead", true))) {
      return null;
    }
    Bitmap bitmap = ImageCache.getInSingleton().get2(String.valueOf(paramLong));
    if (bitmap != null) {
      return bitmap;
    }
    ResTask localResTask = new ResTask(paramLong,extras);
    localResTask.setCacheResult(true);
    // decodeBitmap also fills the task path from the portrait URL, which the age check below
    // needs.
    bitmap = decodeBitmap(localResTask);
    if (bitmap != null)
    {
      // reload portraits whose cached file is older than PORTRAIT_EXPIRED
      if (System.currentTimeMillis() - new File(FileCache.createFilePath(localResTask.getPath())).lastModified() > 604800000L) {
        // A stale file is still returned right away, and a refresh is queued in the background.
        enqueueTask(localResTask);
      }
    }
    else
    {
      enqueueTask(localResTask);
    }
    return bitmap;
  }
  
  public Bitmap getCachedImage(String paramString)
  {
    return CacheManager.getImageRes(paramString, false);
  }
  
  public Bitmap loadImage(String paramString, ResNotifier paramResNotifier, Bundle extras)
  {
    Bitmap bitmap = null;
    if ((paramString != null) && (!paramString.equals("")))
    {
      bitmap = getOrRequestBitmap(paramString, true, 1, extras);
      if (bitmap == null) {
        addNotifier(paramResNotifier);
      }
    }
    return bitmap;
  }
  
  public Bitmap loadImageToView(String imgUrl, boolean isFullImage, ImageView imageView,Bundle extras)
  {
    Bitmap localBitmap = null;
    if (!SDCardUtil.isReadable()) {
      return localBitmap;
    }
    Bitmap bitmap = null;
    bitmap = ImageCache.getInSingleton().get2(imgUrl);
    if (imageView != null) {
      // The tag is the URL's hashCode, which differs from the Long tag loadPortrait uses.
      imageView.setTag(Integer.valueOf(imgUrl.hashCode()));
    }
    if (bitmap != null) {
      return bitmap;
    }
    if (!isFullImage) {
      // Full images skip the file cache on this path and are always queued when not in memory.
      bitmap = CacheManager.getImageRes(imgUrl, false);
    }
    if (bitmap == null)
    {
      ResTask localResTask = new ResTask(imgUrl,extras);
      localResTask.view = imageView;
      localResTask.setCacheResult(isFullImage);
      enqueueTask(localResTask);
      return bitmap;
    }
    return bitmap;
  }
  
  public PriorityBlockingQueue getTaskQueue()
  {
    return taskQueue;
  }
  
  public void setPrefs(SharedPreferences paramSharedPreferences)
  {
    this.prefs = paramSharedPreferences;
  }
  
  public void removeNotifier(ResNotifier paramResNotifier)
  {
    notifiers.remove(paramResNotifier);
  }
  
  @Override
  public void onLoadError(ResTask paramResTask, Exception paramException)
  {
    removeFromQueue(paramResTask);
    notifyLoadError(paramResTask, paramException);
  }
  
  @Override
  public boolean onDownloadComplete(ResTask paramResTask)
  {
    boolean bool = removeFromQueue(paramResTask);
    // Marked running before the decode is submitted. The UI is told without waiting for the decode
    // to finish.
    paramResTask.running = true;
    InfiniteTaskThreadPool.getThreadPoolInstance().execute(new ResTaskRunner(this, paramResTask));
    QzoneUiHandlerManager.notifyObserver(paramResTask.getExtras(), 303);
    return bool;
  }
  
  @Override
  public boolean onLoadFailedWithCode(ResTask paramResTask, int paramInt)
  {
    boolean bool = removeFromQueue(paramResTask);
    notifyTaskDone(paramResTask);
    return bool;
  }
  
  public ResTask takeTask() throws InterruptedException
  {
    return (ResTask) taskQueue.take();
  }
  
  public void addNotifier(ResNotifier paramResNotifier) {}
  
  /**
   * Rejected when the SD card is missing or an equal task is already queued. Equality compares
   * paths, so tasks for one URL merge.
   */
  public boolean enqueueTask(ResTask paramResTask)
  {
    if ((SDCardUtil.isSDCardExist()) && (!queuedTasks.contains(paramResTask)))
    {
      queuedTasks.add(paramResTask);
      // The sequence is added to the priority, so later tasks get higher values and are taken
      // first.
      paramResTask.assignSequence(nextTaskId());
      taskQueue.offer(paramResTask);
      return true;
    }
    return false;
  }
  
  Bitmap decodeBitmap(ResTask paramResTask)
  {
    Bitmap localBitmap = null;
    if (paramResTask.type == 0) {
      // Portrait tasks pick up their path here, and it may be null if the URL is still unknown.
      paramResTask.setPath(QZonePortraitData.getInstance().getPortraitUrl(paramResTask.userId));
    }
    if (paramResTask.getPath() != null)
    {
      String filePath = FileCache.createFilePath(paramResTask.getPath());
      Bitmap decodedBitmap;
      try
      {
        decodedBitmap = BitmapFactory.decodeFile(filePath, null);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        decodedBitmap = null;
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
        localOutOfMemoryError.printStackTrace();
        decodedBitmap = null;
      }
      if (decodedBitmap != null)
      {
        if ((decodedBitmap.getWidth() > 0) && (decodedBitmap.getHeight() > 0))
        {
          if (paramResTask.isCacheResult()) {
            if (paramResTask.type == 1) {
              ImageCache.getInSingleton().put2(paramResTask.getPath(), decodedBitmap);
            } else if (paramResTask.type == 0) {
              ImageCache.getInSingleton().put2(String.valueOf(paramResTask.userId), decodedBitmap);
            }
          }
          localBitmap = decodedBitmap;
        }
        else
        {
          FileCache.deleteFile(paramResTask.getPath());
        }
      }
    }
    return localBitmap;
  }
  
  public void clearQueues()
  {
    // Clears both sets together so they cannot disagree about which tasks are pending.
    queuedTasks.clear();
    taskQueue.clear();
  }
  
  public void clearAll()
  {
    // Leaves taskQueue untouched, so tasks already queued still run but are no longer
    // deduplicated.
    notifiers.removeAllElements();
    queuedTasks.clear();
  }

}
