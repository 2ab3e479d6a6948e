package com.tencent.qphone.base.util;

import android.content.Context;

import com.tencent.qphone.base.remote.FromServiceMsg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packet codec of the connection. Every packet starts with its total length as a 4-byte
 * big-endian int (the length counts itself). Strings are a 2-byte length and UTF-8 bytes; byte
 * blocks a 2-byte length and the bytes.
 * <pre>
 * request:  length, head type (0 full, 1 simple), sso seq, app id, net type (byte), uin, cmd,
 *           full head only: imei, ksid block, login sig block (the account's A2),
 *           body (the WUP buffer, up to the end of the packet)
 * response: length, sso seq, result code, business fail code, uin, cmd, business fail message,
 *           body (up to the end of the packet)
 * </pre>
 * A response whose seq matches no request is a push. Bytes read from the socket are collected
 * until a whole packet is there; each packet read back becomes a FromServiceMsg for onResponse.
 */
public abstract class CodecWarpper
{
  public static final byte HEAD_FULL = 0;
  public static final byte HEAD_SIMPLE = 1;
  private static int maxPackageSize = 1024 * 1024;
  private static byte[] ksid = new byte[0];
  private static ConcurrentHashMap simpleHeadUins = new ConcurrentHashMap();
  private static ConcurrentHashMap loginSigs = new ConcurrentHashMap();
  private ByteArrayOutputStream recvBuffer = new ByteArrayOutputStream();

  /**
   * Starts with an empty receive buffer; with paramBoolean the stored account keys are dropped as
   * well.
   */
  public void init(Context paramContext, boolean paramBoolean)
  {
    this.recvBuffer.reset();
    if (paramBoolean)
      loginSigs.clear();
  }

  public static void setMaxPackageSize(int paramInt)
  {
    maxPackageSize = paramInt;
  }

  public static void setKsid(byte[] paramArrayOfByte)
  {
    ksid = paramArrayOfByte == null ? new byte[0] : paramArrayOfByte;
  }

  public static void setUseSimpleHead(String paramString, boolean paramBoolean)
  {
    if (paramString == null)
      return;
    if (paramBoolean)
      simpleHeadUins.put(paramString, Boolean.TRUE);
    else
      simpleHeadUins.remove(paramString);
  }

  /**
   * Keeps the keys of a logged-in account (uin, then the keys in AccountCenter's order: a reserved
   * block, A2, A3, session key, ...); the A2 goes with every full head of that uin as its login
   * signature. The other keys stay with the account center.
   */
  public static void setAccountKey(String paramString, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4, byte[] paramArrayOfByte5, byte[] paramArrayOfByte6, byte[] paramArrayOfByte7, byte[] paramArrayOfByte8, byte[] paramArrayOfByte9)
  {
    if ((paramString != null) && (paramArrayOfByte2 != null))
      loginSigs.put(paramString, paramArrayOfByte2);
  }

  public static void removeAccountKey(String paramString)
  {
    if (paramString != null)
      loginSigs.remove(paramString);
  }

  /**
   * Returns null when the request cannot be encoded (a missing uin or command, or a packet over the
   * maximum size).
   */
  public static byte[] encodeRequest(int paramInt1, String paramString1, String paramString2, int paramInt2, int paramInt3, String paramString3, byte paramByte1, byte paramByte2, byte[] paramArrayOfByte)
  {
    if ((paramString2 == null) || (paramString3 == null))
      return null;
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
      boolean bool = simpleHeadUins.containsKey(paramString3);
      localDataOutputStream.writeInt(0);
      localDataOutputStream.writeByte(bool ? HEAD_SIMPLE : HEAD_FULL);
      localDataOutputStream.writeInt(paramInt1);
      localDataOutputStream.writeInt(paramInt2);
      localDataOutputStream.writeByte(paramByte2);
      localDataOutputStream.writeUTF(paramString3);
      localDataOutputStream.writeUTF(paramString2);
      if (!bool)
      {
        localDataOutputStream.writeUTF(paramString1 == null ? "" : paramString1);
        writeBlock(localDataOutputStream, ksid);
        byte[] arrayOfByte = (byte[])loginSigs.get(paramString3);
        writeBlock(localDataOutputStream, arrayOfByte == null ? new byte[0] : arrayOfByte);
      }
      if (paramArrayOfByte != null)
        localDataOutputStream.write(paramArrayOfByte);
      localDataOutputStream.flush();
      byte[] result = localByteArrayOutputStream.toByteArray();
      if (result.length > maxPackageSize)
        return null;
      writeLength(result);
      return result;
    }
    catch (IOException localIOException)
    {
      QLog.w("CodecWarpper", 4, "encode " + paramString2 + " error " + localIOException, localIOException);
      return null;
    }
  }

  /**
   * Takes the bytes read from the socket. A length outside 4..max package size is reported to
   * onInvalidData and the buffer is dropped.
   */
  public void onReceData(byte[] paramArrayOfByte)
  {
    synchronized (this.recvBuffer)
    {
      this.recvBuffer.write(paramArrayOfByte, 0, paramArrayOfByte.length);
      byte[] arrayOfByte = this.recvBuffer.toByteArray();
      int i = 0;
      while (arrayOfByte.length - i >= 4)
      {
        int j = ((arrayOfByte[i] & 0xFF) << 24) | ((arrayOfByte[i + 1] & 0xFF) << 16) | ((arrayOfByte[i + 2] & 0xFF) << 8) | (arrayOfByte[i + 3] & 0xFF);
        if ((j < 4) || (j > maxPackageSize))
        {
          this.recvBuffer.reset();
          onInvalidData(j);
          return;
        }
        if (arrayOfByte.length - i < j)
          break;
        FromServiceMsg localFromServiceMsg = decodeResponse(arrayOfByte, i + 4, j - 4);
        i += j;
        if (localFromServiceMsg == null)
        {
          onInvalidData(j);
          continue;
        }
        onResponse(localFromServiceMsg);
      }
      this.recvBuffer.reset();
      this.recvBuffer.write(arrayOfByte, i, arrayOfByte.length - i);
    }
  }

  private static FromServiceMsg decodeResponse(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    try
    {
      ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte, paramInt1, paramInt2);
      DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
      int i = localDataInputStream.readInt();
      int j = localDataInputStream.readInt();
      int k = localDataInputStream.readInt();
      String uin = localDataInputStream.readUTF();
      String cmd = localDataInputStream.readUTF();
      String msg = localDataInputStream.readUTF();
      byte[] body = new byte[localByteArrayInputStream.available()];
      localDataInputStream.readFully(body);
      FromServiceMsg localFromServiceMsg = new FromServiceMsg(0, i, uin, cmd);
      localFromServiceMsg.setBusinessFail(j, k, msg);
      localFromServiceMsg.putWupBuffer(body);
      return localFromServiceMsg;
    }
    catch (IOException localIOException)
    {
      QLog.w("CodecWarpper", 4, "decode error " + localIOException, localIOException);
      return null;
    }
  }

  private static void writeBlock(DataOutputStream paramDataOutputStream, byte[] paramArrayOfByte)
    throws IOException
  {
    paramDataOutputStream.writeShort(paramArrayOfByte.length);
    paramDataOutputStream.write(paramArrayOfByte);
  }

  private static void writeLength(byte[] paramArrayOfByte)
  {
    int i = paramArrayOfByte.length;
    paramArrayOfByte[0] = (byte)(i >>> 24);
    paramArrayOfByte[1] = (byte)(i >>> 16);
    paramArrayOfByte[2] = (byte)(i >>> 8);
    paramArrayOfByte[3] = (byte)i;
  }

  /**
   * A half-read packet of the closed connection is dropped.
   */
  public void onConnClose()
  {
    synchronized (this.recvBuffer)
    {
      this.recvBuffer.reset();
    }
  }

  public abstract void onResponse(Object paramObject);

  public abstract void onInvalidData(int paramInt);

  public abstract void onInvalidSign();
}
