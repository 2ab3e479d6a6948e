package com.tencent.msfqq2011.im.service.message;

/**
 * A friend message sync in flight; the decoder drops it when the last page (or a failure)
 * arrives. It also counts as finished once its reply time has passed, so a sync whose last page
 * never came does not block the next one.
 */
public class MessageRequestGetInfo
{
  private static final long REQUEST_TIMEOUT = 30000L;
  private long startTime = System.currentTimeMillis();

  public boolean isFinished()
  {
    return System.currentTimeMillis() - this.startTime > REQUEST_TIMEOUT;
  }
}
