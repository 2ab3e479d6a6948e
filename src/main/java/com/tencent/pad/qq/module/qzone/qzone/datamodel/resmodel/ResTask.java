/*
 * Describes one resource to load: either a photo identified by its URL path, or a portrait
 * identified by userId whose path is filled in later. It also carries a priority, a flag for
 * caching the result and the extras passed back to UI observers. compareTo puts higher priorities
 * first for PriorityBlockingQueue, and equals and hashCode decide which tasks the loader's queued
 * set treats as duplicates.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import android.os.Bundle;
import android.widget.ImageView;

public class ResTask
  implements Comparable
{
  public static final int FAILED = -1000;
  public static final int IMPORTANT = 20000;
  public static final int LOW = 0;
  public static final int NORMAL = 10000;
  public static final int TYPE_PHOTO = 1;
  /**
   * Tasks default to portrait type, and the URL-and-priority constructor keeps this default.
   */
  public static final int TYPE_PORTRAIT = 0;
  public ImageView view;
  public long userId;
  public int state = 0;
  /**
   * Starts empty, which equals and hashCode treat the same as null.
   */
  private String path = "";
  private int priority;
  private int sequence = 0;
  private int stage = 0;
  private boolean cacheResult = false;
  public int type = 0;
  public boolean running = false;
  private Bundle extras;
  
  public ResTask(long uin, Bundle extras)
  {
    userId = uin;
    priority = NORMAL;
    type = TYPE_PORTRAIT;
    this.extras = extras;
  }
  
  public ResTask(String url, int newPriority, Bundle extras)
  {
    path = url;
    priority = newPriority;
    this.extras = extras;
  }
  
  public ResTask(String url, Bundle extras)
  {
    path = url;
    priority = NORMAL;
    type = TYPE_PHOTO;
    this.extras = extras;
  }
  
  public int comparePriority(ResTask other)
  {
    // The subtraction is reversed so higher priorities sort first. Example: with this task at
    // 10003 and the other at 10005 the result is 2, so this task comes after the other.
    return other.priority - priority;
  }
  
  public Bundle getExtras() {
	    return this.extras;
	  }

  public void setPriority(int newPriority)
  {
    priority = newPriority;
  }
  
  public void setPath(String newPath)
  {
    path = newPath;
  }
  
  public void setCacheResult(boolean newCacheResult)
  {
    cacheResult = newCacheResult;
  }
  
  // the sequence number is added to the priority
  public void assignSequence(int seq)
  {
    sequence = seq;
    // Example: NORMAL 10000 with sequence 7 becomes 10007, so among tasks with the same base
    // priority the later-enqueued one comes out first.
    setPriority(getPriority() + sequence);
  }
  
  public boolean isCacheResult()
  {
    return cacheResult;
  }
  
  public String getPath()
  {
    return path;
  }
  
  public void setStage(int newStage)
  {
    stage = newStage;
  }
  
  @Override
  public int compareTo(Object o)
  {
    return comparePriority((ResTask)o);
  }
  
  public int getPriority()
  {
    return priority;
  }
  
  public int getSequence()
  {
    return sequence;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean result = true;
    if (this != obj)
    {
      if (obj == null)
      {
        result = false;
      }
      else if (getClass() != obj.getClass())
      {
        result = false;
      }
      else
      {
        ResTask other = (ResTask)obj;
        // With a null or empty path, tasks match by userId, which covers portrait tasks that
        // start with an empty path.
        if (path == null || path.length() == 0)
        {
          if (userId != other.userId) {
            result = false;
          } else if (other.path != null && other.path.length() != 0) {
            // A task without a path never equals a task that has one, even when their userId
            // values match.
            result = false;
          }
        }
        else if (!path.equals(other.path))
        {
          result = false;
        }
      }
    }
    return result;
  }
  
  public int getStage()
  {
    return stage;
  }
  
  @Override
  public int hashCode()
  {
    int i = 0;
    if (path != null && path.length() != 0) {
      i = path.hashCode();
    } else {
      // Folds the 64-bit userId into 32 bits. Example: userId 5 gives 5, and the method returns
      // 36.
      i = (int)(userId ^ (userId >>> 32));
    }
    // Depends on path, or on userId when the path is null or empty, consistent with equals.
    return i + 31;
  }
}
