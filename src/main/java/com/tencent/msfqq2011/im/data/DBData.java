package com.tencent.msfqq2011.im.data;

import KQQ.GroupMngRes;
import KQQ.ProfFriendInfoRes;
import KQQ.ProfGroupInfoRes;
import KQQ.ProfRecentRes;
import KQQ.ProfUsrFullInfoRes;

import BrareRex.SvcGetMsgInfo;

import PushNotifyPack.RequestPushGroupMsg;

import android.os.Bundle;
import android.util.Pair;

import com.tencent.msfqq2011.im.data.cache.uicache.UICacheManager;
import com.tencent.msfqq2011.im.data.db.DBHelper;
import com.tencent.msfqq2011.im.data.db.QQCommonUsedFacade;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.GrpInfo;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.service.friendlist.QQFriendListFacade;
import com.tencent.msfqq2011.im.service.friendlist.QQProfileFacade;
import com.tencent.msfqq2011.im.service.message.QQMessageFacade;
import com.tencent.msfqq2011.im.service.resultstruct.FriendsMessageResult;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.util.BaseApplication;

import friendlist.AddFriendResp;
import friendlist.AddGroupResp;
import friendlist.AnswerAddedFriendResp;
import friendlist.GetSimpleOnlineFriendInfoResp;
import friendlist.GetTroopMemberListResp;
import friendlist.GetTroopRemarkResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One account's database behind its four facades (messages, friends and troops, common lists,
 * profiles). Every call checks that the database is open: while closed, lookups return null,
 * counts 0, checks false and writes do nothing. Message kinds ("type", "istroop"): 0 friend, 1
 * troop, 1000 troop temporary talk, 1001 stranger (nearby), 2 system messages.
 */
public class DBData {
    /** Friends in this group are on the black list (they stay out of the friend groups). */
    public static final int BLACK_LIST_GROUP = -9;
    /** Recent-list type of strangers met nearby. */
    public static final int TYPE_NEARBY = 1001;
    /** One helper per account, shared by the DBData objects of that account. */
    private static HashMap dbHelpMap = new HashMap();
    DBHelper dbHelper;
    private String account = null;
    private QQMessageFacade messageFacade = null;
    private QQFriendListFacade friendFacade = null;
    private QQCommonUsedFacade commonUsedFacade = null;
    private QQProfileFacade profileFacade = null;
    private boolean opened = false;

    public DBData() {
        this.dbHelper = null;
        this.opened = false;
    }

    // ---- the database ---------------------------------------------------------------------------

    /**
     * Binds this object to the account's database, reusing the account's open helper of the
     * running application.
     */
    public void openAccount(String uin) {
        QQLog.d("DBData", "open db of " + uin);
        this.account = uin;
        DBHelper dBHelper = (DBHelper) dbHelpMap.get(uin);
        if (dBHelper == null || !dBHelper.isOpen() || !dBHelper.isOf(BaseApplication.getContext())) {
            this.dbHelper = new DBHelper(uin);
            dbHelpMap.put(uin, this.dbHelper);
        } else {
            this.dbHelper = dBHelper;
        }
        this.messageFacade = this.dbHelper.getMessageFacade();
        this.friendFacade = this.dbHelper.getFriendListFacade();
        this.commonUsedFacade = this.dbHelper.getCommonUsedFacade();
        this.profileFacade = this.dbHelper.getProfileFacade();
        this.opened = true;
    }

    public boolean isOpened() {
        return this.opened && this.dbHelper != null && this.dbHelper.isOpen();
    }

    public boolean reopenDatabase() {
        return this.dbHelper != null && this.dbHelper.reopenDatabase();
    }

    public void close() {
        this.opened = false;
        this.messageFacade = null;
        this.friendFacade = null;
        this.commonUsedFacade = null;
        this.profileFacade = null;
        dbHelpMap.remove(this.account);
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
    }

    private boolean messages() {
        return this.opened && this.messageFacade != null;
    }

