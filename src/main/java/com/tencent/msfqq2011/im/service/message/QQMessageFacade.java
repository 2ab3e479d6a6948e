/*
 * Stores and reads chat message records for one signed-in account, keeping each conversation in
 * its own table whose name MessageRecord.getTableName derives from frienduin and istroop,
 * alongside group, group-member, recent-conversation and stamp tables. Incoming network structures
 * (single messages, group pushes, group history, roaming friend history) are turned into
 * MessageRecord objects and funnelled through saveRecordsAndNotify, which deduplicates each one
 * with saveRecord inside one transaction and refreshes the recent-conversation table. Most methods
 * first check that the shared EntityManagerFactory is open, then open their own EntityManager and
 * close it in a finally block, so no connection is kept between calls. Many changes are reported
 * to observers as ObserverData whose type number separates inserts, field updates and friend
 * changes. The last group sequence numbers pushed by the server are also kept in per-account
 * shared preferences and merged back in by getLastShmsgseq.
 */
package com.tencent.msfqq2011.im.service.message;

import BrareRex.MsgRecord;
import BrareRex.SvcGetMsgInfo;
import BrareRex.stGroupMsgRecord;

import PushNotifyPack.RequestPushGroupMsg;

import QQService.GrpAlterInfo;
import QQService.GrpData;
import QQService.GrpInfoItem;
import QQService.GrpMemberNature;
import QQService.UserAlterGrpInfo;

import TroopTempTalk.PkgTools;

import android.content.ContentValues;
import android.content.Context;
import android.util.Pair;

import com.tencent.msfqq2011.im.bean.ObserverData;
import com.tencent.msfqq2011.im.data.db.DBSecretCursor;
import com.tencent.msfqq2011.im.data.db.DataValue;
import com.tencent.msfqq2011.im.data.db.EntityManager;
import com.tencent.msfqq2011.im.data.db.EntityManagerFactory;
import com.tencent.msfqq2011.im.data.db.EntityTransaction;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.StorageObservable;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.GrpInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpListInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.Sqlite;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.service.resultstruct.FriendsMessageResult;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.padqq.utils.HexUtil;
import com.tencent.padqq.utils.QQLog;
import com.tencent.padqq.utils.ToolUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observable store for one account's messages; selfUin and emFactory come from StorageObservable,
 * and setChanged/notifyObservers are used to publish ObserverData or RecentUser objects after
 * writes.
 */
public class QQMessageFacade extends StorageObservable {
	/**
	 * Starts at 1 but is overwritten in the constructor with the stored "first_login" preference,
	 * which reads as 0 when the preference is missing.
	 */
	int firstLogin = 1;

	/**
	 * Fixed frienduin of the single-record conversation that addTempGroupMessage rebuilds; its
	 * table is dropped and recreated on each call.
	 */
	public static final String GRPTEMP = "grpTemp";
	public QQMessageFacade(Context context, String selfuin,
			EntityManagerFactory eManagerFactory) {
		super(context, selfuin, eManagerFactory);
		// A new MsfQQSharedPre is created for this account's uin on every access in this class, so
		// preference values are keyed per account and then by the given key.
		this.firstLogin = new MsfQQSharedPre(selfuin).getSharePreInt("first_login", 0);
	}

	/**
	 * Inserts one record using the caller's EntityManager (so it joins the caller's transaction)
	 * unless an equal record is already stored, and returns true only when a new row was inserted;
	 * it returns false when the factory is closed or a duplicate exists.
	 */
	private boolean saveRecord(MessageRecord mr,
			EntityManager entityManager) {
		boolean bFlag = true;
		MessageRecord mrStore = null;

		if (null == emFactory || !emFactory.isOpen()) {
			return false;
		}

		if (emFactory != null && emFactory.isOpen()) {
			// Duplicate lookup runs only when the conversation table already exists and the record
			// is neither istroop 1001 nor frienduin "10000"; in those other cases mrStore stays
			// null and the record is always inserted.
			if (entityManager.tableExists(mr.getTableName())
					&& mr.istroop != 1001
					&& !"10000".equalsIgnoreCase(mr.frienduin)) {
				// A row counts as a duplicate when msgid, senderuin, shmsgseq and msgtype all
				// match, so two records that differ only in text or time are treated as the same
				// message.
				List dbList = new ArrayList();
				dbList.add(new DataValue("msgid", mr.msgid));
				dbList.add(new DataValue("senderuin", mr.senderuin));
				dbList.add(new DataValue("shmsgseq", mr.shmsgseq));
				dbList.add(new DataValue("msgtype", mr.msgtype));
				DBSecretCursor dbCursor = entityManager.query(false,
						mr.getTableName(), null,
						"msgid=? and senderuin=? and shmsgseq=? and msgtype=?",
						dbList, null, null, null, null);
				if (dbCursor != null) {
					int count = dbCursor.getCount();
					if (count > 0) {
						mrStore = new MessageRecord();
						// If several rows match, each pass overwrites mrStore, so the fields of
						// the last matching row are what the later checks see.
						while (dbCursor.moveToNext()) {
							int index;
							long id = -1;
							long msgid = -1;
							String senderuin = null;
							int shmsgseq = -1;
							int msgtype = -1;
							String option = null;
							int isread = 0;
							index = dbCursor.getColumnIndex("_id");
							id = dbCursor.getLong(index);

							index = dbCursor.getColumnIndex("msgid");
							msgid = dbCursor.getLong(index);

							index = dbCursor.getColumnIndex("senderuin");
							senderuin = dbCursor.getString(index);

							index = dbCursor.getColumnIndex("shmsgseq");
							shmsgseq = dbCursor.getInt(index);

							index = dbCursor.getColumnIndex("msgtype");
							msgtype = dbCursor.getInt(index);

							index = dbCursor.getColumnIndex("option");
							option = dbCursor.getString(index);

							index = dbCursor.getColumnIndex("isread");
							isread = dbCursor.getInt(index);

							mrStore.setId(id);
							mrStore.msgid = msgid;
							mrStore.senderuin = senderuin;
							mrStore.shmsgseq = shmsgseq;
							mrStore.msgtype = msgtype;
							mrStore.option = option;

							// The isread column is stored as an integer; any non-zero value is
							// read back as true.
							mrStore.isread = isread!=0?true:false;
						}
					}
				}

				if (dbCursor != null){
					dbCursor.close();
				}
			}

			// New record: insert it and announce it to observers with ObserverData type 0,
			// carrying the record itself.
			if (null == mrStore) {
				entityManager.insert(mr);
				ObserverData od = new ObserverData();
				od.obj = mr;
				od.type = 0;
				setChanged();
				notifyObservers(od);
			} else {
				QQLog.d("QQMessageFacade", "save .. mrStore != null");
				// A duplicate only causes a write when the stored copy is read, the incoming copy
				// is unread and the stored copy has isRoming set; the row is then reset to unread
				// and announced with type 9.
				if (mrStore.isread && !mr.isread && mrStore.isRoming) {
					List dbList = new ArrayList<DataValue>();
					dbList.add(new DataValue("isread", false));
					List dbList2 = new ArrayList<DataValue>();
					// This update matches on time instead of msgid, so every row sharing time,
					// sender, sequence and type is reset to unread, and updateValues reports how
					// many rows that was.
					dbList2.add(new DataValue("time", mr.time));
					dbList2.add(new DataValue("senderuin", mr.senderuin));
					dbList2.add(new DataValue("shmsgseq", mr.shmsgseq));
					dbList2.add(new DataValue("msgtype", mr.msgtype));

					int rowAffect = entityManager.updateValues(mr.getTableName(), dbList,
							"time=? and senderuin=? and shmsgseq=? and msgtype=?", dbList2);
					QQLog.d("QQMessageFacade", "update message in save => count = " + rowAffect);
					ObserverData od = new ObserverData();
					od.obj = mr;
					od.type = 9;
					setChanged();
					notifyObservers(od);
				}
				// Any duplicate, whether it was reset to unread or left alone, makes the method
				// return false, so callers leave it out of their result lists.
				bFlag = false;
			}
		}

		return bFlag;
	}

	/**
	 * Builds a throwaway MessageRecord only to reuse its getTableName rule, so every
	 * conversation-table lookup here names tables the same way the entity layer does when
	 * inserting.
	 */
	private String tableNameFor(String id, int istroop) {
		MessageRecord mr = new MessageRecord();
		mr.frienduin = id;
		mr.istroop = istroop;
		return mr.getTableName();
	}

	/**
	 * Returns the number of rows whose isread column is false in the conversation table, or 0 when
	 * the factory is closed, the table is absent, the cursor is null or the query throws.
	 */
	public int countUnread(int istroop, String id) {
		int len = 0;
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				String tableName = tableNameFor(id, istroop);
				if (dbSAdpt.tableExists(tableName)) {
					List dbList = new ArrayList<DataValue>();
					dbList.add(new DataValue("isread", false));
					DBSecretCursor dbCursor = dbSAdpt.query(false,
							tableName, null, "isread=?", dbList, null, null,
							null, null);
					if (dbCursor != null) {
						len = dbCursor.getCount();
						dbCursor.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				len = 0;
			} finally {
				dbSAdpt.close();
			}
		}
		return len;
	}

