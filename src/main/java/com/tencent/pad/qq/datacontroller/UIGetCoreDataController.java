/*
 * Per-account bridge between the UI and the core: one instance per uin is kept in a static map,
 * and most methods look up that account's UICacheManager or DBData through QQAppProxy.QQCore and
 * forward to it, doing nothing or returning null, false or 0 when the cache manager is absent.
 * Profile, friend-detail and group-manage requests are deduplicated through pendingCmds, keyed by
 * a SendDataCMD built from uin, target and command. handleServiceResult builds the same kind of
 * key from each reply and removes it, and it also reacts to pushed messages by requesting sender
 * info, storing troop member remarks or passing video bytes to the video controller.
 * clearPendingRequests drops all outstanding keys at once.
 */
package com.tencent.pad.qq.datacontroller;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.corecache.RuntimeAccountInfo;
import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.NearByItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.datacontroller.data.SendDataCMD;
import com.tencent.pad.qq.module.videochat.VideoFuncWrapper;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.SessionManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI获取数据核心数据
 */
public class UIGetCoreDataController {

    /**
     * Maps each account uin to its controller; getInstance adds entries and nothing in this class
     * removes them.
     */
    private static Map map = new HashMap();
    /**
     * Outstanding request keys, each mapped to 1; only the presence of a key matters. Keys leave
     * through handleServiceResult or clearPendingRequests.
     */
    private Map pendingCmds = new ConcurrentHashMap();
    /**
     * The account this controller serves; package-visible so MarkReadTask can read it.
     */
    String selfUin = null;

    private UIGetCoreDataController(String uin) {
        selfUin = uin;
    }

    /**
     * Returns the registered controller for uin, or creates and registers one. HashMap accepts a
     * null key, so a null uin also gets one shared controller.
     */
    public static UIGetCoreDataController getInstance(String uin) {
        UIGetCoreDataController c;
        if (map.containsKey(uin)) {
            c = (UIGetCoreDataController) map.get(uin);
        } else {
            c = new UIGetCoreDataController(uin);
            map.put(uin, c);
        }
        return c;
    }

