/*
 * Schedules image and portrait downloads and decodes cached files for the UI. A caller first gets
 * a bitmap from ImageCache or the file cache when one exists; otherwise a ResTask is put into a
 * priority queue. A synchronized set rejects any task equal to one already queued. Two
 * BitmapLoaderCustomer threads, started together with the singleton, take tasks, download them and
 * report back through the ResLoadListener methods. Those methods drop the task from both
 * collections, run a decode on the shared thread pool after a success and post codes with the
 * task's extras to QzoneUiHandlerManager.
 */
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

public class ResLoader
  implements ResLoadListener
{
  private static final String LOG_TAG = "ResLoader";
  /**
   * In milliseconds: 604800000 ms is seven days, the age after which loadPortrait queues a cached
   * portrait again.
   */
  public static final int PORTRAIT_EXPIRED = 604800000;
  public static final int RES_LOAD_THREAD_NUM = 2;
  private static ResLoaderCustomerPool customerPool;
  private static volatile ResLoader uniqueInstance;
  private SharedPreferences prefs;
  public ArrayList tasks = null;
  private int taskCounter = 0;
  private Vector notifiers = null;
  private PriorityBlockingQueue taskQueue = null;
  /**
   * Mirrors the contents of taskQueue so duplicates can be found through ResTask.equals and
   * hashCode; both collections are added to and removed from together.
   */
  private Set queuedTasks = null;
  
  private ResLoader()
  {
    tasks = new ArrayList();
    taskQueue = new PriorityBlockingQueue();
    queuedTasks = Collections.synchronizedSet(new HashSet());
    customerPool = new ResLoaderCustomerPool(RES_LOAD_THREAD_NUM, this);
    notifiers = new Vector(3);
    taskCounter = 0;
  }
  
  private Bitmap getOrRequestBitmap(String url, boolean cacheResult, int type, Bundle extras)
  {
    Bitmap bitmap = null;
    // Without a readable SD card nothing is looked up or queued.
    if (!SDCardUtil.isReadable()) {
      return bitmap;
    }
    bitmap = CacheManager.getImageRes(url, cacheResult);
    // A download is queued only on a cache miss and only while the card is writable.
    if ((SDCardUtil.isWriteable()) && (bitmap == null))
    {
      ResTask task = new ResTask(url,extras);
      task.setCacheResult(cacheResult);
      task.type = type;
      enqueueTask(task);
    }
    return bitmap;
  }
  
  private void notifyLoadError(ResTask task, Exception exception)
  {
    Enumeration elements = notifiers.elements();
    while (elements.hasMoreElements()) {
      ((ResNotifier)elements.nextElement()).onTaskError(task, exception);
    }
    // onLoadError has already removed the task, so this second removal changes nothing.
    removeFromQueue(task);
    task.running = false;
    QzoneUiHandlerManager.notifyObserver(task.getExtras(), 303022);
  }
  
  private boolean removeFromQueue(ResTask task)
  {
    taskQueue.remove(task);
    // The result tells whether the task was in queuedTasks, not whether it was in taskQueue.
    return queuedTasks.remove(task);
  }
  
  private void notifyTaskDone(ResTask task)
  {
    removeFromQueue(task);
    task.running = false;
    QzoneUiHandlerManager.notifyObserver(task.getExtras(), 303011);
  }
  
  private boolean startLoaderPool()
  {
    customerPool.startCustomers();
    return true;
  }
  
  /**
   * Synchronized so that concurrent enqueues get distinct ids; successive enqueues receive 0, 1, 2
   * and so on.
   */
  private synchronized int nextTaskId()
  {
    int id = taskCounter;
    taskCounter = (id + 1);
    return id;
  }
  
  public static String getFilePath(String url)
  {
    if (url != null) {
      // Example: a URL whose String.hashCode is 12345 maps to FULL_CACHE_DIR + "12345".
      return FileCache.FULL_CACHE_DIR + url.hashCode();
    }
    return null;
  }
  
  public static ResLoader getInSingleton()
  {
    // Double-checked locking on the volatile field: only the first caller inside the lock creates
    // the instance and starts the worker threads, and the for loop body runs once because the
    // synchronized block always returns.
    if (uniqueInstance == null) {
      for (;;)
      {
        synchronized (ResLoader.class)
        {
          if (uniqueInstance == null)
          {
            uniqueInstance = new ResLoader();
            uniqueInstance.startLoaderPool();
          }
          return uniqueInstance;
        }
      }
    }
    return uniqueInstance;
  }
  
  public Bitmap loadPortrait(long uin, ImageView imageView, Bundle extras)
  {
    if (!SDCardUtil.isReadable()) {
      return null;
    }
    if (imageView != null) {
      // The tag is set before any early return, so the view records the uin it last asked for.
      imageView.setTag(Long.valueOf(uin));
    }
    // Portraits are skipped until setPrefs supplies preferences, and also while "isReadHead" is
    // false; the value defaults to true when the key is absent.
    if ((prefs == null) || (!prefs.getBoolean("isReadHead", true))) {
      return null;
    }
    Bitmap bitmap = ImageCache.getInSingleton().get2(String.valueOf(uin));
    if (bitmap != null) {
      return bitmap;
    }
    ResTask task = new ResTask(uin,extras);
    task.setCacheResult(true);
    // decodeBitmap first fills the task path with the portrait URL from QZonePortraitData, then
    // reads that file.
    bitmap = decodeBitmap(task);
    if (bitmap != null)
    {
      // reload portraits whose cached file is older than PORTRAIT_EXPIRED
      if (System.currentTimeMillis() - new File(FileCache.createFilePath(task.getPath())).lastModified() > PORTRAIT_EXPIRED) {
        // Example: a file last modified eight days ago is older than 604800000 ms, so the cached
        // bitmap is still returned and a refresh is queued.
        enqueueTask(task);
      }
    }
    else
    {
      enqueueTask(task);
    }
    return bitmap;
  }
  
  public Bitmap getCachedImage(String url)
  {
    return CacheManager.getImageRes(url, false);
  }
  
  public Bitmap loadImage(String url, ResNotifier notifier, Bundle extras)
  {
    Bitmap bitmap = null;
    // A null or empty URL returns null without queueing anything.
    if ((url != null) && (!url.equals("")))
    {
      bitmap = getOrRequestBitmap(url, true, ResTask.TYPE_PHOTO, extras);
      if (bitmap == null) {
        addNotifier(notifier);
      }
    }
    return bitmap;
  }
  
  public Bitmap loadImageToView(String imgUrl, boolean isFullImage, ImageView imageView,Bundle extras)
  {
    if (!SDCardUtil.isReadable()) {
      return null;
    }
    Bitmap bitmap = ImageCache.getInSingleton().get2(imgUrl);
    if (imageView != null) {
      // The tag is the URL's hashCode boxed as an Integer.
      imageView.setTag(Integer.valueOf(imgUrl.hashCode()));
    }
    if (bitmap != null) {
      return bitmap;
    }
    // For thumbnails a file-cache hit from CacheManager counts; full images count as hits only
    // from ImageCache.
    if (!isFullImage) {
      bitmap = CacheManager.getImageRes(imgUrl, false);
    }
    if (bitmap == null)
    {
      ResTask task = new ResTask(imgUrl,extras);
      task.view = imageView;
      // Only full images are put into ImageCache after decoding.
      task.setCacheResult(isFullImage);
      enqueueTask(task);
      return bitmap;
    }
    return bitmap;
  }
  
  public PriorityBlockingQueue getTaskQueue()
  {
    return taskQueue;
  }
  
  public void setPrefs(SharedPreferences prefs)
  {
    this.prefs = prefs;
  }
  
  public void removeNotifier(ResNotifier notifier)
  {
    notifiers.remove(notifier);
  }
  
  @Override
  public void onLoadError(ResTask task, Exception exception)
  {
    removeFromQueue(task);
    notifyLoadError(task, exception);
  }
  
  @Override
  public boolean onDownloadComplete(ResTask task)
  {
    // Removing the task before decoding lets the same resource be enqueued again while the decode
    // runs.
    boolean removed = removeFromQueue(task);
    task.running = true;
    // Decoding runs on the shared pool, so the loader thread can take its next task right away.
    InfiniteTaskThreadPool.getThreadPoolInstance().execute(new ResTaskRunner(this, task));
    QzoneUiHandlerManager.notifyObserver(task.getExtras(), 303);
    return removed;
  }
  
  @Override
  public boolean onLoadFailedWithCode(ResTask task, int code)
  {
    // removed is captured here because notifyTaskDone removes the task a second time.
    boolean removed = removeFromQueue(task);
    notifyTaskDone(task);
    return removed;
  }
  
  public ResTask takeTask() throws InterruptedException
  {
    // Blocks until a task is available; the loader threads wait here.
    return (ResTask) taskQueue.take();
  }
  
  public void addNotifier(ResNotifier notifier) {}
  
  public boolean enqueueTask(ResTask task)
  {
    // Portrait tasks match by userId and photos by path, so a second request for a resource is
    // rejected while the first is queued or downloading.
    if ((SDCardUtil.isSDCardExist()) && (!queuedTasks.contains(task)))
    {
      queuedTasks.add(task);
      // The sequence changes the priority, so it is set before offer, because
      // PriorityBlockingQueue orders an element when it is inserted. Example: a NORMAL task given
      // id 5 enters with priority 10005.
      task.assignSequence(nextTaskId());
      taskQueue.offer(task);
      return true;
    }
    return false;
  }
  
  Bitmap decodeBitmap(ResTask task)
  {
    Bitmap bitmap = null;
    if (task.type == ResTask.TYPE_PORTRAIT) {
      // The path becomes whatever portrait URL QZonePortraitData holds now; when that is null,
      // nothing is decoded.
      task.setPath(QZonePortraitData.getInstance().getPortraitUrl(task.userId));
    }
    if (task.getPath() != null)
    {
      String filePath = FileCache.createFilePath(task.getPath());
      Bitmap decodedBitmap;
      try
      {
        decodedBitmap = BitmapFactory.decodeFile(filePath, null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        decodedBitmap = null;
      }
      catch (OutOfMemoryError oom)
      {
        oom.printStackTrace();
        decodedBitmap = null;
      }
      if (decodedBitmap != null)
      {
        if ((decodedBitmap.getWidth() > 0) && (decodedBitmap.getHeight() > 0))
        {
          if (task.isCacheResult()) {
            if (task.type == ResTask.TYPE_PHOTO) {
              ImageCache.getInSingleton().put2(task.getPath(), decodedBitmap);
            } else if (task.type == ResTask.TYPE_PORTRAIT) {
              ImageCache.getInSingleton().put2(String.valueOf(task.userId), decodedBitmap);
            }
          }
          bitmap = decodedBitmap;
        }
        else
        {
          // A bitmap with no width or height leads to deleting the file, so the next request
          // downloads it again.
          FileCache.deleteFile(task.getPath());
        }
      }
    }
    return bitmap;
  }
  
  public void clearQueues()
  {
    queuedTasks.clear();
    taskQueue.clear();
  }
  
  public void clearAll()
  {
    notifiers.removeAllElements();
    queuedTasks.clear();
  }

}
