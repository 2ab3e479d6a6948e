package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

import java.io.IOException;

/**
 * Fetches the resource of a task; 0 means done, any other value is a failure code.
 */
public abstract interface Taskhandler
{
  public abstract int downloadTask(ResTask task) throws IOException;
}
