/*
 * Progress record for one sliced upload, filled from the file on creation: md5 of the whole file,
 * size as an int, a first slice size of 5120, and a first length capped at the size. A 3000-byte
 * file therefore starts with length 3000; the slice loop updates the record from each reply.
 */
package com.tencent.pad.qq.module.qzone.qzone.command;

import com.tencent.pad.qq.module.qzone.qzone.util.MD5Utils;

import java.io.File;

class SliceInfo
{
  public String md5;
  public int offset;
  public int fileSize;
  public int index;
  public int length;
  public String fileKey;
  public String errorString;
  public int sliceSize;
  public boolean succeeded;
  public String filePath;

  public SliceInfo(String theFilePath)
  {
    this.filePath = theFilePath;
    this.md5 = MD5Utils.encodeFileHexStr(this.filePath);
    this.offset = 0;
    this.fileSize = ((int)new File(theFilePath).length());
    this.index = 0;
    this.fileKey = "";
    this.errorString = "";
    this.sliceSize = 5120;
    this.succeeded = true;
    this.length = this.sliceSize;
    if (this.length > this.fileSize)
      this.length = this.fileSize;
  }
}