    private boolean friends() {
        return this.opened && this.friendFacade != null;
    }

    private boolean lists() {
        return this.opened && this.commonUsedFacade != null;
    }

    private boolean profiles() {
        return this.opened && this.profileFacade != null;
    }

    // ---- messages: reading ---------------------------------------------------------------------

    /**
     * A page of the conversation's messages (where/values narrow it, orderBy sorts it).
     */
    public List queryMessagesByRange(int type, String uin, int pageSize, int pageIndex, String where, List values, String orderBy) {
        return messages() ? this.messageFacade.queryRecords(type, uin, pageSize, pageIndex, where, values, orderBy) : null;
    }

    /** Same as queryMessagesByRange. */
    public List searchMembers(int type, String uin, int pageSize, int pageIndex, String where, List values, String orderBy) {
        return queryMessagesByRange(type, uin, pageSize, pageIndex, where, values, orderBy);
    }

    /**
     * A page of the conversation's messages; a selection without arguments, no grouping.
     */
    public List queryMessages(int type, String uin, int pageSize, int pageIndex, String where, String groupBy, String orderBy) {
        return queryMessagesByRange(type, uin, pageSize, pageIndex, where, null, orderBy);
    }

    /** The newest message of the conversation. */
    public MessageRecord getMessageRecord(String uin, int type) {
        return messages() ? this.messageFacade.getLatestRecord(uin, type) : null;
    }

    public MessageRecord getLastMessageRecord(String uin, int type) {
        return getMessageRecord(uin, type);
    }

    /** Messages kept of the conversation. */
    public int getMessageCount(String uin, int type) {
        return messages() ? this.messageFacade.countTableRecords(uin, type) : 0;
    }

    /** Unread messages of the conversation. */
    public int getSessionFlag(String uin, int type) {
        return messages() ? this.messageFacade.countUnread(type, uin) : 0;
    }

    /** Unread messages of all recent conversations. */
    public int getUnreadCount() {
        int n = 0;
        List users = getRecentUsers();
        if (users != null) {
            for (Object o : users) {
                RecentUser u = (RecentUser) o;
                n += getSessionFlag(u.uin, u.type);
            }
        }
        return n;
    }

    /** The highest troop message seq kept of the troop (false) or the lowest (true). */
    public int updateReadState(String troopUin, boolean lowest) {
        return messages() ? this.messageFacade.getExtremeShmsgseq(troopUin, lowest) : 0;
    }

    /** The last troop message seq kept of the conversation. */
    public long getLastMessageTime(int type, String uin) {
        return messages() ? this.messageFacade.getLastShmsgseq(type, uin) : 0L;
    }

    public boolean isCommonUsed(String tableName) {
        return messages() && this.messageFacade.hasTable(tableName);
    }

    // ---- messages: writing ----------------------------------------------------------------------

    /** Stores the records (and their recent-list entries when asked); returns those stored. */
    public MessageRecord[] insertMessages(MessageRecord[] records, boolean addToRecent) {
        return messages() ? this.messageFacade.saveRecordsAndNotify(records, addToRecent) : null;
    }

    public MessageRecord[] saveMessages(MessageRecord[] records, boolean addToRecent) {
        return insertMessages(records, addToRecent);
    }

    public MessageRecord[] updateMessageRecords(MessageRecord[] records, boolean addToRecent) {
        return insertMessages(records, addToRecent);
    }

    /** A text the account sent or got, stored as a new record. */
    public MessageRecord[] addMessage(String from, String to, String body, int time) {
        return messages() ? this.messageFacade.addMessage(from, to, body, time) : null;
    }

    /** A friend message of the server's list; fills records with what was stored. */
    public FriendsMessageResult decodeFriendMessage(int index, SvcGetMsgInfo info, List records, boolean video) {
        return messages() ? this.messageFacade.addReceivedMessage(index, info, records, video) : null;
    }

