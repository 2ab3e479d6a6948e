/*
 * Keeps two id-keyed maps of QQMessageListWrapper in step with its message list. Every added
 * message goes into messageById, and received messages with status 0 and tag 1 or 2 also go into
 * statusInitMap. Removing a message drops its id from both maps, and a trim clears both.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.utils.QQLog;

class MessageListObserver implements PadqqArrayList.PadQQArrayListObserver
{
   final QQMessageListWrapper wrapper;

   MessageListObserver(QQMessageListWrapper observer)
   {
     this.wrapper = observer;
   }

   @Override
   public void onAdded(Object o)
   {
     addMessage((QQMessage)o);
   }

   @Override
   public void onRemoved(Object o)
   {
     removeMessage((QQMessage)o);
   }

   @Override
   public void onTrimmed()
   {
     // A trim empties both maps entirely instead of removing entries one message at a time.
     this.wrapper.messageById.clear();
     this.wrapper.statusInitMap.clear();
     QQLog.i("QQMessageListWrapper", "MessageHash clear");
   }

   public void addMessage(QQMessage msg)
   {
     if (msg != null)
     {
       // A second message with the same id replaces the earlier entry, so each id maps to the
       // latest QQMessage.
       if (this.wrapper.messageById.containsKey(Long.valueOf(msg.getId())))
       {
         QQLog.i("QQMessageListWrapper", "MessageHash add duplicate remove id:" + msg.getId());
         this.wrapper.messageById.remove(Long.valueOf(msg.getId()));
       }
       QQLog.i("QQMessageListWrapper", "MessageHash add id:" + msg.getId());
       this.wrapper.messageById.put(Long.valueOf(msg.getId()), msg);
       // E.g. a received message with status 0 and tag 2 is tracked; the same message with isSend
       // true, status 1 or tag 3 is not.
       if ((msg.getMsgStatus() == 0) && (!msg.isSend()) && ((msg.getMsgTag() == 1) || (msg.getMsgTag() == 2)))
       {
         if (this.wrapper.statusInitMap.containsKey(Long.valueOf(msg.getId())))
           this.wrapper.statusInitMap.remove(Long.valueOf(msg.getId()));
         this.wrapper.statusInitMap.put(Long.valueOf(msg.getId()), msg);
       }
     }
   }

   public void removeMessage(QQMessage msg)
   {
     if (msg != null)
     {
       QQLog.i("QQMessageListWrapper", "MessageHash remove id:" + msg.getId());
       // Both maps lose the id even if the stored object is a different QQMessage from msg.
       this.wrapper.messageById.remove(Long.valueOf(msg.getId()));
       this.wrapper.statusInitMap.remove(Long.valueOf(msg.getId()));
       QQLog.i("QQMessageListWrapper", "MessageHash size:" + this.wrapper.messageById.size());
     }
   }
 }
