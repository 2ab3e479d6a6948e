package com.tencent.padqq.utils;

/**
 * The hex helper under the name the app code uses; the body is the JCE runtime's HexUtil.
 */
public class HexUtil extends com.qq.taf.jce.HexUtil {
}
