/*
 * Holds one chat conversation's messages in memory as two parallel lists: the QQMessage list
 * inside messageList and the ChatMessageItem list that marks which messages get a time stamp. The
 * constructor fills both from the account database. addMessage appends one record, while
 * addMessages puts a page of older records in front, and both decide stamps through shouldShowTime
 * and its shared lastMessageTime. Locally created records are stored with insertMessages and then
 * appended. Text reaches the network afterwards through sendTextAt, keyed by the new message's id
 * and routed by session type. Observers are told after appends, bulk loads, clears and most
 * updates. Troop history, read marks, nick cards and file downloads are passed on to
 * QQAppProxy.QQCore, the account database and TransFileController.
 */
package com.tencent.padqq.module.chat.session;

import android.os.Message;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.db.DataValue;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.ChatMessageItem;
import com.tencent.padqq.module.chat.PadqqArrayList;
import com.tencent.padqq.module.chat.QQMessageListWrapper;
import com.tencent.padqq.module.transfile.TransFileController;
import com.tencent.padqq.utils.ExceptionReport;
import com.tencent.padqq.utils.MessageUtils;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/**
 * Observers get the new ChatMessageItem as the argument after a single append, and no argument
 * after bulk loads, clears or content updates.
 */
public class Session extends Observable {

    /**
     * Sort clauses passed to queryMessagesByRange; the constructor uses time order for type 1
     * sessions and id order for every other type.
     */
    private static final String ORDER_DESC_BY_TIME = "time desc";
    private static final String ORDER_ASC_BY_TIME = "time asc";
    private static final String ORDER_DESC_BY_ID = "_id desc";

    /**
     * Shared across all sessions: each constructor call adds one and copies the result into
     * sequence, so the first session built gets 1 and the third gets 3.
     */
    static int count = 0;

    private String selfUin = "";
    private String friendUin = "";

    /**
     * mainUin and subUin are joined as "main#sub" to form senderuin in type 1000 sends; they are
     * filled by setMainUin, setSubUin and setExtraUin.
     */
    private String mainUin;
    private String subUin;
    /**
     * Always replaced by the constructor's type argument.
     */
    private int sessionType = 1000;

    /**
     * Kept index-aligned with messageList's list by appends and prepends, which removeOldMessages
     * relies on when it drops index 0 from both.
     */
    private PadqqArrayList itemList;

    /**
     * Once true, ensureHistoryLoaded no longer asks for troop history.
     */
    private boolean historyLoaded;
    /**
     * Time of the last message that got a stamp, in the unit of record.time; local records use
     * seconds there, so the 300 in shouldShowTime is five minutes.
     */
    private long lastMessageTime = 0L;

    private boolean anonymous = false;

    /**
     * Counts down from -1 so each locally created record gets a distinct negative shmsgseq;
     * syncHistory and removeOldMessages use that sign to spot local sent messages.
     */
    private int tempSeq = -1;
    public int sequence = 0;
    /**
     * Read and written both as the draft and as the snapshot.
     */
    private CharSequence draft;

    /**
     * A troop name, a card nick or a friend name depending on the type; stays null when no lookup
     * matches.
     */
    private Object displayName;
    /** The session's extra option from the chat that opened it. */
    private String option;
    /** Set when the peer is no longer a friend; such a session takes no new messages. */
    private boolean removed;

    private QQMessageListWrapper messageList;

