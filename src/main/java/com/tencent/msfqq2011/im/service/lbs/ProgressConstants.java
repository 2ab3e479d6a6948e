/*
 * Integer codes passed as the phase and status arguments of notifyProgress and onProgress: Phases
 * names the stage of a transfer, and Status tells where that stage stands.
 */
package com.tencent.msfqq2011.im.service.lbs;

public abstract interface ProgressConstants
{
  public static class Phases
  {
    public static final int DATA_PREPARE = 0;
    public static final int UPLOADING = 1;
    public static final int DOWNLOADING = 2;
    public static final int POST_PROCESS = 4;
    public static final int ABORTED = 5;
  }

  public static class Status
  {
    public static final int START = 0;
    public static final int ONGOING = 1;
    public static final int END = 2;
    public static final int FAILED = 3;
  }
}
