package com.tencent.msfqq2011.im.service.lbs;

public class LbsPortraitDownloadFsm
{
}
