package com.tencent.msfqq2011.im.data;

import KQQ.GroupMngRes;
import KQQ.ProfFriendInfoRes;
import KQQ.ProfGroupInfoRes;
import KQQ.ProfRecentRes;
import KQQ.ProfUsrFullInfoRes;

import BrareRex.SvcGetMsgInfo;

import PushNotifyPack.RequestPushGroupMsg;

import QQService.UserAlterGrpInfo;

import android.os.Bundle;

import com.tencent.msfqq2011.im.data.db.DBHelper;
import com.tencent.msfqq2011.im.data.db.DBSecretCursor;
import com.tencent.msfqq2011.im.data.db.QQCommonUsedFacade;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.GrpInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpListInfo;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.service.friendlist.QQFriendListFacade;
import com.tencent.msfqq2011.im.service.friendlist.QQProfileFacade;
import com.tencent.msfqq2011.im.service.message.QQMessageFacade;
import com.tencent.msfqq2011.im.service.resultstruct.FriendsMessageResult;
import com.tencent.padqq.utils.QQLog;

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
 * Wraps one account's database behind its facades. Every call checks that the facade is non-null
 * and the instance is open. While closed, lookups return null, counts return 0, boolean queries
 * return false, and writes do nothing, so callers cannot tell a closed database from an empty
 * result.
 */
public class DBData {
    DBHelper dbHelper;
    /**
     * Shared by every DBData instance and keyed by account, so two instances opened for the same
     * account reuse one DBHelper. The map is a plain HashMap with no locking.
     */
    private static HashMap dbHelpMap = new HashMap();
    /**
     * Stays null until openAccount runs. The markRead calls pass this value, so they always carry
     * the account given at open time.
     */
    private String account = null;
    private QQMessageFacade messageFacade = null;
    private QQFriendListFacade friendFacade = null;
    private QQCommonUsedFacade commonUsedFacade = null;
    private QQProfileFacade profileFacade = null;
    /**
     * Every guarded method reads this flag. It becomes true only at the end of openAccount and
     * false at the start of close.
     */
    private boolean opened = false;

    /**
     * Starts closed. Every guarded method is a no-op until openAccount is called.
     */
    public DBData() {
        this.dbHelper = null;
        this.opened = false;
    }

    /**
     * The synchronized methods in this class lock only this DBData object, not the shared
     * DBHelper. Another instance for the same account does not take this lock.
     */
    public synchronized int queryMessageCount(int i, String str, long j, long j2) {
        // Both the missing-facade case and the closed case yield 0, so a 0 here does not prove the
        // time range holds no messages.
        return this.messageFacade != null ? this.opened ? this.messageFacade.countInTimeRange(i, str, j, j2) : 0 : 0;
    }

