/*
 * Stores and restores a user's buddy lists, QQ group lists, recent-contact list, group folder
 * info, self info and group-member cache through SQLiteManager, using static methods only. Most
 * data sits in main/detail table pairs: a main row is written or found first, and its id then
 * links the detail rows. Deletes follow the same pair, with detail rows first and the main row
 * last. The recent list stores only references (a record type plus a detail row _ID) in
 * qq_recent_buddy_cache, so saving it needs the buddy and group lists already in the database.
 * Loading it needs those lists already held by the AccountInfo. listLock and groupInfoLock keep
 * the multi-step list and group-info saves from interleaving across threads.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.utils.QLog;
import com.tencent.gqq2010.utils.db.SQLiteManager;
import com.tencent.gqq2010.utils.db.TableData;

import java.util.List;
import java.util.Objects;
import java.util.Vector;

public class UserDataManager {
    
    /**
     * Held by both saveBuddyList and saveRecentList, so a recent-list save never runs while buddy
     * detail rows are being deleted and reinserted.
     */
    private static Object listLock = new Object();
    private static Object dataLock = new Object();
    /**
     * Held only by saveGroupInfo, around its delete-then-insert transaction.
     */
    private static Object groupInfoLock = new Object();
    
    /**
     * Removes every detail row linked to one buddy list id, and returns whatever
     * SQLiteManager.delete returns. saveBuddyList calls it before reinserting and deleteBuddyList
     * calls it before dropping the main row.
     */
    public static int deleteBuddyRecords(long listId) {
        return SQLiteManager.delete(new BuddyRecord(0l), "qq_buddy_list_detail", "buddy_list_id=?", new String[] { String.valueOf(listId) });
    }

    /**
     * Finds the detail row for a uin inside one buddy list and returns its row id, or -1 when no
     * row matches. The caller's record is passed as the query template.
     */
    private static long findBuddyRecordId(long listId, long uin, BuddyRecord record) {
        TableData t = SQLiteManager.queryOne(record, "qq_buddy_list_detail", null, "buddy_list_id=? and uin=?", new String[] { String.valueOf(listId),String.valueOf(uin) });
        return t != null ? ((BuddyRecord)t).getRowId():-1;
    }

    /**
     * Group counterpart of findBuddyRecordId, returning getDbId of the matching
     * qq_qGroupList_detail row, or -1 when none is found.
     */
    private static long findQGroupRecordId(long listId, long uin, QGroupInfoRecord record) {
        TableData t = SQLiteManager.queryOne(record, "qq_qGroupList_detail", null, "qGroupList_id=? and qGroupUin=?", new String[] { String.valueOf(listId),String.valueOf(uin) });
        return t != null ? ((QGroupInfoRecord)t).getDbId() :-1;
    }

    public static SelfInfo loadSelfInfo(AccountInfo account) {
        // No where clause is given, so the row returned is not tied to any uin; loadSelfInfoByUin
        // filters by uin.
        return (SelfInfo)SQLiteManager.queryOne(new SelfInfo(Objects.requireNonNull(account)), "qq_selfInfo", null, null, null);
    }
    
    /**
     * Turns the cache rows of one recent list back into objects the account already holds,
     * appending them to result. Rows of type 1 or 2 are resolved; any other type is ignored.
     */
    private static Vector collectRecentRecords(AccountInfo account,long listId, Vector result) {
        List<TableData> list = (List<TableData>) SQLiteManager.query(new RecentBuddyCache(0), "qq_recent_buddy_cache", null, "recentRecordListID=?", new String[]{String.valueOf(listId)}, null, null, null, null);
        for(TableData t:list) {
            if(t!=null && t instanceof RecentBuddyCache) {
                RecentBuddyCache c = (RecentBuddyCache)t;
                // 1: 好友记录, 2: 群记录
                switch(c.recordType) {
                case 1:
                    BuddyRecord buddy;
                    // The first held buddy is used as the query template, so with no buddies
                    // loaded every buddy entry is skipped.
                    if(account.getBuddies().size()>0) {
                        buddy = (BuddyRecord)SQLiteManager.queryOne((TableData)account.getBuddies().get(0), "qq_buddy_list_detail", null,
                                "_ID=?", new String[] { String.valueOf(c.recordId) });
                        if(buddy!=null) {
                            // The entry is looked up by uin in the account's buddy map, so the
                            // recent list holds the same instance as the buddy list rather than
                            // the row just read.
                            result.add(account.getBuddyMap().get(Long.valueOf(buddy.getUin())));
                        }
                    }
                    break;
                case 2:
                    QGroupInfoRecord buddyQGroup;
                    // As with buddies, the first held group serves as template and an empty group
                    // list skips the entry.
                    if(account.getQGroups().size()>0) {
                        buddyQGroup = (QGroupInfoRecord)SQLiteManager.queryOne((TableData)account.getQGroups().get(0), "qq_qGroupList_detail", null, "_ID=?", new String[] { String.valueOf(c.recordId) });
                        if(buddyQGroup!=null) {
                            // Linear scan by uin; the account's own QGroupInfoRecord is added, and
                            // the break keeps at most one match per cache row.
                            for(Object o : account.getQGroups()) {
                                if(((QGroupInfoRecord)o).getUin() == buddyQGroup.uin) {
                                    result.add(o);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Writes the group list main row and then updates each record with the list's id, all in one
     * transaction. If a NullPointerException occurs, the transaction ends without
     * setTransactionSuccessful, which discards the writes, and the exception is rethrown to the
     * caller.
     */
    public static void saveQGroupList(long uin,QGroupList qGroupList) {
        try{
            SQLiteManager.getDatabase().beginTransaction();
            // The uin must be set before save, because loadQGroupList and deleteQGroupList find
            // the main row by uin=?.
            qGroupList.uin = uin;
           
            // save comes first so getId is valid when it is stamped onto each record below.
            qGroupList.save();
            
            for (int i = 0; i < qGroupList.getRecords().size(); i++) {
                QGroupInfoRecord rec = (QGroupInfoRecord) qGroupList.getRecords().get(i);
                // 建立联系以便外键查找
                rec.setQGroupListId(Long.valueOf(qGroupList.getId()));
                // 此处为更新操作
                rec.updateInDb();
            }
            
            SQLiteManager.getDatabase().setTransactionSuccessful();
            SQLiteManager.getDatabase().endTransaction();
        }
        catch (NullPointerException e) {
            QLog.e("error","saveQGroupList NullPointerException");
            SQLiteManager.getDatabase().endTransaction();
            throw e;
        }
    }
    
    /**
     * Rewrites a buddy list under listLock in one transaction: the main row is saved, its old
     * detail rows are deleted, and every record is inserted again. Both BuddyRecord and
     * QGroupInfoRecord entries are accepted; any other record type is skipped. Because detail rows
     * are recreated, row ids stored earlier by saveRecentList may no longer point at them.
     */
    public static void saveBuddyList(long selfUin,BuddyList blist) {
        QLog.info("UserDataManager","savelist begin");
        synchronized (listLock) {
            SQLiteManager.getDatabase().beginTransaction();
            blist.save();
            // Must follow save, since the id used for the delete only exists once the main row is
            // written.
            deleteBuddyRecords(blist.getId());
            for (int i = 0; i < blist.getRecords().size(); i++) {
               CommonBuddyRecord b = (CommonBuddyRecord)blist.getRecords().get(i);
               if(b instanceof BuddyRecord) {
                   BuddyRecord rec = (BuddyRecord) blist.getRecords().get(i);
                   // 此处为外键建立联系
                   rec.setBuddyListId(blist.getId());
                   // 此处为插入操作
                   rec.insert(SQLiteManager.getDatabase());
               }
               else if (b instanceof QGroupInfoRecord) {
                   QGroupInfoRecord rec = (QGroupInfoRecord) blist.getRecords().get(i);
                   // 此处为外键建立联系
                   rec.setQGroupListId(Long.valueOf(blist.getId()));
                   // 此处为插入操作
                   rec.insert(SQLiteManager.getDatabase());
               }
            }
            QLog.info("UserDataManager","savelist mid");
            SQLiteManager.getDatabase().setTransactionSuccessful();
            SQLiteManager.getDatabase().endTransaction();
            QLog.info("UserDataManager","savelist end");
        }
    }
    
    /**
     * Replaces a single buddy's detail row without touching the rest of the list. For example, uin
     * 10001 in list id 5 deletes rows with buddy_list_id=5 and uin=10001, then inserts the record
     * linked to 5. No transaction is opened here.
     */
    public static void updateBuddyRecord(BuddyRecord record,BuddyList list) {
        SQLiteManager.delete(record, "qq_buddy_list_detail", "buddy_list_id=? and uin =?", 
                new String[] { String.valueOf(list.getId()),String.valueOf(record.uin) });
        record.setBuddyListId(list.getId());
        record.insert(SQLiteManager.getDatabase());
    }
 
    public static void deleteRecentList(AccountInfo account,long selfUin) {
        // The recent list is a BuddyList main row whose type is the literal "recent".
        BuddyList search = new BuddyList(Objects.requireNonNull(account), "recent");
        BuddyList recList = (BuddyList)SQLiteManager.queryOne(search,"qq_buddy_list_main", null, "selfUin=? and type=?", new String[] { String.valueOf(selfUin),("recent")});
       
        // When no recent list exists, nothing is deleted. Otherwise its cache rows are removed
        // before the main row, while the id is still known.
        if(recList != null) {
            SQLiteManager.delete(new RecentBuddyCache(0),"qq_recent_buddy_cache", "recentRecordListID=?", new String[] { String.valueOf(recList.id) });
            SQLiteManager.delete(search, "qq_buddy_list_main","selfUin=? and type=?", new String[] { String.valueOf(selfUin),("recent") });
        }
    }

    /**
     * Generic form for any list type, removing detail rows before the main row. Entries of the
     * "recent" list live in qq_recent_buddy_cache instead, which deleteRecentList clears.
     */
    public static void deleteBuddyList(AccountInfo account,long selfUin, String type) {
        BuddyList search = new BuddyList(Objects.requireNonNull(account), type);
        BuddyList blist = (BuddyList)SQLiteManager.queryOne(search,"qq_buddy_list_main", null, "selfUin=? and type=?", new String[] { String.valueOf(selfUin), type });
        if(blist != null) {
            deleteBuddyRecords(blist.id);
            SQLiteManager.delete(search, "qq_buddy_list_main","selfUin=? and type=?", new String[] { String.valueOf(selfUin), type });
        }
    }
    
    /**
     * Replaces the account's group folder info under groupInfoLock in one transaction. It writes
     * one main row, then one detail row per index of the parallel arrays. Length comes from
     * groupIds, so groupFlags, groupOrders and groupNames must be at least that long. For example,
     * three ids yield three detail rows, each carrying the new info.id.
     */
    public static void saveGroupInfo(AccountInfo account, GroupInfo info) {
        synchronized(groupInfoLock) {
            SQLiteManager.getDatabase().beginTransaction();
            // The old main and detail rows for the account uin are removed first, so a repeat save
            // does not leave two main rows for the same uin.
            deleteGroupInfo(account, account.getUin());
            
            // The insert result becomes the foreign key groupInfoId of every detail row below.
            info.id = (int) SQLiteManager.insert(info);
          
            int l = info.groupIds.length;
            for(int i = 0; i < l; ++i) {
                GroupInfoDetail d = new GroupInfoDetail(Objects.requireNonNull(account));
                d.groupInfoId = info.id;
                d.groupId = info.groupIds[i];
                d.groupFlag = info.groupFlags[i];
                d.groupOrder = info.groupOrders[i];
                d.groupName = info.groupNames[i];
                SQLiteManager.insert(d);
            }
            SQLiteManager.getDatabase().setTransactionSuccessful();
            SQLiteManager.getDatabase().endTransaction();
        }
    }
    
    public static void clearSelfInfo(AccountInfo account,SelfInfo info) {
        info.clear();
    }

    public static void setSelfInfoFlag(AccountInfo account,SelfInfo info,short flag) {
        info.setFlag(flag);
    }
    
    /**
     * Rebuilds the recent list under listLock. The main row is saved, its old cache rows are
     * cleared, and one cache row is written per record. A buddy gets type 1 plus its detail row id
     * within blist; a group gets type 2 plus its detail row id within qList. blist and qList must
     * already be saved; otherwise the lookup yields -1 and that value is stored.
     */
    public static void saveRecentList(AccountInfo account,BuddyList recentList,BuddyList blist,QGroupList qList) {
        QLog.info("UserDataManager","savelist begin");
        synchronized (listLock) {
            SQLiteManager.getDatabase().beginTransaction();
            recentList.save();
            SQLiteManager.delete(new RecentBuddyCache(0),"qq_recent_buddy_cache", "recentRecordListID=?", new String[] { String.valueOf(recentList.getId()) });
            for (int i = 0; i < recentList.getRecords().size(); i++) {
                CommonBuddyRecord b = (CommonBuddyRecord)recentList.getRecords().get(i);
                if(b instanceof BuddyRecord) {
                    BuddyRecord rec = (BuddyRecord) recentList.getRecords().get(i);
                    RecentBuddyCache cache = new RecentBuddyCache(0);
                    cache.recordId = findBuddyRecordId(blist.getId(), rec.getUin(), rec);
                    cache.recordType = 1;
                    cache.listId = recentList.getId();
                    cache.insert(SQLiteManager.getDatabase());
                } else if (b instanceof QGroupInfoRecord) {
                    QGroupInfoRecord rec = (QGroupInfoRecord) recentList.getRecords().get(i);
                    RecentBuddyCache cache = new RecentBuddyCache(0);
                    cache.recordId = findQGroupRecordId(qList.getId(), rec.getUin(), rec);
                    cache.recordType = 2;
                    cache.listId = recentList.getId();
                    cache.insert(SQLiteManager.getDatabase());
                }
            }
            SQLiteManager.getDatabase().setTransactionSuccessful();
            SQLiteManager.getDatabase().endTransaction();
        }
    }

    /**
     * Appends every row of qq_qGroupCache to result with no filter, so callers pass an empty
     * Vector to get only stored members.
     */
    public static void loadQGroupMembers(Vector result) {
        List<TableData> list = (List<TableData>) SQLiteManager.query(new QGroupMember(0l), "qq_qGroupCache", null, null,
                null, null, null, null, null);

        for (TableData o : list) {
            result.add((QGroupMember) o);
        }
    }
    
    public static SelfInfo loadSelfInfoByUin(AccountInfo account,long selfUin) {
        SelfInfo info = new SelfInfo(Objects.requireNonNull(account));
        return (SelfInfo)SQLiteManager.queryOne(info, "qq_selfInfo", null,"uin=?", new String[] { String.valueOf(selfUin) });
    }

    /**
     * Returns null when no main row matches selfUin and type. Otherwise the list's detail rows are
     * appended to the records the loaded list already holds.
     */
    public static BuddyList loadBuddyList(AccountInfo account,long selfUin, String type) {
        BuddyList blist = (BuddyList)SQLiteManager.queryOne(new BuddyList(Objects.requireNonNull(account), type), "qq_buddy_list_main", null, "selfUin=? and type=?", new String[] { String.valueOf(selfUin),type });
        if(blist != null) {
            QLog.info("USERDATAMANAGER","loadlist type="+type+" "+blist.type);
            QLog.info("USERDATAMANAGER","list id:"+blist.id);
            List data = loadBuddyRecords(blist.id);
            if(data != null && data.size() > 0) {
                blist.getRecords().addAll(data);
            }
        }
        return blist;
    }
    
    /**
     * The argument is compared with qGroupList_id, and loadQGroupList passes the main row id here.
     */
    public static List loadQGroupInfoRecords(long selfUin) {
        return SQLiteManager.query(new QGroupInfoRecord(0l), "qq_qGroupList_detail", null,"qGroupList_id=?", new String[] { String.valueOf(selfUin) },null,null,null,null);
    }

    /**
     * Replaces the whole member cache in one transaction: deleteAll runs first, then each member
     * is inserted. No lock is taken.
     */
    public static void saveQGroupMembers(Vector list) {
        SQLiteManager.getDatabase().beginTransaction();
        QGroupMember.deleteAll();
        for (QGroupMember qGroupMember : (Vector<QGroupMember>)list) {
            SQLiteManager.insert(qGroupMember);
        }
        SQLiteManager.getDatabase().setTransactionSuccessful();
        SQLiteManager.getDatabase().endTransaction();
    }

    public static int deleteQGroupInfoRecords(long selfUin) {
        return SQLiteManager.delete(new QGroupInfoRecord(0l), "qq_qGroupList_detail","qGroupList_id=?", new String[] { String.valueOf(selfUin) });
    }
    
    /**
     * Used for lists whose entries are references, such as the recent list: setRecords replaces
     * the records with objects resolved by collectRecentRecords. The account's buddies and groups
     * must be loaded first, or the entries resolve to nothing.
     */
    public static BuddyList loadBuddyListWithRecords(AccountInfo account,long selfUin, String type) {
        BuddyList blist = (BuddyList)SQLiteManager.queryOne(new BuddyList(Objects.requireNonNull(account), type), "qq_buddy_list_main", null, "selfUin=? and type=?", new String[] { String.valueOf(selfUin),type });
        if(blist != null) {
            QLog.info("USERDATAMANAGER","loadlist type="+type+" "+blist.type);
            QLog.info("USERDATAMANAGER","list id:"+blist.id);
            Vector result = collectRecentRecords(account,blist.id,new Vector());
            blist.setRecords(result);
        }
        return blist;
    }

    public static void deleteSelfInfo(AccountInfo account,long selfUin) {
        SQLiteManager.delete(new SelfInfo(Objects.requireNonNull(account)), "qq_selfInfo","uin=?", new String[] { String.valueOf(selfUin) });
        QQ.userStore.removeUser(selfUin);
    }
    
    public static QGroupList loadQGroupList(AccountInfo account,long selfUin) {
        QGroupList info = new QGroupList(Objects.requireNonNull(account));
        // The main row is found by the uin set in saveQGroupList; the result is null when none is
        // stored.
        info = (QGroupList)SQLiteManager.queryOne(info, "qq_qGroupList_main", null,"uin=?", new String[] { String.valueOf(selfUin) });
        if(info != null) {
            List data = loadQGroupInfoRecords(info.getId());
            info.getRecords().addAll(data);
        }
        return info;
    }

    private static List loadBuddyRecords(long listId) {
        return SQLiteManager.query(new BuddyRecord(0l),"qq_buddy_list_detail", null, "buddy_list_id=?", new String[] { String.valueOf(listId) },null,null,null,null);
    }
    
    /**
     * Detail rows are deleted by the list id before the main row, since that id is only reachable
     * through the main row.
     */
    public static void deleteQGroupList(AccountInfo account,long selfUin) {
        QGroupList search = new QGroupList(Objects.requireNonNull(account));
        QGroupList qlist = (QGroupList)SQLiteManager.queryOne(search, "qq_qGroupList_main", null,"uin=?", new String[] { String.valueOf(selfUin) });
        if(qlist != null) {
            deleteQGroupInfoRecords(qlist.getId());
            SQLiteManager.delete(search,"qq_qGroupList_main", "uin=?", new String[] { String.valueOf(selfUin) });
        }
    }

    
    /**
     * Returns null if no main row matches. Detail rows are copied into the parallel arrays at
     * their position in the query result, so index i follows row order, not groupOrder. The loaded
     * GroupInfo's arrays must have at least as many slots as there are detail rows.
     */
    public static GroupInfo loadGroupInfo(AccountInfo account,long groupUin) {
        GroupInfo info = (GroupInfo)SQLiteManager.queryOne(new GroupInfo(Objects.requireNonNull(account)),"qq_groupInfo_main", null, "uin=?", new String[] { String.valueOf(groupUin) });
        if (info==null)return null;
        List infoList = SQLiteManager.query(new GroupInfoDetail(Objects.requireNonNull(account)),"qq_groupInfo_detail", null, "groupinfo_id=?", new String[] { String.valueOf(info.id) }, null, null, null, null);
        for(int i=0;i<infoList.size();++i) {
            GroupInfoDetail t = (GroupInfoDetail)infoList.get(i);
            info.groupNames[i] = t.groupName;
            info.groupFlags[i] = t.groupFlag;
            info.groupIds[i] = t.groupId;
            info.groupOrders[i] = t.groupOrder;
        }
        return info;
    }
    
    /**
     * Looks up the main row by uin to learn its id, deletes the detail rows with that
     * groupinfo_id, and then deletes the main row by _ID. The same search object is the template
     * for both tables.
     */
    public static void deleteGroupInfo(AccountInfo account,long groupUin) {
        GroupInfo search = new GroupInfo(Objects.requireNonNull(account));
        GroupInfo info = (GroupInfo)SQLiteManager.queryOne(search, "qq_groupInfo_main", null,"uin=?", new String[] { String.valueOf(groupUin) });
        if(info!=null){
            SQLiteManager.delete(search, "qq_groupInfo_detail","groupinfo_id=?", new String[] { String.valueOf(info.id) });
            SQLiteManager.delete(search, "qq_groupInfo_main", "_ID=?",new String[] { String.valueOf(info.id) });
        }
    }
}
