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
   * Starts with an empty receive buffer; with clearKeys the stored account keys are dropped as
   * well.
   */
  public void init(Context context, boolean clearKeys)
  {
    this.recvBuffer.reset();
    if (clearKeys)
      loginSigs.clear();
  }

  public static void setMaxPackageSize(int size)
  {
    maxPackageSize = size;
  }

  public static void setKsid(byte[] newKsid)
  {
    ksid = newKsid == null ? new byte[0] : newKsid;
  }

  public static void setUseSimpleHead(String uin, boolean simple)
  {
    if (uin == null)
      return;
    if (simple)
      simpleHeadUins.put(uin, Boolean.TRUE);
    else
      simpleHeadUins.remove(uin);
  }

  /**
   * Keeps the keys of a logged-in account (uin, then the keys in AccountCenter's order: a reserved
   * block, A2, A3, session key, ...); the A2 goes with every full head of that uin as its login
   * signature. The other keys stay with the account center.
   */
  public static void setAccountKey(String uin, byte[] reserved, byte[] a2, byte[] a3, byte[] sessionKey, byte[] passwordKey, byte[] decryptKey, byte[] encryptKey, byte[] extraSig, byte[] d2)
  {
    if ((uin != null) && (a2 != null))
      loginSigs.put(uin, a2);
  }

  public static void removeAccountKey(String uin)
  {
    if (uin != null)
      loginSigs.remove(uin);
  }

  /**
   * Returns null when the request cannot be encoded (a missing uin or command, or a packet over the
   * maximum size).
   */
  public static byte[] encodeRequest(int seq, String imei, String serviceCmd, int appId, int paramInt3, String uin, byte paramByte1, byte netType, byte[] wupBuffer)
  {
    if ((serviceCmd == null) || (uin == null))
      return null;
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      boolean simple = simpleHeadUins.containsKey(uin);
      out.writeInt(0);
      out.writeByte(simple ? HEAD_SIMPLE : HEAD_FULL);
      out.writeInt(seq);
      out.writeInt(appId);
      out.writeByte(netType);
      out.writeUTF(uin);
      out.writeUTF(serviceCmd);
      if (!simple)
      {
        out.writeUTF(imei == null ? "" : imei);
        writeBlock(out, ksid);
        byte[] arrayOfByte = (byte[])loginSigs.get(uin);
        writeBlock(out, arrayOfByte == null ? new byte[0] : arrayOfByte);
      }
      if (wupBuffer != null)
        out.write(wupBuffer);
      out.flush();
      byte[] result = bytes.toByteArray();
      if (result.length > maxPackageSize)
        return null;
      writeLength(result);
      return result;
    }
    catch (IOException localIOException)
    {
      QLog.w("CodecWarpper", 4, "encode " + serviceCmd + " error " + localIOException, localIOException);
      return null;
    }
  }

  /**
   * Takes the bytes read from the socket. A length outside 4..max package size is reported to
   * onInvalidData and the buffer is dropped.
   */
  public void onReceData(byte[] data)
  {
    synchronized (this.recvBuffer)
    {
      this.recvBuffer.write(data, 0, data.length);
      byte[] buffered = this.recvBuffer.toByteArray();
      int offset = 0;
      while (buffered.length - offset >= 4)
      {
        int length = ((buffered[offset] & 0xFF) << 24) | ((buffered[offset + 1] & 0xFF) << 16) | ((buffered[offset + 2] & 0xFF) << 8) | (buffered[offset + 3] & 0xFF);
        if ((length < 4) || (length > maxPackageSize))
        {
          this.recvBuffer.reset();
          onInvalidData(length);
          return;
        }
        if (buffered.length - offset < length)
          break;
        FromServiceMsg msg = decodeResponse(buffered, offset + 4, length - 4);
        offset += length;
        if (msg == null)
        {
          onInvalidData(length);
          continue;
        }
        onResponse(msg);
      }
      this.recvBuffer.reset();
      this.recvBuffer.write(buffered, offset, buffered.length - offset);
    }
  }

  private static FromServiceMsg decodeResponse(byte[] data, int offset, int length)
  {
    try
    {
      ByteArrayInputStream input = new ByteArrayInputStream(data, offset, length);
      DataInputStream in = new DataInputStream(input);
      int seq = in.readInt();
      int resultCode = in.readInt();
      int businessFailCode = in.readInt();
      String uin = in.readUTF();
      String cmd = in.readUTF();
      String msg = in.readUTF();
      byte[] body = new byte[input.available()];
      in.readFully(body);
      FromServiceMsg localFromServiceMsg = new FromServiceMsg(0, seq, uin, cmd);
      localFromServiceMsg.setBusinessFail(resultCode, businessFailCode, msg);
      localFromServiceMsg.putWupBuffer(body);
      return localFromServiceMsg;
    }
    catch (IOException localIOException)
    {
      QLog.w("CodecWarpper", 4, "decode error " + localIOException, localIOException);
      return null;
    }
  }

  private static void writeBlock(DataOutputStream out, byte[] block)
    throws IOException
  {
    out.writeShort(block.length);
    out.write(block);
  }

  private static void writeLength(byte[] packet)
  {
    int length = packet.length;
    packet[0] = (byte)(length >>> 24);
    packet[1] = (byte)(length >>> 16);
    packet[2] = (byte)(length >>> 8);
    packet[3] = (byte)length;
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

  public abstract void onResponse(Object response);

  public abstract void onInvalidData(int length);

  public abstract void onInvalidSign();
}