    /**
     * Sets the display name by type, then loads the first messages. The unread query runs first.
     * If it returns, say, 3 records (fewer than 15), the latest 15 are loaded instead, whether
     * read or not.
     */
    public Session(String uin, String friendUin, int type) {
        this.messageList = new QQMessageListWrapper();
        this.itemList = new PadqqArrayList();
        sequence = Session.count = Session.count + 1;
        this.selfUin = uin;
        this.friendUin = friendUin;
        this.sessionType = type;
        // Type 1 takes the troop name, type 1001 the card nick, and type 0 the friend name; other
        // types leave displayName null.
        if (this.sessionType == 1) {
            TroopInfo troop = QQAppProxy.QQCore.getAccountDBData(this.selfUin).getTroopInfo(this.friendUin);
            this.displayName = troop != null ? troop.troopname : null;
        }
        else if (this.sessionType == 1001) {
            Card card = QQAppProxy.QQCore.getAccountDBData(this.selfUin).getCard(this.friendUin);
            if ((card != null) && (card.strNick != null)) {
                this.displayName = card.strNick;
            }
        }
        else {
            if (!this.friendUin.equals("9999")) {
                ArrayList values = new ArrayList();
                values.add(new DataValue("uin", this.friendUin));
                if (type == 0) {
                    this.displayName = QQ3.getInstance().getFriendName(friendUin);
                }
            }
        }
        Object msgList = null;
        if (this.friendUin.equals("9999")) {
            // For this uin the unread filter and the 15-row fallback are skipped: one query with
            // offset 0, count 0 and no filter, in id order.
            msgList = QQAppProxy.QQCore.getAccountDBData(uin).queryMessagesByRange(this.sessionType, this.friendUin, 0, 0, null, null, "_id desc");
        }
        else {
            String order = ORDER_DESC_BY_ID;
            if (this.sessionType == 1) {
                order = ORDER_DESC_BY_TIME;
            }
            List list = new ArrayList();
            // Binds the "isread=?" placeholder to false, so only unread records match.
            list.add(new DataValue("isread", Boolean.valueOf(false)));
            msgList = QQAppProxy.QQCore.getAccountDBData(uin).queryMessagesByRange(this.sessionType, this.friendUin, 0, 0, "isread=?", list, order);
            // fall back to the latest 15 messages when there are too few unread ones
            if ((msgList == null) || (((List) msgList).size() < 15)) {
                msgList = QQAppProxy.QQCore.getAccountDBData(uin).queryMessagesByRange(this.sessionType, this.friendUin, 0, 15, null, null, order);
            }
        }
        // Queries return newest first, so walking from the end appends oldest first; passing false
        // keeps this load from raising UI notifications.
        if (msgList != null) {
            for (int i = ((List) msgList).size() - 1; i >= 0; i--) {
                addMessage((MessageRecord) ((List) msgList).get(i), false);
            }
        }
    }

    /**
     * Returns null and changes nothing when the record or its msg is null. Otherwise appends to
     * both lists and stamps the item by comparing it with the current last item. Observers get the
     * item, and when show_onui is set, QQ3 and the global dispatcher (what 31) are told too.
     * Synchronized with addMessages and clearMessages on this session, so the two lists are not
     * changed by two threads at once.
     */
    private synchronized QQMessage addMessage(MessageRecord record, boolean show_onui) {
        QQMessage result = null;
        ArrayList arraylist;
        if ((record != null) && (record.msg != null)) {
            QQMessage message = new QQMessage(record);
            this.messageList.getMessages().add(message);
            ChatMessageItem item = new ChatMessageItem(message);
            QQMessage lastmsg = null;
            if (this.itemList.size() > 0) {
                lastmsg = ((ChatMessageItem) this.itemList.get(this.itemList.size() - 1)).getMessage();
            }
            if (shouldShowTime(lastmsg, message)) {
                item.showTime = true;
                item.getMessage().setSelected(true);
            }
            else {
                item.showTime = false;
                item.getMessage().setSelected(false);
            }
            this.itemList.add(item);
            setChanged();
            notifyObservers(item);
            if (show_onui) {
                arraylist = new ArrayList();
                arraylist.add(record);
                QQ3.getInstance().notifyNewMessages(arraylist);
                Message msg = GloabalUiMsgDispatcher.getInstance().obtainMessage(31);
                msg.obj = message;
                GloabalUiMsgDispatcher.getInstance().sendAccountMsg(message.getSelfUin(), msg);
            }
            result = message;
        }
        return result;
    }