    public ArrayList savePushGroupMessage(RequestPushGroupMsg msg) {
        return messages() ? this.messageFacade.addGroupPushMessages(msg) : null;
    }

    public ArrayList saveGroupMessages(ArrayList records, boolean unread) {
        return messages() ? this.messageFacade.addGroupMessages(records, unread) : null;
    }

    /** Roaming history of a friend conversation (BrareRex.MsgRecord list). */
    public MessageRecord[] saveRoamMessages(String peerUin, ArrayList msgRecords) {
        return messages() ? this.messageFacade.addFriendMessages(peerUin, msgRecords) : null;
    }

    /** Removes the conversation's messages in the time range. */
    public int deleteRoamMessages(int type, String uin, long from, long to) {
        return messages() ? this.messageFacade.countInTimeRange(type, uin, from, to) : 0;
    }

    /** Removes one message (by row id) or, with all, the whole conversation. */
    public int deleteMessage(int type, String uin, long id, boolean all) {
        return messages() ? this.messageFacade.countFromId(type, uin, id, all) : 0;
    }

    public int setDraft(int type, String uin, long id, boolean all) {
        return deleteMessage(type, uin, id, all);
    }

    public int deleteMessages(String uin, int type) {
        return messages() ? this.messageFacade.countWhere(type, uin, null, null) : 0;
    }

    public int deleteMessages(int type, String uin, String where, ArrayList values) {
        return messages() ? this.messageFacade.countWhere(type, uin, where, values) : 0;
    }

    public int sendGroupMessage(int type, String uin, String where, List values) {
        return messages() ? this.messageFacade.countWhere(type, uin, where, values) : 0;
    }

    /** Marks the message with the row id read. */
    public void setMessageRead(String uin, int type, long id) {
        if (messages()) {
            this.messageFacade.markRead(this.account, uin, type, id);
        }
    }

    public void updateLastTime(String uin, int type, long id) {
        setMessageRead(uin, type, id);
    }

    /** Marks every message of the conversation read. */
    public void saveSessionMessages(String uin, int type) {
        if (messages()) {
            this.messageFacade.markTableRead(uin, type);
        }
    }

    public void markConversationRead(String uin, int type) {
        saveSessionMessages(uin, type);
    }

    /** Marks every message of every conversation read. */
    public void markAllConversationsRead(int type) {
        if (messages()) {
            this.messageFacade.markAllTablesRead();
        }
    }

    /** Marks the conversations (Pair of uin and type) read. */
    public void markConversationsRead(List conversations) {
        if (messages()) {
            this.messageFacade.markTablesRead(conversations);
        }
    }

    /** Stores records (an upgrade of older data, say) without touching the recent list. */
    public MessageRecord[] saveMessageRecords(MessageRecord[] records) {
        return insertMessages(records, false);
    }

    public void updateMessage(String uin, int type, long id, int status) {
        if (messages()) {
            this.messageFacade.updateMsgStatus(uin, type, id, status);
        }
    }

    public void updateMessageExtra(String uin, int type, long id, String option, String fileSize) {
        if (messages()) {
            this.messageFacade.updateMsgOption(uin, type, id, option, fileSize);
        }
    }

    public void sendTextMessage(String uin, int type, long id, String content) {
        if (messages()) {
            this.messageFacade.updateMsgContent(uin, type, id, content);
        }
    }

    /**
     * A message the account sent to a troop (conversation type 1) was accepted: it is sent (status
     * 2, as the chat's messages count) at the server's time.
     */
    public void updateGroupMessageStatus(String troopUin, int type, long id, long sendTime) {
        if (messages()) {
            this.messageFacade.updateMsgStatus(troopUin, type, id, 2);
            this.messageFacade.updateMsgTime(troopUin, type, id, sendTime);
        }
    }

