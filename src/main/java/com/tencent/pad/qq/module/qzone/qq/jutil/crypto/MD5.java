package com.tencent.pad.qq.module.qzone.qq.jutil.crypto;

/**
 * MD5 as the feed's login sends the password; the same digest as the IM core's.
 */
public class MD5 extends com.tencent.qphone.base.util.MD5 {
}