    /**
     * Builds, stores and appends an outgoing record whose option holds normalMsg. In an anonymous
     * type 1001 session the stored record is filed under friend uin 9999 with the peer as sender.
     * A clone of it goes, with UI notice, to the session SessionManager returns for that pair. The
     * in-memory record is then set back to the peer with sender 9999 and appended here without UI
     * notice.
     */
    private QQMessage sendMessage(String msg, int msgtag, String normalMsg) {
        boolean showOnUi = false;
        MessageRecord record = new MessageRecord();
        record.selfuin = this.selfUin;
        record.frienduin = this.friendUin;
        record.senderuin = record.selfuin;
        switch (this.sessionType) {
        case 1000:
            record.senderuin = (this.mainUin + "#" + this.subUin);
            break;
        case 1001:
            if (this.anonymous) {
                record.frienduin = String.valueOf(9999L);
                record.senderuin = this.friendUin;
            }
            break;
        default:
            break;
        }
        record.msg = msg;
        record.time = (System.currentTimeMillis() / 1000L);
        record.isread = true;
        record.issend = true;
        record.istroop = this.sessionType;
        // Whole seconds since the epoch, cast to int.
        record.msgseq = ((int) (System.currentTimeMillis() / 1000L));
        // Post-decrement: the first local record gets -1 and the next -2.
        record.shmsgseq = (this.tempSeq--);
        // Status 0 with network support and 1 without; sendTextAt also sends nothing when there is
        // no network.
        if (QQAppProxy.isnetSupport()) {
            record.msgstatus = 0;
        }
        else {
            record.msgstatus = 1;
        }
        record.msgtag = msgtag;
        record.option = normalMsg;
        QQAppProxy.QQCore.getAccountDBData(this.selfUin).insertMessages(new MessageRecord[] { record }, true);
        if (this.anonymous) {
            // the anonymous copy goes to the session it was stored under
            MessageRecord copy = record.clone();
            Session session = SessionManager.getInstance().getOrCreateSession(this.selfUin, copy.frienduin, copy.istroop);
            if (session != null) {
                session.addMessage(copy, true);
            }
            record.frienduin = this.friendUin;
            record.senderuin = String.valueOf(9999L);
        }
        else {
            showOnUi = true;
        }
        return addMessage(record, showOnUi);
    }

    /**
     * Returns true when there is no previous message, setting the base to the new time. Also
     * returns true when the previous message has tag 8, leaving the base as it is. Otherwise it
     * shows the stamp only when the new time is at least 300 past the base. Example: base 1000,
     * message at 1200 gives false and the base stays 1000; a message at 1300 then gives true and
     * moves the base to 1300. Gaps are therefore measured from the last stamp shown, not from the
     * message just before.
     */
    private boolean shouldShowTime(QQMessage lastmsg, QQMessage newmsg) {
        boolean shouldshow = true;
        if (lastmsg == null) {
            if (newmsg != null) {
                this.lastMessageTime = newmsg.getTime();
            }
        }
        else if (lastmsg.getMsgTag() != 8) {
            long newtime = newmsg.getTime();
            if (newtime >= this.lastMessageTime + 300L) {
                this.lastMessageTime = newtime;
            }
            else {
                shouldshow = false;
            }
        }
        return shouldshow;
    }

    /**
     * Stores and appends a tag-0 record whose sender is "mainUin#subUin" from the arguments,
     * always with UI notice; only sendEmoji calls it here.
     */
    private MessageRecord addRecordWithSender(String msg, String mainUin, String subUin) {
        MessageRecord record = new MessageRecord();
        record.selfuin = this.selfUin;
        record.frienduin = this.friendUin;
        record.senderuin = (mainUin + "#" + subUin);
        record.msg = msg;
        record.msgtag = 0;
        record.time = (System.currentTimeMillis() / 1000L);
        record.isread = true;
        record.issend = true;
        record.istroop = this.sessionType;
        record.msgseq = ((int) (System.currentTimeMillis() / 1000L));
        record.shmsgseq = (this.tempSeq--);
        if (QQAppProxy.isnetSupport()) {
            record.msgstatus = 0;
        }
        else {
            record.msgstatus = 1;
        }
        QQAppProxy.QQCore.getAccountDBData(this.selfUin).insertMessages(new MessageRecord[] { record }, true);
        addMessage(record, true);
        return record;
    }

    /**
     * Same path as sendMessage, including the anonymous copy, except that option is left unset.
     * Every send method here goes through it except sendRichText and sendEmoji.
     */
    private QQMessage addLocalMessage(String msg, int msgtag) {
        boolean showOnUi = false;
        MessageRecord record = new MessageRecord();
        record.selfuin = this.selfUin;
        record.frienduin = this.friendUin;
        record.senderuin = record.selfuin;
        switch (this.sessionType) {
        case 1000:
            record.senderuin = (this.mainUin + "#" + this.subUin);
            break;
        case 1001:
            if (this.anonymous) {
                record.frienduin = String.valueOf(9999L);
                record.senderuin = this.friendUin;
            }
            break;
        default:
            break;
        }
        record.msg = msg;
        record.time = (System.currentTimeMillis() / 1000L);
        record.isread = true;
        record.issend = true;
        record.istroop = this.sessionType;
        record.msgseq = ((int) (System.currentTimeMillis() / 1000L));
        record.shmsgseq = (this.tempSeq--);
        if (QQAppProxy.isnetSupport()) {
            record.msgstatus = 0;
        }
        else {
            record.msgstatus = 1;
        }
        record.msgtag = msgtag;
        QQAppProxy.QQCore.getAccountDBData(this.selfUin).insertMessages(new MessageRecord[] { record }, true);
        if (this.anonymous) {
            MessageRecord copy = record.clone();
            Session session = SessionManager.getInstance().getOrCreateSession(this.selfUin, copy.frienduin, copy.istroop);
            if (session != null) {
                session.addMessage(copy, true);
            }
            record.frienduin = this.friendUin;
            record.senderuin = String.valueOf(9999L);
        }
        else {
            showOnUi = true;
        }
        return addMessage(record, showOnUi);
    }

