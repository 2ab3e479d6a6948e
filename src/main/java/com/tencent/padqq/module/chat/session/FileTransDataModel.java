/*
 * Tracks one file transfer as a status, a total size, a count of bytes moved and flags for paused,
 * finished and an oversized GIF. getProgress turns the two counts into a percentage. update
 * replaces the status and both counts together, while setTotal sets only the size, so a model can
 * know its size before any progress is reported.
 */
package com.tencent.padqq.module.chat.session;

public class FileTransDataModel
{
  private boolean paused = false;
  private int status;
  private long total;
  private long transferred;
  private boolean finished = false;
  
  public FileTransDataModel()
  {}
  
  public FileTransDataModel(int status)
  {
    this.status = status;
  }
  
  public boolean isFinished()
  {
    return this.finished;
  }
  
  public boolean isPaused()
  {
    return this.paused;
  }
  
  public void markFinished()
  {
    this.finished = true;
  }
  
  public void setPaused(boolean t)
  {
    this.paused = t;
  }
  
  public void setTotal(long t)
  {
    this.total = t;
  }
  
  public void update(int status, long transferred, long total)
  {
    this.status = status;
    this.transferred = transferred;
    this.total = total;
  }
  
  /**
   * A zero or negative total gives 0 instead of dividing by it. Otherwise, for example, 250 of
   * 1000 bytes gives 100*250/1000 = 25, with the division truncating toward zero.
   */
  public int getProgress()
  {
    if (total <= 0L)
      return 0;
    return (int)(100L * transferred / total);
  }
  
  public int getStatus()
  {
    return this.status;
  }
  
  public long getTotal()
  {
    return this.total;
  }
  
  public long getTransferred()
  {
    return this.transferred;
  }

  private boolean gifTooLarge = false;

  public long getFileSize()
  {
    return this.total;
  }

  public long getTransferredSize()
  {
    return this.transferred;
  }

  /**
   * Marks a GIF that is too large to animate in the list.
   */
  public void markGifTooLarge()
  {
    this.gifTooLarge = true;
  }

  public boolean isGifTooLarge()
  {
    return this.gifTooLarge;
  }
}
