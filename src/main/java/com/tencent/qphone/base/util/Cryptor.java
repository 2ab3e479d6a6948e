/*
 * Encrypts and decrypts byte arrays with a key of at least 16 bytes: encrypt pads the data and
 * chains each 8-byte block through encipher, and decrypt undoes the chain with decipher before it
 * strips the padding. toKey and readInt read big-endian words, toBytes writes them back, and the
 * one static Random, shared by every instance, only fills the pad.
 */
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

  public byte[] encrypt(byte[] data, byte[] key)
  {
    if ((data == null) || (key == null) || (key.length < 16))
      return null;
    int[] keyWords = toKey(key);
    // The pad makes 1 header byte, the pad, 2 random bytes, the data and 7 zeros a multiple of 8:
    // for 5 data bytes, rest = 15 % 8 = 7, padLen = 1, total 16.
    int rest = (data.length + 10) % 8;
    int padLen = rest == 0 ? 0 : 8 - rest;
    byte[] plain = new byte[1 + padLen + 2 + data.length + 7];
    // The mask keeps the top five bits random and leaves the low three for padLen, which is at
    // most 7.
    plain[0] = (byte)((random.nextInt() & 0xF8) | padLen);
    // Fills the pad and the two random bytes after it, so the data starts at padLen + 3.
    for (int j = 1; j <= padLen + 2; j++)
      plain[j] = (byte)random.nextInt();
    System.arraycopy(data, 0, plain, padLen + 3, data.length);
    byte[] out = new byte[plain.length];
    byte[] prevPlain = new byte[8];
    byte[] prevCipher = new byte[8];
    byte[] block = new byte[8];
    // Each block is XORed with the previous cipher block before enciphering, and the result with
    // the previous pre-cipher block; both start as zeros.
    for (int k = 0; k < plain.length; k += 8)
    {
      for (int m = 0; m < 8; m++)
        block[m] = (byte)(plain[k + m] ^ prevCipher[m]);
      byte[] enc = encipher(block, keyWords);
      for (int m = 0; m < 8; m++)
      {
        out[k + m] = (byte)(enc[m] ^ prevPlain[m]);
        prevPlain[m] = block[m];
        prevCipher[m] = out[k + m];
      }
    }
    return out;
  }

  public byte[] decrypt(byte[] data, byte[] key)
  {
    if ((data == null) || (key == null) || (key.length < 16) || (data.length < 16) || (data.length % 8 != 0))
      return null;
    int[] keyWords = toKey(key);
    byte[] plain = new byte[data.length];
    byte[] prevPlain = new byte[8];
    byte[] prevCipher = new byte[8];
    byte[] block = new byte[8];
    // prevPlain gets the same pre-cipher block that encrypt kept, so XORing with the previous
    // cipher block gives back the clear bytes.
    for (int k = 0; k < data.length; k += 8)
    {
      for (int m = 0; m < 8; m++)
        block[m] = (byte)(data[k + m] ^ prevPlain[m]);
      byte[] dec = decipher(block, keyWords);
      for (int m = 0; m < 8; m++)
      {
        plain[k + m] = (byte)(dec[m] ^ prevCipher[m]);
        prevPlain[m] = dec[m];
        prevCipher[m] = data[k + m];
      }
    }
    int padLen = plain[0] & 0x7;
    int start = padLen + 3;
    // For 16 bytes with padLen 1, start = 4 and len = 5.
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

  private static int[] toKey(byte[] key)
  {
    // Only the first 16 key bytes are used.
    int[] keyWords = new int[4];
    for (int i = 0; i < 4; i++)
      keyWords[i] = readInt(key, i * 4);
    return keyWords;
  }

  private static byte[] encipher(byte[] block, int[] keyWords)
  {
    int y = readInt(block, 0);
    int z = readInt(block, 4);
    int sum = 0;
    for (int i = 0; i < ROUNDS; i++)
    {
      sum += DELTA;
      y += ((z << 4) + keyWords[0]) ^ (z + sum) ^ ((z >>> 5) + keyWords[1]);
      z += ((y << 4) + keyWords[2]) ^ (y + sum) ^ ((y >>> 5) + keyWords[3]);
    }
    return toBytes(y, z);
  }

  private static byte[] decipher(byte[] block, int[] keyWords)
  {
    int y = readInt(block, 0);
    int z = readInt(block, 4);
    // Starts from the sum encipher reaches after 16 rounds (int overflow wraps the same way) and
    // undoes its steps in reverse order, z before y.
    int sum = DELTA * ROUNDS;
    for (int i = 0; i < ROUNDS; i++)
    {
      z -= ((y << 4) + keyWords[2]) ^ (y + sum) ^ ((y >>> 5) + keyWords[3]);
      y -= ((z << 4) + keyWords[0]) ^ (z + sum) ^ ((z >>> 5) + keyWords[1]);
      sum -= DELTA;
    }
    return toBytes(y, z);
  }

  private static int readInt(byte[] data, int offset)
  {
    return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
  }

  private static byte[] toBytes(int y, int z)
  {
    return new byte[] { (byte)(y >>> 24), (byte)(y >>> 16), (byte)(y >>> 8), (byte)y, (byte)(z >>> 24), (byte)(z >>> 16), (byte)(z >>> 8), (byte)z };
  }
}
