/*
 * Thread body that runs the command's whole doUpload; execute2 starts it.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

class SliceUploadRunnable
  implements Runnable
{
  final QZoneSliceUploadCMD cmd;

  SliceUploadRunnable(QZoneSliceUploadCMD cmd)
  {
    this.cmd = cmd;
  }

  public void run()
  {
	  this.cmd.doUpload();
  }
}