    /**
     * Only for type 1 sessions whose cached troop item has mask 1; otherwise nothing is requested.
     */
    private void refreshTroopInfo() {
        if (this.sessionType == 1) {
            TroopItem troopitem = QQ3.getInstance().getTroopItem(this.friendUin);
            if ((troopitem != null) && (troopitem.getTroopMask() == 1)) {
                QQAppProxy.QQCore.requestTroopInfo(null, this.selfUin, this.friendUin, false);
            }
        }
    }

    public QQMessage getMessageById(long id) {
        return this.messageList.getMessage(id);
    }

    /**
     * Appends without UI notice and returns null when the record or its msg is null.
     */
    public QQMessage appendMessage(MessageRecord record) {
        return addMessage(record, false);
    }

    /**
     * Ids 0 to 2 pick a resource string and id 3 the user's own text; any other id, or a null
     * custom text, sends nothing. The reply always goes out as a C2C message whatever the session
     * type, uses the current time as its id, passes 1 where sendTextAt passes 0, and is not stored
     * or appended here.
     */
    public void sendAwayAutoReply() {
        LoginParam param = QQ3.getInstance().getLoginParam();
        if ((param != null) && (param.awayAutoReply)) {
            String content = null;
            switch (param.awayAutoReplySelectId) {
            case 0:
                content = BaseApplication.getContext().getResources().getString(R.string.away_reply_busy);
                break;
            case 1:
                content = BaseApplication.getContext().getResources().getString(R.string.away_reply_working);
                break;
            case 2:
                content = BaseApplication.getContext().getResources().getString(R.string.away_reply_meal);
                break;
            case 3:
                content = param.awayAutoReplyUserStr;
                break;
            default:
                break;
            }
            if (content != null) {
                QQAppProxy.QQCore.sendC2CMessage(null, this.selfUin, this.friendUin, content, System.currentTimeMillis(), (byte) 0, (byte) 1);
            }
        }
    }

    /**
     * Sets the type only, unlike changeType, which also refreshes the display name.
     */
    public void setType(int params) {
        this.sessionType = params;
    }

    public void updateMessageStatus(long msgid, int status) {
        this.messageList.updateStatus(msgid, status);
        setChanged();
        notifyObservers();
    }

    /**
     * Unlike the other update methods, this one does not notify observers.
     */
    public void updateMessageState(long msgid, int fileid, long reserviceId, long taskId) {
        this.messageList.updateStatusWithTimes(msgid, fileid, reserviceId, taskId);
    }

    public void updateMessageText(long uid, String content) {
        this.messageList.updateContent(uid, content);
        setChanged();
        notifyObservers();
    }

    public void updateMessageExtra(long msgid, String content, long fileid) {
        this.messageList.updateFileInfo(msgid, content, fileid);
        setChanged();
        notifyObservers();
    }

    public void setDraft(CharSequence draft) {
        this.draft = draft;
    }

    /**
     * The network send happens only when the local message was created, keyed by its id; a null
     * msg leaves nothing stored and nothing sent.
     */
    public void sendText(String msg) {
        QQMessage message = addLocalMessage(msg, 0);
        if (message != null) {
            sendTextAt(msg, message.getId());
        }
    }

