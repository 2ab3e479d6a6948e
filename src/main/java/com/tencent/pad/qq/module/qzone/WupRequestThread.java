/*
 * Sends the processor's feed count request on its own thread, named by the caller.
 */
package com.tencent.pad.qq.module.qzone;

class WupRequestThread extends Thread
{
  final QzoneWupProcessor processor;

  WupRequestThread(QzoneWupProcessor processor, String name)
  {
    super(name);
    this.processor = processor;
  }

  public void run()
  {
    this.processor.sendFeedCountRequest();
  }
}
