package com.tencent.pad.qq.module.qzone;

class WupRequestThread extends Thread
{
  final QzoneWupProcessor processor;

  WupRequestThread(QzoneWupProcessor paramQzoneWupProcessor, String paramString)
  {
    super(paramString);
    this.processor = paramQzoneWupProcessor;
  }

  /**
   * Runs the feed-count request off the UI thread.
   */
  public void run()
  {
    this.processor.sendFeedCountRequest();
  }
}
