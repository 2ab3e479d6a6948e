/*
 * Caches guest messages per current uin and visited user as MessageData rows whose data column
 * holds a GuestMessage encoded with UniAttribute. saveMessages writes a page and turns a message
 * with id -1 into a "more" placeholder row (moreFlag 1, no data). getMessages reads a page back
 * and turns the first placeholder into a GuestMessage with id -1 again, so a page keeps its shape
 * through a save and a load. saveMessage and saveMessagePair write single rows; saveMessagePair
 * also stores a detail copy, which getMessage prefers.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.GuestMessage;
import cannon.QzoneFeed;

import com.qq.jce.wup.UniAttribute;
import com.tencent.pad.qq.module.qzone.qzone.database.MessageData;
import com.tencent.pad.qq.module.qzone.qzone.database.MessageDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {

    private final String logTag = this.getClass().getSimpleName();

    private static MessageManager mThis = null;

    /**
     * Decodes the bytes written by encodeMessage; both use the "utf8" encode name and the single
     * key "message", so the two must change together.
     */
    private GuestMessage decodeMessage(byte[] data) {
        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.decode(data);
        return (GuestMessage) attr.get("message");
    }

    private byte[] encodeMessage(GuestMessage message) {
        UniAttribute attr = new UniAttribute();
        attr.setEncodeName("utf8");
        attr.put("message", message);
        return attr.encode();
    }

    public static MessageManager getInstance() {
        if (mThis == null) {
            mThis = new MessageManager();
        }

        return mThis;
    }

    /**
     * Returns null when no row matches or its data column is null, even if detailData is set;
     * otherwise it decodes detailData when present, else data.
     */
    public GuestMessage getMessage(String user, int mid) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        MessageData dbMessage = MessageDataDAO.getInstance().loadMessage(owner, user, mid);
        if (dbMessage != null) {
            if (dbMessage.data == null)
                return null;

            GuestMessage gmessage = null;
            if (dbMessage.detailData != null) {
                gmessage = decodeMessage(dbMessage.detailData);
            } else {
                gmessage = decodeMessage(dbMessage.data);
            }
            return gmessage;
        } else {
            return null;
        }
    }

    /**
     * Builds the list from the page the DAO returns. Leading placeholders collapse into one, the
     * first placeholder ends the list as a GuestMessage with id -1, and rows with empty data are
     * skipped. Example: rows A, B, more, C give A, B, id -1; rows more, more, A give only id -1.
     * Any failure returns whatever was added so far.
     */
    public List getMessages(String user, int index, int mid) {
        List messageArr = new ArrayList();
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        try {
            List<MessageData> dbMessages = MessageDataDAO.getInstance().loadMessages(owner,
                    user, index, mid);
            if (dbMessages != null && dbMessages.size() > 0) {
                // Collapse leading "more" placeholder rows into one
                if (dbMessages.size() > 0 && dbMessages.get(0).moreFlag == 1) {
                    // Removing index 1 until it holds a real row leaves a single placeholder at
                    // the front, and the loop below then stops on it.
                    while (dbMessages.size() > 1 && dbMessages.get(1).moreFlag == 1) {
                        dbMessages.remove(1);
                    }
                }

                for (int i = 0; i < dbMessages.size(); i++) {
                    if (dbMessages.get(i).moreFlag == 1) {
                        GuestMessage gmessage = new GuestMessage();
                        gmessage.id = -1;
                        messageArr.add(gmessage);
                        break;
                    } else {
                        // Rows without data bytes, placeholders included, are skipped rather than
                        // passed to decodeMessage.
                        if (dbMessages.get(i).data == null
                                || dbMessages.get(i).data.length == 0)
                            continue;

                        messageArr.add(decodeMessage(dbMessages.get(i).data));
                    }
                }
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return messageArr;
    }

    /**
     * Writes one real message row (moreFlag 0) through updateByIndex. A null message is ignored,
     * and encoding errors are not caught here.
     */
    public void saveMessage(GuestMessage gmessage, String user) {
        if (gmessage == null)
            return;

        MessageData dbMessage = new MessageData();
        dbMessage.ownerUin = String.valueOf(QZoneCheckData.getInstance().getUin());
        dbMessage.userUin = user;
        dbMessage.pubdate = gmessage.pubdate;
        dbMessage.messageId = gmessage.id;
        dbMessage.moreFlag = 0;
        dbMessage.data = encodeMessage(gmessage);
        dbMessage.dataLength = dbMessage.data.length;
        MessageDataDAO.getInstance().updateByIndex(dbMessage);
    }

    /**
     * Stores the encoded message twice, as data and as detailData, so that getMessage later finds
     * a detail copy. gmessage must not be null.
     */
    public void saveMessagePair(String user, GuestMessage gmessage) {
        String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
        MessageData dbMessage = new MessageData();
        dbMessage.messageId = gmessage.id;
        dbMessage.pubdate = gmessage.pubdate;
        dbMessage.ownerUin = owner;
        dbMessage.userUin = user;
        dbMessage.data = encodeMessage(gmessage);
        dbMessage.dataLength = dbMessage.data.length;
        dbMessage.detailData = encodeMessage(gmessage);
        dbMessage.detailLength = dbMessage.data.length;
        // the stored row of the message, if there is one, takes it (update() always inserts)
        MessageDataDAO.getInstance().updateMessage(dbMessage);
    }

    /**
     * Converts the list into rows and hands the whole set to syncMessages with the current uin and
     * user. Every element must be a GuestMessage. A failure anywhere drops the whole save, because
     * the catch is empty and syncMessages is never reached.
     */
    public void saveMessages(List messages, String user) {
        try {
            if (messages == null || messages.size() <= 0) {
                return;
            }

            String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
            List dbMessages = new ArrayList();
            for (int i = 0; i < messages.size(); i++) {
                MessageData dbMessage = new MessageData();
                dbMessage.ownerUin = owner;
                dbMessage.userUin = user;
                dbMessage.pubdate = ((GuestMessage) messages.get(i)).pubdate;
                dbMessage.messageId = ((GuestMessage) messages.get(i)).id;
                // id -1 marks the "more" placeholder that getMessages produces; its dataLength of
                // -1 always passes the size check below.
                if (dbMessage.messageId == -1) {
                    dbMessage.moreFlag = 1;
                    dbMessage.data = null;
                    dbMessage.dataLength = -1;
                } else {
                    dbMessage.moreFlag = 0;
                    dbMessage.data = encodeMessage((GuestMessage) messages.get(i));
                    dbMessage.dataLength = dbMessage.data.length;
                }

                // Encoded messages over 20 KB (20480 bytes) are left out of the cache; exactly
                // 20480 bytes is kept.
                if (dbMessage.dataLength <= 20 * 1024) {
                    dbMessages.add(dbMessage);
                }
            }
            MessageDataDAO.getInstance().syncMessages(owner, user, dbMessages);
        } catch (Exception e) {
        }
    }

    public void saveFeed(QzoneFeed qzoneFeed, String feedKey, int pos) {

    }

    /**
     * True when the page loaded with index Integer.MAX_VALUE and 1 yields any entry, a placeholder
     * included; a read failure gives false.
     */
    public boolean hasMessages(String user) {
        List messages = getMessages(user, Integer.MAX_VALUE, 1);
        return (messages != null && messages.size() > 0) ? true : false;
    }

    public void clearMessages(String user, int mid) {

    }
}