    public int setMessageFlag(int i, String str, long j, boolean z) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.countFromId(i, str, j, z) : 0 : 0;
    }

    public GrpListInfo getGroupListInfo(int i) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getGroupListInfo(i) : null : null;
    }

    public int updateRecord(int i, String str, String str2, List list) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.countWhere(i, str, str2, list) : 0 : 0;
    }

    public int saveOnlineFriendInfo(GetSimpleOnlineFriendInfoResp getSimpleOnlineFriendInfoResp) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.updateOnlineStatus(getSimpleOnlineFriendInfoResp) : 0 : 0;
    }

    public int deleteMessagesByUin(String str, int i) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.countUnread(i, str) : 0 : 0;
    }

    public int updateReadState(String str, boolean z) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.getExtremeShmsgseq(str, z) : 0 : 0;
    }

    public long getLastMessageTime(int i, String str) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.getLastShmsgseq(i, str) : 0L : 0L;
    }

    public DBSecretCursor queryCommonUsed(String str, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsed(str, str2) : null : null;
    }

    public DBSecretCursor queryCommonUsedByList(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsedByList(str, list, str2) : null : null;
    }

    public FriendInfo convertFriendInfo(ProfFriendInfoRes profFriendInfoRes) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveFriendProfile(profFriendInfoRes) : null : null;
    }

    public Friends parseFriends(Bundle bundle, String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveFriendSimpleInfo(bundle, str) : null : null;
    }

    public Groups saveGroups(AddGroupResp addGroupResp, String str) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.saveGroups(addGroupResp, str) : null : null;
    }

    public TroopInfo convertTroopInfo(GroupMngRes groupMngRes) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveTroopInfoFromMngRes(groupMngRes) : null : null;
    }

    public TroopInfo convertGroupInfo(ProfGroupInfoRes profGroupInfoRes) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveTroopProfile(profGroupInfoRes) : null : null;
    }

    public FriendsMessageResult loadMessages(int i, SvcGetMsgInfo svcGetMsgInfo, List list, boolean z) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.addReceivedMessage(i, svcGetMsgInfo, list, z) : null : null;
    }

    public String getAddFriendMessage(AddFriendResp addFriendResp) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.onFriendAdded(addFriendResp) : null : null;
    }

    public ArrayList saveGroupPush(RequestPushGroupMsg requestPushGroupMsg) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.addGroupPushMessages(requestPushGroupMsg) : null : null;
    }

    public ArrayList filterMessages(ArrayList arrayList, boolean z) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.addGroupMessages(arrayList, z) : null : null;
    }

    public ArrayList queryFriendsByMap(Map map) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveFriendSignatures(map) : null : null;
    }

    public List queryFriendsByRange(int i, int i2) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getFriendUinsByRange(i, i2) : null : null;
    }

    public List queryMessagesByRange(int i, String str, int i2, int i3, String str2, List list, String str3) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.queryRecords(i, str, i2, i3, str2, list, str3) : null : null;
    }

    public List queryFriendsByFilter(String str, String str2, String str3, String str4, String str5) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getGroupMembers(str, str2, str3, str4, str5) : null : null;
    }

    public List queryFriendsByNames(String str, List list) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getTroopMembersByUins(str, list) : null : null;
    }

    public List queryTroopsByIds(ArrayList arrayList, ArrayList arrayList2, long j) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveFriendsAndGroups(arrayList, arrayList2, j) : null : null;
    }

    public void deleteFriendGroup(int i) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.deleteFriendGroup(i);
        }
    }

    public void clearMessages(long j) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.deleteGroup(j);
        }
    }

    public void saveMessages(long j, String str, ArrayList arrayList, long j2) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.saveGroupInfo(j, str, arrayList, j2);
        }
    }

    public void saveMessageList(long j, ArrayList arrayList) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.deleteGroupMembers(j, arrayList);
        }
    }

    public void saveMessageBatch(long j, ArrayList arrayList, int i) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.saveGroupMembers(j, arrayList, i);
        }
    }

    public void saveRecentContacts(ProfRecentRes profRecentRes) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.saveRecentUsers(profRecentRes);
        }
    }

    public void saveUserInfo(ProfUsrFullInfoRes profUsrFullInfoRes, Bundle bundle) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendComments(profUsrFullInfoRes, bundle);
        }
    }

    public void saveGroupAlter(UserAlterGrpInfo userAlterGrpInfo) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.applyGroupAlter(userAlterGrpInfo);
        }
    }

    public void saveCard(Card card) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.saveCard(card);
        }
    }

    public void saveDiyEmoticon(DiyEmoItem diyEmoItem) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.saveDiyEmoticon(diyEmoItem);
        }
    }

    public void saveRecentEmoticon(RecentEmoItem recentEmoItem) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.saveRecentEmoticon(recentEmoItem);
        }
    }

    public synchronized void saveTroopSelfInfo(TroopSelfInfo troopSelfInfo) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateTroopSelfInfo(troopSelfInfo);
        }
    }

    public void saveTroopMembers(GetTroopMemberListResp getTroopMemberListResp, long j) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.saveTroopMembers(getTroopMemberListResp, j);
        }
    }

    public void saveTroopRemarks(GetTroopRemarkResp getTroopRemarkResp, long j) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.saveTroopRemarks(getTroopRemarkResp, j);
        }
    }

    /**
     * Binds this instance to an account and makes the guarded methods live. Calling it again
     * switches the account without closing the previous helper.
     */
    public void openAccount(String str) {
        QQLog.d("", "account ... open db..add by devuser");
        this.account = str;
        // Reuse the cached helper for this account while it is still usable
        DBHelper dBHelper = (DBHelper) dbHelpMap.get(str);
        // A cached helper is reused only while it still reports open. A closed or missing one is
        // replaced so that no caller gets a helper that has already been shut.
        if (dBHelper == null || !dBHelper.isOpen()) {
            this.dbHelper = new DBHelper(str);
            // Removes the stale entry before the put. The put would overwrite the same key anyway,
            // so the map ends up holding exactly one helper per account.
            dbHelpMap.remove(str);
            dbHelpMap.put(str, this.dbHelper);
        } else {
            this.dbHelper = dBHelper;
        }
        // The facades are always taken from the helper chosen above, whether it was reused or new,
        // so all four belong to the same database.
        this.messageFacade = this.dbHelper.getMessageFacade();
        this.friendFacade = this.dbHelper.getFriendListFacade();
        this.commonUsedFacade = this.dbHelper.getCommonUsedFacade();
        this.profileFacade = this.dbHelper.getProfileFacade();
        // Set last, so the guards cannot pass while any facade field still refers to the previous
        // state.
        this.opened = true;
    }

    /**
     * The account recorded at open time is passed along, so this method needs no account argument.
     */
    public void saveMessage(String str, int i, long j) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.markRead(this.account, str, i, j);
        }
    }

    public void updateMessage(String str, int i, long j, int i2) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateMsgStatus(str, i, j, i2);
        }
    }

    public void updateMessageTime(String str, int i, long j, long j2) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateMsgTime(str, i, j, j2);
        }
    }

    public void updateMessageText(String str, int i, long j, String str2) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateMsgContent(str, i, j, str2);
        }
    }

    public void updateMessageExtra(String str, int i, long j, String str2, String str3) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateMsgOption(str, i, j, str2, str3);
        }
    }

    public void updateFriendTime(String str, long j) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.deleteTroopMembersBefore(str, j);
        }
    }

    public synchronized void saveCommonUsed(String str, String str2, int i) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.saveCommonUsed(str, str2, i);
        }
    }

    public void updateFriendRemark(String str, String str2, String str3) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.addTroopMemberIfAbsent(str, str2, str3);
        }
    }

    public void saveMessagesByUin(String str, String str2, ArrayList arrayList, int i) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.addTextMessages(str, str2, arrayList, i);
        }
    }

    public void saveProfile(String str, String str2, short s, short s2, int i, String str3, String str4, String str5, int i2, String str6, byte b, byte b2) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.saveProfile(str, str2, s, s2, i, str3, str4, str5, i2, str6, b, b2);
        }
    }

    public void saveProfileAvatar(String str, String str2, short s, short s2, int i, String str3, String str4, String str5, int i2, byte[] bArr) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.saveProfileAvatar(str, str2, s, s2, i, str3, str4, str5, i2, bArr);
        }
    }

    public void saveEmoticons(ArrayList arrayList) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.saveEmoticons(arrayList);
        }
    }

    public void saveMessagesWithTime(ArrayList arrayList, long j) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateGroupListStamp(arrayList, j);
        }
    }

    public void saveMessageRecords(List list) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.markTablesUnread(list);
        }
    }

    public void saveCommonUsedLists(List list, List list2) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.saveCommonUsedLists(list, list2);
        }
    }

    /**
     * Reports only the flag. It does not check whether the underlying helper is still open.
     */
    public boolean isOpened() {
        return this.opened;
    }

    /**
     * Returns false both when the instance is closed and when the facade rejects the request.
     */
    public boolean saveAnswerFriend(AnswerAddedFriendResp answerAddedFriendResp) {
        if (this.friendFacade == null || !this.opened) {
            return false;
        }
        return this.friendFacade.acceptFriendRequest(answerAddedFriendResp);
    }

    public MessageRecord[] queryMessageRecords(String str, String str2, String str3, int i) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.addMessage(str, str2, str3, i) : null : null;
    }

    public MessageRecord[] queryMessageRecordsByList(String str, ArrayList arrayList) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.addFriendMessages(str, arrayList) : null : null;
    }

    public MessageRecord[] queryMessageRecordsByIds(long[] jArr, String str) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.addTempGroupMessage(jArr, str) : null : null;
    }

    public MessageRecord[] deleteMessageRecords(MessageRecord[] messageRecordArr) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.saveRecords(messageRecordArr) : null : null;
    }

    public MessageRecord[] updateMessageRecords(MessageRecord[] messageRecordArr, boolean z) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.saveRecordsAndNotify(messageRecordArr, z) : null : null;
    }

    public DBSecretCursor queryCommonUsedCursor(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsedCursor(str, list, str2) : null : null;
    }

    public MessageRecord getMessageRecord(String str, int i) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.getLatestRecord(str, i) : null : null;
    }

    public Stranger parseStranger(Bundle bundle, String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.saveStranger(bundle, str) : null : null;
    }

    public synchronized String getCommonUsedValue(String str, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getCommonUsedValue(str, str2) : null : null;
    }

    public ArrayList queryFriendsList(String str, ArrayList arrayList) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.updateTroopMasks(str, arrayList) : null : null;
    }

    /**
     * Clears the flag first, so guarded calls turn into no-ops before the facade fields are
     * nulled.
     */
    public void close() {
        this.opened = false;
        this.messageFacade = null;
        this.friendFacade = null;
        this.commonUsedFacade = null;
        this.profileFacade = null;
        // Drops the cache entry for this account even when another DBData instance is using the
        // same helper. That helper is then closed below, so the other instance's facades point at
        // a closed database. If close runs before any openAccount, the key removed is null, which
        // HashMap allows.
        dbHelpMap.remove(this.account);
        // dbHelper is null only if openAccount was never called. This check lets close run safely
        // on an instance that was never opened.
        if (this.dbHelper != null) {
            this.dbHelper.close();
        }
    }

    public void removeTroop(int i) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.removeTroop(i);
        }
    }

    public void removeFriendByUin(long j) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.removeFriendByUin(j);
        }
    }

    public void removeFriendsList(long j, ArrayList arrayList) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.removeFriendsList(j, arrayList);
        }
    }

    public void removeDiyEmoticon(DiyEmoItem diyEmoItem) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.removeDiyEmoticon(diyEmoItem);
        }
    }

    public void removeRecentEmoticon(RecentEmoItem recentEmoItem) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.removeRecentEmoticon(recentEmoItem);
        }
    }

    /**
     * Same as saveMessage, but also forwards an extra option string together with the open-time
     * account.
     */
    public void saveMessageWithBody(String str, int i, long j, String str2) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.markReadWithOption(this.account, str, i, j, str2);
        }
    }

    public void updateProfileTime(String str, long j) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.updateProfileTime(str, j);
        }
    }

    public void removeMessages(ArrayList arrayList) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateGroups(arrayList);
        }
    }

    public void updateFriendsTime(ArrayList arrayList, long j) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendsTime(arrayList, j);
        }
    }

    public void updateFriendsList(List list) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendsList(list);
        }
    }

    public boolean isCommonUsed(String str) {
        if (this.messageFacade == null || !this.opened) {
            return false;
        }
        return this.commonUsedFacade.isCommonUsed(str);
    }

    /**
     * Returns null rather than an empty array when the instance is closed, so callers must check
     * for null before indexing.
     */
    public boolean[] checkGroupAlter(UserAlterGrpInfo userAlterGrpInfo) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.updateGroupStamps(userAlterGrpInfo) : null : null;
    }

    public int countFriendsByUin(long j) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.deleteTroopSelfInfoBefore(j) : 0 : 0;
    }

    public DBSecretCursor queryEmoticonCursor(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryEmoticonCursor(str, list, str2) : null : null;
    }

    public ArrayList queryFriendsByIds(ArrayList arrayList) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.queryFriendsByIds(arrayList) : null : null;
    }

    public void removeFriendByName(String str) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.removeFriendByName(str);
        }
    }

    public void updateMessageStatus(String str, int i) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.updateMessageStatus(str, i);
        }
    }

    public void saveMessageKey(String str, String str2) {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.saveMessageKey(str, str2);
        }
    }

    public void updateProfileStamp(String str, long j) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.updateProfileStamp(str, j);
        }
    }

    public boolean reopenDatabase() {
        close();
        return this.dbHelper.reopenDatabase();
    }

    public DBSecretCursor queryAllCommonUsed() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryAllCommonUsed() : null : null;
    }

    public DBSecretCursor queryCommonUsedByFilter(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsedByFilter(str, list, str2) : null : null;
    }

    public ArrayList queryFriendsByIdList(ArrayList arrayList) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.queryFriendsByIdList(arrayList) : null : null;
    }

    public void removeFriendByKey(String str) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.removeFriendByKey(str);
        }
    }

    public void updateFriendFlag(String str, int i) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendFlag(str, i);
        }
    }

    public void updateFriendAlias(String str, String str2) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendAlias(str, str2);
        }
    }

    public FriendInfo getFriendInfo(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getFriendInfo(str) : null : null;
    }

    public synchronized List getAllCommonUsed() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getAllCommonUsed() : null : null;
    }

    public List queryCommonUsedList(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsedList(str, list, str2) : null : null;
    }

    public void updateFriendStatus(String str, int i) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendStatus(str, i);
        }
    }

    public void updateFriendName(String str, String str2) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendName(str, str2);
        }
    }

    public int getMessageState(String str, int i) {
        return this.messageFacade != null ? this.opened ? this.messageFacade.getMessageState(str, i) : 0 : 0;
    }

    public Friends getFriendByUin(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getFriendByUin(str) : null : null;
    }

    /**
     * Passing null for all three arguments asks queryCommonUsedWith for an unfiltered result, the
     * same call queryCommonUsedWith below makes with caller-supplied filters.
     */
    public List getAllEmoticons() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsedWith(null, null, null) : null : null;
    }

    public List queryEmoticonList(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryEmoticonList(str, list, str2) : null : null;
    }

    public void updateFriendNickname(String str, String str2) {
        if (this.friendFacade != null && this.opened) {
            this.friendFacade.updateFriendNickname(str, str2);
        }
    }

    public TroopInfo getTroopInfo(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getTroopInfo(str) : null : null;
    }

    public TroopMemberInfo getTroopMember(String str, String str2) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getTroopMember(str, str2) : null : null;
    }

    public List getCommonUsedList() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getCommonUsedList() : null : null;
    }

    public List queryCommonUsedWith(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryCommonUsedWith(str, list, str2) : null : null;
    }

    public TroopMemberInfo getTroopMemberInfo(String str, String str2) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getTroopMemberInfo(str, str2) : null : null;
    }

    public TroopSelfInfo getTroopSelfInfo(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getTroopSelfInfo(str) : null : null;
    }

    public List getRecentEmoticons() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getRecentEmoticons() : null : null;
    }

    public List queryRecentEmoticons(String str, List list, String str2) {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.queryRecentEmoticons(str, list, str2) : null : null;
    }

    public synchronized int getCommonUsedCount() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getCommonUsedCount() : 0 : 0;
    }

    public TroopSelfInfo getTroopSelfInfoByUin(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getTroopSelfInfoByUin(str) : null : null;
    }

    public void updateProfileValue(String str, String str2) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.updateProfileValue(str, str2);
        }
    }

    public void clearAllMessages() {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.clearAllMessages();
        }
    }

    public List getFriendsByGroup(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getFriendsByGroup(str) : null : null;
    }

    public void clearMessageCache() {
        if (this.messageFacade != null && this.opened) {
            this.messageFacade.clearMessageCache();
        }
    }

    public Stranger getStranger(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getStranger(str) : null : null;
    }

    public FriendMore getFriendMore(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getFriendMore(str) : null : null;
    }

    public boolean hasFriends() {
        if (this.friendFacade == null || !this.opened) {
            return false;
        }
        return this.friendFacade.hasFriends();
    }

    public GrpInfo getGroupInfo(String str) {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getGroupInfo(str) : null : null;
    }

    /**
     * Returns null when closed, not an empty array. A caller that reads the length must check for
     * null first.
     */
    public long[] getFriendUins() {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getFriendUins() : null : null;
    }

    public Card getCard(String str) {
        return this.profileFacade != null ? this.opened ? this.profileFacade.getCard(str) : null : null;
    }

    public List getAllFriends() {
        return this.friendFacade != null ? this.opened ? this.friendFacade.getAllFriends() : null : null;
    }

    public List getAllProfiles() {
        return this.profileFacade != null ? this.opened ? this.profileFacade.getAllProfiles() : null : null;
    }

    public void removeProfile(String str) {
        if (this.profileFacade != null && this.opened) {
            this.profileFacade.removeProfile(str);
        }
    }

    public List getDiyEmoticons() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getDiyEmoticons() : null : null;
    }

    public void removeCommonUsed(String str) {
        if (this.commonUsedFacade != null && this.opened) {
            this.commonUsedFacade.removeCommonUsed(str);
        }
    }

    public int getRecentEmoticonCount() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getRecentEmoticonCount() : 0 : 0;
    }

    public ArrayList getEmoticonList() {
        return this.commonUsedFacade != null ? this.opened ? this.commonUsedFacade.getEmoticonList() : null : null;
    }
}