    /**
     * Offline it returns at once, so the message stays as stored with status 1. Types 0 and 1002
     * to 1004 go as C2C, 1001 as a stranger message, 1 as a troop message and 1000 as a troop temp
     * message through subUin; other types send nothing.
     */
    public void sendTextAt(String content, long msgid) {
        String openid = null;
        if (!QQAppProxy.isnetSupport()) {
            return;
        }
        switch (this.sessionType) {
        case 0:
        case 1002:
        case 1003:
        case 1004:
            ExceptionReport.onUserAction("actSendC2CMsg", true);
            QQAppProxy.QQCore.sendC2CMessage(null, this.selfUin, this.friendUin, content, msgid, (byte) 0, (byte) 0);
            break;
        case 1001:
            if (0 == 0) {
                // The name sent with stranger messages comes from the user's own Friends entry:
                // name if set, else nick. It stays null when there is no entry or the nick is
                // null.
                Friends myself = QQAppProxy.QQCore.getAccountDBData(this.selfUin).getFriendByUin(this.selfUin);
                openid = null;
                if ((myself != null) && (myself.nick != null)) {
                    openid = myself.name != null ? myself.name : myself.nick;
                }
            }
            ExceptionReport.onUserAction("actSendC2CMsg", true);
            QQAppProxy.QQCore.sendStrangerMessage(null, this.selfUin, this.friendUin, content, (byte) 1, this.anonymous, openid, "", null, msgid);
            break;
        case 1:
            ExceptionReport.onUserAction("actSendGrpMsg", true);
            QQAppProxy.QQCore.sendTroopMessage(null, this.selfUin, this.friendUin, content, msgid, 0);
            break;
        case 1000:
            ExceptionReport.onUserAction("actSendGrpTmpMsg", true);
            QQAppProxy.QQCore.sendTroopTempMessage(null, this.selfUin, this.friendUin, this.subUin, content, 0, msgid);
            break;
        default:
            break;
        }
    }

    /**
     * Only type 1001 sessions record the path, with tag 2; no network send starts here.
     */
    public void sendLocalImage(String src, String small) {
        if (this.sessionType == 1001) {
            addLocalMessage(src, 2);
        }
    }

    /**
     * Returns early when offline or when either uin does not parse as a decimal long.
     */
    public void parseEmoji(String aioselfUin, String aiofriendUin, String fullCode) {
        if (!QQAppProxy.isnetSupport()) {
            return;
        }
        try {
            Long.valueOf(aioselfUin).longValue();
            Long.valueOf(aiofriendUin).longValue();
        }
        catch (NumberFormatException nfe) {
            return;
        }
        EmoWindow.symbol2EmoCode(fullCode);
    }

    /**
     * Stores the converted emoji code with sender "uin#troopUin", then calls parseEmoji with
     * troopUin and aioId in the uin slots.
     */
    public void sendEmoji(String uin, String troopUin, String aioId, String symbol) {
        addRecordWithSender(EmoWindow.symbol2EmoCode(symbol), uin, troopUin);
        parseEmoji(troopUin, aioId, symbol);
    }

