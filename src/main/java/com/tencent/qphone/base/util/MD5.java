/*
 * Hashes bytes with the platform's MD5 MessageDigest; toMD5 hashes a string's default-charset
 * bytes and turns the digest into 32 hex characters.
 */
package com.tencent.qphone.base.util;

import java.security.MessageDigest;

/**
 * MD5 digests as raw bytes or lower-case hex.
 */
public class MD5
{
  public static byte[] toMD5Byte(byte[] data)
  {
    try
    {
      return MessageDigest.getInstance("MD5").digest(data);
    }
    catch (Exception localException)
    {
      QLog.w("MD5", "md5 error " + localException, localException);
      return null;
    }
  }

  public static String toMD5(String text)
  {
    byte[] digest = toMD5Byte(text.getBytes());
    StringBuffer hex = new StringBuffer();
    for (int i = 0; i < digest.length; i++)
      hex.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1));
    return hex.toString();
  }
}
