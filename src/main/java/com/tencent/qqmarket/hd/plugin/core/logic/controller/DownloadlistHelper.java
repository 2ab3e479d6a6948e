/*
 * Keeps an in-memory registry of DownloadInfo records indexed by id and by url, and splits them by
 * status into a finished map and an active map. The status setters look up a record, change it in
 * place, save it through SqlAdapter, then call categorize. categorize moves the id between the two
 * maps and recounts the totals sent to StatusBarManager. A record must enter through add before
 * any setter has an effect, because every setter silently ignores ids it does not know.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.Context;

import com.tencent.qqmarket.hd.plugin.core.logic.db.SqlAdapter;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadlistHelper
{
  private final String tag = "DownloadlistHelper";
  
  /**
   * Primary index by id; urlDownloads holds the same instances keyed by info.url, so a change made
   * through either key is visible through the other.
   */
  private Map downloads = new ConcurrentHashMap();
  /**
   * Records whose status is 5, 3 or 999; only categorize adds to it.
   */
  private Map finishedDownloads = new ConcurrentHashMap();
  /**
   * Records with any other status; getPending and the waiting and active counts read from it.
   */
  private Map activeDownloads = new ConcurrentHashMap();
  private Map urlDownloads = new ConcurrentHashMap();
  /**
   * Counts last sent to the status bar; updateStatusBar recomputes both from the maps on every
   * call.
   */
  private int waitingCount = 0;
  private int completedCount = 0;
  
  public DownloadlistHelper(Context context) {}
  
  // Statuses 5, 3 and 999 belong to the finished list, every other status to the active list.
  private void categorize(String id, DownloadInfo info)
  {
    if ((info.versionCode == 5) || (info.versionCode == 3) || (info.versionCode == 999))
    {
      // An instance already stored under this id is kept, so a later add with a new instance for
      // the same id leaves the old one in this map.
      if (!this.finishedDownloads.containsKey(id)) {
        this.finishedDownloads.put(id, info);
      }
      if (this.activeDownloads.containsKey(id)) {
        this.activeDownloads.remove(id);
      }
    }
    else
    {
      if (this.finishedDownloads.containsKey(id)) {
        this.finishedDownloads.remove(id);
      }
      if (!this.activeDownloads.containsKey(id)) {
        this.activeDownloads.put(id, info);
      }
    }
    // Recounts after every move, so the status bar reflects each single change.
    updateStatusBar();
  }
  
  private void updateStatusBar()
  {
    // Counts finished records with status 3; finished statuses {3,3,5} give completedCount 2.
    int j = 0;
    Iterator iterator = this.finishedDownloads.values().iterator();
    while (iterator.hasNext())
    {
      if (((DownloadInfo)iterator.next()).versionCode == 3) {
        j += 1;
      }
    }
    if (j != this.completedCount) {
      this.completedCount = j;
    }
    // Active status 0 counts as waiting, and status 1 records are collected only for their count.
    // Active statuses {0,1,1,2} send (2, 1, completedCount).
    ArrayList list = new ArrayList();
    int i = 0;
    iterator = this.activeDownloads.values().iterator();
    while (iterator.hasNext())
    {
      DownloadInfo info = (DownloadInfo)iterator.next();
      if (info.versionCode == 0) {
        i += 1;
      } else if (info.versionCode == 1) {
        list.add(info.fileMd5);
      }
    }
    if (i != this.waitingCount) {
      this.waitingCount = i;
    }
    StatusBarManager.getInstance().updateDownloadProgress(list.size(), this.waitingCount, this.completedCount);
  }
  
  public DownloadInfo setExtraInfo(String id, String appId)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    if (info != null) {
      info.appId = appId;
    }
    return info;
  }
  
  public synchronized DownloadInfo updateStatusAndPath(String id, String filePath, int status)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    // filePath must be non-null because equals is called on it. Nothing is saved when neither the
    // path nor the status changed.
    if ((info != null) && ((!filePath.equals(info.filePath)) || (status != info.versionCode)))
    {
      info.filePath = filePath;
      info.versionCode = status;
      // The first time the status becomes 3, fileSize is stamped with the current time, and
      // getFinishedSorted orders by that value. If the status later returns to 3, the original
      // stamp is kept.
      if ((info.versionCode == 3) && (info.fileSize == 0L)) {
        info.fileSize = System.currentTimeMillis();
      }
      SqlAdapter.getInstance().saveDownloadInfo(info);
      categorize(id, info);
    }
    return info;
  }
  
  /**
   * Persists every record, including the progress and time fields that the other setters change
   * without saving.
   */
  public synchronized void saveAll()
  {
    if (this.downloads.size() > 0)
    {
      Iterator iterator = this.downloads.values().iterator();
      while (iterator.hasNext())
      {
        DownloadInfo info = (DownloadInfo)iterator.next();
        SqlAdapter.getInstance().saveDownloadInfo(info);
      }
    }
  }
  
  public synchronized void setStatus(String id, int status)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    // Setting the same status again does nothing: there is no save and no status bar update.
    if ((info != null) && (info.versionCode != status))
    {
      info.versionCode = status;
      if ((info.versionCode == 3) && (info.fileSize == 0L)) {
        info.fileSize = System.currentTimeMillis();
      }
      SqlAdapter.getInstance().saveDownloadInfo(info);
      categorize(id, info);
    }
  }
  
  public synchronized void setProgress(String id, int sourcePosition, int subPosition)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    if (info != null)
    {
      info.sourcePosition = sourcePosition;
      info.subPosition = subPosition;
    }
  }
  
  public void setTotalSize(String id, long value)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    // startTime is written only while it is still 0, so the first non-zero value is kept.
    if ((info != null) && (info.startTime == 0L)) {
      info.startTime = value;
    }
  }
  
  public synchronized void add(String id, DownloadInfo info)
  {
    // A null or empty id, or a null info, is ignored. info.url must be non-null because
    // ConcurrentHashMap rejects null keys, and a second record with the same url replaces the url
    // mapping.
    if ((id != null) && (id.length() != 0) && (info != null))
    {
      this.downloads.put(id, info);
      this.urlDownloads.put(info.url, info);
      categorize(id, info);
    }
  }
  
  public synchronized boolean remove(String id)
  {
    boolean removed;
    // The database row is deleted even when the id is not in memory; the return value reports only
    // whether it was in memory.
    if (this.downloads.containsKey(id))
    {
      this.downloads.remove(id);
      removed = true;
    }
    else
    {
      removed = false;
    }
    SqlAdapter.getInstance().deleteDownloadFile(id);
    if (this.finishedDownloads.containsKey(id)) {
      this.finishedDownloads.remove(id);
    }
    if (this.activeDownloads.containsKey(id)) {
      this.activeDownloads.remove(id);
    }
    String url = "";
    // The url entry is found by scanning for a record whose name equals id. Without a match, the
    // url entry stays.
    Iterator iterator = this.urlDownloads.values().iterator();
    while (iterator.hasNext())
    {
      DownloadInfo info = (DownloadInfo)iterator.next();
      if (id.equals(info.name))
      {
        url = info.url;
        break;
      }
    }
    if (url.length() > 0) {
      this.urlDownloads.remove(url);
    }
    return removed;
  }
  
  public synchronized DownloadInfo getById(String id)
  {
    DownloadInfo info = null;
    if (id != null)
    {
      // Both an empty id and a null id yield null.
      if (id.length() == 0) {
        return null;
      }
      info = (DownloadInfo)this.downloads.get(id);
    }
    return info;
  }
  
  public synchronized void clear()
  {
    // Only the id and url indexes are emptied. The finished and active maps keep their entries, so
    // getPending and getFinishedSorted still return them.
    this.downloads.clear();
    this.urlDownloads.clear();
  }
  
  public synchronized void setStatusByKey(String url, int status)
  {
    if ((url != null) && (url.length() != 0))
    {
      // Finds the record by url instead of id, and passes info.name to categorize as the id.
      DownloadInfo info = (DownloadInfo)this.urlDownloads.get(url);
      if ((info != null) && (info.versionCode != status))
      {
        info.versionCode = status;
        if ((info.versionCode == 3) && (info.fileSize == 0L)) {
          info.fileSize = System.currentTimeMillis();
        }
        SqlAdapter.getInstance().saveDownloadInfo(info);
        categorize(info.name, info);
      }
    }
  }
  
  public void setStartTime(String id, long value)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    // endTime is written only while it is still 0, so the first non-zero value is kept.
    if ((info != null) && (info.endTime == 0L)) {
      info.endTime = value;
    }
  }
  
  public synchronized DownloadInfo getFinished(String id)
  {
    DownloadInfo info = null;
    if (id != null)
    {
      if (id.length() == 0) {
        return null;
      }
      info = (DownloadInfo)this.finishedDownloads.get(id);
    }
    return info;
  }
  
  public void resetCounts()
  {
    // updateStatusBar recomputes both counts right away, so the net effect is to push fresh counts
    // to the status bar.
    this.completedCount = 0;
    this.waitingCount = 0;
    updateStatusBar();
  }
  
  public void setMaxProgress(String id, int value)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    // sourceType holds a running maximum; values that are smaller or equal are ignored.
    if ((info != null) && (info.sourceType < value)) {
      info.sourceType = value;
    }
  }
  
  public void addProgress(String id, long delta)
  {
    DownloadInfo info = (DownloadInfo)this.downloads.get(id);
    if (info != null) {
      // resultCode accumulates the deltas: 100 then 50 adds 150. Nothing here resets it.
      info.resultCode += delta;
    }
  }
  
  public DownloadInfo getByKey(String url)
  {
    DownloadInfo info = null;
    if (url != null)
    {
      if (url.length() == 0) {
        return null;
      }
      info = (DownloadInfo)this.urlDownloads.get(url);
    }
    return info;
  }
  
  public synchronized List getAll()
  {
    // Returns a copy, so callers may modify the list without touching the map.
    ArrayList list = new ArrayList();
    Iterator iterator = this.downloads.values().iterator();
    while (iterator.hasNext()) {
      list.add((DownloadInfo)iterator.next());
    }
    return list;
  }
  
  // Newest first, with status 3 entries ahead of the rest.
  public List getFinishedSorted()
  {
    System.currentTimeMillis();
    ArrayList list = new ArrayList();
    // Fills an array with the finished records, then sorts it by descending fileSize with a
    // quadratic exchange sort.
    DownloadInfo[] infos = new DownloadInfo[this.finishedDownloads.size()];
    Iterator iterator = this.finishedDownloads.values().iterator();
    int j = 0;
    while (iterator.hasNext())
    {
      infos[j] = (DownloadInfo)iterator.next();
      j += 1;
    }
    int i = 0;
    while (i < infos.length)
    {
      int k = i + 1;
      while (k < infos.length)
      {
        if (infos[i].fileSize < infos[k].fileSize)
        {
          DownloadInfo info = infos[i];
          infos[i] = infos[k];
          infos[k] = info;
        }
        k += 1;
      }
      i += 1;
    }
    // Status 3 records are taken out first in sorted order and nulled in the array, then the
    // remaining records follow. With (fileSize, status) pairs (10,5), (30,3), (20,3) and (40,5),
    // the result is 30, 20, 40, 10.
    i = 0;
    while (i < infos.length)
    {
      if (infos[i].versionCode == 3)
      {
        list.add(infos[i]);
        infos[i] = null;
      }
      i += 1;
    }
    i = 0;
    while (i < infos.length)
    {
      if (infos[i] != null) {
        list.add(infos[i]);
      }
      i += 1;
    }
    System.currentTimeMillis();
    return list;
  }
  
  public List getPending()
  {
    // Copies the active records in map iteration order, without sorting.
    ArrayList list = new ArrayList();
    Iterator iterator = this.activeDownloads.values().iterator();
    while (iterator.hasNext()) {
      list.add((DownloadInfo)iterator.next());
    }
    return list;
  }
}