    /** A tip line (msgtag 8) in the troop's conversation, e.g. that a member left. */
    public void addTroopTip(String troopCode, String troopUin, String tip, int operatorUin) {
        if (messages()) {
            MessageRecord mr = new MessageRecord();
            mr.selfuin = this.account;
            mr.frienduin = troopUin;
            mr.senderuin = String.valueOf(operatorUin & 0xFFFFFFFFL);
            mr.istroop = 1;
            mr.msg = tip;
            mr.msgtag = 8;
            mr.isread = true;
            mr.time = System.currentTimeMillis() / 1000;
            mr.msgid = System.currentTimeMillis();
            this.messageFacade.addRecord(mr, false);
        }
    }

    // ---- friends -------------------------------------------------------------------------------

    public Friends getFriendByUin(String uin) {
        return friends() ? this.friendFacade.getFriend(uin) : null;
    }

    public Friends getFriend(String uin) {
        return getFriendByUin(uin);
    }

    public Friends getFriends(String uin) {
        return getFriendByUin(uin);
    }

    public FriendInfo getFriendInfo(String uin) {
        return friends() ? this.friendFacade.getFriendInfo(uin) : null;
    }

    public FriendMore getFriendMore(String uin) {
        return friends() ? this.friendFacade.getFriendMore(uin) : null;
    }

    public Stranger getStranger(String uin) {
        return friends() ? this.friendFacade.getStranger(uin) : null;
    }

    public boolean hasFriends() {
        return friends() && this.friendFacade.hasCoreData();
    }

    /** A page of friend uins of the friend list, for the signature batches. */
    public List queryFriendsByRange(int start, int count) {
        return friends() ? this.friendFacade.getFriendUinsByRange(start, count) : null;
    }

    /** The friends and their groups of one friend list page; returns the friends as list items. */
    public List queryTroopsByIds(ArrayList friendInfos, ArrayList groupInfos, long syncTime) {
        return friends() ? this.friendFacade.saveFriendsAndGroups(friendInfos, groupInfos, syncTime) : null;
    }

    /** Friends and groups the last full friend list sync (at the time) did not bring. */
    public void removeFriendByUin(long syncTime) {
        if (friends()) {
            this.friendFacade.deleteExpiredFriendsAndGroups(syncTime);
        }
    }

    public int saveOnlineFriendInfo(GetSimpleOnlineFriendInfoResp resp) {
        return friends() ? this.friendFacade.updateOnlineStatus(resp) : 0;
    }

    /** The video abilities of friends (friendlist.UserVideoAbi list). */
    public void updateFriendsList(List abilities) {
        if (friends()) {
            this.friendFacade.saveVideoAbilities(abilities);
        }
    }

    public FriendInfo convertFriendInfo(ProfFriendInfoRes res) {
        return friends() ? this.friendFacade.saveFriendProfile(res) : null;
    }

    public Friends parseFriends(Bundle data, String uin) {
        return friends() ? this.friendFacade.saveFriendSimpleInfo(data, uin) : null;
    }

    public Stranger parseStranger(Bundle data, String uin) {
        return friends() ? this.friendFacade.saveStranger(data, uin) : null;
    }

    /** Signatures by uin; returns the uins and the signatures as two arrays. */
    public ArrayList queryFriendsByMap(Map signatures) {
        return friends() ? this.friendFacade.saveFriendSignatures(signatures) : null;
    }

    public void saveUserInfo(ProfUsrFullInfoRes res, Bundle data) {
        if (friends()) {
            this.friendFacade.updateFriendComments(res, data);
        }
    }

    public void saveRecentContacts(ProfRecentRes res) {
        if (friends()) {
            this.friendFacade.saveRecentUsers(res);
        }
    }

    public String getAddFriendMessage(AddFriendResp resp) {
        return friends() ? this.friendFacade.onFriendAdded(resp) : null;
    }

    public boolean saveAnswerFriend(AnswerAddedFriendResp resp) {
        return friends() && this.friendFacade.acceptFriendRequest(resp);
    }

    public void removeFriendByName(String uin) {
        if (friends()) {
            this.friendFacade.deleteFriend(uin);
        }
    }

