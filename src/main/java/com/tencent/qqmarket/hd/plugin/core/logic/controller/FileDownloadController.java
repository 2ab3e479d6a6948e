/*
 * Implements the download listener by forwarding each callback to a singleton. Lifecycle,
 * progress, time and data events go to ApkDownloadManager, and result callbacks go to IconManager.
 * Each delivery of a byte array goes through handleData, and its three boolean flags tell the
 * kinds of delivery apart. Only some callbacks are synchronized on this controller, so the others
 * can run at the same time as them.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.os.Handler;

import com.tencent.qqmarket.hd.plugin.core.logic.download.IFileDownloadListener;

public class FileDownloadController
  implements IFileDownloadListener
{
  @Override
  public synchronized void onCancel(String id)
  {
    ApkDownloadManager.getInstance().onCancel(id);
  }
  
  @Override
  public synchronized void onStateChanged(String id, int state)
  {
    ApkDownloadManager.getInstance().setDownloadState(id, state);
  }
  
  @Override
  public synchronized void onProgress(String id, int progress, int total)
  {
    ApkDownloadManager.getInstance().onProgress(id, progress, total);
  }
  
  @Override
  public void onChunkSaved(String id, int index, long position, long length)
  {
    ApkDownloadManager.getInstance().onChunkSaved(id, index, position, length);
  }
  
  @Override
  public void onResult(String id, int code, String message, Handler handler)
  {
    // The handler variant is used only when IconManager has a callback for the id; otherwise the
    // handler is dropped.
    if (IconManager.getInstance().hasCallback(id)) {
      IconManager.getInstance().onResultWithHandler(id, code, message, handler);
    } else {
      IconManager.getInstance().onResult(id, code, message);
    }
  }
  
  @Override
  public void onStartTime(String id, long value)
  {
    ApkDownloadManager.getInstance().onStartTime(id, value);
  }
  
  @Override
  public synchronized void onComplete(String id, byte[] data)
  {
    // Completion sets only the second flag, chunk data only the first, error data only the third,
    // and a plain save none.
    ApkDownloadManager.getInstance().handleData(id, data, false, true, false);
  }
  
  @Override
  public void onErrorWithData(String id, byte[] data, int code, String message)
  {
    // The error is reported before any data, and a null or empty payload is never passed to
    // handleData.
    ApkDownloadManager.getInstance().onError(id, code, message);
    if (data != null) {
      if (data.length > 0) {
        ApkDownloadManager.getInstance().handleData(id, data, false, false, true);
      }
    }
  }
  
  @Override
  public synchronized void onResultWithData(String id, byte[] data, Handler handler)
  {
    // Routed like onResult: the handler is passed on only when IconManager has a callback for the
    // id.
    if (IconManager.getInstance().hasCallback(id)) {
      IconManager.getInstance().onDataWithHandler(id, data, handler);
    } else {
      IconManager.getInstance().onData(id, data);
    }
  }
  
  @Override
  public void onElapsed(String id, long value)
  {
    ApkDownloadManager.getInstance().onElapsed(id, value);
  }
  
  @Override
  public synchronized void onChunkData(String id, byte[] data)
  {
    ApkDownloadManager.getInstance().handleData(id, data, true, false, false);
  }
  
  @Override
  public void onEndTime(String id, long value)
  {
    ApkDownloadManager.getInstance().onEndTime(id, value);
  }
  
  @Override
  public synchronized void onSaveData(String id, byte[] data)
  {
    ApkDownloadManager.getInstance().handleData(id, data, false, false, false);
  }
}
