package com.tencent.msfqq2011.im.service.lbs;

/**
 * The one uploader of the account's avatar, shared by the screens that start and show it.
 */
public class AvatarUploader extends LbsPortraitUploadFsm
{
  private static AvatarUploader instance;

  public static synchronized AvatarUploader getInstance()
  {
    if (instance == null)
      instance = new AvatarUploader();
    return instance;
  }
}
