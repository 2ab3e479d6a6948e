package com.tencent.qq.video;

/**
 * Local information of the video controller (VcController.mInfo).
 */
public class VcInfo
{
}