    /**
     * Forwards with a fixed first argument of 999; type and args pass through unchanged.
     */
    public BaseDataItem getBaseDataItem(int type, String... args) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getBaseDataItem(999, type, args);
        }
        return null;
    }

    public RecentItem getRecentItem(String uin, int type) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getRecentItem(uin, type);
        }
        return null;
    }

    /**
     * Text shown for a recent entry's last message. Tags 7, 2, 1 and 4 map to fixed resource
     * strings, and any other tag, including 0, falls to the default branch. A null item or a
     * missing last message gives an empty string.
     */
    public CharSequence getRecentSummary(RecentItem recentItem, boolean aio) {
        if (recentItem == null) {
            return "";
        }
        MessageRecord messageRecord = recentItem.getLastMessage();
        if (messageRecord == null) {
            return "";
        }
        CharSequence bsummary = null;
        Resources resources = BaseApplication.getContext().getResources();
        switch (messageRecord.msgtag) {
            case 7:
                bsummary = resources.getString(R.string.summary_voice);
                break;
            case 2:
                bsummary = resources.getString(R.string.summary_share);
                break;
            case 1:
                bsummary = resources.getString(R.string.summary_picture);
                break;
            case 4:
                bsummary = resources.getString(R.string.summary_file);
                break;
            case 0:    // 文本消息
            default:
                // With aio true the item's stored summary is used; otherwise the raw message text
                // goes through EmoWindow.EmoCode2Symbol. A record with msgtag 3, for example,
                // lands here.
                if (aio) {
                    bsummary = recentItem.getSummary();
                } else {
                    bsummary = EmoWindow.EmoCode2Symbol(recentItem.getLastMessage().msg);
                }
                break;
        }
        return bsummary;
    }

    /**
     * Parameter i is ignored; only j and args reach the cache manager.
     */
    public String getCacheString(int i, int j, String... args) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getCacheString(j, args);
        }
        return null;
    }

    public List getFriendList() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getFriendList();
        }
        return null;
    }

    /**
     * Sets the same flag on every non-null troop in the cached troop list; nothing happens if the
     * cache manager or the list is absent.
     */
    public void setTroopFlagForAll(int flag) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            List array = uiCacheManager.getTroopList();
            if (array != null) {
                for (int j = 0; j < array.size(); j++) {
                    TroopItem troopItem = (TroopItem) array.get(j);
                    if (troopItem != null) {
                        troopItem.setFlag(flag);
                    }
                }

            }
        }
    }

    /**
     * Dispatches a reply or push by serviceCmd, compared ignoring case. A null message is ignored,
     * but extraData itself must be non-null or the getBundle call below throws. Replies to the
     * three profile requests clear their dedup key, and GetMsgV2 and ReceiverVideoMsg replies are
     * scanned for follow-up work.
     */
    public void handleServiceResult(FromServiceMsg fromservicemsg) {
        if (fromservicemsg != null) {
            String servicecmd = fromservicemsg.serviceCmd;
            String key = null;
            // Only the three profile branches use this request bundle; the message and video
            // branches read fromservicemsg.extraData directly.
            Bundle extraData = fromservicemsg.extraData
                    .getBundle("request_extradata");
            //处理请求的结果
            if (servicecmd.equalsIgnoreCase("ProfileService.GetSimpleInfo")) {
                // The request bundle carries the target the dedup key was built from; without it
                // this branch throws.
                if (extraData == null) {
                    throw new NullPointerException("MsfConstants.KEY_REQUEST_PARAM_EXTRA in UIGetCoreDataController handleActionResult is null");
                }
                key = extraData.getString("uin");
                // The key takes its uin from fromservicemsg.uin, while requestSimpleInfo uses
                // selfUin, so removal matches only when the two are the same.
                SendDataCMD sendDataCMD = new SendDataCMD(fromservicemsg.uin, key, "ProfileService.GetSimpleInfo");

                pendingCmds.remove(sendDataCMD);
            } else if (servicecmd.equalsIgnoreCase("ProfileService.getFriendInfoReq")) {
                if (extraData == null) {
                    throw new NullPointerException("MsfConstants.KEY_REQUEST_PARAM_EXTRA in UIGetCoreDataController handleActionResult is null");
                }

                // Same pattern for friend detail, with the target taken from the bundle's
                // friend_uin.
                key = extraData.getString("friend_uin");
                SendDataCMD sendDataCMD = new SendDataCMD(fromservicemsg.uin, key, "ProfileService.getFriendInfoReq");
                pendingCmds.remove(sendDataCMD);
            } else if (servicecmd.equalsIgnoreCase("ProfileService.GroupMngReq")) {
                if (extraData == null) {
                    throw new NullPointerException("MsfConstants.KEY_REQUEST_PARAM_EXTRA in UIGetCoreDataController handleActionResult is null");
                }

                int type = extraData.getInt("groupreqtype");
                // Only group request type 0 clears a key; any other type leaves a pending
                // GroupMngReq entry in place until clearPendingRequests.
                if (type == 0) {
                    key = extraData.getString("troop_uin");
                    // Built with the GroupMngReq command, as requestGroupManage stores its key.
                    SendDataCMD sendDataCMD = new SendDataCMD(fromservicemsg.uin, key, "ProfileService.GroupMngReq");
                    pendingCmds.remove(sendDataCMD);
                }
            } else if (servicecmd.equalsIgnoreCase("MessageSvc.GetMsgV2")) {
                // The list is read before the result check; a non-OK result returns without using
                // it.
                ArrayList array = fromservicemsg.extraData.getParcelableArrayList("extra_bundle_put_list_messagerecord");
                if (fromservicemsg.resultCode == FromServiceMsg.CODE_OK) {
                    // A missing or empty list leaves nothing to scan.
                    if (array == null || array.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < array.size(); i++) {
                        MessageRecord messagerecord = (MessageRecord) array.get(i);
                        if (messagerecord != null) {
                            // For istroop 2, msgtypes 188, 189 and 191 request sender info as
                            // add-friend, 85 and 36 request the sender's status, and 187 requests
                            // info as a stranger; other msgtypes are skipped.
                            if (messagerecord.istroop == 2) {
                                if (messagerecord.msgtype == 188 ||
                                        messagerecord.msgtype == 189
                                        || messagerecord.msgtype == 191) {
                                    if (!TextUtils.isEmpty(messagerecord.senderuin)) {
                                        // Sender info is requested only once the cache is ready.
                                        // Before that, recent messages are reloaded instead and
                                        // this sender is not requested.
                                        if (isCacheReady()) {
                                            requestSimpleInfo(messagerecord.senderuin, true);
                                        } else {
                                            QQAppProxy.QQCore.loadRecentMessages(null, selfUin, true);
                                        }
                                    }
                                } else if (messagerecord.msgtype == 85 ||
                                        messagerecord.msgtype == 36) {
                                    requestFriendStatus(messagerecord.senderuin);
                                } else if (messagerecord.msgtype == 187) {
                                    // a friend request: its sender is named as a stranger
                                    requestSimpleInfo(messagerecord.senderuin, false);
                                }
                            } else if (messagerecord.istroop == 1000) {

                                // senderuin must split into exactly two parts on '#': "a#b" gives
                                // ["a","b"], but "a#" gives ["a"] because trailing empty strings
                                // are removed, and that throws. split never returns null, so only
                                // the length test can fire.
                                String parts[] = messagerecord.senderuin.split("#");
                                if (parts == null || parts.length != 2) {
                                    throw new NullPointerException("troop memeber friends uin and code is null");
                                }
                                if (getTroopMember(parts[0], messagerecord.frienduin) == null) {
                                    // Member lookup uses the first part with frienduin; the
                                    // two parts go to setFriendRemark as uin and remark.
                                    setFriendRemark(parts[0], parts[1]);
                                }

                            } else if (messagerecord.msgtag == 7)//视频
                            {

                                // Any other record with msgtag 7 starts an incoming video call
                                // from the reply's attribute bytes; the same attribute is read
                                // again for each such record in the list.
                                byte vByte[] = (byte[]) fromservicemsg.getAttribute("param_video_init_bytes");
                                if (vByte != null && vByte.length > 0) {
                                    // Long.valueOf throws NumberFormatException when the reply uin
                                    // is not numeric.
                                    VideoFuncWrapper.getInstance().getController().receiveVideoCall(Long.valueOf(fromservicemsg.uin), vByte, null);
                                }

                            }
                        }
                    }

                } else {
                    return;
                }
            } else if ("MessageSvc.ReceiverVideoMsg".equalsIgnoreCase(servicecmd)) {
                if (fromservicemsg.resultCode == FromServiceMsg.CODE_OK) {
                    // Each element of param_video_bytes is one video payload. chatteruin must be
                    // non-empty, but its values are not used below, and every payload is passed
                    // with the reply uin.
                    ArrayList byteList = (ArrayList) fromservicemsg.getAttribute("param_video_bytes");
                    ArrayList chatterUins = fromservicemsg.extraData.getStringArrayList("chatteruin");
                    if (byteList == null || byteList.size() == 0
                            || chatterUins == null || chatterUins.size() == 0) {
                        return;
                    }
                    for(int i = 0 ;i < byteList.size(); i++ ) {
                        byte[] b = (byte[])byteList.get(i);
                        if(b != null && b.length > 2 && b[2] != 1) {
                            //1用于判断是否是enter,是就跳过 并且确保长度大于2，否则发生exception.
                        VideoFuncWrapper.getInstance().getController().receiveVideoCall(Long.valueOf(fromservicemsg.uin), b, null);
                    }
                     }

                }
            }
        }
    }

    public void updateRecentState(String uin, int type, boolean active) {
        if (uin != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore.getCacheManager(selfUin);
            if (uiCacheManager != null) {
                uiCacheManager.updateRecentState(uin, type, active);
            }
        }
    }

    /**
     * Empty or null uin or remark is dropped without sending.
     */
    public void setFriendRemark(final String uin, final String remark) {
        if (TextUtils.isEmpty(uin) || TextUtils.isEmpty(remark)) {
            return;
        }
        QQAppProxy.QQCore.setFriendRemark(uin, remark, selfUin);
    }

    /**
     * Builds a local tip record (msgtag 8, msgtype 193) with uin as both chat and sender, stores
     * it, and hands it to SessionManager. The record is added to the recent list only when tip
     * equals the video call tip text, ignoring case.
     */
    public void addTipMessage(String tip, String uin, int type, String extra, boolean isSend) {
        MessageRecord messagerecord = new MessageRecord();
        // Seconds since the epoch, cast to int. msgseq, shmsgseq and time all use this value,
        // while msgid keeps milliseconds.
        int now = (int) (System.currentTimeMillis() / 1000L);
        messagerecord.extraflag = 0;
        messagerecord.fileSize = null;
        messagerecord.frienduin = uin;
        messagerecord.isread = true;
        messagerecord.isRoming = false;
        messagerecord.issend = isSend;
        messagerecord.istroop = type;
        messagerecord.msg = tip;
        messagerecord.msgid = System.currentTimeMillis();
        messagerecord.msgseq = now;
        messagerecord.msgstatus = 0;
        messagerecord.msgtag = 8;
        messagerecord.msgtype = 193;
        messagerecord.option = null;
        messagerecord.selfuin = selfUin;
        messagerecord.senderuin = uin;
        messagerecord.shmsgseq = now;
        messagerecord.time = now;
        // getDBData's result is used directly, so a store must exist for selfUin when this runs.
        QQAppProxy.QQCore.getDBData(selfUin).updateMessageRecords(new MessageRecord[]{messagerecord}, true);

        SessionManager.getInstance().processMessageRecord(messagerecord);

        String comp = BaseApplication.getContext().getResources().getString(R.string.video_call_tip);
        if (tip != null && comp != null && tip.equalsIgnoreCase(comp)) {

            ArrayList<MessageRecord> messageRecords = new ArrayList<MessageRecord>();
            messageRecords.add(messagerecord);
            updateRecentList(messageRecords);
        }


    }

    /**
     * If any argument is null, nothing is stored.
     */
    public void updateTroopMember(String troopUin, String uin, TroopMemberItem troopmemberitem) {
        if (troopUin != null && uin != null && troopmemberitem != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore
                    .getCacheManager(selfUin);
            if (uiCacheManager != null) {
                uiCacheManager.putTroopMember(troopUin, uin, troopmemberitem);
            }
        }
    }

    /**
     * Sends at most one GetSimpleInfo per target until its reply clears the key; a repeat call
     * while the key is pending does nothing. flag picks the tag: true gives getinfo_addfriend,
     * false gives getinfo_strange_type.
     */
    public void requestSimpleInfo(final String key, boolean flag) {
        if (key != null) {
            SendDataCMD sendDataCMD = new SendDataCMD(selfUin, key, "ProfileService.GetSimpleInfo");
            if (!pendingCmds.containsKey(sendDataCMD)) {
                pendingCmds.put(sendDataCMD, 1);
                final String serviceCMD = flag ? "getinfo_addfriend" : "getinfo_strange_type";
                QQAppProxy.QQCore.fetchSimpleInfo(null, selfUin, key, true, serviceCMD);
            }
        }
    }

    public void updateRecentList(ArrayList messageRecords) {
        if (messageRecords != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore
                    .getCacheManager(selfUin);
            if (uiCacheManager != null) {
                uiCacheManager.updateRecentList(messageRecords, true);
            }
        }
    }

    public void sendBatchRequest(String[] uins, int[] troopcodes) {
        QQAppProxy.QQCore.fetchBatchInfo(null, selfUin, uins, troopcodes);
    }

    public boolean containsFriend(String uin) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.containsFriend(uin);
        }
        return false;
    }

    public FriendItem getFriendItem(String uin) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getFriendItem(uin);
        }
        return null;
    }

    /**
     * A null troopUin returns null without asking the cache; a null uin is passed on.
     */
    public TroopMemberItem getTroopMember(String troopUin, String uin) {
        if (troopUin != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore
                    .getCacheManager(selfUin);
            if (uiCacheManager != null) {
                return uiCacheManager.getTroopMember(troopUin, uin);
            }
        }
        return null;
    }

    public List getRecentItems() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getRecentItems();
        }
        return null;
    }

    /**
     * Calls markAllConversationsRead with the given type on the store, with no null check on the store.
     */
    public void setMsgReadState(int type) {
        DBData dbData = QQAppProxy.QQCore.getDBData(selfUin);
        dbData.markAllConversationsRead(type);
    }

    public void updateCacheEntry(int tag, int type, String... key) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            uiCacheManager.updateCacheEntry(tag, type, key);
        }
    }

    public void updateRecentCount(String uin, int count) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            uiCacheManager.updateRecentCount(uin, count);
        }
    }

    /**
     * Unlike the profile requests, this call is not deduplicated; each call issues a fetch.
     */
    public void requestFriendInfo(final String uin, boolean auth) {
        QQAppProxy.QQCore.fetchFriendInfo(null, selfUin, uin, auth);
    }

    /**
     * Not deduplicated either; the arrays go to fetchBatchInfoEx as given, with a null last
     * argument.
     */
    public void requestBatchInfo(String uins[], int[] types) {
        QQAppProxy.QQCore.fetchBatchInfoEx(null, selfUin, uins, types, null);
    }

    /**
     * Returns 0 when the cache manager is absent, the same value as no unread messages.
     */
    public int getUnreadCount(String uin, int type) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getUnreadCount(uin, type);
        }
        return 0;
    }

    public TroopItem getTroopItem(String key) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getTroopItem(key);
        }
        return null;
    }

    public List getStrangerList() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getStrangerList();
        }
        return null;
    }

    public List getTroopList() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getTroopList();
        }
        return null;
    }

    /**
     * Deduplicated like requestSimpleInfo, under the getFriendInfoReq command. The reply branch in
     * handleServiceResult clears the key using the bundle's friend_uin.
     */
    public void requestFriendDetail(final String key) {
        if (key != null) {
            SendDataCMD sendDataCMD = new SendDataCMD(selfUin, key, "ProfileService.getFriendInfoReq");
            if (!pendingCmds.containsKey(sendDataCMD)) {
                pendingCmds.put(sendDataCMD, 1);
                // 19 field ids, one of them repeated, are sent exactly as listed, with an empty
                // string as the last argument.
                short fields[] = {
                        20002,
                        20003,
                        20004,
                        20009,
                        20020,
                        20031,
                        20015,
                        20005,
                        20007,
                        20006,
                        20011,
                        20012,
                        20013,
                        20019,
                        20019,
                        20021,
                        20022,
                        20023,
                        20024
                };
                QQAppProxy.QQCore.fetchFriendDetail(null, selfUin, true, key, fields, "");
            }
        }
    }

    /**
     * Changes only the cached TroopItem object; an unknown troop uin does nothing.
     */
    public void setTroopFlag(String troopUin, int flag) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            TroopItem troopItem = uiCacheManager.getTroopItem(troopUin);
            if (troopItem != null) {
                troopItem.setFlag(flag);
            }
        }
    }

    /**
     * Reuses the friend detail path with the own uin, so it shares that dedup key; the own card
     * brings the signature.
     */
    public void requestSelfInfo() {
        QQAppProxy.QQCore.fetchCard(null, selfUin);
        requestFriendDetail(selfUin);
    }

    /**
     * Wraps the single key in an array for the cache lookup; a null key returns null without
     * touching the cache.
     */
    public FriendInfoItem getFriendInfo(String key) {
        if (key != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore
                    .getCacheManager(selfUin);
            if (uiCacheManager != null) {
                return uiCacheManager.getFriendInfo(new String[]{key});
            }
        }
        return null;
    }

    /**
     * Marks one conversation read in the store directly, not through the cache manager; the store
     * must exist for selfUin.
     */
    public void updateMsgState(String uin, int type) {
        QQAppProxy.QQCore.getDBData(selfUin).markConversationRead(uin, type);
    }

    public FriendInfoItem getSelfInfo() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getSelfInfo();
        }
        return null;
    }

    /**
     * Deduplicated like requestSimpleInfo; the key is cleared only by a type 0 GroupMngReq reply
     * or by clearPendingRequests.
     */
    public void requestGroupManage(final String key) {
        if (key != null) {
            SendDataCMD sendDataCMD = new SendDataCMD(selfUin, key, "ProfileService.GroupMngReq");
            if (!pendingCmds.containsKey(sendDataCMD)) {
                pendingCmds.put(sendDataCMD, 1);
                QQAppProxy.QQCore.fetchGroupManage(null, selfUin, key);
            }
        }
    }

    public NearByItem getNearByItem() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getNearByItem(selfUin);
        }
        return null;
    }

    public TroopItem getTroopInfo(final String key) {
        if (key != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore
                    .getCacheManager(selfUin);
            if (uiCacheManager != null) {
                return uiCacheManager.getTroopInfo(new String[]{key});
            }
        }
        return null;
    }

    /**
     * After this, every target can be requested again, even if its earlier reply never arrived.
     */
    public void clearPendingRequests() {
        pendingCmds.clear();
    }

    /**
     * Reads members from the store, not the UI cache, and needs the store to exist for selfUin.
     */
    public List getTroopMemberItems(String troopUin) {
        return QQAppProxy.QQCore.getDBData(selfUin).getFriendsByGroup(troopUin);
    }

    public LoginParam getLoginParam() {
        RuntimeAccountInfo runtimeInfo = QQAppProxy.QQCore.getAccountInfo(selfUin);
        if (runtimeInfo != null) {
            // Takes getLoginParam3 from the account's runtime info; returns null when the account
            // has no runtime info.
            LoginParam loginParam = runtimeInfo.getLoginParam3();
            return loginParam;
        }
        return null;
    }

    public StrangerItem getStrangerItem(String uin) {
        if (uin != null) {
            UICacheManager uiCacheManager = QQAppProxy.QQCore
                    .getCacheManager(selfUin);
            if (uiCacheManager != null) {
                return uiCacheManager.getStrangerItem(uin);
            }
        }
        return null;
    }

    public void deleteFriendMessages(String fuin) {
        QQAppProxy.QQCore.deleteFriendMessages(null, selfUin, fuin);
    }

    /**
     * Returns false while no cache manager exists for the account. handleServiceResult uses this
     * result to choose between requesting sender info and reloading recent messages.
     */
    public boolean isCacheReady() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.isCacheReady();
        }
        return false;
    }

    public String getDisplayName(String uin) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.getDisplayName(uin);
        }
        return null;
    }

    public void refreshCache() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            uiCacheManager.refreshCache();
        }
    }

    /**
     * Unread items are gathered on the caller's thread, then a new named thread marks them read
     * through MarkReadTask. The lock covers only gathering and starting; the marking runs after
     * this method returns.
     */
    public synchronized void markAllUnreadAsRead() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            List array = uiCacheManager.getUnreadItems();
            Thread thread = new Thread(new MarkReadTask(this, array));
            thread.setName("set All Unread msg To Read");
            thread.start();
        }
    }

    /**
     * Not deduplicated; each call sends a status fetch for key.
     */
    public void requestFriendStatus(final String key) {
        QQAppProxy.QQCore.fetchFriendStatus(null, selfUin, true, key);
    }

    public void saveCache() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            uiCacheManager.saveCache();
        }
    }

    public void addGroup(String name) {
        // The new group id is one more than the group_id of the stranger list's second-to-last
        // node when the list has more than two entries, and 0 otherwise. For example, with five
        // nodes whose fourth has group_id 6, the id is 7.
        List list = getStrangerList();
        int i = 0;
        if (list != null && list.size() > 2) {
            TreeNode treeNode = (TreeNode) list.get(list.size() - 2);
            i = treeNode.group.group_id + 1;
        }
        QQAppProxy.QQCore.createGroup(null, selfUin, name, i);
    }

    public void clearCache() {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            uiCacheManager.clearCache();
        }
    }

    public boolean hasRecent(String uin) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            return uiCacheManager.hasRecent(uin);
        }
        return false;
    }

    public void removeRecent(String key) {
        UICacheManager uiCacheManager = QQAppProxy.QQCore
                .getCacheManager(selfUin);
        if (uiCacheManager != null) {
            uiCacheManager.removeRecent(key);
        }
    }

    /** Deletes the stored messages of each chat uins[i] of type types[i]. */
    public void processBatch(String[] uins, int[] types) {
        // Null arrays do nothing. Unequal lengths stop at the shorter array: 3 uins and 2 types
        // delete only 2 chats.
        if (uins == null || types == null) {
            return;
        }
        for (int i = 0; i < uins.length && i < types.length; i++) {
            QQAppProxy.QQCore.getMessageDb(selfUin).deleteMessages(uins[i], types[i]);
        }
    }
}
