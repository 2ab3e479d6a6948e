/*
 * Decodes a downloaded task's file on a pool thread, which fills ImageCache when the task asks for
 * caching; the returned bitmap is discarded.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel;

class ResTaskRunner
  implements Runnable
{
  final ResLoader loader;
  final ResTask task;
  
  ResTaskRunner(ResLoader ResLoader, ResTask ResTask)
  {
    this.loader = ResLoader;
    this.task = ResTask;
  }
  
  @Override
  public void run()
  {
    this.loader.decodeBitmap(this.task);
  }
}
