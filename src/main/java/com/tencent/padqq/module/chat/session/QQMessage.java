/*
 * Wraps one stored message record for the chat UI and exposes its fields. The decoded system
 * message, the emoticon-spanned text and the symbol text are each built from the message text on
 * first request and then cached. The constructor branches on the peer uin, resets a processing
 * status to failed, and attaches a transfer model to offline file messages. As a FileTransObserver
 * it receives progress through update, which writes the status to both the record and the model
 * under a shared lock.
 */
package com.tencent.padqq.module.chat.session;

import com.tencent.msfqq2011.im.bean.SystemMsg;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.ToolUtils;
import com.tencent.qphone.base.util.BaseApplication;

public class QQMessage
  implements FileTransObserver
{
  public static final int MSG_STATUS_FAILED = 1;
  public static final int MSG_STATUS_INIT = 0;
  public static final int MSG_STATUS_PROCESSING = 3;
  public static final int MSG_STATUS_SUCESSFUL = 2;
  private boolean selected;
  private SystemMsg decodedMsg = null;
  private CharSequence spannedMsg;
  private CharSequence symbolMsg;
  private String nickName = null;
  private String greeting = null;
  protected MessageRecord record;
  private FileTransDataModel transModel;
  private int msgTag = 0;
  private Object lock = new Object();
  
  public QQMessage(MessageRecord rd)
  {
    this.record = rd;
    // For peer "10000" the message is decoded here, so getSystemMsg later returns this cached
    // result without decoding again.
    if (rd.frienduin.equals("10000"))
    {
      this.decodedMsg = ToolUtils.decodeMessage(BaseApplication.getContext(), rd.selfuin, rd.msg, rd.senderuin, rd.msgtype);
    }
    else if (rd.frienduin.equals(String.valueOf(9999L)))
    {
      // The sender's card from the account's database supplies the nick. A missing card or an
      // empty nick leaves nickName null, so describeGreeting falls back to the sender uin.
      Card card = QQAppProxy.QQCore.getAccountDBData(rd.selfuin).getCard(rd.senderuin);
      
      if (card != null)
      {
        String nick = card.strNick;
        if ((nick != null) && (nick.length() > 0)) {
          this.nickName = nick;
        }
      }
    }
    else
    {
      // Only other peers get their tag copied; for the two special peers msgTag stays 0, which
      // getMsgTag and getMsgType then return.
      loadMsgTag();
    }
    // a message still marked as processing is treated as failed
    if (this.record.msgstatus == 3) {
      this.record.msgstatus = 1;
    }
    // The model is built from the already corrected status, so it cannot start as processing, and
    // its total comes from the parsed file size.
    if (ToolUtils.isOfflineFileMsg(this))
    {
      this.transModel = new FileTransDataModel(this.record.msgstatus);
      this.transModel.setTotal(getFileSizeValue());
    }
  }
  
  private int loadMsgTag()
  {
    return this.msgTag = this.record.msgtag;
  }
  
  public boolean isRoaming()
  {
    return this.record.isRoming;
  }
  
  public String getOption()
  {
    return this.record.option;
  }
  
  /**
   * Parses the size text as a decimal long. Null or unparsable text such as "12KB" yields 0, which
   * makes the model's getProgress report 0.
   */
  public long getFileSizeValue()
  {
    long size = 0L;
    try
    {
      if (this.record.fileSize != null) {
        size = Long.valueOf(this.record.fileSize).longValue();
      }
    }
    catch (Exception ex) {}
    return size;
  }
  
  public String getFileSizeText()
  {
    return this.record.fileSize;
  }
  
  public String getGreeting()
  {
    return this.greeting;
  }
  
  public boolean isSelected()
  {
    return this.selected;
  }
  
  public void setMsgStatus(int status)
  {
    QQLog.i("QQMessage", "setMsgStatus: status:" + status);
    // With a model attached, the status goes through update so that the record and the model
    // change together under the lock. Both byte counts are reset to 0, so the model's progress
    // reads 0 until the next report.
    if (this.transModel != null) {
      update(status, 0L, 0L);
    } else {
      // Without a model, the record is written directly and the lock is not taken.
      this.record.msgstatus = status;
    }
  }
  
  @Override
  public void update(int msgstatus, long transferred, long total)
  {
    // Taking the lock keeps this write from interleaving with setTransModel or getTransModel. The
    // status therefore reaches whichever model is attached when the lock is acquired.
    synchronized (this.lock)
    {

      this.record.msgstatus = msgstatus;
      if (this.transModel != null) {
        this.transModel.update(msgstatus, transferred, total);
      }
      return;
    }
  }

  public void setTransModel(FileTransDataModel transModel)
  {
    synchronized (this.lock)
    {
      this.transModel = transModel;
    }
  }
  
  public void setSpannedMsg(CharSequence spannedMsg)
  {
    this.spannedMsg = spannedMsg;
  }
  
  public void setNickName(String name)
  {
    this.nickName = name;
  }
  
  public void setSelected(boolean t)
  {
    this.selected = t;
  }
  
  public int getMsgTag()
  {
    return this.msgTag;
  }
  
  public void setMsg(String msg)
  {
    this.record.msg = msg;
  }
  
  public String getNickName()
  {
    return this.nickName;
  }
  
  public void setOption(String option)
  {
    this.record.option = option;
  }
  
  /**
   * Uses one wording for sent messages and another for received ones. It names the nick when that
   * is set and non-empty, and the sender uin otherwise.
   */
  public String describeGreeting()
  {
    if (this.record.issend)
    {
      if ((this.nickName != null) && (this.nickName.length() != 0)) {
        return "\u6211\u5411" + this.nickName + "\u6253\u62db\u547c";
      }
      return "\u6211\u5411" + this.record.senderuin + "\u6253\u62db\u547c";
    }
    if ((this.nickName != null) && (this.nickName.length() != 0)) {
      return this.nickName + "\u5411\u4f60\u6253\u62db\u547c";
    }
    return this.record.senderuin + "\u5411\u4f60\u6253\u62db\u547c";
  }
  
  public void setOptionValue(String option)
  {
    this.record.option = option;
  }
  
  /**
   * Decodes with the same arguments the constructor uses for peer "10000" and caches the result. A
   * null result is decoded again on the next call.
   */
  public SystemMsg getSystemMsg()
  {
    if (this.decodedMsg == null) {
      this.decodedMsg = ToolUtils.decodeMessage(BaseApplication.getContext(), this.record.selfuin, this.record.msg, this.record.senderuin, this.record.msgtype);
    }
    return this.decodedMsg;
  }
  
  public int getMsgType()
  {
    return this.msgTag;
  }
  
  /**
   * Converted once and cached. setMsg does not clear this cache, so changed text keeps the old
   * span until setSpannedMsg replaces it.
   */
  public CharSequence getSpannedMsg()
  {
    if (this.spannedMsg == null) {
      this.spannedMsg = EmoWindow.emoCodeToSpanGIF(this.record.msg);
    }
    return this.spannedMsg;
  }
  
  public CharSequence getSymbolMsg()
  {
    if (this.symbolMsg == null) {
      // Cached in the same way; setMsg does not refresh it.
      this.symbolMsg = EmoWindow.EmoCode2Symbol(this.record.msg);
    }
    return this.symbolMsg;
  }
  
  public String getMsg()
  {
    return this.record.msg;
  }
  
  public String getSenderUin()
  {
    return this.record.senderuin;
  }
  
  public String getFriendUin()
  {
    return this.record.frienduin;
  }
  
  public String getSelfUin()
  {
    return this.record.selfuin;
  }
  
  public long getTime()
  {
    return this.record.time;
  }
  
  public int getChatType()
  {
    return this.record.istroop;
  }
  
  public int getMsgTypeValue()
  {
    return this.record.msgtype;
  }
  
  public void markRead()
  {
    this.record.isread = true;
  }
  
  public boolean isRead()
  {
    return this.record.isread;
  }
  
  public int getMsgStatus()
  {
    if (lock != null) {
      return this.record.msgstatus;
    }
    synchronized (lock)
    {
      return this.record.msgstatus;
    }
  }
  
  public long getId()
  {
    return this.record.getId();
  }
  
  public long getMsgSeq()
  {
    return this.record.msgseq;
  }
  
  public int getTroopType()
  {
    return this.record.istroop;
  }
  
  public long getShmsgSeq()
  {
    return this.record.shmsgseq;
  }
  
  public boolean isSend()
  {
    return this.record.issend;
  }
  
  public int getExtraFlag()
  {
    return this.record.extraflag;
  }
  
  public FileTransDataModel getTransModel()
  {
    // Read under the same lock that update and setTransModel use, so a model attached on another
    // thread is seen here.
    synchronized (this.lock)
    {
      return this.transModel;
    }
  }

  public long getMsgId()
  {
    return getId();
  }

  public int getStatus()
  {
    return getMsgStatus();
  }

  public void setStatus(int status)
  {
    setMsgStatus(status);
  }

  public FileTransDataModel getFileTransModel()
  {
    return getTransModel();
  }

  public void setFileTransModel(FileTransDataModel transModel)
  {
    setTransModel(transModel);
  }

  public String getPeerUin()
  {
    return this.record.frienduin;
  }

  public int getUinType()
  {
    return this.record.istroop;
  }

  public int getSessionType()
  {
    return this.record.istroop;
  }

  public boolean isSelfMsg()
  {
    return this.record.issend;
  }

  /**
   * A sent message that came from the server (roaming) rather than from this device, so its file
   * is fetched like a received one.
   */
  public boolean isRemote()
  {
    return this.record.isRoming;
  }

  /**
   * The message's picture: the local path of a sent one (maybe followed by "#" and where the
   * server keeps it), the server path of a received one.
   */
  public String getPicPath()
  {
    return this.record.msg;
  }

  /**
   * The local file of the message: where a received file was saved (kept in option), else the
   * local part of the message text.
   */
  public String getFilePath()
  {
    if (this.record.option != null && this.record.option.length() > 0) {
      return this.record.option;
    }
    // Example: msg "local/a.jpg#remote/123" with an empty option gives "local/a.jpg". Text without
    // "#" is returned whole.
    return this.record.msg == null ? null : this.record.msg.split("#")[0];
  }

  /**
   * Whether the message shows its time above it (set when the session lists it).
   */
  public boolean isTimeVisible()
  {
    return this.selected;
  }
}
