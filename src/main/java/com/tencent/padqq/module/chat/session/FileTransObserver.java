/*
 * Callback through which a transfer reports its status and byte counts.
 */
package com.tencent.padqq.module.chat.session;

public abstract interface FileTransObserver
{
  public abstract void update(int status, long transferred, long total);
}
