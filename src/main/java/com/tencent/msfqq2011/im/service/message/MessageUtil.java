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

  public static boolean isTransFileMsg(SvcGetMsgInfo msgInfo)
  {
    byte[] content = msgInfo.msgContent;
    return (msgInfo.msgType == TYPE_OFFLINE_PIC) || (msgInfo.msgType == TYPE_OFFLINE_FILE) || ((content != null) && (content.length > 24) && (content[0] == 0x16) && (content[1] == 0x20));
  }

  /**
   * The server path of the transferred file, which the record keeps as its text (the chat fetches
   * the file by it); the tag of the record is set to its kind. Null when the message carries
   * nothing readable.
   */
  public static String analysisTransFileMsg(SvcGetMsgInfo msgInfo, MessageRecord record)
  {
    byte[] content = msgInfo.msgContent;
    if ((content == null) || (content.length == 0))
      return null;
    try
    {
      if (content[0] == 0x16)
      {
        // the picture text: ... at 23 'A' + name length, the name, 'A' + path length, the path
        int nameLength = content[23] - 65;
        int pathLength = content[(24 + nameLength)] - 65;
        record.option = new String(content, 24, nameLength, "gb2312");
        record.msgtag = 1;
        return new String(content, 25 + nameLength, pathLength, "gb2312");
      }
      int nameOffset = ((content[2] & 0xFF) << 8 | content[3] & 0xFF) + 4;
      int nameLength = content[nameOffset] & 0xFF;
      record.msgtag = (content[1] == 2 ? 2 : 4);
      return new String(content, nameOffset + 1, nameLength, "utf-8");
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
  public static String analysisTransFriendsRomingPttMsg(byte[] content, MessageRecord record)
  {
    if ((content == null) || (content.length == 0) || (content[0] != 2))
      return null;
    record.msgtag = 2;
    record.msg = "[语音]";
    return record.msg;
  }

  /**
   * The transfer kind of a message tag (the same numbers).
   */
  public static int getRichType(int type)
  {
    return type;
  }

  /**
   * Reads the troop message part from the offset into the record and returns the offset after
   * it. A troop message is its text in one part.
   */
  public static int transTroopPhotoToMsg(byte[] content, MessageRecord record, int offset, String troopUin)
  {
    byte[] text = new byte[content.length - offset];
    System.arraycopy(content, offset, text, 0, text.length);
    record.msgtag = 0;
    record.msg = toText(EmoWindow.encodeEmo(text));
    return content.length;
  }

  private static String toText(byte[] utf8)
  {
    try
    {
      return new String(utf8, "utf-8");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      return "";
    }
  }
}
