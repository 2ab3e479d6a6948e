package com.tencent.qphone.base.util;

import java.util.Random;

/**
 * TEA block cipher (16 rounds, 128-bit key) in the chained mode the login and server-list packets
 * use: the clear text is prefixed with a random pad (its length in the low three bits of the first
 * byte) and followed by seven zero bytes, and each 8-byte block is mixed with the previous clear
 * and cipher blocks. decrypt returns null when the padding does not check out, for example for a
 * wrong key.
 */
public class Cryptor
{
  private static final int DELTA = 0x9E3779B9;
  private static final int ROUNDS = 16;
  private static Random random = new Random();

  public byte[] encrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    if ((paramArrayOfByte1 == null) || (paramArrayOfByte2 == null) || (paramArrayOfByte2.length < 16))
      return null;
    int[] arrayOfInt = toKey(paramArrayOfByte2);
    int i = (paramArrayOfByte1.length + 10) % 8;
    int padLen = i == 0 ? 0 : 8 - i;
    byte[] plain = new byte[1 + padLen + 2 + paramArrayOfByte1.length + 7];
    plain[0] = (byte)((random.nextInt() & 0xF8) | padLen);
    for (int j = 1; j <= padLen + 2; j++)
      plain[j] = (byte)random.nextInt();
    System.arraycopy(paramArrayOfByte1, 0, plain, padLen + 3, paramArrayOfByte1.length);
    byte[] out = new byte[plain.length];
    byte[] prevPlain = new byte[8];
    byte[] prevCipher = new byte[8];
    byte[] block = new byte[8];
    for (int k = 0; k < plain.length; k += 8)
    {
      for (int m = 0; m < 8; m++)
        block[m] = (byte)(plain[k + m] ^ prevCipher[m]);
      byte[] enc = encipher(block, arrayOfInt);
      for (int m = 0; m < 8; m++)
      {
        out[k + m] = (byte)(enc[m] ^ prevPlain[m]);
        prevPlain[m] = block[m];
        prevCipher[m] = out[k + m];
      }
    }
    return out;
  }

  public byte[] decrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    if ((paramArrayOfByte1 == null) || (paramArrayOfByte2 == null) || (paramArrayOfByte2.length < 16) || (paramArrayOfByte1.length < 16) || (paramArrayOfByte1.length % 8 != 0))
      return null;
    int[] arrayOfInt = toKey(paramArrayOfByte2);
    byte[] plain = new byte[paramArrayOfByte1.length];
    byte[] prevPlain = new byte[8];
    byte[] prevCipher = new byte[8];
    byte[] block = new byte[8];
    for (int k = 0; k < paramArrayOfByte1.length; k += 8)
    {
      for (int m = 0; m < 8; m++)
        block[m] = (byte)(paramArrayOfByte1[k + m] ^ prevPlain[m]);
      byte[] dec = decipher(block, arrayOfInt);
      for (int m = 0; m < 8; m++)
      {
        plain[k + m] = (byte)(dec[m] ^ prevCipher[m]);
        prevPlain[m] = dec[m];
        prevCipher[m] = paramArrayOfByte1[k + m];
      }
    }
    int padLen = plain[0] & 0x7;
    int start = padLen + 3;
    int len = plain.length - start - 7;
    if (len < 0)
      return null;
    for (int n = plain.length - 7; n < plain.length; n++)
      if (plain[n] != 0)
        return null;
    byte[] result = new byte[len];
    System.arraycopy(plain, start, result, 0, len);
    return result;
  }

  private static int[] toKey(byte[] paramArrayOfByte)
  {
    int[] arrayOfInt = new int[4];
    for (int i = 0; i < 4; i++)
      arrayOfInt[i] = readInt(paramArrayOfByte, i * 4);
    return arrayOfInt;
  }

  private static byte[] encipher(byte[] paramArrayOfByte, int[] paramArrayOfInt)
  {
    int y = readInt(paramArrayOfByte, 0);
    int z = readInt(paramArrayOfByte, 4);
    int sum = 0;
    for (int i = 0; i < ROUNDS; i++)
    {
      sum += DELTA;
      y += ((z << 4) + paramArrayOfInt[0]) ^ (z + sum) ^ ((z >>> 5) + paramArrayOfInt[1]);
      z += ((y << 4) + paramArrayOfInt[2]) ^ (y + sum) ^ ((y >>> 5) + paramArrayOfInt[3]);
    }
    return toBytes(y, z);
  }

  private static byte[] decipher(byte[] paramArrayOfByte, int[] paramArrayOfInt)
  {
    int y = readInt(paramArrayOfByte, 0);
    int z = readInt(paramArrayOfByte, 4);
    int sum = DELTA * ROUNDS;
    for (int i = 0; i < ROUNDS; i++)
    {
      z -= ((y << 4) + paramArrayOfInt[2]) ^ (y + sum) ^ ((y >>> 5) + paramArrayOfInt[3]);
      y -= ((z << 4) + paramArrayOfInt[0]) ^ (z + sum) ^ ((z >>> 5) + paramArrayOfInt[1]);
      sum -= DELTA;
    }
    return toBytes(y, z);
  }

  private static int readInt(byte[] paramArrayOfByte, int paramInt)
  {
    return ((paramArrayOfByte[paramInt] & 0xFF) << 24) | ((paramArrayOfByte[paramInt + 1] & 0xFF) << 16) | ((paramArrayOfByte[paramInt + 2] & 0xFF) << 8) | (paramArrayOfByte[paramInt + 3] & 0xFF);
  }

  private static byte[] toBytes(int paramInt1, int paramInt2)
  {
    return new byte[] { (byte)(paramInt1 >>> 24), (byte)(paramInt1 >>> 16), (byte)(paramInt1 >>> 8), (byte)paramInt1, (byte)(paramInt2 >>> 24), (byte)(paramInt2 >>> 16), (byte)(paramInt2 >>> 8), (byte)paramInt2 };
  }
}