    public void removeFriend(String uin) {
        removeFriendByName(uin);
    }

    public void updateFriendAlias(String uin, String remark) {
        if (friends()) {
            this.friendFacade.updateFriendRemark(uin, remark);
        }
    }

    // ---- friend groups and the black list --------------------------------------------------------

    public Groups saveGroups(AddGroupResp resp, String name) {
        return lists() ? this.commonUsedFacade.addGroup(resp, name) : null;
    }

    /** The friend groups (where/values narrow them). */
    public List queryGroups(String where, List values, String orderBy) {
        return lists() ? this.commonUsedFacade.queryGroupList(where, values, orderBy) : null;
    }

    /** The friend list items (where/values narrow them). */
    public List queryFriendList(String where, List values, String orderBy) {
        return lists() ? this.commonUsedFacade.queryFriendListItems(where, values, orderBy) : null;
    }

    /** Moves each friend to the group at the same index. */
    public void saveCommonUsedLists(List friends, List groupIds) {
        if (lists()) {
            this.commonUsedFacade.moveFriendsToGroups(friends, groupIds);
        }
    }

    public int getCommonUsedCount() {
        return lists() ? this.commonUsedFacade.getFriendCount() : 0;
    }

    /** Puts the uin on the black list (out of the friend groups). */
    public void saveCommonUsed(String uin, String nick, int faceId) {
        if (lists()) {
            this.commonUsedFacade.addOrUpdateFriend(uin, nick, faceId);
        }
    }

    /** Takes the uin off the black list, and off the friend list the screens show. */
    public void deleteBlackListRecord(String uin) {
        if (lists()) {
            this.commonUsedFacade.removeFriend(uin);
        }
        UICacheManager cache = uiCache();
        if (cache != null) {
            cache.removeFriend(uin);
        }
    }

    /** The black list is written as it changes; nothing is pending. */
    public void saveBlackList() {
    }

    // ---- recent list ----------------------------------------------------------------------------

    public List getRecentUsers() {
        return lists() ? this.commonUsedFacade.getRecentUsers() : null;
    }

    /** The account's UI cache (what the screens show), or null while the core isn't up. */
    private UICacheManager uiCache() {
        return QQAppProxy.QQCore == null ? null : QQAppProxy.QQCore.getUICacheManager(this.account);
    }

    /** The recent list as the screens show it: the RecentItems of the account's UI cache. */
    public ArrayList getRecentItems() {
        UICacheManager cache = uiCache();
        List items = cache == null ? null : cache.getRecentList();
        return items == null ? null : new ArrayList(items);
    }

    public List getAllCommonUsed() {
        return getRecentUsers();
    }

    /** Takes a stranger met nearby off the recent list. */
    public void removeNearbyItem(String uin) {
        if (lists()) {
            ArrayList pairs = new ArrayList();
            pairs.add(new Pair(uin, Integer.valueOf(TYPE_NEARBY)));
            this.commonUsedFacade.removeRecentUsers(pairs);
        }
    }

    /** Nothing runs in the data layer that could be stopped. */
    public void stopSync() {
    }

    // ---- troops ---------------------------------------------------------------------------------

    /** The account's troops as list items. */
    public List getTroopList() {
        return lists() ? this.commonUsedFacade.getTroopSelfInfoList() : null;
    }

    public TroopInfo getTroopInfo(String troopUin) {
        return friends() ? this.friendFacade.getTroopInfo(troopUin) : null;
    }

    public TroopSelfInfo getTroopSelfInfo(String troopUin) {
        return friends() ? this.friendFacade.getTroopSelfInfo(troopUin) : null;
    }

    public TroopSelfInfo getTroopSelfInfoByUin(String troopCode) {
        return friends() ? this.friendFacade.getTroopSelfInfoByCode(troopCode) : null;
    }

