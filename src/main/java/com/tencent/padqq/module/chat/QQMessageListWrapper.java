/*
 * Holds a chat's message list together with a map from message id to message, and statusInitMap,
 * whose entry for an id is removed once that id gets a nonzero status. Updates look an id up in
 * messageById first and, if it is absent, scan the list for the first message with that id; an id
 * found in neither is ignored. The list's observer is a MessageListObserver built on this wrapper.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.session.FileTransDataModel;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.utils.QQLog;

import java.util.concurrent.ConcurrentHashMap;

public class QQMessageListWrapper
{
  /**
   * Keyed by message id; this class only reads and clears it.
   */
  ConcurrentHashMap messageById;
  /**
   * Capped list with the default limit of 90, so older messages are trimmed on add.
   */
  private PadqqArrayList messages = new PadqqArrayList();
  ConcurrentHashMap statusInitMap;
  public static final String TAG = "QQMessageListWrapper";

  public QQMessageListWrapper()
  {
    this.messageById = new ConcurrentHashMap();
    this.statusInitMap = new ConcurrentHashMap();

    // Registered at construction, so every add and remove on messages goes through it.
    this.messages.setObserver(new MessageListObserver(this));
  }

  private void removeStatusInit(long msgId, int msgStatus)
  {
    // Negative ids and status 0 leave the entry in place.
    if ((msgId < 0L) || (msgStatus == 0))
    {
      return;
    }
    if (this.statusInitMap.containsKey(Long.valueOf(msgId)))
    {
      this.statusInitMap.remove(Long.valueOf(msgId));

      QQLog.i("QQMessageListWrapper", "mMessageStatusInitHash size:" + this.statusInitMap.size());
    }
  }

  public PadqqArrayList getMessages() {
    return this.messages;
  }

  public QQMessage getMessage(long msgId)
  {
    // Returns null for an id that is not in messageById; the list is not searched.
    return ((QQMessage)this.messageById.get(msgId));
  }

  public void updateStatus(long msgId, int msgStatus)
  {
    QQMessage bindMsgItem = (QQMessage)this.messageById.get(msgId);
    if (bindMsgItem == null)
    {
      QQLog.i("ss", "updateMessage msgid:" + msgId + "status:" + msgStatus);

      int i = 0;

      // Fallback linear scan; only the first message with a matching id is updated.
      for (i = 0; i < this.messages.size(); ++i)
      {
        QQMessage ItemObj = (QQMessage)this.messages.get(i);

        if (ItemObj.getId() == msgId)
        {
          ItemObj.setMsgStatus(msgStatus);

          removeStatusInit(msgId, msgStatus);

          QQLog.i("ss", "updateMessage find msgid:" + ItemObj.getId() + "status:" + ItemObj.getMsgStatus() + "ItemHash:" + ItemObj.hashCode());

          return;
        }
      }

      return;
    }
    QQLog.i("QQMessageListWrapper", "MessageHash hash update id:" + msgId);

    bindMsgItem.setMsgStatus(msgStatus);

    removeStatusInit(msgId, msgStatus);
  }

  public void updateStatusWithTimes(long msgId, int msgStatus, long times, long time)
  {
    // Same lookup as updateStatus, but passes the status and both times to QQMessage.update.
    QQMessage bindMsgItem = (QQMessage)this.messageById.get(msgId);
    if (bindMsgItem == null)
    {
      QQLog.i("ss", "updateMessage msgid:" + msgId + "status:" + msgStatus);

      int i = 0;

      for (i = 0; i < this.messages.size(); ++i)
      {
        QQMessage ItemObj = (QQMessage)this.messages.get(i);

        if (ItemObj.getId() == msgId)
        {
          ItemObj.update(msgStatus, times, time);

          removeStatusInit(msgId, msgStatus);

          QQLog.i("ss", "updateMessage find msgid:" + ItemObj.getId() + "status:" + ItemObj.getMsgStatus() + "ItemHash:" + ItemObj.hashCode());

          return;
        }
      }

      return;
    }
    QQLog.i("QQMessageListWrapper", "MessageHash hash update id:" + msgId);

    bindMsgItem.update(msgStatus, times, time);

    removeStatusInit(msgId, msgStatus);
  }

  public void updateContent(long msgId, String contentStr)
  {
    // Unlike the other updates, content changes never touch statusInitMap.
    QQMessage bindMsgItem = (QQMessage)this.messageById.get(msgId);
    if (bindMsgItem == null)
    {
      int i = 0;

      for (i = 0; i < this.messages.size(); ++i)
      {
        QQMessage ItemObj = (QQMessage)this.messages.get(i);

        if (ItemObj.getId() == msgId)
        {
          ItemObj.setMsg(contentStr);
          return;
        }
      }

      return;
    }
    QQLog.i("QQMessageListWrapper", "MessageHash hash update id:" + msgId);

    bindMsgItem.setMsg(contentStr);
  }

  public void updateFileInfo(long msgId, String path, long total)
  {
    // Stores the path as the message option and sets the total on the transfer model.
    QQMessage bindMsgItem = (QQMessage)this.messageById.get(msgId);
    if (bindMsgItem == null)
    {
      QQLog.i("ss", "updateMessage msgid:" + msgId + "fileServerName:" + path);

      int i = 0;

      for (i = 0; i < this.messages.size(); ++i)
      {
        QQMessage ItemObj = (QQMessage)this.messages.get(i);

        if (ItemObj.getId() == msgId)
        {
          ItemObj.setOption(path);

          FileTransDataModel model = ItemObj.getTransModel();

          if (model == null) {
            model = new FileTransDataModel();
          }

          model.setTotal(total);

          QQLog.i("ss", "updateMessage find msgid:" + ItemObj.getId() + "status:" + ItemObj.getMsgStatus() + "ItemHash:" + ItemObj.hashCode());

          return;
        }
      }

      return;
    }
    QQLog.i("QQMessageListWrapper", "MessageHash hash update id:" + msgId);

    bindMsgItem.setOption(path);

    FileTransDataModel model = bindMsgItem.getTransModel();

    if (model == null) {
      model = new FileTransDataModel();
    }

    model.setTotal(total);
  }

  /**
   * Returns the live map, not a copy, so callers' changes affect this wrapper.
   */
  public ConcurrentHashMap getStatusInitMap() {
    return this.statusInitMap;
  }

  public void clearAll() {
    // Clears the list and the id map; statusInitMap is left as is.
    this.messages.clear();
    this.messageById.clear();
  }
}
