/*
 * Runs a QZonePhotoUploadCMD upload on whatever thread executes it, from the file path when one is
 * set, otherwise from the image URI, with the command's own description, extras and title.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

class PhotoUploadRunnable
  implements Runnable
{
  final QZonePhotoUploadCMD cmd;

  PhotoUploadRunnable(QZonePhotoUploadCMD cmd)
  {
    this.cmd = cmd;
  }

  public void run()
  {
    if (this.cmd.filePath != null)
      this.cmd.uploadPhotoFromFile(this.cmd.filePath, this.cmd.description, this.cmd.extraParams, this.cmd.pendingTitle, false);
    else
      this.cmd.uploadPhoto(this.cmd.imageUri, this.cmd.description, this.cmd.extraParams, this.cmd.pendingTitle, false);
  }
}