    public synchronized void saveTroopSelfInfo(TroopSelfInfo info) {
        if (friends()) {
            this.friendFacade.updateTroopSelfInfo(info);
        }
    }

    /** The troops of the troop list (stTroopNum list), stamped with the time. */
    public void updateFriendsTime(ArrayList troops, long time) {
        if (friends()) {
            this.friendFacade.saveTroopSelfInfos(troops, time);
        }
    }

    /** Troops the last troop list (stamped with the time) did not bring; returns how many went. */
    public int countFriendsByUin(long time) {
        return friends() ? this.friendFacade.deleteTroopSelfInfoBefore(time) : 0;
    }

    /** The troop details of friendlist.getMultiTroopInfo (stTroopInfoV2 list). */
    public ArrayList queryFriendsByIds(ArrayList troopInfos) {
        return friends() ? this.friendFacade.saveTroopInfos(troopInfos) : null;
    }

    public TroopInfo convertTroopInfo(GroupMngRes res) {
        return friends() ? this.friendFacade.saveTroopInfoFromMngRes(res) : null;
    }

    public TroopInfo convertGroupInfo(ProfGroupInfoRes res) {
        return friends() ? this.friendFacade.saveTroopProfile(res) : null;
    }

    /** Sets each troop's message mask; returns the troops' self infos. */
    public ArrayList queryFriendsList(String selfUin, ArrayList filters) {
        return friends() ? this.friendFacade.updateTroopMasks(selfUin, filters) : null;
    }

    /** 1 blocks the troop's messages, 0 lets them in. */
    public void setGroupFilter(String troopUin, int mask) {
        if (friends()) {
            this.friendFacade.updateTroopMask(troopUin, mask);
        }
    }

    public void updateFriendFlag(String troopUin, int mask) {
        setGroupFilter(troopUin, mask);
    }

    public void updateTroopFlag(String troopUin, String troopCode, int mask) {
        setGroupFilter(troopUin, mask);
    }

    public void setFriendFlag(String troopUin, int notify) {
        if (friends()) {
            this.friendFacade.updateTroopNotify(troopUin, notify);
        }
    }

    public void updateGroupName(String troopUin, String name) {
        if (friends()) {
            this.friendFacade.updateGroupName(troopUin, name);
        }
    }

    /** The account left the troop: it goes with its members and messages. */
    public void removeTroop(String troopUin) {
        if (profiles()) {
            this.profileFacade.deleteTroop(troopUin);
        }
    }

    public void removeProfile(String troopUin) {
        removeTroop(troopUin);
    }

    /** The troops the account is in, as uins. */
    public List getAllProfiles() {
        return profiles() ? this.profileFacade.getTroopUinList() : null;
    }

    // ---- troop members --------------------------------------------------------------------------

    public void saveTroopMembers(GetTroopMemberListResp resp, long time) {
        if (friends()) {
            this.friendFacade.saveTroopMembers(resp, time);
        }
    }

    public void saveTroopRemarks(GetTroopRemarkResp resp, long time) {
        if (friends()) {
            this.friendFacade.saveTroopRemarks(resp, time);
        }
    }

    /** Members the last member list (stamped with the time) did not bring. */
    public void updateFriendTime(String troopUin, long time) {
        if (friends()) {
            this.friendFacade.deleteTroopMembersBefore(troopUin, time);
        }
    }

    public TroopMemberInfo getTroopMember(String troopUin, String memberUin) {
        return friends() ? this.friendFacade.getTroopMember(troopUin, memberUin) : null;
    }

    public TroopMemberInfo getTroopMemberInfo(String troopUin, String memberUin) {
        return getTroopMember(troopUin, memberUin);
    }

    public List getTroopMemberInfos(String troopUin, List memberUins) {
        return friends() ? this.friendFacade.getTroopMembersByUins(troopUin, memberUins) : null;
    }

    /** The troop's members as list items. */
    public List getFriendsByGroup(String troopUin) {
        return friends() ? this.friendFacade.getTroopMemberItems(troopUin) : null;
    }