	/**
	 * Passes a "time between start and end, both inclusive" condition to countWhere, so it removes
	 * rows in that range and returns the removed count, or -1 on a closed factory or error; for
	 * example start 100 and end 200 affect rows with time 100 through 200.
	 */
	public int countInTimeRange(int istroop, String uin,
			long start, long end) {
		int count = -1;
		if (emFactory != null && emFactory.isOpen()) {
			try {
				List DataValues = new ArrayList<DataValue>();
				DataValues.add(new DataValue("time", start));
				DataValues.add(new DataValue("time", end));
				count = countWhere(istroop, uin,
						"time>=? and time<=?", DataValues);
			} catch (Exception e) {
				e.printStackTrace();
				count = -1;
			}
		}

		return count;
	}

	/**
	 * With all set, countWhere receives a null condition and removes every row of the
	 * conversation; otherwise only the row whose _id equals id is removed; the result is the
	 * removed count, or -1.
	 */
	public int countFromId(int istroop, String frienduin,
			long id, boolean all) {
		int count = -1;
		if (emFactory != null && emFactory.isOpen()) {
			if (all) {
				count = countWhere(istroop, frienduin, null, null);
			} else {
				List DataValues = new ArrayList<DataValue>();
				DataValues.add(new DataValue("_id", id));
				count = countWhere(istroop, frienduin, "_id=?", DataValues);
			}
		}

		return count;
	}

