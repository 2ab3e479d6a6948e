package com.tencent.msfqq2011.im.service.message;

import BrareRex.SvcGetMsgInfo;

import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.utils.EmoWindow;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Rich messages: pictures (a text that starts 0x16 0x20 and names the picture's server path),
 * voice messages and offline files (type 169 or 529: 1, kind (2 voice, else file), u16+signature,
 * u8+server path, ...), voice messages in the roaming history and the parts of a troop message.
 * Message tags: 0 text, 1 picture, 2 voice, 4 file.
 */
public class MessageUtil
{
  public static final int TYPE_OFFLINE_PIC = 169;
  public static final int TYPE_OFFLINE_FILE = 529;
  /** Pictures of a troop message batch, by troop uin, while its parts are read. */
  public static HashMap groupfileInfo = new HashMap();

  public static boolean isTransFileMsg(SvcGetMsgInfo paramSvcGetMsgInfo)
  {
    byte[] arrayOfByte = paramSvcGetMsgInfo.msgContent;
    return (paramSvcGetMsgInfo.msgType == TYPE_OFFLINE_PIC) || (paramSvcGetMsgInfo.msgType == TYPE_OFFLINE_FILE) || ((arrayOfByte != null) && (arrayOfByte.length > 24) && (arrayOfByte[0] == 0x16) && (arrayOfByte[1] == 0x20));
  }

  /**
   * The server path of the transferred file, which the record keeps as its text (the chat fetches
   * the file by it); the tag of the record is set to its kind. Null when the message carries
   * nothing readable.
   */
  public static String analysisTransFileMsg(SvcGetMsgInfo paramSvcGetMsgInfo, MessageRecord paramMessageRecord)
  {
    byte[] arrayOfByte = paramSvcGetMsgInfo.msgContent;
    if ((arrayOfByte == null) || (arrayOfByte.length == 0))
      return null;
    try
    {
      if (arrayOfByte[0] == 0x16)
      {
        // the picture text: ... at 23 'A' + name length, the name, 'A' + path length, the path
        int i = arrayOfByte[23] - 65;
        int j = arrayOfByte[(24 + i)] - 65;
        paramMessageRecord.option = new String(arrayOfByte, 24, i, "gb2312");
        paramMessageRecord.msgtag = 1;
        return new String(arrayOfByte, 25 + i, j, "gb2312");
      }
      int k = ((arrayOfByte[2] & 0xFF) << 8 | arrayOfByte[3] & 0xFF) + 4;
      int m = arrayOfByte[k] & 0xFF;
      paramMessageRecord.msgtag = (arrayOfByte[1] == 2 ? 2 : 4);
      return new String(arrayOfByte, k + 1, m, "utf-8");
    }
    catch (RuntimeException localRuntimeException)
    {
      return null;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      return null;
    }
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