    /** A member seen in a troop message, with the card name it came with. */
    public void saveTroopMemberCard(String memberUin, String troopUin, String card) {
        if (friends()) {
            this.friendFacade.addTroopMemberIfAbsent(memberUin, troopUin, card);
        }
    }

    public void removeTroopMember(String memberUin, String troopUin) {
        if (friends()) {
            this.friendFacade.removeGroupMember(memberUin, troopUin);
        }
    }

    /**
     * Admin changes of troop members (QQService.GrpMemberNature list); the member table keeps no
     * admin flag, so they are only logged.
     */
    public void updateMemberNature(long troopUin, ArrayList members) {
        QQLog.d("DBData", "member nature change in " + troopUin + ": " + (members == null ? 0 : members.size()));
    }

    // ---- profiles and cards ---------------------------------------------------------------------

    public Card getCard(String uin) {
        return profiles() ? this.profileFacade.findCard(uin) : null;
    }

    public void saveCard(Card card) {
        if (profiles()) {
            this.profileFacade.saveCard(card);
        }
    }

    /** A stranger's card (MCardSvc.ReqCommonCard); the location goes where a remark would. */
    public void saveCommonCard(String uin, String nick, short gender, short age, int faceId, String description, String company, String school, String location, byte[] extInfo) {
        if (profiles()) {
            this.profileFacade.saveCardInfo(uin, nick, gender, age, faceId, description, company, school, 0, location, (byte) 0, (byte) 0);
        }
    }

    public void saveHYCommonCard(String uin, String nick, short gender, short age, int faceId, String description, String company, String school, String location, byte weibo, byte qzone, byte[] extInfo) {
        if (profiles()) {
            this.profileFacade.saveCardInfo(uin, nick, gender, age, faceId, description, company, school, 0, location, weibo, qzone);
        }
    }

    public void updateProfileValue(String uin, String signature) {
        if (profiles()) {
            this.profileFacade.updateSignature(uin, signature);
        }
    }

    /** When the uin's face was last looked at. */
    public void updateProfileStamp(String uin, long time) {
        if (profiles()) {
            this.profileFacade.updateFriendLastFaceTime(uin, time);
        }
    }

    /** The face time stamp the server reported for the uin. */
    public void updateProfileTime(String uin, long time) {
        if (profiles()) {
            this.profileFacade.updateFriendTimestamp(uin, time);
        }
    }

    public GrpInfo getGroupInfo(String code) {
        return friends() ? this.friendFacade.getGroupInfo(code) : null;
    }

    // ---- emoticons ------------------------------------------------------------------------------

    public List getDiyEmoItems() {
        return lists() ? this.commonUsedFacade.getDiyEmoItems() : null;
    }

    public void addDiyEmo(DiyEmoItem item) {
        if (lists()) {
            this.commonUsedFacade.saveDiyEmoItem(item);
        }
    }

    public void removeDiyEmo(DiyEmoItem item) {
        if (lists()) {
            this.commonUsedFacade.deleteDiyEmoItem(item);
        }
    }

    public void saveRecentEmoticon(RecentEmoItem recentEmoItem) {
        if (lists()) {
            this.commonUsedFacade.saveRecentEmoItem(recentEmoItem);
        }
    }

    public void removeRecentEmoticon(RecentEmoItem recentEmoItem) {
        if (lists()) {
            this.commonUsedFacade.deleteRecentEmoItem(recentEmoItem);
        }
    }

    public List getRecentEmoticons() {
        return lists() ? this.commonUsedFacade.getRecentEmoItems() : null;
    }

    public List queryRecentEmoticons(String whereClause, List values, String sortBy) {
        return lists() ? this.commonUsedFacade.queryRecentEmoticons(whereClause, values, sortBy) : null;
    }

    public int getRecentEmoticonCount() {
        return lists() ? this.commonUsedFacade.getRecentEmoCount() : 0;
    }
}