	/**
	 * Despite its name this calls delete on the conversation table with the given condition and
	 * arguments and returns the number of deleted rows; -1 means the factory was closed or the
	 * delete threw.
	 */
	public synchronized int countWhere(int istroop, String id, String where,
			List DataValues) {
		int count = -1;
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				String tableName = tableNameFor(id, istroop);
				count = dbSAdpt.delete(tableName, where, DataValues);
			} catch (Exception e) {
				e.printStackTrace();
				count = -1;
			} finally {
				dbSAdpt.close();
			}
		}

		return count;
	}

	/**
	 * Always reads the istroop 1 (group) table for id and returns the smallest or largest
	 * non-negative shmsgseq; negative sequence numbers are excluded by the where clause, and 0 is
	 * returned when the table is missing, the cursor is empty or the query fails.
	 */
	public int getExtremeShmsgseq(String id, boolean isMin) {
		int shmsgseq = 0;
		if (emFactory != null && emFactory.isOpen()) {
			String tableName = tableNameFor(id, 1);
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if (dbSAdpt.tableExists(tableName)) {
					String sql = null;
					if(isMin){
						sql = "select min(shmsgseq) as shmsgseqvalue from "
							+ tableName + " where shmsgseq>=0";
					}else{
						sql = "select max(shmsgseq) as shmsgseqvalue from "
								+ tableName + " where shmsgseq>=0";
					}

					DBSecretCursor dbCursor = dbSAdpt.rawQuery(sql, null);
					if (dbCursor != null) {
						if (dbCursor.moveToNext()) {
							int index = dbCursor.getColumnIndex("shmsgseqvalue");
							shmsgseq = dbCursor.getInt(index);
						}
						dbCursor.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				shmsgseq = 0;
			} finally {
				dbSAdpt.close();
			}
		}
		return shmsgseq;
	}

	/**
	 * Returns the newest record of a conversation or null when there is none, the table is absent,
	 * the factory is closed or the query fails.
	 */
	public MessageRecord getLatestRecord(String id, int istroop) {
		MessageRecord mr = null;
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				String tbName = tableNameFor(id, istroop);

				if (!dbSAdpt.tableExists(tbName)) {
					return null;
				}
				// The "having" variable is actually passed as the order-by argument; ordinary
				// conversations pick the row with the highest _id, while group tables (istroop 1)
				// pick the row with the latest time, because group history can be inserted out of
				// arrival order.
				String having = "_id desc";
				String where = "_id = (select max(_id) as maxtime from "
						+ tbName + " ) ";
				if(istroop==1){
					having = "time desc";
					where = "time = (select max(time) as maxtime from "
							+ tbName + " ) ";
				}
				List<MessageRecord> preRecords = dbSAdpt
						.queryEntities(MessageRecord.class, tbName, false,
								where, null, null,
								null, having, null);
				if (preRecords != null && preRecords.size() > 0) {
					mr = preRecords.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mr = null;
			} finally {
				dbSAdpt.close();
			}
		}

		return mr;
	}

	/**
	 * Turns one received single-chat packet into a MessageRecord, handles special packet kinds and
	 * returns a FriendsMessageResult; saved records are appended to the caller's needInsertMsg
	 * list. The result is null only when the factory is closed. flag ends true only when this call
	 * created a friend, friend-group or troop-info row; early exits set flag false and msgType 4
	 * or 3 with the record in extra.
	 */
	public synchronized FriendsMessageResult addReceivedMessage(int recvtime,
			SvcGetMsgInfo cuReverseMsgInfo, List needInsertMsg, boolean isVideoFlag) {
		FriendsMessageResult friendsMessageResult = null;
		if (emFactory != null && emFactory.isOpen()) {
			boolean addSuccess = false;
			friendsMessageResult = new FriendsMessageResult("addReceiveMessageHistroy");

			friendsMessageResult.msgType= 0;
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				MessageRecord mr = new MessageRecord();
				mr.time = cuReverseMsgInfo.msgTime;
				mr.msgtype = cuReverseMsgInfo.msgType;
				mr.msgseq = cuReverseMsgInfo.msgSeq;
				mr.shmsgseq = cuReverseMsgInfo.shMsgSeq;
				mr.msgtag = 0;
				// msgid is built as seconds*1000 plus recvtime to separate messages arriving in
				// the same second, e.g. time 1300000000 and recvtime 5 give 1300000000005; a zero
				// time falls back to the current milliseconds.
				if(mr.time == 0){
					mr.msgid = System.currentTimeMillis();
				}else{
					mr.msgid = (mr.time * 1000) + recvtime;
				}

				QQLog.d("", "mr.msgid = "+mr.msgid);
				mr.istroop = 0;
				mr.selfuin = this.selfUin;
				mr.frienduin = String.valueOf(cuReverseMsgInfo.fromUin);
				mr.senderuin = String.valueOf(cuReverseMsgInfo.fromUin);
				// Video notices get fixed text, are marked read with msgtag 7, and are never saved
				// here: they are only added to needInsertMsg at the end.
				if(isVideoFlag){
					mr.msg = "你的好友给你发了一条视频消息";
					mr.isread = true;
					mr.msgtag = 7;
					List dbList = new ArrayList<DataValue>();
					dbList.add(new DataValue("uin", mr.frienduin));
					Friends friend = dbSAdpt.find(Friends.class, dbList);
					if (friend != null) {
						// A sender whose Friends row has groupid -9 stops processing with msgType
						// 4; the same check is repeated in each branch below before anything is
						// stored.
						if (friend.groupid == -9) {
							friendsMessageResult.flag = false;
							friendsMessageResult.msgType = 4;
							friendsMessageResult.extra = mr;
							return friendsMessageResult;
						}
					}

					// A video sender with no Friends row, or one that isFriend rejects, is
					// switched to istroop 1000, announced with observer type 8 and returned with
					// msgType 3 without being added to needInsertMsg.
					if (friend == null || !friend.isFriend()) {
						mr.istroop = 1000;
						ObserverData od = new ObserverData();
						od.obj = mr;
						od.type = 8;
						setChanged();
						notifyObservers(od);
						friendsMessageResult.flag = false;
						friendsMessageResult.msgType = 3;
						friendsMessageResult.extra = mr;
						return friendsMessageResult;
					} else {
						mr.istroop = 0;
					}
				}else if (MessageUtil.isTransFileMsg(cuReverseMsgInfo)) {
					// File-transfer packets of msgType 8 are returned with msgType 4 right away,
					// before the friend lookup and without being stored.
					if (cuReverseMsgInfo.msgType == 8) {
						friendsMessageResult.flag = false;
						friendsMessageResult.msgType = 4;
						friendsMessageResult.extra = mr;
						return friendsMessageResult;
					}

					List DataValues = new ArrayList<DataValue>();
					DataValues.add(new DataValue("uin", mr.frienduin));
					Friends friend = dbSAdpt.find(Friends.class,
							DataValues);
					if (friend != null) {
						if (friend.groupid == -9) {
							friendsMessageResult.flag = false;
							friendsMessageResult.msgType = 4;
							friendsMessageResult.extra = mr;
							return friendsMessageResult;
						}
					}

					String transContent = null;
					transContent = MessageUtil.analysisTransFileMsg(
							cuReverseMsgInfo, mr);
					// When parsing fails, both the record text and the packet's own msgContent are
					// replaced with the same error text, so the caller sees the replaced bytes
					// too.
					if (transContent == null) {
						mr.msg = "文件传输错误";
						cuReverseMsgInfo.msgContent = "文件传输错误".getBytes();
					} else if (transContent
							.equalsIgnoreCase("msg_pic_double")) {
						// The "msg_pic_double" marker ends processing without storing anything;
						// flag keeps whatever value the result's constructor gave it.
						return friendsMessageResult;
					} else {
						mr.msg = transContent;
						if (cuReverseMsgInfo.fromUin != 0) {
							mr.frienduin = String.valueOf(cuReverseMsgInfo.fromUin);
							mr.senderuin = String.valueOf(cuReverseMsgInfo.fromUin);
						}
					}
				}else if (ToolUtils.isTroopSystemMessage(cuReverseMsgInfo.msgType)) {
					// Troop system notices are filed under frienduin "10000" with the troop code
					// as sender, istroop 2 and extraflag 32769, and their raw bytes are kept as a
					// hex string in msg.
					String troopUin = String.valueOf(ToolUtils.getTroopCode(cuReverseMsgInfo.msgContent));
					mr.frienduin = "10000";
					mr.extraflag = 32769;
					mr.senderuin = troopUin;
					mr.istroop = 2;
					mr.msg = HexUtil.bytes2HexStr(cuReverseMsgInfo.msgContent);
					// For msgType 85 or 36 a TroopSelfInfo row is created when none exists for
					// this troop code, storing getTroopCodeLong of the content as troopuin and the
					// packet's fromUin as troopcode.
					if(cuReverseMsgInfo.msgType == 85||
							cuReverseMsgInfo.msgType == 36){
						List dbList = new ArrayList<DataValue>();
						dbList.add(new DataValue("troopuin", troopUin));
						TroopSelfInfo troopSelfInfo = dbSAdpt.find(TroopSelfInfo.class,dbList);
						if(troopSelfInfo==null){
							troopSelfInfo = new TroopSelfInfo();
							troopSelfInfo.troopuin = String.valueOf(ToolUtils.getTroopCodeLong(cuReverseMsgInfo.msgContent));
							troopSelfInfo.troopcode = String.valueOf(cuReverseMsgInfo.fromUin);
							dbSAdpt.persist(troopSelfInfo);
							addSuccess = true;
						}
					}
				}else if (cuReverseMsgInfo.msgType == 8) {
					List DataValues = new ArrayList<DataValue>();
					DataValues.add(new DataValue("uin", mr.frienduin));
					Friends friend = dbSAdpt.find(Friends.class,
							DataValues);
					if (friend != null) {
						if (friend.groupid == -9) {
							friendsMessageResult.flag = false;
							friendsMessageResult.msgType = 4;
							friendsMessageResult.extra = mr;
							return friendsMessageResult;
						}
					}
					int size = cuReverseMsgInfo.msgContent.length;
					byte bytes[] = new byte[4];
					PkgTools.copyData(bytes, 0, cuReverseMsgInfo.msgContent, 0, 4);
					long sessionId = PkgTools.getLongData(bytes, 0);
					PkgTools.copyData(bytes, 0, cuReverseMsgInfo.msgContent, 4, 4);
					long friendCode = PkgTools.getLongData(bytes, 0);

					size = size - 8;
					// senderuin becomes "code#session", e.g. code 123 and session 45 give
					// "123#45"; saveRecordsAndNotify later splits istroop 1000 senders on '#' and
					// needs exactly two parts.
					mr.istroop = 1000;
					mr.senderuin = String.valueOf(friendCode) + "#"
							+ String.valueOf(sessionId);
					byte[] msg = new byte[size];
					PkgTools.copyData(msg, 0, cuReverseMsgInfo.msgContent, 8, size);
					mr.msg = EmoWindow.idToEmoCode(new String(EmoWindow
							.encodeEmo(msg), "utf-8"));
				}else if (cuReverseMsgInfo.msgType >= 187 && cuReverseMsgInfo.msgType <= 191){

					// 系统消息
					cuReverseMsgInfo.fromUin = 10000;

					mr.frienduin = String.valueOf(cuReverseMsgInfo.fromUin);
					mr.istroop = 2;
					if (cuReverseMsgInfo.msgType == 188 || cuReverseMsgInfo.msgType == 189
						|| cuReverseMsgInfo.msgType == 191) {
						// Only type 191 gets the groupid -9 stop here; for 188 and 189 a -9 friend
						// has a negative groupid and is moved into group 0 by the update below.
						if (cuReverseMsgInfo.msgType == 191) {
							List dbList = new ArrayList<DataValue>();
							dbList.add(new DataValue("uin", mr.senderuin));
							Friends friend = dbSAdpt.find(Friends.class, dbList);
							if (friend != null) {
								if(friend.groupid == -9){
									friendsMessageResult.flag = false;
									friendsMessageResult.msgType = 4;
									friendsMessageResult.extra = mr;
									return friendsMessageResult;
								}
							}

						}
						List dbList = new ArrayList<DataValue>();
						dbList.add(new DataValue("uin", mr.senderuin));
						Friends friend = dbSAdpt.find(Friends.class, dbList);
						// Ensures the sender exists as a friend in group 0: a missing row is
						// created and a negative groupid is reset, and either case sets
						// addSuccess.
						if (friend == null) {
							friend = new Friends();
							friend.uin = mr.senderuin;
							friend.groupid = 0;
							friend.datetime = System.currentTimeMillis();
							dbSAdpt.persist(friend);
							addSuccess = true;
						} else if (friend.groupid < 0){
							friend.uin = mr.senderuin;
							friend.groupid = 0;
							friend.datetime = System.currentTimeMillis();
							dbSAdpt.update(friend);
							addSuccess = true;
						}

						// Only when a friend was added or moved, the counters of group 0 grow by
						// one, and the online counter grows too when the friend is not offline;
						// without a group 0 row nothing is counted.
						if (addSuccess) {
							List dbList2 = new ArrayList<DataValue>();
							dbList2.add(new DataValue("group_id", 0));
							Groups group = dbSAdpt.find(Groups.class, dbList2);
							if (group != null) {
								group.group_friend_count += 1;
								if (!friend.isOffline()) {
									group.group_online_friend_count += 1;
								}
								dbSAdpt.update(group);
							}
						}
						// Observers get type 3 with the Friends object, and the caller gets
						// msgType 1 with the same friend; the message itself is still stored
						// below.
						ObserverData od = new ObserverData();
						od.obj = friend;
						od.type = 3;
						setChanged();
						notifyObservers(od);
						friendsMessageResult.msgType = 1;
						friendsMessageResult.extra = friend;
					} else if (cuReverseMsgInfo.msgType == 187) {
						List dbList = new ArrayList<DataValue>();
						dbList.add(new DataValue("uin", mr.senderuin));
						Friends friend = dbSAdpt.find(Friends.class, dbList);
						if (friend != null) {
							if(friend.groupid == -9){
								friendsMessageResult.flag = false;
								friendsMessageResult.msgType = 4;
								friendsMessageResult.extra = mr;
								return friendsMessageResult;
							}
						}
					}

					mr.msg = EmoWindow.idToEmoCode(new String(
							EmoWindow.encodeEmo(cuReverseMsgInfo.msgContent),"utf-8"));
				}else {

					List DataValues = new ArrayList<DataValue>();
					DataValues.add(new DataValue("uin", mr.frienduin));
					Friends friend = dbSAdpt.find(Friends.class,
							DataValues);
					if (friend != null) {
						if (friend.groupid == -9) {
							friendsMessageResult.flag = false;
							friendsMessageResult.msgType = 4;
							friendsMessageResult.extra = mr;
							return friendsMessageResult;
						}
					}
					mr.msg = EmoWindow.idToEmoCode(new String(
							EmoWindow.encodeEmo(cuReverseMsgInfo.msgContent), "utf-8"));
				}

				// This only patches the packet's msgTime for later readers; mr.time was already
				// copied, and a zero mr.time is filled in later by saveRecordsAndNotify.
				if(cuReverseMsgInfo.msgTime==0){
					cuReverseMsgInfo.msgTime = (int) (System.currentTimeMillis()/1000);
				}
				if (isVideoFlag) {
					needInsertMsg.add(mr);
				} else {
					// Non-video records go through addRecord, which also updates the
					// recent-conversation table; only records that were newly inserted come back
					// and reach needInsertMsg, so duplicates are dropped silently.
					MessageRecord[] mrecords = addRecord(mr, true);
					if (mrecords != null && mrecords.length > 0) {
						for (int i = 0; i < mrecords.length; i++) {
							needInsertMsg.add(mrecords[i]);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
			friendsMessageResult.flag = addSuccess;
		}
		return friendsMessageResult;
	}

	/**
	 * Splits one pushed group message into one or more MessageRecord objects, saves them and
	 * returns the newly inserted ones, or null when the factory is closed, the push is null,
	 * nothing was parsed or nothing new was stored.
	 */
	public synchronized ArrayList addGroupPushMessages(RequestPushGroupMsg groupPushMessage) {
		int len = 0;
		if (emFactory != null && emFactory.isOpen()) {
			if (groupPushMessage != null) {
				int readLength = 0;
				ArrayList<MessageRecord> allMessages = new ArrayList<MessageRecord>();
				boolean hasTroopPtt = false;

				len = groupPushMessage.msgContent.length;
				// Counts records sharing group and shmsgseq within this call so that their msgid
				// values differ: the first gets time*1000, the next time*1000+1, then +2; e.g.
				// time 1300000000 gives 1300000000000 and 1300000000001.
				Map<Pair<String,Integer>,Integer> pMap = new HashMap<Pair<String, Integer>, Integer>();
				for (int i = 0; i < len;) {
					MessageRecord mr = new MessageRecord();
					mr.selfuin = selfUin;
					mr.frienduin = String.valueOf(groupPushMessage.groupUin);
					mr.senderuin = String.valueOf(groupPushMessage.senderUin);
					mr.time = groupPushMessage.msgTime;
					mr.msgtype = groupPushMessage.msgType;
					mr.msgseq = groupPushMessage.msgTime;
					mr.shmsgseq = (int) groupPushMessage.shMsgSeq;
					// The pushed sequence number is saved under the group uin in shared
					// preferences; getLastShmsgseq later takes it when it is above the highest
					// sequence stored in the table.
					new MsfQQSharedPre(
							this.selfUin).saveSharePreInt(mr.frienduin,mr.shmsgseq);
					mr.istroop = 1;
					mr.isread = false;
					if(mr.senderuin.equalsIgnoreCase(selfUin)){
						mr.issend = true;
					}else{
						mr.issend = false;
					}
					mr.msgstatus = 0;
					mr.msgtag = 0;
					if(mr.time == 0L){
						mr.msgid = System.currentTimeMillis();
					}else{
						Pair<String,Integer> p = new Pair<String, Integer>(mr.frienduin,mr.shmsgseq);
						Integer val = pMap.get(p);
						if(val!=null){
							int count = val+1;
							mr.msgid = (mr.time*1000)+count;
							pMap.put(p, count);
						}else{
							mr.msgid = (mr.time*1000);
							pMap.put(p, 0);
						}
					}
					QQLog.d("addGroupReceiveMessageHistroy", "addGroupReceiveMessageHistroy mr.msgid = "+mr.msgid+";msgseq = "+mr.msgseq);
					readLength++;
					try {
						// transTroopPhotoToMsg fills mr from the content starting at offset i and
						// returns the next offset; if it throws, parsing stops but records already
						// parsed are still saved.
						i = MessageUtil.transTroopPhotoToMsg(
								groupPushMessage.msgContent, mr, i, mr.frienduin);
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
					QQLog.d("addGroupReceiveMessageHistroy", "addGroupReceiveMessageHistroy readlength = "+i+";len = "+len);
					allMessages.add(mr);

					if(mr.msgtag == 1){
						hasTroopPtt = true;
					}
					// Ends the loop once the returned offset reaches the content length; the loop
					// condition also stops it, so an empty content still yields one record.
					if(i >= len){
						break;
					}
				}
				// Cleared after parsing so state that MessageUtil gathered for this push does not
				// carry over to the next one.
				MessageUtil.groupfileInfo.clear();
				if(allMessages!=null&&allMessages.size()>0){
					ArrayList<MessageRecord> needTable = new ArrayList<MessageRecord>();
					ArrayList<MessageRecord> mrList = new ArrayList<MessageRecord>();
					// When any part has msgtag 1 the parts are saved in reverse order and the
					// inserted results are reversed back, so the returned list keeps the parsed
					// order while insertion order, and with it _id order, is reversed.
					if(hasTroopPtt){
						for(int i=allMessages.size()-1;i>=0;i--){
							needTable.add(allMessages.get(i));
						}
					}else{
						needTable.addAll(allMessages);
					}
					// Passing true refreshes the recent-conversation table for the group.
					MessageRecord[] addList = addRecords(needTable,true);

					if (addList == null || addList.length == 0) {
						return null;
					}

					MessageRecord[] mrecords = addList;
					if (mrecords != null && mrecords.length > 0) {
						if(hasTroopPtt){
							for (int i = mrecords.length-1; i >= 0; i--) {
								mrList.add(mrecords[i]);
							}
						}else{
							for (int i = 0; i < mrecords.length; i++) {
								mrList.add(mrecords[i]);
							}
						}
					}
					if(mrList!=null&&mrList.size()>0){
						return mrList;
					}else{
						return null;
					}
				}else{
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Converts a batch of stGroupMsgRecord history entries into records and saves them, returning
	 * the newly inserted ones or null. tableHaveData chooses between live-style unread records,
	 * whose sequence is also saved to preferences and which update the recent table, and roaming
	 * records saved as read with isRoming set and no recent-table update.
	 */
	public synchronized ArrayList addGroupMessages(ArrayList groupMessages,
			boolean tableHaveData) {
		int len = 0;
		if (emFactory != null && emFactory.isOpen()) {
			int readLength = 0;
			ArrayList<MessageRecord> allMessages = new ArrayList<MessageRecord>();
			// Shared across every entry in the batch, so msgid offsets keep counting for entries
			// that repeat group and shmsgseq anywhere in the batch.
			Map<Pair<String,Integer>,Integer> pMap = new HashMap<Pair<String, Integer>, Integer>();
			for(int i=0;i<groupMessages.size();i++){
				stGroupMsgRecord groupMessage = (stGroupMsgRecord)groupMessages.get(i);

				int tempReadLen = 0;
				len = groupMessage.msgContent.length;
				readLength = 0;
				ArrayList<MessageRecord> tempList = new ArrayList<MessageRecord>();
				// Parses parts until the returned offset equals the content length; an entry with
				// empty content produces no records.
				while(readLength!=len){
					MessageRecord mr = new MessageRecord();
					mr.selfuin = selfUin;
					mr.frienduin = String.valueOf(groupMessage.groupUin);
					mr.senderuin = String.valueOf(groupMessage.senderUin);
					mr.time = groupMessage.msgTime;
					mr.msgtype = groupMessage.msgType;
					mr.msgseq = groupMessage.msgTime;
					mr.msgtag = 0;
					mr.shmsgseq = (int) groupMessage.shMsgSeq;
					if(mr.time == 0L){
						mr.msgid = System.currentTimeMillis();
					}else{
						Pair<String,Integer> p = new Pair<String, Integer>(mr.frienduin,mr.shmsgseq);
						Integer val = pMap.get(p);
						if(val!=null){
							int count = val+1;
							mr.msgid = (mr.time*1000)+count;
							pMap.put(p, count);
						}else{
							mr.msgid = (mr.time*1000);
							pMap.put(p, 0);
						}
					}
					if (tableHaveData) {
						new MsfQQSharedPre(
								this.selfUin).saveSharePreInt(mr.frienduin,mr.shmsgseq);//保存服务器上的最新的shmsgseq
						mr.isread = false;
					} else {
						mr.isread = true;
						mr.isRoming = true;
					}
					mr.istroop = 1;
					mr.msgstatus = 0;
					if(mr.senderuin.equalsIgnoreCase(selfUin)){
						mr.issend = true;
					}else{
						mr.issend = false;
					}
					try {
						readLength = MessageUtil.transTroopPhotoToMsg(
								groupMessage.msgContent, mr, readLength, mr.frienduin);
					} catch (Exception e) {
						break;
					}
					if (tableHaveData) {
						// With tableHaveData, parts of one entry are prepended to a temporary
						// list, so each entry's parts end up in reverse parse order before being
						// appended to allMessages.
						tempList.add(0, mr);
					} else {
						allMessages.add(mr);
					}
					tempReadLen++;
					if(readLength >= len){
						// After the last part the entry's msgContent is replaced with the bytes of
						// that part's text, which changes the caller's object.
						groupMessage.msgContent = mr.msg.getBytes();
						break;
					}
				}

				if (tableHaveData) {
					if(tempList!=null&&tempList.size()>0){
						allMessages.addAll(tempList);
					}
				}
			}

			MessageUtil.groupfileInfo.clear();

			if(allMessages!=null&&allMessages.size()>0){
				ArrayList<MessageRecord> mrList = new ArrayList<MessageRecord>();
				// tableHaveData doubles as the flag for updating the recent-conversation table.
				MessageRecord[] mrecords = addRecords(allMessages, tableHaveData);
				if (mrecords == null || mrecords.length == 0) {
					return null;
				}
				if (mrecords != null && mrecords.length > 0) {
					for (int i = 0; i < mrecords.length; i++) {
						mrList.add(mrecords[i]);
					}
				}
				if(mrList!=null&&mrList.size()>0){
					return mrList;
				}else{
					return null;
				}
			}else{
				return null;
			}
		}
		return null;
	}

	/**
	 * Runs a query on one conversation table with the caller's where clause, arguments and
	 * ordering; the limit string is "pageSize,pageIndex" (e.g. 20 and 40 give "20,40") and is left
	 * out only when both are 0. Returns null for a missing table, an empty result, a closed
	 * factory or an error.
	 */
	public List queryRecords(int istroop, String uin, int pageSize, int pageIndex, String where,
							 List DataValues, String orderby) {
		List<MessageRecord> preRecords = null;
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				String limit = null;
				if (pageIndex != 0 || pageSize != 0) {
					limit = pageSize + "," + pageIndex;
				}
				String tbName = tableNameFor(uin, istroop);
				if (!dbSAdpt.tableExists(tbName)) {
					return null;
				}
				preRecords = dbSAdpt.queryEntities(MessageRecord.class, tbName,
						false, where, DataValues, null, null,
						orderby, limit);
				if (preRecords == null) {
					return null;
				}
				if (preRecords != null && preRecords.size() <= 0) {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				preRecords = null;
			} finally {
				dbSAdpt.close();
			}
		}

		return preRecords;
	}

	/**
	 * Drops the whole recent-conversation table; any failure is printed and ignored.
	 */
	public synchronized void clearRecentUsers() {
		if (this.emFactory != null && this.emFactory.isOpen()) {
			try {
				EntityManager dbSAdpt = emFactory.createEntityManager();
				try {
					dbSAdpt.dropTable(new RecentUser().getTableName());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					dbSAdpt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Removes the group's GrpInfo row and all its GrpMemberInfo rows, then drops the message table
	 * that getTableName gives for this id with istroop 2000.
	 */
	public synchronized void deleteGroup(long group_id){
		if(emFactory!=null&&emFactory.isOpen()){
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("grpID", String.valueOf(group_id)));
				dbSAdpt.delete(new GrpInfo().getTableName(), "grpID=?",dbList);
				dbSAdpt.delete(new GrpMemberInfo().getTableName(), "grpID=?",dbList);
				dbSAdpt.dropTable(tableNameFor(
						String.valueOf(group_id),
						2000));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Creates or updates the GrpInfo row with the name and a member count equal to the list size,
	 * then creates or updates one GrpMemberInfo row per member uin in the list, which must hold
	 * Long values.
	 */
	public synchronized void saveGroupInfo(long group_id,String grpName,ArrayList arrayList,long ownerID){
		if(emFactory!=null&&emFactory.isOpen()){
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("grpID", String.valueOf(group_id)));
				GrpInfo grpInfo = dbSAdpt.find(GrpInfo.class, dbList);
				if(grpInfo==null){
					grpInfo = new GrpInfo();
					grpInfo.grpID = String.valueOf(group_id);
					grpInfo.grpName = grpName;
					grpInfo.grpMemberNum = String.valueOf(arrayList.size());
					dbSAdpt.persist(grpInfo);
				}else{
					grpInfo.grpName = grpName;
					grpInfo.grpMemberNum = String.valueOf(arrayList.size());
					dbSAdpt.update(grpInfo);
				}
				for(long mID:(ArrayList<Long>)arrayList){

					List dbList2 = new ArrayList<DataValue>();
					dbList2.add(new DataValue("grpID",String.valueOf(group_id)));
					dbList2.add(new DataValue("mId",String.valueOf(mID)));
					GrpMemberInfo grpMemberinfo = dbSAdpt.find(GrpMemberInfo.class,dbList2);
					if(grpMemberinfo==null){
						grpMemberinfo = new GrpMemberInfo();
						grpMemberinfo.grpID = String.valueOf(group_id);
						grpMemberinfo.mId = String.valueOf(mID);
						// nature is 1 for the member whose uin equals ownerID and 0 for everyone
						// else; members already stored but missing from the list are left
						// untouched.
						grpMemberinfo.nature = (byte) (ownerID == mID?1:0);
						dbSAdpt.persist(grpMemberinfo);
					}else{
						grpMemberinfo.nature = (byte) (ownerID == mID?1:0);
						dbSAdpt.update(grpMemberinfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Deletes the membership rows for each Long uin in the list; uins with no stored row are
	 * simply not matched.
	 */
	public synchronized void deleteGroupMembers(long group_id,ArrayList arrayList){
		if(emFactory!=null&&emFactory.isOpen()){
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				for(long mID:(ArrayList<Long>)arrayList){

					List dbList = new ArrayList<DataValue>();
					dbList.add(new DataValue("grpID",String.valueOf(group_id)));
					dbList.add(new DataValue("mId",String.valueOf(mID)));
					dbSAdpt.delete(new GrpMemberInfo().getTableName(), "grpID=? and mId=?", dbList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Stores the group's arch stamp, writing it only when new or changed, then creates or updates
	 * one GrpMemberInfo row per GrpMemberNature with its name and nature.
	 */
	public synchronized void saveGroupMembers(long group_id,ArrayList arrayList,int nArchStamp){
		if(emFactory!=null&&emFactory.isOpen()){
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("grpID",String.valueOf(group_id)));
				GrpInfo g = dbSAdpt.find(GrpInfo.class,dbList);
				if(g==null){
					g = new GrpInfo();
					g.grpID = String.valueOf(group_id);
					g.grpArchStamp = nArchStamp;
					dbSAdpt.persist(g);
				}else{
					if(nArchStamp!=g.grpArchStamp){
						g.grpArchStamp = nArchStamp;
						dbSAdpt.update(g);
					}
				}
				for(GrpMemberNature mValues:(ArrayList<GrpMemberNature>)arrayList){

					List dbList2 = new ArrayList<DataValue>();
					dbList2.add(new DataValue("grpID",String.valueOf(group_id)));
					dbList2.add(new DataValue("mId",String.valueOf(mValues.memberUin)));
					GrpMemberInfo grpMemberinfo = dbSAdpt.find(GrpMemberInfo.class,dbList2);
					if(grpMemberinfo==null){
						grpMemberinfo = new GrpMemberInfo();
						grpMemberinfo.grpID = String.valueOf(group_id);
						grpMemberinfo.mId = String.valueOf(mValues.memberUin);
						grpMemberinfo.name = mValues.name;
						grpMemberinfo.nature = mValues.nature;
						dbSAdpt.persist(grpMemberinfo);
					}else{
						grpMemberinfo.name = mValues.name;
						grpMemberinfo.nature = mValues.nature;
						dbSAdpt.update(grpMemberinfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Applies a server change notice: the single GrpListInfo row with id 1 gets the new stamps,
	 * then each GrpAlterInfo item updates the matching group's data or arch stamp.
	 */
	public synchronized void applyGroupAlter(UserAlterGrpInfo userAlertGrp){
		if (this.emFactory != null && this.emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {


				GrpListInfo grpListInfo = dbSAdpt.findById(GrpListInfo.class, 1L);
				if(grpListInfo == null){
					grpListInfo = new GrpListInfo();
					grpListInfo.CliGrpListStamp = userAlertGrp.grpListStamp;
					grpListInfo.CliGrpDataStamp = userAlertGrp.grpDataStamp;
					grpListInfo.CliGrpArchStamp = userAlertGrp.grpArchStamp;
					dbSAdpt.persist(grpListInfo);
				}else{
					// A zero list stamp leaves the stored list stamp unchanged, while the data and
					// arch stamps are always overwritten.
					if(userAlertGrp.grpListStamp!=0){
						grpListInfo.CliGrpListStamp = userAlertGrp.grpListStamp;
					}
					grpListInfo.CliGrpDataStamp = userAlertGrp.grpDataStamp;
					grpListInfo.CliGrpArchStamp = userAlertGrp.grpArchStamp;
					dbSAdpt.update(grpListInfo);
				}
				ArrayList grpAlter = userAlertGrp.grpAlterInfos;
				if(grpAlter!=null){
					for(int i=0;i<grpAlter.size();i++){
						GrpAlterInfo grpAlterInfo = (GrpAlterInfo) grpAlter.get(i);
						long grpID = grpAlterInfo.grpId;
						ArrayList alterInfo = grpAlterInfo.grpInfoItems;
						for(GrpInfoItem j:(ArrayList<GrpInfoItem>)alterInfo){
							byte type = j.type;
							long value = j.value;

							List dbList2 = new ArrayList<DataValue>();
							dbList2.add(new DataValue("grpID",String.valueOf(grpID)));
							GrpInfo groupInfo = dbSAdpt.find(GrpInfo.class,dbList2);
							if(groupInfo==null){
								groupInfo = new GrpInfo();
								groupInfo.grpID = String.valueOf(grpID);
								// Item type 1 sets grpDataStamp and type 2 sets grpArchStamp;
								// other types still create or rewrite the group row, only without
								// a changed stamp.
								switch(type){
								case 1:
									groupInfo.grpDataStamp = value;
									break;
								case 2:
									groupInfo.grpArchStamp = value;
									break;
								default:
									break;
								}
								dbSAdpt.persist(groupInfo);
							}else{
								switch(type){
								case 1:
									groupInfo.grpDataStamp = value;
									break;
								case 2:
									groupInfo.grpArchStamp = value;
									break;
								default:
									break;
								}
								dbSAdpt.update(groupInfo);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Sets msgstatus on the row with this _id and announces it with observer type 1, using a
	 * partial record that carries only frienduin, istroop, msgstatus and the id; a missing table
	 * returns without notifying.
	 */
	public synchronized void updateMsgStatus(String frienduin, int istroop,
			long id, int msgstatus) {
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				String tn = tableNameFor(frienduin, istroop);
				if (!dbSAdpt.tableExists(tn)) {
					return;
				}
				ContentValues values = new ContentValues();
				values.put("msgstatus", msgstatus);

				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("msgstatus", msgstatus));
				List dbList2 = new ArrayList<DataValue>();
				dbList2.add(new DataValue("_id", id));

				dbSAdpt.updateValues(tn, dbList, "_id=?", dbList2);
				ObserverData od = new ObserverData();
				MessageRecord mr = new MessageRecord();
				mr.frienduin = frienduin;
				mr.istroop = istroop;
				mr.msgstatus = msgstatus;
				mr.setId(id);
				od.obj = mr;
				od.type = 1;
				setChanged();
				notifyObservers(od);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Same pattern as updateMsgStatus but writes the time column; the parameter named msgstatus is
	 * the new time value.
	 */
	public synchronized void updateMsgTime(String frienduin, int istroop,
			long id, long msgstatus) {
		if (emFactory != null && emFactory.isOpen()) {
			String tn = tableNameFor(frienduin, istroop);
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if (!dbSAdpt.tableExists(tn)) {
					return;
				}
				ContentValues values = new ContentValues();
				values.put("time", msgstatus);
				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("time", msgstatus));
				List whereValue = new ArrayList<DataValue>();
				whereValue.add(new DataValue("_id", id));
				dbSAdpt.updateValues(tn, dbList, "_id=?",
						whereValue);
				ObserverData od = new ObserverData();
				MessageRecord mr = new MessageRecord();
				mr.frienduin = frienduin;
				mr.istroop = istroop;
				mr.time = msgstatus;
				mr.setId(id);
				od.obj = mr;
				od.type = 1;
				setChanged();
				notifyObservers(od);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Unlike the other update methods there is no table-existence check; a missing table makes
	 * updateValues fail, which is caught and printed, and then no notification is sent.
	 */
	public synchronized void updateMsgContent(
			String frienduin, int istroop, long id, String content) {
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				String tn = tableNameFor(frienduin, istroop);
				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("msg", content));
				List whereValue = new ArrayList<DataValue>();
				whereValue.add(new DataValue("_id", id));
				dbSAdpt.updateValues(tn, dbList, "_id=?",
						whereValue);

				ObserverData od = new ObserverData();
				MessageRecord mr = new MessageRecord();
				mr.frienduin = frienduin;
				mr.istroop = istroop;
				mr.msg = content;
				mr.setId(id);
				od.obj = mr;
				od.type = 1;
				setChanged();
				notifyObservers(od);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Writes option and fileSize on the row with this _id and announces a partial record with
	 * observer type 1; a missing table returns quietly.
	 */
	public synchronized void updateMsgOption(
			String frienduin, int istroop, long id, String option,
			String fileSize) {
		if (emFactory != null && emFactory.isOpen()) {

			String tn = tableNameFor(frienduin, istroop);
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if (!dbSAdpt.tableExists(tn)) {
					return;
				}

				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("option", option));
				dbList.add(new DataValue("fileSize", fileSize));
				List whereValue = new ArrayList<DataValue>();
				whereValue.add(new DataValue("_id", id));
				dbSAdpt.updateValues(tn, dbList, "_id=?",
						whereValue);
				ObserverData od = new ObserverData();
				MessageRecord mr = new MessageRecord();
				mr.frienduin = frienduin;
				mr.istroop = istroop;
				mr.fileSize = fileSize;
				mr.option = option;
				mr.setId(id);
				od.obj = mr;
				od.type = 1;
				setChanged();
				notifyObservers(od);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	//移动graptemp
	public synchronized void moveMessages(String uin, String frienduin) {
		// Copies every record whose frienduin matches into the conversation of uin through
		// addRecord, so each copy is deduplicated, notified and added to the recent table, and
		// then drops the source table; the table is named from a record with only frienduin set,
		// so the default istroop is used.
		if (this.emFactory != null && this.emFactory.isOpen()) {

			MessageRecord mr = new MessageRecord();
			mr.frienduin = frienduin;
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				List dbList = new ArrayList<DataValue>();
				dbList.add(new DataValue("frienduin", frienduin));
				List<MessageRecord> allMr = (List<MessageRecord>) dbSAdpt
						.queryEntities(MessageRecord.class, mr.getTableName(), false,
								"frienduin=?", dbList, null, null, null,
								null);
				if (allMr != null) {
					for (MessageRecord tempMr : allMr) {
						tempMr.frienduin = uin;
						addRecord(tempMr, true);
					}

					MessageRecord nmr = new MessageRecord();
					nmr.frienduin = frienduin;
					dbSAdpt.dropTable(nmr.getTableName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}

	/**
	 * Sets isread to true for one row by _id without notifying observers; self is not used.
	 */
	public void markRead(String self, String uin, int istroop, long id) {
		if (emFactory != null && emFactory.isOpen()) {

			String tn = tableNameFor(uin, istroop);
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if (dbSAdpt.tableExists(tn)) {
					ContentValues values = new ContentValues();
					values.put("isread", true);

					List dbList = new ArrayList<DataValue>();
					dbList.add(new DataValue("isread", true));
					List dbList2 = new ArrayList<DataValue>();
					dbList2.add(new DataValue("_id", id));
					dbSAdpt.updateValues(tn,dbList,"_id=?", dbList2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Like markRead, but also writes option in the same update.
	 */
	public void markReadWithOption(String self, String uin, int istroop,
			long id, String option) {
		if (emFactory != null && emFactory.isOpen()) {

			String tn = tableNameFor(uin, istroop);
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if (dbSAdpt.tableExists(tn)) {
					ContentValues values = new ContentValues();
					values.put("isread", true);
					values.put("option", option);

					List dbList = new ArrayList<DataValue>();
					dbList.add(new DataValue("isread", true));
					dbList.add(new DataValue("option", option));
					List dbList2 = new ArrayList<DataValue>();
					dbList2.add(new DataValue("_id", id));
					dbSAdpt.updateValues(tn, dbList,
							"_id=?", dbList2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}

	/**
	 * Builds one outgoing istroop 2000 record per text, using time for time, msgseq and shmsgseq,
	 * and saves them all with a recent-table update; if UTF-8 decoding throws, that record's msg
	 * stays null.
	 */
	public synchronized void addTextMessages(
			String from, String to, ArrayList textContents, int time) {
		if (emFactory != null && emFactory.isOpen()) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < textContents.size(); i++) {
				MessageRecord mr = new MessageRecord();
				mr.selfuin = selfUin;
				mr.frienduin = to;
				mr.senderuin = from;
				try {
					mr.msg = new String(EmoWindow
							.encodeEmo(((String) textContents.get(i))
									.getBytes()), "utf-8");
				} catch (UnsupportedEncodingException e) {
				}
				mr.time = time;
				mr.msgseq = time;
				mr.shmsgseq = time;
				mr.istroop = 2000;
				mr.msgstatus = 0;
				list.add(mr);
			}
			if (list == null || list.size() <= 0) {
				return;
			}
			MessageRecord[] mrecords = addRecords(list, true);
		}
	}

	/**
	 * Creates a GrpInfo row for each unknown group; a known group is rewritten only when its data
	 * stamp differs from the stored one, so an equal stamp means its stored name and member count
	 * are kept.
	 */
	public synchronized void updateGroups(ArrayList groups) {
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				for (GrpData op : (ArrayList<GrpData>)groups) {
					List whereValue = new ArrayList<DataValue>();
					whereValue.add(new DataValue("grpID",String.valueOf(op.grpId)));
					GrpInfo grp = dbSAdpt.find(GrpInfo.class,whereValue);
					if(grp==null){
						grp = new GrpInfo();
						grp.grpID = String.valueOf(op.grpId);
						grp.grpName = op.grpName;
						grp.grpDataStamp = op.dataStamp;
						grp.grpMemberNum = String.valueOf(op.memberNum );
						dbSAdpt.persist(grp);
					}else{
						if(grp.grpDataStamp != op.dataStamp ){
							grp.grpID = String.valueOf(op.grpId);
							grp.grpName = op.grpName;
							grp.grpDataStamp = op.dataStamp;
							grp.grpMemberNum = String.valueOf(op.memberNum );
							dbSAdpt.update(grp);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Stores a non-zero list stamp in the GrpListInfo row with id 1, then makes sure each Long
	 * group id in the list has a GrpInfo row; rewriting an existing row only reassigns the same
	 * id.
	 */
	public synchronized void updateGroupListStamp(ArrayList groups,long listStamp) {
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if(listStamp!=0){
					GrpListInfo grpListInfo = dbSAdpt.findById(GrpListInfo.class, 1L);
					if(grpListInfo==null){
						grpListInfo = new GrpListInfo();
						grpListInfo.CliGrpListStamp = listStamp;
						dbSAdpt.persist(grpListInfo);
					}else{
						grpListInfo.CliGrpListStamp = listStamp;
						dbSAdpt.update(grpListInfo);
					}
				}
				for(long grpid:(ArrayList<Long>)groups){

					List whereValue = new ArrayList<DataValue>();
					whereValue.add(new DataValue("grpID",String.valueOf(grpid)));
					GrpInfo grp = dbSAdpt.find(GrpInfo.class,whereValue);
					if(grp==null){
						grp = new GrpInfo();
						grp.grpID = String.valueOf(grpid);
						dbSAdpt.persist(grp);
					}else{
						grp.grpID = String.valueOf(grpid);
						dbSAdpt.update(grp);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Marks every unread row as read in the conversation tables named by a list of Pair(uin,
	 * istroop).
	 */
	public synchronized void markTablesRead(List zxInfos) {
		if (emFactory != null && emFactory.isOpen() && zxInfos != null
				&& zxInfos.size() > 0) {
			String where = "";
			int length = zxInfos.size();
			// Builds an OR condition of table names, e.g. two pairs give ' tbl_name ="name1" or
			// tbl_name ="name2"'; names are quoted inline rather than bound as arguments.
			for (int i = 0; i < length; i++) {
				where += " tbl_name =";
				where += "\""
						+ tableNameFor((String) ((Pair) zxInfos
								.get(i)).first, (Integer) ((Pair) zxInfos
								.get(i)).second) + "\"";
				if (i < (length - 1)) {
					where += " or ";
				}
			}
			if (where != null && where.trim().length() > 2) {
				EntityManager dbSAdpt = emFactory.createEntityManager();
				try {
					// Looking the names up in sqlite_master keeps only tables that exist, so pairs
					// without a table are skipped instead of failing the update.
					List tableNameList = dbSAdpt.rawQueryEntities(
							Sqlite.class,
							"select distinct tbl_name from Sqlite_master where "
									+ where, null);
					if (tableNameList != null) {
						for (Sqlite sqlite : (List<Sqlite>) tableNameList) {

							List dbList2 = new ArrayList<DataValue>();
							dbList2.add(new DataValue("isread", true));
							List dbList3 = new ArrayList<DataValue>();
							dbList3.add(new DataValue("isread", false));
							dbSAdpt.updateValues(sqlite.getSelectTableName(),
									dbList2,
									"isread=?", dbList3);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					dbSAdpt.close();
				}
			}
		}
	}
	/**
	 * Whether the database has the table (a conversation's message table, say).
	 */
	public boolean hasTable(String tableName) {
		// A closed or released factory reports every table as absent.
		if (emFactory == null || !emFactory.isOpen()) {
			return false;
		}
		EntityManager dbSAdpt = emFactory.createEntityManager();
		try {
			return dbSAdpt.tableExists(tableName);
		} finally {
			dbSAdpt.close();
		}
	}

	/**
	 * Wraps a single record so it goes through the same dedup, recent-table and notification path
	 * as a batch; the returned array holds the record only if it was newly inserted.
	 */
	public MessageRecord[] addRecord(MessageRecord mr, boolean isInsertRecentTable) {
		return saveRecordsAndNotify(new MessageRecord[] { mr },
				isInsertRecentTable);
	}
	public MessageRecord[] addMessage(String from, String to,
			String body, int time) {
		// Builds an outgoing istroop 2000 record marked sent and unread, with time reused as
		// msgseq and shmsgseq, and saves it through addRecord.
		if(!(emFactory != null && emFactory.isOpen())){
			return null;
		}
		MessageRecord mr = new MessageRecord();
		mr.selfuin = selfUin;
		mr.frienduin = to;
		mr.senderuin = from;
		mr.msg = body;
		mr.time = time;
		mr.isread = false;
		mr.issend = true;
		mr.msgseq = time;
		mr.shmsgseq = time;
		mr.istroop = 2000;
		mr.msgstatus = 0;
		return addRecord(mr, true);
	}

	/**
	 * Converts roaming friend history (MsgRecord items) into read records filed under frienduin
	 * myUin, and saves them without touching the recent-conversation table.
	 */
	public synchronized MessageRecord[] addFriendMessages(String myUin,
			ArrayList list) {
		if(!(emFactory != null && emFactory.isOpen())){
			return null;
		}

		MessageRecord records[] = new MessageRecord[list.size()];
		int i = 0;
		MessageRecord mr = null;
		for (i = 0; i < records.length; i++) {
			MsgRecord friendsMessage = (MsgRecord) list.get(i);
			mr = new MessageRecord();
			mr.selfuin = selfUin;
			mr.frienduin = myUin;
			mr.senderuin = String.valueOf(friendsMessage.fromUin);
			mr.msgtag = 0;
			try {
				// The analyzer gets the record to fill; only when it returns null is the text
				// decoded from raw content, and any record still without text gets a fixed
				// placeholder.
				String mText = MessageUtil.analysisTransFriendsRomingPttMsg(
						friendsMessage.msgContent, mr);
				if (mText == null) {
					mr.msg = new String(EmoWindow.encodeEmo(friendsMessage.msgContent),"utf-8");
				}
				if (mr.msg == null || mr.msg.length() == 0) {
					mr.msg = "[图片]";
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			mr.msgtype = friendsMessage.msgType;
			mr.isread = true;
			if (selfUin.equals(mr.senderuin)) {
				mr.issend = true;
			} else {
				mr.issend = false;
			}
			mr.shmsgseq = friendsMessage.shMsgSeq;
			mr.istroop = 0;
			mr.time = friendsMessage.msgTime;
			mr.msgstatus = 0;
			mr.isRoming = true;
			mr.msgseq = friendsMessage.msgSeq;
			if(mr.time == 0L){
				mr.msgid = System.currentTimeMillis();
			}else{
				// msgid is time*1000 plus the item's index in the whole list, e.g. index 3 at time
				// 1300000000 gives 1300000000003.
				mr.msgid = (mr.time*1000)+i;
			}
			records[i] = mr;
		}
		MessageRecord[] addList = saveRecordsAndNotify(records, false);
		return addList;
	}

	/**
	 * Copies the list into an array for saveRecordsAndNotify; a null or empty list or a closed
	 * factory returns null, and the list must contain only MessageRecord objects or toArray
	 * throws.
	 */
	public MessageRecord[] addRecords(List list,
			boolean isInsertRecentTable) {
		MessageRecord records[] = null;
		if (list != null && list.size() > 0 && emFactory != null
				&& emFactory.isOpen()) {
			records = new MessageRecord[list.size()];
			list.toArray(records);
		} else {
			return records;
		}
		return saveRecordsAndNotify(records, isInsertRecentTable);
	}
	/**
	 * Resets the GRPTEMP conversation by dropping its table, then stores one outgoing record whose
	 * msg is the group uin with extraflag 4; the uins argument is not used.
	 */
	public synchronized MessageRecord[] addTempGroupMessage(long[] uins,String groupUin) {

		if(!(this.emFactory != null && this.emFactory.isOpen())){
			return null;
		}
		MessageRecord mr_temp = new MessageRecord();
		mr_temp.frienduin = GRPTEMP;
		EntityManager dbSAdpt = emFactory.createEntityManager();
		try {
			if (dbSAdpt.tableExists(mr_temp.getTableName())) {
				dbSAdpt.dropTable(mr_temp.getTableName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbSAdpt.close();
		}

		int time = (int) (System.currentTimeMillis() / 1000);
		MessageRecord mr = new MessageRecord();
		mr.selfuin = selfUin;
		mr.frienduin = GRPTEMP;
		mr.senderuin = selfUin;
		mr.msg = groupUin;
		mr.time = time;
		mr.isread = false;
		mr.issend = true;
		mr.msgseq = time;
		mr.shmsgseq = time;
		mr.istroop = 2000;
		mr.extraflag = 4;
		mr.msgstatus = 0;

		return addRecord(mr, true);
	}

	/**
	 * Inserts records in one transaction without the duplicate check, text cleanup, recent-table
	 * update or notifications of saveRecordsAndNotify; null entries are skipped and zero time,
	 * msgseq or msgid are filled from the clock.
	 */
	public synchronized MessageRecord[] saveRecords(
			MessageRecord[] records) {
		MessageRecord[] resultRecords = null;
		if(!(emFactory != null && emFactory.isOpen())){
			return resultRecords;
		}

		ArrayList list = new ArrayList();
		EntityManager dbSAdpt = null;
		try {
			dbSAdpt = emFactory.createEntityManager();
			EntityTransaction transaction = dbSAdpt.getTransaction();
			transaction.begin();

			try {
				int i = 0;
				for (int max = records.length; i < max; i++) {
					MessageRecord mr = records[i];
					if (mr == null)
						continue;
					if (mr.time == 0) {
						mr.time = System.currentTimeMillis() / 1000;
					}

					if (mr.msgseq == 0) {
						mr.msgseq = (int) mr.time;
					}

					if (mr.msgid <= 0) {
						mr.msgid = System.currentTimeMillis();
					}

					dbSAdpt.insert(mr);

					list.add(mr);
				}

				transaction.commit();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				transaction.end();

				dbSAdpt.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		resultRecords = (MessageRecord[]) list.toArray(new MessageRecord[0]);

		return resultRecords;
	}


	/**
	 * Core save path used by the add methods: in one transaction each record gets default fields
	 * and cleaned text, goes through saveRecord for deduplication and, if asked, refreshes the
	 * recent-conversation table. Returns only newly inserted records; an empty array when any
	 * record throws and the list is cleared; null when the factory is closed.
	 */
	public synchronized MessageRecord[] saveRecordsAndNotify(MessageRecord[] records, boolean isInsertRecentTable) {
		MessageRecord[] resultRecords = null;
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = null;
			ArrayList list = new ArrayList();
			RecentUser ru = null;

			try {
				dbSAdpt = emFactory.createEntityManager();
				EntityTransaction transaction = dbSAdpt.getTransaction();
				transaction.begin();
				try {
					MessageRecord[] all = records;
					int count = all.length;
					for (int index = 0; index < count; index++) {
						{
							MessageRecord mr = all[index];
							if (mr == null) {
								continue;
							}

							// A zero time becomes the current epoch seconds, and a zero msgseq
							// then copies that time, so msgseq is never left 0.
							if (mr.time == 0) {
								mr.time = System.currentTimeMillis() / 1000;
							}

							if (mr.msgseq == 0) {
								mr.msgseq = (int) mr.time;
							}

							// The pair \024 followed by \r is swapped out for a marker, the
							// remaining \r become \n, and the marker is swapped back; e.g. "a\rb"
							// plus \024\r gives "a\nb" with the \024\r pair intact.
							if (mr.msg != null) {
								// 保留 \024\r 组合，其余 \r 换成 \n
								char separator[] = new char[2];
								separator[0] = '\024';
								separator[1] = '\r';
								String sBuf = String.copyValueOf(separator);
								mr.msg = mr.msg.replace(sBuf,
										".~!@1Tg#$%.").replace(
										'\r', '\n').replace(
										".~!@1Tg#$%.", sBuf);
							}

							if (mr.msgid <= 0) {
								mr.msgid = System.currentTimeMillis();
								QQLog.e("QQMessageFacade",
										"addMessage add message error happen .... mr.msgid = "
												+ mr.msgid);
							}

							// A record for frienduin "9999" first deletes that table's earlier
							// rows from the same sender, then saves a copy filed under the sender
							// with istroop 3 and senderuin "9999"; the copy joins the results even
							// when saveRecord finds it to be a duplicate.
							if (String.valueOf(9999L)
									.equals(mr.frienduin)) {

								List dbList = new ArrayList<DataValue>();
								dbList.add(new DataValue("senderuin",
										mr.senderuin));
								dbSAdpt.delete(mr.getTableName(), "senderuin=?",
										dbList);
								MessageRecord r = new MessageRecord();
								r.msgid = mr.msgid;
								r.msgseq = mr.msgseq;
								r.selfuin = mr.selfuin;
								r.senderuin = String
										.valueOf(9999L);
								r.frienduin = mr.senderuin;
								r.msg = mr.msg;
								r.time = mr.time;
								r.istroop = 3;
								r.issend = mr.issend;
								r.isread = mr.isread;
								r.msgstatus = mr.msgstatus;
								saveRecord(r, dbSAdpt);
								list.add(r);
							}

							String troopMemberUin = "";
							String troopCode = "";
							// istroop 1000 senders must look like "member#code"; any other form
							// throws, which aborts the batch, clears the results and skips the
							// commit.
							if (mr.istroop == 1000) {
								String[] troopTmpChatInfo = mr.senderuin.split("#");
								if (troopTmpChatInfo == null|| troopTmpChatInfo.length != 2) {
									throw new NullPointerException("troop memeber friends uin and code is null");
								}
								troopMemberUin = troopTmpChatInfo[0];
								troopCode = troopTmpChatInfo[1];
							}
							// Anything under frienduin "10000" is forced to istroop 2 before
							// saving, so such records are filed like the system notices built in
							// addReceivedMessage.
							if (mr.frienduin.equalsIgnoreCase("10000")) {
								mr.istroop = 2;
							}

							boolean isSave = saveRecord(mr, dbSAdpt);
							// The recent row is written even when saveRecord found a duplicate;
							// non-group conversations first delete existing subtype 0 rows for the
							// uin so one row remains per uin, while group rows use subtype 1 and
							// are inserted without deleting older ones.
							if(isInsertRecentTable){
								ru = new RecentUser();
								ru.uin = mr.frienduin;
								ru.type = mr.istroop;
								if(mr.istroop == 1){
									ru.subtype = 1;
								}else{
									ru.subtype = 0;
									List dbList = new ArrayList<DataValue>();
									dbList.add(new DataValue("uin", mr.frienduin));
									dbList.add(new DataValue("subtype", 0));

									dbSAdpt.delete(new RecentUser().getTableName(),
											"uin=? and subtype=?", dbList);
								}
								if (mr.istroop == 1000) {
									ru.troopuin = troopMemberUin;
									ru.troopcode = troopCode;
								}
								try {
									ru.tm = mr.time;
								} catch (Throwable e) {
									e.printStackTrace();
								}
								dbSAdpt.insert(ru);
								// Observers receive the RecentUser itself here, while new messages
								// were already announced by saveRecord.
								notifyObservers(ru);
							}
							long id = mr.getId();
							setChanged();
							// Duplicates are left out, so callers only see and forward newly
							// stored messages.
							if (isSave) {
								list.add(mr);
							}
						}
					}
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
					list.clear();
				} finally {
					transaction.end();
					dbSAdpt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			resultRecords = (MessageRecord[]) list
					.toArray(new MessageRecord[0]);
		}
		return resultRecords;
	}

	/**
	 * Returns the highest shmsgseq known for a conversation: the larger of the top value stored in
	 * its table and the value kept in preferences under id; e.g. table 120 and preference 150 give
	 * 150. A missing table returns 0 without consulting preferences.
	 */
	public long getLastShmsgseq(int istroop, String id) {
		long shmsgseq = 0;

		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			DBSecretCursor dbCursor = null;
			try {
				String tableName = tableNameFor(id, istroop);

				if (!dbSAdpt.tableExists(tableName)) {
					return 0;
				}

				int cursor_shmsgseq = 0;
				String sql = null;
				// 按存储于数据库中的消息排序取最后接收到的消息。
				sql = "select shmsgseq from " + tableName
						+ " order by shmsgseq DESC limit 1;";

				dbCursor = dbSAdpt.rawQuery(sql, null);

				int firstStart = new MsfQQSharedPre(
								this.selfUin).getSharePreInt(id,0);

				if (dbCursor != null && dbCursor.moveToFirst()) {
					cursor_shmsgseq = dbCursor.getInt(0);
					if (firstStart > cursor_shmsgseq) {
						cursor_shmsgseq = firstStart;
					}
				} else {
					cursor_shmsgseq = firstStart;
				}

				shmsgseq = cursor_shmsgseq;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (dbCursor != null) {
					dbCursor.close();
				}
				dbSAdpt.close();
			}
		}
		return shmsgseq;
	}
	/**
	 * Empties, without dropping, every table whose name matches "mr_%" inside one transaction; a
	 * failure skips the commit.
	 */
	public synchronized void clearRecordTables() {
		if (emFactory != null && emFactory.isOpen()) {
			try {
				EntityManager dbSAdpt = emFactory.createEntityManager();
				EntityTransaction transaction = dbSAdpt.getTransaction();
				try {

					transaction.begin();
					List dbCursor = dbSAdpt.rawQueryEntities(Sqlite.class,
							"select distinct tbl_name from Sqlite_master where tbl_name like \"mr_%\"",
							null);
					if (dbCursor != null) {
						for(Sqlite sqlite: (List<Sqlite>) dbCursor){
							dbSAdpt.clearTable(sqlite.getSelectTableName());
						}
					}
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					transaction.end();
					dbSAdpt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Marks every unread row of one conversation table as read, without notifying observers.
	 */
	public void markTableRead(String uin, int type) {
		if (emFactory != null && emFactory.isOpen()) {
			String tableName = tableNameFor(uin, type);
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				if (dbSAdpt.tableExists(tableName)) {
					List dbList = new ArrayList();
					dbList.add(new DataValue("isread", true));
					List whereValue = new ArrayList();
					whereValue.add(new DataValue("isread", false));
					dbSAdpt.updateValues(tableName, dbList,
							"isread=?", whereValue);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Stores new list, data and arch stamps in the GrpListInfo row with id 1 and returns [list
	 * stamp changed, data or arch stamp changed]; a fresh row reports both true, and null means
	 * the factory was closed or an error occurred.
	 */
	public synchronized boolean[] updateGroupStamps(UserAlterGrpInfo userAlertGrp){
		boolean[] result = null;
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {


				GrpListInfo grpListInfo = dbSAdpt.findById(GrpListInfo.class, 1L);
				boolean updateGrpListStamp = false;
				boolean updateGrpSItanp = false;
				if(grpListInfo == null){
					grpListInfo = new GrpListInfo();
					grpListInfo.CliGrpListStamp = userAlertGrp.grpListStamp;
					grpListInfo.CliGrpDataStamp = userAlertGrp.grpDataStamp;
					grpListInfo.CliGrpArchStamp = userAlertGrp.grpArchStamp;
					dbSAdpt.persist(grpListInfo);
					updateGrpListStamp = true;
					updateGrpSItanp = true;
				}else{
					// A zero incoming list stamp never counts as a change, e.g. stored 5 with
					// incoming 0 leaves 5 and reports false.
					if(userAlertGrp.grpListStamp!=0&&grpListInfo.CliGrpListStamp!=userAlertGrp.grpListStamp){
						grpListInfo.CliGrpListStamp = userAlertGrp.grpListStamp;
						updateGrpListStamp = true;
					}
					if(grpListInfo.CliGrpDataStamp!=userAlertGrp.grpDataStamp||
							grpListInfo.CliGrpArchStamp!=userAlertGrp.grpArchStamp){
						grpListInfo.CliGrpDataStamp = userAlertGrp.grpDataStamp;
						grpListInfo.CliGrpArchStamp = userAlertGrp.grpArchStamp;
						updateGrpSItanp = true;
					}
					dbSAdpt.update(grpListInfo);
				}
				result = new boolean[2];
				result[0] = updateGrpListStamp;
				result[1] = updateGrpSItanp;
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
		return result;
	}

	// 查询表记录数
	public int countTableRecords(String uin, int type) {
		// Counts all rows of one conversation table by running an unfiltered query and taking the
		// cursor size; any failure yields 0.
		MessageRecord mr = new MessageRecord();
		mr.frienduin = uin;
		mr.istroop = type;
		String tableName = mr.getTableName();
		EntityManager dbSAdpt = emFactory.createEntityManager();
		int length = 0;
		try {
			DBSecretCursor dbCursor = dbSAdpt.query(false, tableName, null, null, null, null, null, null, null);
			if (dbCursor != null) {
				length = dbCursor.getCount();
				dbCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			length = 0;
		} finally {
			dbSAdpt.close();
		}
		return length;
	}

	/**
	 * Marks unread rows as read in every table matching "mr_%"; unlike clearRecordTables this runs
	 * without a transaction, so tables updated before a failure stay updated.
	 */
	public void markAllTablesRead() {
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				List dbCursor = dbSAdpt.rawQueryEntities(Sqlite.class,
						"select distinct tbl_name from Sqlite_master where tbl_name like \"mr_%\"",
						null);
				if (dbCursor != null) {
					for (Sqlite sqlite : (List<Sqlite>) dbCursor) {
						List dbList = new ArrayList<DataValue>();
						dbList.add(new DataValue("isread", true));
						List whereValue = new ArrayList<DataValue>();
						whereValue.add(new DataValue("isread", false));
						dbSAdpt.updateValues(sqlite.getSelectTableName(), dbList, "isread=?", whereValue);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	// 清空最近会话表
	public void deleteRecentUsers() {
		// Drops the recent-conversation table, the same effect as clearRecentUsers but without
		// synchronization.
		if (emFactory != null && emFactory.isOpen()) {
			EntityManager dbSAdpt = emFactory.createEntityManager();
			try {
				RecentUser ru = new RecentUser();
				dbSAdpt.dropTable(ru.getTableName());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				dbSAdpt.close();
			}
		}
	}
	/**
	 * Dropping the factory reference makes the open-factory checks fail, so later calls return
	 * their empty results instead of touching the database.
	 */
	@Override
	public void release() {
		emFactory = null;
	}
}
