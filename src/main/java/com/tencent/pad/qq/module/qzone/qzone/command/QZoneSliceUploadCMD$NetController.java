package com.tencent.pad.qq.module.qzone.qzone.command;

public abstract interface QZoneSliceUploadCMD$NetController
{
  public abstract boolean canUpload(String filePath);
}
