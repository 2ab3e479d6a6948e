package com.tencent.msfqq2011.im.service.message;

import BrareRex.SvcGetMsgInfo;

import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.utils.EmoWindow;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Rich messages: picture (169) and file (529) transfers between friends, voice messages in the
 * roaming history and the parts of a troop message. Message tags: 0 text, 1 picture, 2 voice,
 * 3 file.
 */
public class MessageUtil
{
  public static final int TYPE_OFFLINE_PIC = 169;
  public static final int TYPE_OFFLINE_FILE = 529;
  /** Pictures of a troop message batch, by troop uin, while its parts are read. */
  public static HashMap groupfileInfo = new HashMap();

  public static boolean isTransFileMsg(SvcGetMsgInfo paramSvcGetMsgInfo)
  {
    return (paramSvcGetMsgInfo.msgType == TYPE_OFFLINE_PIC) || (paramSvcGetMsgInfo.msgType == TYPE_OFFLINE_FILE);
  }

  /**
   * The text shown for a transfer message; the tag of the record is set to its kind. Null when
   * the message carries nothing.
   */
  public static String analysisTransFileMsg(SvcGetMsgInfo paramSvcGetMsgInfo, MessageRecord paramMessageRecord)
  {
    if ((paramSvcGetMsgInfo.msgContent == null) || (paramSvcGetMsgInfo.msgContent.length == 0))
      return null;
    paramMessageRecord.option = toText(paramSvcGetMsgInfo.msgContent);
    if (paramSvcGetMsgInfo.msgType == TYPE_OFFLINE_PIC)
    {
      paramMessageRecord.msgtag = 1;
      return "[图片]";
    }
    paramMessageRecord.msgtag = 4;
    return "[文件]";
  }

  /**
   * A roaming friend message that is a voice message gets tag 2 and its text; null for anything
   * else, which is then read as text.
   */
  public static String analysisTransFriendsRomingPttMsg(byte[] paramArrayOfByte, MessageRecord paramMessageRecord)
  {
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0) || (paramArrayOfByte[0] != 2))
      return null;
    paramMessageRecord.msgtag = 2;
    paramMessageRecord.msg = "[语音]";
    return paramMessageRecord.msg;
  }

  /**
   * The transfer kind of a message tag (the same numbers).
   */
  public static int getRichType(int paramInt)
  {
    return paramInt;
  }

  /**
   * Reads the troop message part from the offset into the record and returns the offset after
   * it. A troop message is its text in one part.
   */
  public static int transTroopPhotoToMsg(byte[] paramArrayOfByte, MessageRecord paramMessageRecord, int paramInt, String paramString)
  {
    byte[] arrayOfByte = new byte[paramArrayOfByte.length - paramInt];
    System.arraycopy(paramArrayOfByte, paramInt, arrayOfByte, 0, arrayOfByte.length);
    paramMessageRecord.msgtag = 0;
    paramMessageRecord.msg = toText(EmoWindow.encodeEmo(arrayOfByte));
    return paramArrayOfByte.length;
  }

  private static String toText(byte[] paramArrayOfByte)
  {
    try
    {
      return new String(paramArrayOfByte, "utf-8");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      return "";
    }
  }
}