    /**
     * Puts a page of older records, given oldest first, in front of both lists. Stamps inside the
     * page are decided from scratch, with the first record setting the base. The old head is then
     * checked again against the page's last message. Example: page at 100 and 500, old head at
     * 600; 500 is stamped (base 500), and 600 is under 800, so the head loses its stamp. Observers
     * are told once, with no argument.
     */
    public synchronized void addMessages(List<MessageRecord> recordList) {
        if ((recordList != null) && (recordList.size() > 0)) {
            ArrayList listMsg = new ArrayList();
            ArrayList listItem = new ArrayList();
            for (MessageRecord messageRecord : recordList) {
                QQMessage message = new QQMessage(messageRecord);
                // Starts automatic picture and voice fetches for each loaded message, with this
                // session's own uin.
                MessageUtils.autoGetPicAndPtt(message, this.selfUin);
                listMsg.add(message);

                ChatMessageItem item = new ChatMessageItem(message);
                QQMessage lastmsg = null;
                if (listItem.size() > 0) {
                    lastmsg = ((ChatMessageItem) listItem.get(listItem.size() - 1)).getMessage();
                }
                if (shouldShowTime(lastmsg, message)) {
                    item.showTime = true;
                    item.getMessage().setSelected(true);
                }
                else {
                    item.showTime = false;
                    item.getMessage().setSelected(false);
                }
                listItem.add(item);
            }
            // Prepended in one call, so the page keeps its order ahead of the existing messages.
            this.messageList.getMessages().addAll(0, listMsg);
            if (this.itemList.size() > 0) {
                QQMessage lastMsg = ((ChatMessageItem) this.itemList.get(0)).getMessage();
                if (shouldShowTime((QQMessage) listMsg.get(listMsg.size() - 1), lastMsg)) {
                    ((ChatMessageItem) this.itemList.get(0)).showTime = true;
                    ((ChatMessageItem) this.itemList.get(0)).getMessage().setSelected(true);
                }
                else {
                    ((ChatMessageItem) this.itemList.get(0)).showTime = false;
                    ((ChatMessageItem) this.itemList.get(0)).getMessage().setSelected(false);
                }
                // Sets the base back to the newest item's time so later appends compare against
                // the tail, not the page; with no prior items the page's last stamp stays as the
                // base.
                this.lastMessageTime = ((ChatMessageItem) this.itemList.get(this.itemList.size() - 1)).getMessage().getTime();
            }
            this.itemList.addAll(0, listItem);
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Ignored unless the session is type 1001.
     */
    public void setAnonymous(boolean anonymous) {
        if (this.sessionType == 1001) {
            this.anonymous = anonymous;
        }
    }

    /**
     * Returns true only when the type really changes. The name is refreshed for types 1001 (only
     * when a card nick exists) and 0; other types keep the old name.
     */
    public boolean changeType(String sessionID, int newtype) {
        boolean changed = false;
        if (this.sessionType != newtype) {
            this.sessionType = newtype;
            if (this.sessionType == 1001) {
                Card card = QQAppProxy.QQCore.getAccountDBData(this.selfUin).getCard(this.friendUin);
                if ((card != null) && (card.strNick != null)) {
                    this.displayName = card.strNick;
                }
            }
            else if (this.sessionType == 0) {
                ArrayList array = new ArrayList();
                array.add(new DataValue("uin", this.friendUin));

                this.displayName = QQ3.getInstance().getFriendName(this.friendUin);
            }
            changed = true;
        }
        return changed;
    }

    public PadqqArrayList getMessages() {
        return this.messageList.getMessages();
    }

    /**
     * Tag 4, with the text copied into the record's option too.
     */
    public QQMessage sendRichText(String msg) {
        return sendMessage(msg, 4, msg);
    }

    /**
     * Only type 1001 sessions record the path, with tag 1.
     */
    public void sendLocalFile(String uploadFilePath, String uploadfileName) {
        if (this.sessionType == 1001) {
            File file = new File(uploadFilePath);
            if (file.exists()) {
                file.length();
            }
            addLocalMessage(uploadFilePath, 1);
        }
    }

    public void setHistoryLoaded(boolean historyLoaded) {
        this.historyLoaded = historyLoaded;
    }

    /**
     * Returns the live item list, not a copy.
     */
    public PadqqArrayList getItems() {
        return this.itemList;
    }

    /**
     * Same as sendPic: refreshes troop info when needed, then stores the path with tag 1.
     */
    public QQMessage sendPicture(String path) {
        refreshTroopInfo();
        return addLocalMessage(path, 1);
    }

    /**
     * Switches trimming on or off for both lists together so they stay aligned.
     */
    public void setReadStatus(boolean trimEnabled) {
        this.messageList.getMessages().setTrimEnabled(trimEnabled);
        this.itemList.setTrimEnabled(trimEnabled);
    }

    /**
     * Tag 4, the same tag sendRichText uses.
     */
    public QQMessage sendImage(String src) {
        refreshTroopInfo();
        return addLocalMessage(src, 4);
    }

    public Object getDisplayName() {
        return this.displayName;
    }

    public String getFriendUin() {
        return this.friendUin;
    }

    public void updateNick(String newnick) {
        // Updates only in type 1001 sessions, only for a non-null nick that differs (ignoring
        // case) from the peer's uin and that differs from a String name already held.
        if ((this.sessionType == 1001) && (newnick != null) && (!newnick.equalsIgnoreCase(this.friendUin)) && ((this.displayName == null) || (!(this.displayName instanceof String)) || (!((String) this.displayName).equals(newnick)))) {
            this.displayName = newnick;
            DBData dbData = QQAppProxy.QQCore.getAccountDBData(this.selfUin);
            Card card = dbData.getCard(this.friendUin);
            // Creates a card for the peer when none exists, so the nick is saved either way.
            if (card == null) {
                card = new Card();
                card.uin = this.friendUin;
            }
            card.strNick = newnick;
            dbData.saveCard(card);
        }
    }

    /**
     * Observers are told with no argument so they redraw from the now empty lists.
     */
    public synchronized void clearMessages() {
        this.messageList.clearAll();
        this.itemList.clear();
        setChanged();
        notifyObservers();
    }

    public void removeMessagesBySender(String sender) {
        String anonymousId = String.valueOf(9999L);
        // Acts only in a type 1001 session whose friend uin is the anonymous id; any other session
        // is left unchanged.
        if ((this.sessionType == 1001) && (this.friendUin.equalsIgnoreCase(anonymousId))) {
            // Walking backwards keeps the indices of unvisited entries valid after each remove.
            // Matching ignores case; entries with a null sender or self uin, or a null sender
            // argument, are kept. Observers are not told.
            for (int i = this.messageList.getMessages().size() - 1; i >= 0; i--) {
                QQMessage message = (QQMessage) this.messageList.getMessages().get(i);
                String senderuin = message.getSenderUin();
                String selfuin = message.getSelfUin();
                if ((senderuin != null) && (selfuin != null) && (sender != null) && (senderuin.equalsIgnoreCase(sender))) {
                    this.messageList.getMessages().remove(i);
                }
            }
            for (int i = itemList.size() - 1; i >= 0; i--) {
                ChatMessageItem item = (ChatMessageItem) this.itemList.get(i);
                String senderuin = item.getMessage().getSenderUin();
                String selfuin = item.getMessage().getSelfUin();
                if ((senderuin != null) && (selfuin != null) && (sender != null) && (senderuin.equalsIgnoreCase(sender))) {
                    this.itemList.remove(i);
                }
            }
        }
    }

    /**
     * Stores and appends a record with msgtype 193 and tag 0, with UI notice; unlike the send
     * paths it sets no msgstatus.
     */
    public MessageRecord addGrayTip(String msg) {
        MessageRecord record = new MessageRecord();
        record.selfuin = this.selfUin;
        record.frienduin = this.friendUin;
        record.senderuin = record.selfuin;

        record.msg = msg;
        record.time = (System.currentTimeMillis() / 1000L);
        record.isread = true;
        record.issend = true;
        record.istroop = this.sessionType;
        record.msgtag = 0;
        record.msgtype = 193;
        record.msgseq = ((int) (System.currentTimeMillis() / 1000L));
        record.shmsgseq = (this.tempSeq--);

        QQAppProxy.QQCore.getAccountDBData(this.selfUin).insertMessages(new MessageRecord[] { record }, true);
        addMessage(record, true);
        return record;
    }

    public String getSelfUin() {
        return this.selfUin;
    }

    public int getType() {
        return this.sessionType;
    }

    public void setSubUin(String uin) {
        this.subUin = uin;
    }

    public void setMainUin(String uin) {
        this.mainUin = uin;
    }

    public boolean isAnonymous() {
        return this.anonymous;
    }

    /**
     * Offset is the number of messages in memory, so with 30 loaded it asks for the 15 rows after
     * the newest 30. The rows are reversed to oldest first and put in front. Returns the number of
     * rows, or 0 when the query gives null.
     */
    public int loadOlderMessages() {
        int count = 0;
        List list = null;
        if (this.sessionType == 1) {
            list = QQAppProxy.QQCore.getAccountDBData(this.selfUin).queryMessagesByRange(this.sessionType, this.friendUin, this.messageList.getMessages().size(), 15, null, null, "time desc");
        }
        else {
            list = QQAppProxy.QQCore.getAccountDBData(this.selfUin).queryMessagesByRange(this.sessionType, this.friendUin, this.messageList.getMessages().size(), 15, null, null, "_id desc");
        }
        if (list != null) {
            Collections.reverse(list);
            addMessages(list);
            count = list.size();
        }
        return count;
    }

    /**
     * Clears first, so the lists hold only what this single query returns, with offset and count
     * 0.
     */
    public int reloadMessages() {
        int count = 0;
        List list = null;
        clearMessages();
        if (this.sessionType == 1) {
            list = QQAppProxy.QQCore.getAccountDBData(this.selfUin).queryMessagesByRange(this.sessionType, this.friendUin, 0, 0, null, null, "time desc");
        }
        else {
            list = QQAppProxy.QQCore.getAccountDBData(this.selfUin).queryMessagesByRange(this.sessionType, this.friendUin, 0, 0, null, null, "_id desc");
        }
        if (list != null) {
            Collections.reverse(list);
            addMessages(list);
            count = list.size();
        }
        return count;
    }

    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Acts only for type 1 sessions, and only once, unless setHistoryLoaded(false) resets the
     * flag.
     */
    public void ensureHistoryLoaded() {
        if ((this.sessionType == 1) && (!this.historyLoaded)) {
            syncHistory();
            this.historyLoaded = true;
        }
    }

    /**
     * The index is the number of leading messages that are sent and still have a negative
     * shmsgseq. Example: sent -1, sent -2, then a received one gives 2. Only type 1 sessions send
     * the request.
     */
    public void syncHistory() {
        int index = 0;
        while (true) {
            // every message is a pending sent one (or there are none): request from the start
            if (index >= this.messageList.getMessages().size()) {
                index = 0;
                break;
            }
            QQMessage message = (QQMessage) this.messageList.getMessages().get(index);
            if ((!message.isSend()) || (message.getShmsgSeq() >= 0)) {
                break;
            }
            index++;
        }
        switch (this.sessionType) {
        case 1:
            QQAppProxy.QQCore.requestTroopHistory(null, this.selfUin, this.friendUin, index);
            break;
        default:
            break;
        }
    }

    /**
     * Only type 1 sessions mark anything read.
     */
    public void markRead() {
        switch (this.sessionType) {
        case 1:
            QQAppProxy.QQCore.markTroopRead(null, this.selfUin, this.friendUin);
            break;
        default:
            break;
        }
    }

    /**
     * Drops leading sent messages with negative shmsgseq from both lists and the database,
     * stopping at the first received or server-sequenced one. Index 0 is taken from both lists
     * together, so they must be aligned.
     */
    public void removeOldMessages() {
        while (this.messageList.getMessages().size() > 0) {
            QQMessage message = (QQMessage) this.messageList.getMessages().get(0);
            if ((!message.isSend()) || (message.getShmsgSeq() >= 0)) {
                break;
            }
            this.messageList.getMessages().remove(0);
            this.itemList.remove(0);
            QQAppProxy.QQCore.getAccountDBData(this.selfUin).deleteMessage(this.sessionType, this.friendUin, message.getId(), false);
        }
    }

    public CharSequence getDraft() {
        return this.draft;
    }

    /**
     * Trims both lists with the same call so they stay aligned.
     */
    public void resetMessages() {
        this.messageList.getMessages().trimToLimit();
        this.itemList.trimToLimit();
    }

    public String getMainUin() {
        return this.mainUin;
    }

    public String getSubUin() {
        return this.subUin;
    }

    public void autoDownloadFiles() {
        // Starts a transfer for each message in the status-init map that has status 0, was
        // received, has tag 1 or 2, and only while the connection info equals 1.
        for (Map.Entry entry : (Set<Map.Entry>) this.messageList.getStatusInitMap().entrySet()) {
            QQMessage msg = (QQMessage) entry.getValue();
            if ((msg.getMsgStatus() == 0) && (!msg.isSend()) && ((msg.getMsgTag() == 1) || (msg.getMsgTag() == 2)) && (BaseApplication.getConnInfo() == 1)) {
                QQLog.i("", "mMessageStatusInitHash wifi download msgid:" + msg.getId());
                TransFileController.getInstance().startTransfer(msg, false);
            }
        }
    }

    public String getUin() {
        return this.friendUin;
    }

    public int getUinType() {
        return this.sessionType;
    }

    public CharSequence getSnapshot() {
        return this.draft;
    }

    public void setSnapshot(CharSequence snapshot) {
        this.draft = snapshot;
    }

    /**
     * Same as loadOlderMessages.
     */
    public int loadLocalHistory() {
        return loadOlderMessages();
    }

    public void requestTroopHistory() {
        syncHistory();
    }

    /**
     * Same as sendPicture: tag 1 after the troop info check.
     */
    public QQMessage sendPic(String path) {
        refreshTroopInfo();
        return addLocalMessage(path, 1);
    }

    /**
     * Tag 2, the same tag sendLocalImage uses.
     */
    public QQMessage sendPtt(String path) {
        refreshTroopInfo();
        return addLocalMessage(path, 2);
    }

    /**
     * The troop through which a temporary (type 1000) chat runs.
     */
    public void setExtraUin(String uin) {
        this.subUin = uin;
        // mainUin falls back to the friend uin only when still null, so an earlier setMainUin
        // takes precedence.
        if (this.mainUin == null) {
            this.mainUin = this.friendUin;
        }
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isRemoved() {
        return this.removed;
    }
}
