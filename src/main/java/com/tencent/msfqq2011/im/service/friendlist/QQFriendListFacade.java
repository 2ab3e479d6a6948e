/*
 * Stores friend-list and troop data from server responses in local tables through an EntityManager
 * and reads it back, covering friends, friend groups, profiles, signatures, troops and their
 * members, recent contacts and strangers. Each method first checks that the inherited factory is
 * set and open, creates its own manager and closes it in finally; multi-row saves run inside one
 * transaction that is committed only after the whole loop. Failures are printed and turned into a
 * null, -1 or false result, or into doing nothing. Refresh calls stamp rows with a datetime or
 * timeSec so that a matching delete call can later drop the rows the refresh did not write.
 * Changes to friends and troops are passed to observers as ObserverData with a numeric type.
 */
package com.tencent.msfqq2011.im.service.friendlist;

import KQQ.FriendUinInfo;
import KQQ.GroupMngRes;
import KQQ.ProfFriendInfoRes;
import KQQ.ProfGroupInfoRes;
import KQQ.ProfRecentRes;
import KQQ.ProfUsrFullInfoRes;

import BrareRex.AccostMsg;
import BrareRex.GroupFilterInfo;

import QQService.GrpMemberNature;

import android.content.Context;
import android.os.Bundle;

import com.tencent.msfqq2011.im.bean.ObserverData;
import com.tencent.msfqq2011.im.bean.SearchFriendInfoData;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.msfqq2011.im.data.db.DBSecretCursor;
import com.tencent.msfqq2011.im.data.db.DataValue;
import com.tencent.msfqq2011.im.data.db.EntityManager;
import com.tencent.msfqq2011.im.data.db.EntityManagerFactory;
import com.tencent.msfqq2011.im.data.db.EntityTransaction;
import com.tencent.msfqq2011.im.data.db.StorageObservable;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.GrpInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpListInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.data.db.struct.VideoAbility;
import com.tencent.msfqq2011.utils.MQQUtils;
import com.tencent.padqq.utils.httputils.PkgTools;

import friendlist.AddFriendResp;
import friendlist.AnswerAddedFriendResp;
import friendlist.GetSimpleOnlineFriendInfoResp;
import friendlist.GetTroopMemberListResp;
import friendlist.GetTroopRemarkResp;
import friendlist.GroupInfo;
import friendlist.SimpleOnlineFriendInfo;
import friendlist.UserVideoAbi;
import friendlist.stTroopInfoV2;
import friendlist.stTroopMemberInfo;
import friendlist.stTroopNum;
import friendlist.stTroopRemarkInfo;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**********************************************************************************
 * 与好友关系（FriendList）相关的信息处理管理类。
 * 
 **********************************************************************************/

public class QQFriendListFacade extends StorageObservable {

	public QQFriendListFacade(Context context, String selfUin,
			EntityManagerFactory entityManagerFactory) {
		// factory, selfUin, setChanged and notifyObservers used throughout this class come from
		// StorageObservable, which receives the context, the account's uin and the factory here.
		super(context, selfUin, entityManagerFactory);
	}

	@Override
	public void release() {
		// Once the factory is null, each method's factory check fails, so it returns its empty
		// result (null, -1, false or nothing) without touching the database.
		factory = null;
	}

	/**
	 * Returns the first RecentUser in list order whose uin equals the given uin, ignoring case;
	 * null entries are skipped, and a null uin or a null or empty list gives null.
	 */
	private RecentUser findRecentUser(List recentUserList, String uin, int type) {
		if (uin == null || recentUserList == null || recentUserList.size() == 0)
			return null;

		for (int i = 0; i < recentUserList.size(); i++) {
			RecentUser user = (RecentUser) recentUserList.get(i);
			if (user == null)
				continue;
			else {
				// A stored entry of type 1 matches only when the requested type is also 1, while a
				// stored entry of any other type matches on uin alone, whatever type was asked
				// for.
				if (user.type == 1) {
					if (uin.equalsIgnoreCase(user.uin) && type == user.type) {
						return user;
					}
				} else {
					if (uin.equalsIgnoreCase(user.uin)) {
						return user;
					}
				}
			}
		}

		return null;
	}

	/**
	 * 更新好友的在线状态
	 * 
	 * @param onlineFriends
	 */
	public synchronized int updateOnlineStatus(
			GetSimpleOnlineFriendInfoResp onlineFriends) {
		// The result is the number of entries in the response. It is -1 when the factory is
		// missing or closed, when it closes part-way, when the response is null, or when the group
		// query returns null. An exception thrown after the count is taken still returns that
		// count.
		int ret = -1;
		if (factory != null) {
			if (!factory.isOpen())
				return ret;
			EntityManager manager = factory.createEntityManager();
			EntityTransaction transaction = manager.getTransaction();
			try {
				transaction.begin();
				if (onlineFriends != null) {
					int onLineFriendsListSize = onlineFriends.onlineFriendInfos.size();
					ret = onLineFriendsListSize;
					if (onLineFriendsListSize > 0) {
						String tableName = new Friends().getTableName();
						String uins[] = new String[onLineFriendsListSize];
						// 先设置所有好友的列表状态
						ArrayList<DataValue> updateColumns = new ArrayList<DataValue>();
						// Every friend with groupid >= 0 is first reset to status 20, so a friend
						// missing from this response keeps that value. The loop below then
						// overwrites only the listed friends. Running the reset after the loop
						// would wipe the fresh states.
						updateColumns.add(new DataValue("status",
								Integer.valueOf(20)));
						List conditionList = new ArrayList();
						conditionList
								.add(new DataValue("groupid", Integer
										.valueOf(0)));
						String updateConditionSQL = "groupid>=?";
						manager.updateColumns(tableName, updateColumns, updateConditionSQL,
								conditionList);
						// 更新好友在线状态
						for (int i = 0; i < onLineFriendsListSize; i++) {
							// Each listed friend has status, isMqqOnLine, sqqOnLineState,
							// detalStatusFlag and isIphoneOnline written to its Friends rows. Only
							// rows with that converted uin and groupid >= 0 are touched.
							SimpleOnlineFriendInfo info = (SimpleOnlineFriendInfo) onlineFriends.onlineFriendInfos
									.get(i);
							// 待更新的内容
							ArrayList<DataValue> columns = new ArrayList<DataValue>();
							columns.add(new DataValue("status", info.status));
							// 是否在线
							columns.add(new DataValue("isMqqOnLine", info.isMqqOnLine));
							columns.add(new DataValue("sqqOnLineState", info.sqqOnLineState));
							columns.add(new DataValue("detalStatusFlag",
									info.detalStatusFlag));
							columns.add(new DataValue("isIphoneOnline", info.isIphoneOnline));
							uins[i] = MQQUtils.convertUin(info.friendUin);
							// The factory can close while this runs. Returning here skips commit,
							// and the finally block still ends the transaction and closes the
							// manager.
							if (!factory.isOpen())
								return -1;
							// 更新列表
							List whereList = new ArrayList();
							whereList.add(new DataValue("uin", uins[i]));
							whereList.add(new DataValue("groupid",
									Integer.valueOf(0)));
							manager.updateColumns(tableName, columns, "uin=? and groupid>=?",
									whereList);
						}

						if (!factory.isOpen())
							return -1;
						List groupConditionList = new ArrayList();
						groupConditionList
								.add(new DataValue("group_id", Integer
										.valueOf(0)));
						// After the statuses are stored, each group with group_id >= 0 gets
						// group_online_friend_count recomputed as the number of its friends whose
						// status is 10 or 11. The counts then agree with the statuses just
						// written.
						List<Groups> groupList = manager.query(Groups.class, false,
								"group_id>=?", groupConditionList, null, null,
								null, null);
						if (groupList == null)
							return -1;
						for (Groups group : groupList) {
							if (!factory.isOpen())
								return -1;
							List list = new ArrayList();
							list.add(new DataValue("groupid", Integer
									.valueOf(group.group_id)));
							list.add(new DataValue("status", Integer
									.valueOf(10)));
							list.add(new DataValue("status", Integer
									.valueOf(11)));
							DBSecretCursor dbSecretCursor = manager
									.rawQuery(
											"select count(*) from Friends f where f.groupid=? and (f.status=? or f.status=?)",
											list);
							int onlineCount = 0;
							// A null cursor, or one with no first row, leaves the count at 0 for
							// that group.
							if (dbSecretCursor != null
									&& dbSecretCursor.moveToFirst()) {
								onlineCount = dbSecretCursor.getInt(0);
								dbSecretCursor.close();
							}
							group.group_online_friend_count = onlineCount;
							manager.update(group);
						}
					}
				}
				transaction.commit();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				transaction.end();
				if (manager != null)
					manager.close();
			}
		}
		return ret;
	}

	/**
	 * 保存好友资料数据，如果资料已存在，则修改数据
	 * 
	 * @param res
	 * @return 被更新的好友资料项,异常时返回空
	 */
	public synchronized FriendInfo saveFriendProfile(ProfFriendInfoRes res) {
		FriendInfo profile = null;
		if (factory != null) {
			if (!factory.isOpen())
				return profile;
			EntityManager manager = factory.createEntityManager();
			try {

				// 检查好友是否已经存在
				List list = new ArrayList();
				// One FriendInfo is looked up by frienduin, or a new one is made. The tag map of
				// the response then fills its fields one key at a time.
				list.add(new DataValue("frienduin", String.valueOf(res.friendUin)));

				profile = manager
						.find(FriendInfo.class, list);

				// 不存在，则新建
				boolean isNew = false;
				if (profile == null) {
					profile = new FriendInfo();
					isNew = true;
				}

				profile.frienduin = String.valueOf(res.friendUin);
				// Tags whose value is null or empty are skipped, so a loaded profile keeps its
				// stored field. Each key selects the one field it fills, and keys the switch does
				// not list are ignored.
				Set keyset = res.profileTags.keySet();
				for (Iterator iterator = keyset.iterator(); iterator
						.hasNext();) {
					Short key = (Short) iterator.next();
					byte[] value = (byte[]) res.profileTags.get(key);
					if (value == null || value.length < 1) {
						continue;
					}
					int tValue = 0;
					// String fields are built with new String(value), which uses the platform
					// default charset. Single-byte fields take value[0] as is.
					switch (key.intValue()) {
					case 20002:
						profile.nickname = new String(value);
						break;
					case 20003:
						profile.country = new String(value);
						break;
					case 20004:
						profile.province = new String(value);
						break;
					case 20005:
						profile.postcode = new String(value);
						break;
					case 20006:
						profile.address = new String(value);
						break;
					case 20007:
						profile.phone = new String(value);
						break;
					case 20009:
						profile.gender = value[0];
						break;
					case 20011:
						profile.email = new String(value);
						break;
					case 20012:
						profile.occupation = new String(value);
						break;
					case 20013:
						profile.homepage = new String(value);
						break;
					case 20015:
						// value[0] is the high byte and value[1] the low byte, and a negative low
						// byte gets 256 added. Example: {0x01, 0x2C} gives 1*256+44 = 300, and
						// {0x00, 0xFF} gives 0*256+255 = 255.
						tValue = value[0] < 0 ? 256 - value[0]
								: value[0];
						profile.face = (tValue * 256 + (value[1] < 0 ? value[1] + 256
								: value[1]));
						break;
					case 20019:
						profile.personal = new String(value);
						break;
					case 20020:
						profile.city = new String(value);
						break;
					case 20021:
						profile.college = new String(value);
						break;
					case 20022:
						profile.constellation = value[0];
						break;
					case 20023:
						profile.zodiac = value[0];
						break;
					case 20024:
						profile.bloodbype = value[0];
						break;
					case 20031:
						// Bytes 0 and 1 give year as high and low byte, byte 2 gives month and
						// byte 3 gives day. Example: {0x01, 0x81, ...} gives 256 + (256-127) =
						// 385.
						tValue = value[0] < 0 ? 256 - value[0] : value[0];
						profile.year = ((short) (value[1] < 0 ? tValue * 256
								+ (256 + value[1]) : tValue * 256 + value[1]));
						profile.month = value[2];
						profile.day = value[3];

						// age is the current calendar year minus year, computed only when year is
						// positive. Otherwise age keeps its previous value.
						Calendar cal = Calendar.getInstance();
						int currentYear = cal.get(Calendar.YEAR);
						if (profile.year > 0) {
							profile.age = currentYear - profile.year;
							if (profile.age > currentYear) {
								profile.age = 0;
							}
						}
						break;
					}
				}

				// Only when the response is for the account's own uin (compared with selfUin
				// ignoring case) is the FriendInfo persisted or updated. For any other uin the
				// filled object is returned without being stored here.
				if (profile.frienduin.equalsIgnoreCase(selfUin)) {
					if (isNew) {
						manager.persist(profile);
					} else {
						manager.update(profile);
					}
				}

				// 检查Friends表中是否已经存在该好友，是则更新Friends表的name字段
				List friendsList = new ArrayList();
				// Separately, a Friends row for the same uin whose name is null or empty takes the
				// parsed nickname, so the list shows a name until a remark is set.
				friendsList.add(new DataValue("uin", String.valueOf(res.friendUin)));
				Friends friends = manager
						.find(Friends.class, friendsList);

				if (friends != null && (friends.name == null || friends.name.equals(""))) {
					friends.name = profile.nickname;
					manager.update(friends);
				}

			} catch (Exception e) {
				// Any failure makes the result null, even when some writes already went through.
				profile = null;
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return profile;
	}

	/**
	 * 保存好友基本资料到Friends表
	 * 
	 * @param data
	 * @return 要保存的信息
	 */
	public synchronized Friends saveFriendSimpleInfo(Bundle data, String uin) {
		Friends friends = null;

		if (data == null) {
			return friends;
		}

		if (factory != null) {
			if (!factory.isOpen())
				return friends;
			EntityManager manager = factory.createEntityManager();
			try {

				// The row is found by the uin argument, while the bundle supplies the values: keys
				// "uin", "name", "faceID" and "getSimpleInfoFlag".
				List list = new ArrayList();
				list.add(new DataValue("uin", uin));
				friends = manager.find(Friends.class, list);
				if (friends == null) {
					friends = new Friends();
				}

				// The uin column is overwritten from the bundle's "uin". If that differs from the
				// argument, the row found by the argument ends up holding the bundle's uin.
				friends.uin = data.getString("uin");
				friends.nick = data.getString("name");
				friends.faceid = data.getShort("faceID");
				friends.datetime = System.currentTimeMillis();// 记录时间
				
				String flag = data.getString("getSimpleInfoFlag");
				
				// Only the "getinfo_addfriend" flag (compared ignoring case) moves a groupid of -1
				// or -9 to group 0. Any other flag or groupid leaves the group unchanged.
				if(flag != null && flag.equalsIgnoreCase("getinfo_addfriend")){
					if (friends.groupid == -1 || friends.groupid == -9) {
						friends.groupid = 0;
					}
				}

				// This code treats an id of -1 as an entity not yet stored, so that case persists
				// and any other id updates.
				if (friends.getId() == -1) {
					manager.persist(friends);
				} else {
					manager.update(friends);
				}
			} catch (Exception e) {
				e.printStackTrace();
				friends = null;
			} finally {
				manager.close();
			}
		}
		return friends;
	}

	/**
	 * 通过群号查询信息
	 * 
	 * @param code
	 * @return
	 */
	public GrpInfo getGroupInfo(String code) {
		GrpInfo info = null;
		if (factory != null) {
			if (!factory.isOpen())
				return info;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				// Single lookup by grpID. The result is null when no row exists, on failure, or
				// when the factory is unusable.
				list.add(new DataValue("grpID", code));
				info = manager
						.find(GrpInfo.class, list);
			} catch (Exception e) {
				e.printStackTrace();
				info = null;
			} finally {
				manager.close();
			}
		}
		return info;
	}

	/**
	 * * 保存群信息
	 */
	public synchronized TroopInfo saveTroopInfoFromMngRes(GroupMngRes msg) {
		TroopInfo info = null;
		boolean isNew = true;
		if (factory != null) {
			if (!factory.isOpen())
				return info;
			if (msg == null) {
				return null;
			}
			byte[] bytes = msg.getGroupData();
			if (bytes == null) {
				return null;
			}

			EntityManager manager = factory.createEntityManager();
			try {
				// ByteBuffer reads big-endian by default. The first two 4-byte ints are the troop
				// code and then the troop uin, each masked to unsigned. Example: bytes FF FF FF FE
				// read as -2 and become "4294967294".
				ByteBuffer buffer = ByteBuffer.wrap(bytes);
				String code = String.valueOf(buffer.getInt() & 0x00000000FFFFFFFFL);
				String uin = String.valueOf(buffer.getInt() & 0x00000000FFFFFFFFL);

				// The uin decoded from the payload, not any other field of msg, selects the
				// TroopInfo row.
				List list = new ArrayList();
				list.add(new DataValue("troopuin", uin));
				info = manager
						.find(TroopInfo.class, list);

				if (info == null) {
					info = new TroopInfo();
				} else {
					isNew = false;
				}

				info.troopcode = code;
				info.troopuin = uin;

				// 其余数据按“标签、长度、内容”的格式依次读取
				int end = 0;
				int sc = 0;
				// The rest is a sequence of records, each with one unsigned tag byte, one unsigned
				// length byte sc and then the data. Fixed-width tags read 1, 2 or 4 bytes by type
				// and ignore sc, so their length byte must equal that width for later records to
				// line up. Tags 13 and 16 read sc bytes as UTF-8: 0D 03 41 42 43 sets troopname to
				// "ABC".
				while (buffer.remaining() > 0) {
					end = 0x00FF & buffer.get();
					buffer.remaining();
					sc = 0x00FF & buffer.get();
					switch (end) {
					case 1:
						info.trooptype = 0x000000FF & buffer.get();
						break;
					case 2:
						info.troopCreateTime = (buffer.getInt() & 0x00000000FFFFFFFFL);
						break;
					case 3:
						info.dwGroupFlag = (buffer.getInt() & 0x00000000FFFFFFFFL);
						break;
					case 4:
						info.troopowneruin = String.valueOf(buffer.getInt() & 0x00000000FFFFFFFFL);
						break;
					case 5:
						info.cGroupOption = (short) (buffer.get() & 0x000000FF);
						break;
					// Tags 8 and 9 both store into wMemberMax, so whichever comes later in the
					// payload wins.
					case 8:
						info.wMemberMax = (buffer.getShort() & 0x0000FFFF);
						break;
					case 9:
						info.wMemberMax = (buffer.getShort() & 0x0000FFFF);
						break;
					case 11:
						info.cGroupLevel = (short) (buffer.get() & 0x000000FF);
						break;
					case 13:
						// A text record of length 0 yields an empty string rather than leaving the
						// field unchanged.
						byte[] bytes1 = new byte[sc];
						buffer.get(bytes1, 0, sc);
						info.troopname = PkgTools.utf8Byte2String(bytes1, 0,
								bytes1.length);
						break;
					case 14:
						info.troopface = (short) (buffer.getShort() & 0x0000FFFF);
						break;
					case 16:
						byte[] bytes2 = new byte[sc];
						buffer.get(bytes2, 0, sc);
						info.fingertroopmemo = PkgTools.utf8Byte2String(bytes2,
								0, bytes2.length);
						break;
					case 18:
						info.wMemberNum = buffer.getShort() & 0x0000FFFF;
						break;
					default:
						// Unknown tags are skipped by reading sc bytes into a throwaway array,
						// which keeps the position correct for the next record.
						buffer.get(new byte[sc], 0, sc);
						break;
					}
				}
				// Only an existing row is written back. A TroopInfo newly built from this payload
				// is returned to the caller without being persisted here. A payload cut short
				// raises BufferUnderflowException, which yields null.
				if (!isNew) {
					manager.update(info);
				}
			} catch (BufferUnderflowException e) {
				// 数据不完整时返回空
				info = null;
			} catch (Exception e) {
				e.printStackTrace();
				info = null;
			} finally {
				manager.close();
			}

		}
		return info;
	}

	/**
	 * * 保存群信息
	 */
	public synchronized TroopInfo saveTroopProfile(ProfGroupInfoRes msg) {
		TroopInfo info = null;
		if (factory != null) {
			if (!factory.isOpen())
				return info;
			EntityManager manager = factory.createEntityManager();
			try {
				info = null;
				boolean isNew = true;

				List list = new ArrayList();
				list.add(new DataValue("troopuin", String.valueOf(msg.troopUin)));
				info = manager
						.find(TroopInfo.class, list);

				if (info == null) {
					info = new TroopInfo();
					isNew = true;
				} else {
					isNew = false;
				}

				// Uin, code, owner, name, face, memo and finger memo are all overwritten from the
				// response, whether the row is new or existing.
				info.troopuin = String.valueOf(msg.troopUin);
				info.troopcode = String.valueOf(msg.troopCode);
				info.troopowneruin = String.valueOf(msg.ownerUin);
				info.troopname = msg.troopName;
				info.troopface = msg.troopFace;
				info.troopmemo = msg.troopMemo;
				info.fingertroopmemo = msg.fingerTroopMemo;
				if (isNew) {
					manager.persist(info);
				} else {
					manager.update(info);
				}

				// 保存群自己名片资料
				TroopSelfInfo selfInfo = null;

				// A TroopSelfInfo row for the same troopuin is kept in step. An existing one gets
				// the new troopcode; otherwise a row holding only troopuin and troopcode is
				// created.
				List selfList = new ArrayList();
				selfList.add(new DataValue("troopuin", info.troopuin));
				selfInfo = manager.find(
						TroopSelfInfo.class, selfList);

				if (selfInfo != null) {
					selfInfo.troopcode = info.troopcode;
					manager.update(selfInfo);
				} else {
					selfInfo = new TroopSelfInfo();
					selfInfo.troopuin = info.troopuin;
					selfInfo.troopcode = info.troopcode;
					manager.persist(selfInfo);
				}

				// Observers receive type 4 with the saved TroopInfo, and only after both tables
				// have been written.
				ObserverData observerData = new ObserverData();
				observerData.obj = info;
				observerData.type = 4;
				setChanged();
				notifyObservers(observerData);
			} catch (Exception e) {
				info = null;
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return info;
	}

	/**
	 * * 好友添加成功后,更新friends表
	 */
	public synchronized String onFriendAdded(AddFriendResp msg) {
		String name = null;
		if (factory != null) {
			if (!factory.isOpen())
				return null;
			EntityManager manager = factory.createEntityManager();
			try {
				Friends friends = null;
				boolean isNew = false;

				List list = new ArrayList();
				// The friend row is keyed by the response's friendUin converted to a string. That
				// same string is written back below, so a new row gets its uin.
				list.add(new DataValue("uin", String.valueOf(msg.friendUin)));
				friends = manager.find(Friends.class, list);

				if (friends == null) {
					isNew = true;
					friends = new Friends();
				}

				friends.uin = String.valueOf(msg.friendUin);

				// 更新好友所在分组的好友总数
				if (friends.groupid < 0) {// 如果此项为负数，表示为陌生人
					// When the row's groupid is negative (the existing comment treats that as a
					// stranger), the target group's group_friend_count rises by one. A friend
					// already in a non-negative group is moved without changing either group's
					// count.
					List list1 = new ArrayList();
					list1.add(new DataValue("group_id", Byte.valueOf(msg.groupId)));
					Groups groups = manager.find(Groups.class, list1);
					if (groups != null) {
						groups.group_friend_count += 1;
						manager.update(groups);
					}
				}

				// groupid and datetime are set after the count check, because the check has to see
				// the group the friend was in before this call.
				friends.groupid = msg.groupId;
				friends.datetime = System.currentTimeMillis();

				if (isNew) {
					manager.persist(friends);
				} else {
					manager.update(friends);
				}


				// Observers receive type 3 with the saved Friends object before the name is
				// picked.
				ObserverData observerData = new ObserverData();
				observerData.obj = friends;
				observerData.type = 3;
				setChanged();
				notifyObservers(observerData);
				// Only a friend that already had a row returns its stored name. A new row, a
				// failure or an unusable factory returns null.
				if (!isNew) {
					name = friends.name;
				}
			} catch (Exception e) {
				e.printStackTrace();
				name = null;
			} finally {
				manager.close();
			}
		}
		return name;
	}

	/*
	 * 更新群掩码
	 */
	public synchronized ArrayList updateTroopMasks(String uin, ArrayList list) {
		ArrayList dbTrppmask = null;
		if (factory != null) {
			if (!factory.isOpen())
				return dbTrppmask;
			EntityManager manager = factory.createEntityManager();
			try {

				// Each GroupFilterInfo sets troopmask on the TroopSelfInfo row with its troopUin.
				// Troops with no such row are skipped, and there is no transaction, so rows
				// updated before a failure stay updated.
				dbTrppmask = new ArrayList();
				Iterator it = list.iterator();
				GroupFilterInfo groupfilterInfo;
				while (it.hasNext()) {
					groupfilterInfo = (GroupFilterInfo) it.next();
					List groupSelfInfoList = new ArrayList();
					groupSelfInfoList.add(new DataValue("troopuin",
							String.valueOf(groupfilterInfo.troopUin)));
					TroopSelfInfo selfInfo = manager
							.find(TroopSelfInfo.class,
									groupSelfInfoList);
					if (selfInfo != null) {
						selfInfo.troopmask = groupfilterInfo.troopMask;
						manager.update(selfInfo);
						dbTrppmask.add(selfInfo);
					}
				}
				// The result lists the rows that were updated, and is null when none matched or on
				// failure.
				if (dbTrppmask == null || dbTrppmask.size() <= 0) {
					dbTrppmask = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				dbTrppmask = null;
			} finally {
				manager.close();
			}
		}
		return dbTrppmask;
	}

	/**
	 * 保存群列表到数据库
	 */
	public synchronized ArrayList saveTroopInfos(ArrayList troopList) {
		// A null list or an unusable factory gives null. Otherwise the result holds the TroopInfo
		// objects in input order, with null entries skipped.
		if (factory == null || !factory.isOpen() || troopList == null)
			return null;

		ArrayList troopTempList = new ArrayList();
		try {
			EntityManager manager = factory.createEntityManager();
			EntityTransaction transaction = manager.getTransaction();
			transaction.begin();
			int troopListCount = troopList.size();
			try {
				for (int i = 0; i < troopListCount; i++) {
					stTroopInfoV2 v2 = (stTroopInfoV2) troopList.get(i);
					if (v2 == null) {
						continue;
					}
					TroopInfo troopInfo = null;
					boolean bSaved = false;

					List list1 = new ArrayList();
					list1.add(new DataValue("troopuin", String.valueOf(v2.troopUin)));
					// New rows take troopcode and troopuin from the entry, while existing rows
					// keep their stored troopcode.
					troopInfo = manager.find(TroopInfo.class, list1);
					if (troopInfo == null) {
						troopInfo = new TroopInfo();
						troopInfo.troopcode = (String.valueOf(v2.troopCode));
						troopInfo.troopuin = (String.valueOf(v2.troopUin));
						bSaved = false;
					} else {
						bSaved = true;
					}
					// troopname and troopmemo are overwritten for new and existing rows alike.
					troopInfo.troopname = (v2.troopName);
					troopInfo.troopmemo = (v2.troopMemo);

					if (bSaved) {
						manager.update(troopInfo);
					} else {
						manager.persist(troopInfo);
					}
					troopTempList.add(troopInfo);
				}
				// Commit happens only after every entry is written. An exception skips it and is
				// printed by the outer catch.
				transaction.commit();
			} finally {
				transaction.end();
				manager.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return troopTempList;
	}

	/**
	 * 保存好友个性签名到FriendMore表
	 * 
	 * @param signatures
	 * @return 返回给界面使用的有效UIN、签名数组
	 */
	public synchronized ArrayList saveFriendSignatures(Map signatures) {
		if (signatures == null || factory == null || !factory.isOpen())
			return null;
		ArrayList validUinAndSign = null;
		try {
			// The result is a two-element list: an array of uins and a parallel array of
			// signatures, both in the map's iteration order.
			validUinAndSign = new ArrayList();
			Set keyset = signatures.entrySet();
			Iterator it = keyset.iterator();
			int keySetItemCount = keyset.size();
			// Position i holds the i-th key and its signature, blank ones included, but blank
			// signatures are not stored. Example: {1001:"hi", 1002:" "} stores only 1001 and
			// returns [["1001","1002"], ["hi"," "]].
			String[] uins = new String[keySetItemCount];
			String[] sign = new String[keySetItemCount];
			int index = 0;

			EntityManager manager = factory.createEntityManager();
			EntityTransaction transaction = manager.getTransaction();
			transaction.begin();
			try {
				FriendMore friendMore;
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					uins[index] = String.valueOf(entry.getKey());
					sign[index] = (String) entry.getValue();
					// 空串不保存
					if (sign[index] == null || sign[index].trim().equals("")) {
						// Only a map with exactly one entry whose signature is null or blank nulls
						// both arrays, which makes the whole result null. With more entries a
						// blank never nulls the result.
						if (keySetItemCount == 1) {
							// 如果uins,sign都为空
							uins = null;
							sign = null;
							continue;
						}
						index++;
						continue;
					}
					// A new FriendMore carrying just uin and signature is handed to
					// persistOrReplace for each non-blank entry.
					friendMore = new FriendMore();
					friendMore.uin = uins[index];
					friendMore.signature = sign[index];
					manager.persistOrReplace(friendMore);
					index++;
				}
				transaction.commit();
			} finally {
				transaction.end();
				manager.close();
			}
			// 返回给界面使用的有效UIN、签名
			if (uins != null && sign != null) {
				// These are the arrays gathered above. The write itself already committed or
				// failed before this point.
				validUinAndSign.add(uins);
				validUinAndSign.add(sign);
			} else {
				validUinAndSign = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			validUinAndSign = null;
		}

		return validUinAndSign;
	}

	/**
	 * 从数据库获取数量为count的好友Uin列表，从start开始
	 * 
	 * @param start
	 * @param count
	 * @return
	 */
	public List getFriendUinsByRange(int start, int count) {
		List list = null;
		if (factory != null) {
			if (!factory.isOpen())
				return list;
			EntityManager manager = factory.createEntityManager();
			try {
				Friends friend = new Friends();
				// LIMIT start,count skips start rows and returns up to count, so start 20 and
				// count 10 yields at most the 21st to 30th rows. There is no ORDER BY, so the rows
				// follow whatever order the query returns.
				DBSecretCursor cursor = manager.rawQuery("select * from "
						+ friend.getTableName() + " limit " + start + ","
						+ count, null);
				list = new ArrayList();
				if (cursor != null) {
					while (cursor.moveToNext()) {
						list.add(cursor.getString(cursor.getColumnIndex("uin")));
					}
					cursor.close();
				}
				// An empty page gives null instead of an empty list.
				if (list == null || list.size() <= 0) {
					list = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			} finally {
				manager.close();
			}
		}
		return list;
	}

	/**
	 * 查询群成员信息
	 * 
	 * @param pGrpID
	 *            群号
	 * @return 群成员列表，异常时返回null
	 */
	public List getGroupMembers(String pGrpID, String selection, String groupBy, String having,
			String orderBy) {
		List members = null;
		if (factory != null) {
			if (!factory.isOpen())
				return members;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				// The grpID filter is fixed, and the remaining arguments are passed unchanged to
				// query.
				list.add(new DataValue("grpID", pGrpID));
				members = manager
						.query(GrpMemberInfo.class, false,
								"grpID=? ", list, selection, groupBy, having, orderBy);
			} catch (Exception e) {
				e.printStackTrace();
				members = null;
			} finally {
				manager.close();
			}
		}
		return members;
	}

	public List getTroopMembersByUins(String pTroopUin,
			List uinList) {
		if (factory != null) {
			if (!factory.isOpen())
				return null;
			if (uinList == null || uinList.size() == 0)
				return null;
			String subSql = "";
			String singleCondition = "";
			ArrayList<DataValue> updateColumns = new ArrayList<DataValue>();
			updateColumns.add(new DataValue("troopuin", pTroopUin));

			// The bind list starts with troopuin and adds one memberuin for each non-null entry,
			// matching the ? marks in order. For ["1","2"] the condition becomes troopuin=? and (
			// memberuin=?  or memberuin=? ).
			int count = uinList.size();
			for (int i = 0; i < count; i++) {
				String subItem = (String) uinList.get(i);
				if (subItem == null)
					continue;
				updateColumns.add(new DataValue("memberuin", subItem));

				singleCondition = " memberuin=? ";
				subSql += singleCondition;

				if (i == count - 1) {
					break;
				} else {
					subSql += " or";
				}
			}
			// The OR chain is wrapped in parentheses so that the troopuin=? test applies to every
			// alternative, not just the first.
			subSql = "(" + subSql + ")";

			String updateConditionSQL = "troopuin=? and " + subSql;
			EntityManager manager = factory.createEntityManager();
			try {
				return manager.query(TroopMemberInfo.class, false,
						updateConditionSQL, updateColumns, null, null, null,
						null);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				manager.close();
			}
		}
		return null;
	}

	/**
	 * 保存好友信息到Friends表,并保存组信息到Groups表。用于首次登录成功后的好友和组批量入库
	 * 
	 * @param friendInfo
	 * @param friendGroupInfo
	 */
	public synchronized List saveFriendsAndGroups(
			ArrayList friendInfo, ArrayList friendGroupInfo,
			long datetime) {
		List newRecord = null;
		if (factory != null) {
			if (!factory.isOpen())
				return newRecord;
			// A null or empty friendInfo returns null before any write.
			newRecord = new ArrayList();
			if (friendInfo == null || friendInfo.size() <= 0) {
				return null;
			}
			try {

				int infoTotalCount = friendInfo.size();
				EntityManager manager = factory.createEntityManager();
				EntityTransaction transaction = manager.getTransaction();
				try {
					transaction.begin();
					for (int i = 0; i < infoTotalCount; i++) {
						friendlist.FriendInfo info = (friendlist.FriendInfo) friendInfo.get(i);
						// Each row is built only from the response entry, with name taken from
						// remark, and stored with persistOrReplace.
						Friends friends = new Friends();
						friends.name = info.remark;
						friends.isRemark = info.isRemark; // 是否修改过名称
						friends.nick = info.nick;
						friends.uin = MQQUtils.convertUin(info.friendUin);
						friends.faceid = info.faceId;
						friends.groupid = info.groupId;
						friends.sqqtype = info.sqqType;
						friends.status = info.status;
						// isMqqOnLine is true only when the response value is exactly 1.
						friends.isMqqOnLine = info.isMqqOnLine == 1;
						friends.sqqOnLineState = info.sqqOnLineState;
						friends.detalStatusFlag = info.detalStatusFlag;
						friends.memberLevel = info.memberLevel;
						// Every friend and group row written here carries the same datetime.
						// deleteExpiredFriendsAndGroups with that value, called afterwards,
						// removes the rows this refresh did not write.
						friends.datetime = datetime;
						friends.isIphoneOnline = info.isIphoneOnline;
						manager.persistOrReplace(friends);
						newRecord.add(friends);
					}

					// Groups are written in the same transaction after the friends. The returned
					// list holds only the Friends objects.
					int groupCount = friendGroupInfo.size();
					for (int i = 0; i < groupCount; i++) {
						GroupInfo info = (GroupInfo) friendGroupInfo.get(i);
						Groups group = new Groups();
						group.group_id = info.groupId;
						group.group_name = info.groupName;
						group.group_online_friend_count = info.onlineFriendCount;
						group.group_friend_count = info.getFriendCount();
						group.sqqOnLine_count = info.getSqqOnlineCount();
						group.seqid = info.getSeqId();
						group.datetime = datetime;
						manager.persistOrReplace(group);
					}

					// Commit runs only after both loops. Any failure returns null instead of the
					// partial list.
					transaction.commit();
				} finally {
					transaction.end();
					manager.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
				newRecord = null;
			}
		}
		return newRecord;
	}

	/**
	 * 更改所有群的TroopMask
	 * 
	 * @param mask
	 * 
	 */
	public synchronized void updateAllTroopMasks(int mask) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				// updateColumns is given no condition or arguments, so troopmask is set across the
				// TroopSelfInfo table, as the existing comment says.
				ArrayList<DataValue> list = new ArrayList<DataValue>();
				list.add(new DataValue("troopmask", mask));
				// 更新所有的群掩码
				manager.updateColumns(new TroopSelfInfo()
						.getTableName(), list, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 删除datetime与指定值不同的好友和组信息。用于更新好友和群列表时的更新数据库。
	 * 
	 * @param datetime
	 *            本次更新的时间标识，不等于该值的记录将被删除
	 */
	public synchronized void deleteExpiredFriendsAndGroups(long datetime) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				// 保底：删除组
				List deleteTerms = new ArrayList();
				// First, Groups rows with group_id >= 0 whose datetime differs from this refresh's
				// stamp are deleted.
				deleteTerms.add(new DataValue("datetime", datetime));
				deleteTerms.add(new DataValue("group_id", 0));
				manager.delete(new Groups().getTableName(),
						"datetime!=? and group_id>=?", deleteTerms);

				// 保底：删除好友
				List friendTerms = new ArrayList();
				// Then Friends rows with groupid >= 0 whose datetime differs are deleted. Rows
				// with a negative groupid survive whatever their datetime.
				friendTerms.add(new DataValue("datetime", datetime));
				friendTerms.add(new DataValue("group_id", 0));
				friendTerms
						.add(new DataValue(
								"group_id",
								Integer.valueOf(-9)));
				manager.delete(new Friends().getTableName(),
						"datetime!=? and groupid>=? and groupid != ?",
						friendTerms);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 更新并保存群内成员信息
	 * 
	 * @param grpMembers
	 *            群内成员信息
	 */
	public synchronized void updateGroupMembers(
			long grpID, ArrayList grpMembers) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				GrpMemberNature member;
				// There is no transaction: each member is looked up by grpID and mId and written
				// on its own, so members saved before a failure stay saved.
				for (int i = 0; i < grpMembers.size(); ++i) {
					member = (GrpMemberNature) grpMembers
							.get(i);
					// 查询表中是否已经保存过
					List list = new ArrayList();
					// New rows get grpID, mId, nature and name, while existing rows get only
					// nature and name refreshed.
					list.add(new DataValue("grpID", String.valueOf(grpID)));
					list.add(new DataValue("mId", String.valueOf(member.memberUin)));
					GrpMemberInfo info = manager
							.find(GrpMemberInfo.class, list);
					if (info == null) {// 没有保存过
						info = new GrpMemberInfo();
						info.grpID = (String.valueOf(grpID));
						info.mId = (String.valueOf(member.memberUin));
						info.nature = member.nature;
						info.name = member.name;
						manager.persist(info);
					} else {// 更新成员信息
						info.nature = member.nature;
						info.name = member.name;
						manager.update(info);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 保存最近在线的用户到RecentUser表，数量上限50个。用于首次登陆成功。
	 * 
	 * @param msg
	 */
	public synchronized void saveRecentUsers(ProfRecentRes msg) {
		if (msg == null || msg.result != 0 || factory == null || !factory.isOpen())
			return;
		// The early return requires a non-null response with result 0 and a usable factory. An
		// empty uinInfos list writes nothing.
		ArrayList list = msg.uinInfos;
		if (list != null && list.size() > 0) {
			EntityManager manager = factory.createEntityManager();
			// All stored RecentUser rows are read once, before the transaction. If that read
			// fails, the failure is printed and the merge goes on with an empty list, so every
			// entry is then treated as new.
			List dbRecentUsersList = new ArrayList();
			try {
				List tmpDBRecentUsers = manager
						.findAll(RecentUser.class);
				if (tmpDBRecentUsers != null && tmpDBRecentUsers.size() > 0) {
					dbRecentUsersList.addAll(tmpDBRecentUsers);
					tmpDBRecentUsers = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			EntityTransaction transaction = manager.getTransaction();
			transaction.begin();
			try {
				// At most the first 50 entries are used, walked from the highest index down to 0.
				// With 80 entries infoCount is 49; with 10 entries it is 9.
				int tempCount = list.size() - 1;
				int limit = 50;
				int infoCount = tempCount >= limit ? limit - 1 : tempCount;
				long currentTime = System.currentTimeMillis() / 1000;

				for (int index = infoCount; index >= 0; index--) {
					FriendUinInfo uinInfo = (FriendUinInfo) list.get(index);

					// Only types 0, 1 and 1000 are stored. Entries of any other type are ignored.
					if (uinInfo.type == 1
							|| uinInfo.type == 0
							|| uinInfo.type == 1000) {
						// For type 1 the response uin is looked up as a troopcode in TroopSelfInfo
						// to get the troopuin. The entry is dropped when no row matches, so
						// saveTroopSelfInfos must have stored the troop first.
						if (uinInfo.type == 1) {
							// 获取TroopUin
							String troopCode = String.valueOf(uinInfo.uin);
							List listTyoeSelInfo = new ArrayList();
							listTyoeSelInfo.add(new DataValue("troopcode",
									troopCode));
							List troopSelfInfoList = manager.query(TroopSelfInfo.class,
									false, "troopcode=?", listTyoeSelInfo, null, null, null, null);
							if (troopSelfInfoList == null
									|| troopSelfInfoList.size() < 1) {
								continue;
							}
							TroopSelfInfo troopSelfInfo = (TroopSelfInfo) troopSelfInfoList
									.get(0);

							// 如果在RecentUser表里也有记录，则比较时间,并更新
							RecentUser recentUser = new RecentUser();
							recentUser.uin = String.valueOf(troopSelfInfo.troopuin);
							recentUser.type = uinInfo.type;
							// subtype is 1 for troop entries and 0 for the rest. deleteFriend
							// removes only subtype 0 rows of a uin, so a troop entry with the same
							// uin survives.
							recentUser.subtype = 1;
							recentUser.tm = uinInfo.time;

							RecentUser record = findRecentUser(
									dbRecentUsersList, recentUser.uin,
									recentUser.type);
							// An entry missing from the snapshot is inserted. An entry already
							// present only moves forward: tm is replaced when the new time is
							// larger, so an older server time never overwrites a newer local one.
							if (record == null) {
								manager.persistOrReplace(recentUser);
							} else {
								// Rows inserted earlier in this call are not in the snapshot, so a
								// uin repeated in the response goes through persistOrReplace again
								// instead of this comparison.
								if (record.tm < recentUser.tm) {
									record.tm = recentUser.tm;
									manager.update(record);
								}
							}
						} else {
							RecentUser recentUser = new RecentUser();
							recentUser.uin = String.valueOf(uinInfo.uin);
							recentUser.type = uinInfo.type;
							recentUser.tm = uinInfo.time;
							recentUser.subtype = 0;
							RecentUser record = findRecentUser(
									dbRecentUsersList, recentUser.uin,
									recentUser.type);
							if (record == null) {
								manager.persistOrReplace(recentUser);
							} else {
								if (record.tm < recentUser.tm) {
									record.tm = recentUser.tm;
									manager.update(record);
								}
							}
						}
					}
				}

				transaction.commit();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				transaction.end();
				if (manager != null) {
					manager.close();
					manager = null;
				}
			}
		}
	}

	/**
	 * 保存好友备注信息
	 * 
	 * @param pProInfoRes
	 *            返回的信息
	 * @param pData
	 *            需要的uin
	 */
	public synchronized void updateFriendComments(
			ProfUsrFullInfoRes pProInfoRes, Bundle pData) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager entityManager = factory.createEntityManager();
			try {
				// Only the first uin of the bundle's "array_uin" is used. A missing or empty array
				// throws, and the exception is printed.
				String[] uins = pData.getStringArray("array_uin");
				List infos = new ArrayList();
				infos.add(new DataValue("frienduin", uins[0]));
				FriendInfo info = entityManager
						.find(FriendInfo.class, infos);
				// The comments lookup uses this long boxed to Long, so it finds a value only if
				// the map's keys are Long. A missing key stores a null comment. When no FriendInfo
				// exists, a row holding only frienduin and that comment is created.
				long uin = Long.parseLong(uins[0]);// 获取uin
				if (info != null) {// 更新好友备注
					info.comment = (String) pProInfoRes.comments.get(uin);
					entityManager.update(info);
				} else {// 不存在friendinfo
					info = new FriendInfo();
					info.frienduin = (uins[0]);
					info.comment = (String) pProInfoRes.comments.get(uin);
					entityManager.persist(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				entityManager.close();
			}
		}
	}

	/**
	 * 更新自己加入的群信息
	 * 
	 * @param info
	 */
	public synchronized void updateTroopSelfInfo(TroopSelfInfo info) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				// Only an entity with an id above 0 is written. The listed columns are copied onto
				// the rows whose troopuin matches; troopnotify is not among them.
				if (info.getId() > 0) {
					ArrayList<DataValue> list = new ArrayList<DataValue>();
					list.add(new DataValue("uin", info.uin));
					list.add(new DataValue("seqmark", info.seqmark));
					list.add(new DataValue("seqnick", info.seqnick));
					list.add(new DataValue("troopuin", info.troopuin));
					list.add(new DataValue("troopcode", info.troopcode));
					list.add(new DataValue("timeSec", info.timeSec));
					list.add(new DataValue("troopmembernicktime",
							info.troopmembernicktime));
					list.add(new DataValue("troopmembermarktime",
							info.troopmembermarktime));
					list.add(new DataValue("troopmask", info.troopmask));
					List slist = new ArrayList();
					slist.add(new DataValue("troopuin", String
							.valueOf(info.troopuin)));
					manager.updateColumns(new TroopSelfInfo()
							.getTableName(), list, "troopuin=?", slist);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 保存群成员信息，批量入库
	 * 
	 * @param pRes
	 *            返回的群成员信息
	 */
	public synchronized void saveTroopMembers(GetTroopMemberListResp pRes,
			long datetime) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager entityManager = factory.createEntityManager();
			EntityTransaction trans = entityManager.getTransaction();
			try {
				// convertUin turns the numeric troop uin into the string used as the troopuin key
				// for every row written below.
				long troopUin = pRes.troopuin;
				String tmpTroopUin = MQQUtils.convertUin(troopUin);
				// The row with memberuin "0" is a per-troop marker rather than a member. Its
				// datetime is set to the current time here, getTroopCode compares it with a
				// 72-hour window, and getTroopMemberItems leaves it out.
				List list = new ArrayList();
				list.add(new DataValue("troopuin", tmpTroopUin));
				list.add(new DataValue("memberuin", "0"));
				List miList = entityManager.query(
						TroopMemberInfo.class, false,
						"troopuin=? and memberuin=?", list, null, null, null,
						null);
				TroopMemberInfo temp = null;
				if (miList != null) {
					temp = (TroopMemberInfo) miList.get(0);
				}
				if(temp == null) {
					TroopMemberInfo troopInfo = new TroopMemberInfo();
					troopInfo.troopuin = tmpTroopUin;
					troopInfo.memberuin = "0";
					troopInfo.datetime = System.currentTimeMillis();
					entityManager.persist(troopInfo);
				} else {
					temp.datetime = System.currentTimeMillis();
					entityManager.update(temp);
				}
				
				// The transaction covers only the member rows, so the marker write above happens
				// before it begins. Each member row carries the passed datetime, letting
				// deleteTroopMembersBefore with the same value drop members missing from this
				// list.
				trans.begin();
				for (stTroopMemberInfo info : (ArrayList<stTroopMemberInfo>) pRes.members) {
					long uin = info.memberUin;
					// A negative memberUin is shifted by 2^32 into the unsigned range: -2 becomes
					// 4294967294.
					if (uin < 0)
						uin = info.memberUin + 4294967296L;
					String memberUin = String.valueOf(uin);
					List list1 = new ArrayList();
					list1.add(new DataValue("troopuin", tmpTroopUin));
					list1.add(new DataValue("memberuin", memberUin));
					List miList1 = entityManager.query(
							TroopMemberInfo.class, false,
							"troopuin=? and memberuin=?", list1, null, null, null,
							null);
					TroopMemberInfo entity = null;
					if (miList1 != null) {
						entity = (TroopMemberInfo) miList1.get(0);
					}
					// New members get every field set here. Existing ones have nick, face, sex,
					// status, age and datetime overwritten, while troopnick and troopremark, which
					// saveTroopRemarks sets, are kept.
					if (entity == null) {
						entity = new TroopMemberInfo();
						entity.troopuin = tmpTroopUin;
						entity.memberuin = memberUin;
						entity.friendnick = info.nick;
						entity.faceid = info.faceId;
						entity.sex = info.gender;
						entity.status = info.status;
						entity.age = info.age;
						entity.datetime = datetime;
						entityManager.persist(entity);
					} else {
						entity.friendnick = info.nick;
						entity.faceid = info.faceId;
						entity.sex = info.gender;
						entity.status = info.status;
						entity.age = info.age;
						entity.datetime = datetime;
						entityManager.update(entity);
					}
				}
				trans.commit();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (trans != null)
					trans.end();
				if (entityManager != null)
					entityManager.close();
			}
		}
	}

	/**
	 * 保存群成员备注信息，批量入库
	 * 
	 * @param pRes
	 *            返回的群成员信息
	 */
	public synchronized void saveTroopRemarks(
			GetTroopRemarkResp pRes, long datetime) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager entityManager = factory.createEntityManager();
			EntityTransaction trans = entityManager.getTransaction();
			try {
				String tmpTroopUin = MQQUtils.convertUin(pRes.troopuin);
				
				// The same memberuin "0" marker as in saveTroopMembers is created or stamped with
				// the current time, before the transaction starts.
				List list2 = new ArrayList();
				list2.add(new DataValue("troopuin", tmpTroopUin));
				list2.add(new DataValue("memberuin", "0"));
				List miList2 = entityManager.query(
						TroopMemberInfo.class, false,
						"troopuin=? and memberuin=?", list2, null, null, null,
						null);
				TroopMemberInfo temp2 = null;
				if (miList2 != null) {
					temp2 = (TroopMemberInfo) miList2.get(0);
				}
				if(temp2 == null) {
					TroopMemberInfo troopInfo = new TroopMemberInfo();
					troopInfo.troopuin = tmpTroopUin;
					troopInfo.memberuin = "0";
					troopInfo.datetime = System.currentTimeMillis();
					entityManager.persist(troopInfo);
				} else {
					temp2.datetime = System.currentTimeMillis();
					entityManager.update(temp2);
				}

				// One transaction covers all remark rows. The uin adjustment below matches
				// saveTroopMembers, so both methods key the same member identically.
				trans.begin();
				for (stTroopRemarkInfo info : (ArrayList<stTroopRemarkInfo>) pRes.remarks) {
					long uin = info.memberUin;
					if (uin < 0)
						uin = info.memberUin + 4294967296L;
					String memberUin = String.valueOf(uin);
					List list = new ArrayList();
					list.add(new DataValue("troopuin", tmpTroopUin));
					list.add(new DataValue("memberuin", memberUin));
					List miList1 = entityManager.query(
							TroopMemberInfo.class, false,
							"troopuin=? and memberuin=?", list, null, null, null,
							null);
					TroopMemberInfo entity = null;
					if (miList1 != null) {
						entity = (TroopMemberInfo) miList1.get(0);
					}
					// New rows get the passed datetime. Existing rows keep their previous
					// datetime, and only troopnick and troopremark change.
					if (entity == null) {
						entity = new TroopMemberInfo();
						entity.troopuin = tmpTroopUin;
						entity.memberuin = memberUin;
						entity.troopnick = info.troopNick;
						entity.troopremark = info.troopRemark;
						entity.datetime = datetime;
						entityManager.persist(entity);
					} else {
						entity.troopnick = info.troopNick;
						entity.troopremark = info.troopRemark;
						entityManager.update(entity);
					}
				}
				trans.commit();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (trans != null)
					trans.end();
				if (entityManager != null)
					entityManager.close();
			}
		}
	}

	/**
	 * 更新群掩码
	 * 
	 * @param troopuin
	 *            加入的群号
	 * @param troopmask
	 *            对应的群掩码
	 */
	public synchronized void updateTroopMask(String troopuin, int troopmask) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager entityManager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("troopuin", troopuin));
				TroopSelfInfo info = entityManager
						.find(TroopSelfInfo.class, list);
				// A troop without a TroopSelfInfo row is left alone, and no row is created for it.
				if (info != null) {
					info.troopmask = troopmask;
					entityManager.update(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (entityManager != null)
					entityManager.close();
			}

		}
	}

	/**
	 * 删除datetime与指定值不同的群聊成员信息。用于更新群成员列表时的更新数据库。
	 * 
	 * @param datetime
	 *            本次更新的时间标识，不等于该值的记录将被删除
	 */
	public void deleteTroopMembersBefore(String troopuin, long datetime) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				// 删除群成员
				List deleteTerms = new ArrayList();
				// Deletes every row of that troop, whatever its memberuin, whose datetime is not
				// equal to the given value, whether older or newer.
				deleteTerms.add(new DataValue("datetime", datetime));
				deleteTerms.add(new DataValue("troopuin", troopuin));
				manager.delete(new TroopMemberInfo()
						.getTableName(), "datetime <> ? and troopuin =?", deleteTerms);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 删除某个群成员
	 * 
	 * @param mId
	 *            群成员的Uin
	 */
	public synchronized void removeGroupMember(String mId, String grpID) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				// 修改数据库中群的成员数
				List infos = new ArrayList();
				infos.add(new DataValue("grpID", grpID));
				GrpInfo info = manager.find(
						GrpInfo.class, infos);
				if (info != null) {
					// grpMemberNum is stored as a string, so it is parsed, decremented and written
					// back: "5" becomes "4". A value that does not parse throws, which also skips
					// the member delete below.
					int numInt = Integer.valueOf(info.grpMemberNum).intValue();
					numInt -= 1;
					info.grpMemberNum = (String.valueOf(numInt));
					manager.update(info);
				}

				// 删除群成员
				List members = new ArrayList();
				members.add(new DataValue("grpID", grpID));
				members.add(new DataValue("mId", mId));
				manager.delete(new GrpMemberInfo()
						.getTableName(), "grpID=? and mId=?", members);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 添加群成员,如果存在则不添加
	 * 
	 * @param memberuin
	 *            成员Uin
	 * @param troopuin
	 *            群号
	 * @param troopnick
	 *            群成员昵称
	 */
	public synchronized void addTroopMemberIfAbsent(String memberuin,
			String troopuin, String troopnick) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager entityManager = factory.createEntityManager();
			try {
				// 判断是否存在
				List list = new ArrayList();
				list.add(new DataValue("troopuin", troopuin));
				list.add(new DataValue("memberuin", memberuin));
				List miList = entityManager.query(
						TroopMemberInfo.class, false,
						"troopuin=? and memberuin=?", list, null, null, null,
						null);
				TroopMemberInfo entity = null;
				// An existing member is left untouched, including its troopnick. A new row gets
				// only troopuin, memberuin and troopnick, with no datetime set.
				if (miList != null) {
					entity = (TroopMemberInfo) miList.get(0);
				}
				// 不存在则添加
				if (entity == null) {
					entity = new TroopMemberInfo();
					entity.troopuin = troopuin;
					entity.memberuin = memberuin;
					entity.troopnick = troopnick;
					entityManager.persist(entity);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				entityManager.close();
			}
		}
	}

	/**
	 * 保存自己的群资料列表,TroopSelfInfo方式存储
	 * 
	 * @param list
	 */
	public synchronized void saveTroopSelfInfos(ArrayList list, long timeSec) {
		if (list == null || list.size() <= 0)
			return;
		if (factory == null || !factory.isOpen())
			return;
		try {
			EntityManager manager = factory.createEntityManager();
			EntityTransaction transaction = manager.getTransaction();
			transaction.begin();
			int count = list.size();
			try {
				for (int i = 0; i < count; i++) {
					// Each stTroopNum becomes a fresh TroopSelfInfo owned by selfUin and stamped
					// with timeSec. Calling deleteTroopSelfInfoBefore(timeSec) afterwards drops
					// the troops that are not in this list.
					TroopSelfInfo troopInfo = new TroopSelfInfo();
					troopInfo.uin = selfUin;
					troopInfo.troopuin = (String.valueOf(((stTroopNum) list
							.get(i)).troopuin));
					troopInfo.troopcode = (String.valueOf(((stTroopNum) list
							.get(i)).troopcode));
					troopInfo.timeSec = timeSec;

					List tmpList = new ArrayList();
					tmpList.add(new DataValue("troopuin", String
							.valueOf(troopInfo.troopuin)));
					TroopSelfInfo selfInfo = manager
							.find(TroopSelfInfo.class,
									tmpList);
					// The sequence numbers, member nick and mark times, and troopmask of an
					// existing row are copied into the fresh object before persistOrReplace, so a
					// refresh does not reset them.
					if (selfInfo != null) {
						troopInfo.seqmark = (selfInfo.seqmark);
						troopInfo.seqnick = (selfInfo.seqnick);
						troopInfo.troopmembermarktime = (selfInfo.troopmembermarktime);
						troopInfo.troopmembernicktime = (selfInfo.troopmembernicktime);
						troopInfo.troopmask = (selfInfo.troopmask);
					}
					manager.persistOrReplace(troopInfo);
				}
				transaction.commit();
			} finally {
				transaction.end();
				manager.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存好友视频能力值
	 * 
	 * @param list
	 */
	public synchronized void saveVideoAbilities(List list) {
		if (list == null || list.size() <= 0)
			return;
		if (factory == null || !factory.isOpen())
			return;
		EntityManager manager = factory.createEntityManager();
		EntityTransaction transaction = manager.getTransaction();
		transaction.begin();
		try {
			for (Iterator localIterator = list.iterator(); localIterator
					.hasNext();) {
				UserVideoAbi userVideoAbi = (UserVideoAbi) localIterator.next();
				VideoAbility tmpVideoAbility = new VideoAbility();
				tmpVideoAbility.uin = (String.valueOf(userVideoAbi.uin));
				// Only a videoAbility of exactly 1 marks support; any other value stores false.
				// All entries share one transaction.
				tmpVideoAbility.isSupportVideo = userVideoAbi.videoAbility == 1 ? true
						: false;
				manager.persistOrReplace(tmpVideoAbility);
			}
			transaction.commit();
		} catch (Exception localException) {
			localException.printStackTrace();
		} finally {
			transaction.end();
			manager.close();
		}
	}

	/**
	 * 检查是否有好友和组数据，如果有，则说明有核心数据
	 * 
	 * @boolean
	 */
	public boolean hasCoreData() {
		if (factory != null) {
			if (!factory.isOpen())
				return false;
			EntityManager manager = factory.createEntityManager();
			try {
				// Only the rows with id 1 in Friends and in Groups are checked, and both must
				// exist for the result to be true.
				Friends firstFriend = manager
						.findById(Friends.class, 1L);
				Groups firstGroup = manager.findById(Groups.class,
						1L);
				if (firstFriend != null && firstGroup != null) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return false;
	}

	/**
	 * 接受好友验证请求后，向Friends表添加好友信息
	 * 
	 * @param resp
	 *            服务端对添加回应的消息
	 * @return 添加成功为true，否则为false
	 */
	public synchronized boolean acceptFriendRequest(AnswerAddedFriendResp resp) {
		boolean succeed = false;
		if (factory != null) {
			if (!factory.isOpen())
				return succeed;
			EntityManager manager = factory.createEntityManager();
			try {
				// 检查好友是否存在，不存在则插入，存在但为负数要更新为正确组id，已经存在且为正数则不更新
				Friends friends = null;
				List list = new ArrayList();
				list.add(new DataValue("uin", String.valueOf(resp.friendUin)));
				friends = manager.find(Friends.class, list);
				// An existing friend with a negative groupid is moved into resp.groupId. One
				// already in a non-negative group is left as it is, and the result stays false. A
				// missing row is inserted.
				if (friends != null) {
					if (friends.groupid < 0) {
						friends.uin = (String.valueOf(resp.friendUin));
						friends.groupid = resp.groupId;
						friends.datetime = System.currentTimeMillis();
						manager.update(friends);
						succeed = true;
					}
				} else {
					friends = new Friends();
					friends.uin = (String.valueOf(resp.friendUin));
					friends.groupid = resp.groupId;
					friends.datetime = System.currentTimeMillis();
					manager.persist(friends);
					succeed = true;
				}

				// Only on success do the target group's total and online counts each rise by one.
				if (succeed) {
					List list1 = new ArrayList();
					list1.add(new DataValue("group_id", Byte
							.valueOf(friends.groupid)));
					Groups groups = manager.find(Groups.class, list1);
					// 更新数据库：更新好友所在分组的好友总数和在线好友数
					if (groups != null) {
						groups.group_friend_count++;
						groups.group_online_friend_count++;
						manager.update(groups);
					}
				}

				// Observers receive type 3 with the Friends object even when nothing changed.
				ObserverData data = new ObserverData();
				data.obj = friends;
				data.type = 3;
				setChanged();
				notifyObservers(data);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return succeed;
	}

	/**
	 * 根据时间戳来删除SelfInfo中与自己绑定群的信息
	 * 
	 * @param seq
	 * @return
	 */
	public synchronized int deleteTroopSelfInfoBefore(long seq) {
		int ret = -1;
		if (factory != null) {
			if (!factory.isOpen())
				return ret;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("timeSec", seq));
				// Removes every TroopSelfInfo row whose timeSec is not equal to seq and returns
				// the value delete reports. The result stays -1 on failure or when the factory is
				// unusable.
				ret = manager.delete(new TroopSelfInfo()
						.getTableName(), "timeSec!=?", list);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return ret;
	}

	/**
	 * 得到Friends中的好友资料
	 * 
	 * @param uin
	 * @return
	 */
	public synchronized Friends getFriend(String uin) {
		Friends friend = null;
		if (factory != null) {
			if (!factory.isOpen())
				return friend;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("uin", uin));
				friend = manager.find(Friends.class,
						list);
				if (friend != null) {
					return friend;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return friend;
	}

	/**
	 * 保存陌生人到数据库Stranger表
	 * 
	 * @param info
	 */
	public synchronized Stranger saveStranger(Bundle info,
			String uin) {
		Stranger stranger = null;
		if (info == null) {
			return stranger;
		}

		if (factory != null) {
			if (!factory.isOpen())
				return stranger;
			EntityManager manager = factory.createEntityManager();
			try {
				// Lookup by the uin argument, which is also written into the row. An id of -1
				// below is treated as not yet stored, so that case persists.
				List list = new ArrayList();
				list.add(new DataValue("uin", uin));
				stranger = manager.find(Stranger.class,
						list);
				if (stranger == null) {
					stranger = new Stranger();
				}

				stranger.uin = uin;
				// Bundle keys read are "age" and "sex" as bytes, "faceID" as a short and "name" as
				// a string. time is set to the current time.
				stranger.age = info.getByte("age");
				stranger.faceid = info.getShort("faceID");
				stranger.sex = info.getByte("sex");
				stranger.name = info.getString("name");
				stranger.time = System.currentTimeMillis();

				if (stranger.getId() == -1) {
					manager.persist(stranger);
				} else {
					manager.update(stranger);
				}

			} catch (Exception e) {
				e.printStackTrace();
				stranger = null;
			} finally {
				manager.close();
			}
		}
		return stranger;
	}

	/**
	 * 过滤掉陌生人
	 * 
	 * 
	 * @param accotMsg
	 *            需要处理的消息列表
	 * @return 返回需要查询的陌生人列表
	 */
	public synchronized ArrayList filterNonFriendUins(ArrayList accotMsg) {
		ArrayList nonFriendUins = null;
		if (factory != null) {
			if (!factory.isOpen())
				return nonFriendUins;
			EntityManager manager = factory.createEntityManager();
			try {
				nonFriendUins = new ArrayList();
				AccostMsg msg;
				Friends friend = null;
				int count = accotMsg.size();
				// Each AccostMsg sender with no Friends row is added, in message order, once per
				// message, so a sender appears again for each further message.
				for (int i = 0; i < count; i++) {
					msg = (AccostMsg) accotMsg.get(i);
					String uin = String.valueOf(msg.fromUin);
					List list = new ArrayList();
					list.add(new DataValue("uin", uin));
					friend = manager.find(
							Friends.class, list);
					if (friend == null) {
						nonFriendUins.add(uin);
					}
				}
				// The result is null when every sender is a friend, when the input is empty, or on
				// failure.
				if (nonFriendUins == null || nonFriendUins.size() <= 0) {
					nonFriendUins = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				nonFriendUins = null;
			} finally {
				manager.close();
			}
		}
		return nonFriendUins;
	}

	/**
	 * 更新所有群的消息提醒设置
	 * 
	 * @param code
	 */
	public synchronized void deleteTroopSelfInfoByNotify(int code) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				ArrayList<DataValue> list = new ArrayList<DataValue>();
				list.add(new DataValue("troopnotify", code));

				// Nothing is deleted here: troopnotify is set to code across the TroopSelfInfo
				// table.
				manager
						.updateColumns(
								new TroopSelfInfo()
										.getTableName(), list, null, null);
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (manager != null)
					manager.close();
			}
		}
	}

	/**
	 * 修改群消息提醒设置
	 * 
	 * @param troopuin
	 * @param notifyValue
	 */
	public synchronized void updateTroopNotify(String troopuin, int notifyValue) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("troopuin", troopuin));
				TroopSelfInfo info = manager
						.find(TroopSelfInfo.class,
								list);
				// When no row has this troopuin, find yields null and this assignment throws. The
				// exception is printed and nothing is stored.
				info.troopnotify = notifyValue;
				manager.update(info);
			} catch (Exception localException) {
				localException.printStackTrace();
			} finally {
				if (manager != null)
					manager.close();
			}
		}
	}

	/**
	 * 更新群名称
	 * 
	 * @param grpID
	 * @param grpName
	 */
	public synchronized void updateGroupName(String grpID, String grpName) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("grpID", grpID));
				// 是否存在群
				GrpInfo info = null;
				info = manager.find(
						GrpInfo.class, list);
				// A group not yet stored is inserted holding only grpID and grpName. Otherwise
				// only the name changes.
				if (info == null) {// 如果是新的群插入
					info = new GrpInfo();
					info.grpID = grpID;
					info.grpName = grpName;
					manager.persist(info);
				} else {// 存在则更新群名称
					info.grpName = grpName;
					manager.update(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 获得所有群对像Id
	 * 
	 * @return
	 */
	public long[] getGroupIds() {
		long[] ids = null;
		if (factory != null) {
			if (!factory.isOpen())
				return ids;
			EntityManager manager = factory.createEntityManager();
			try {
				List<GrpInfo> trooplist = manager.query(
						GrpInfo.class, false, null, null, null,
						null, null, null);
				// Each grpID string is parsed with Long.valueOf. A non-numeric id, or a null query
				// result, throws and makes the result null.
				ids = new long[trooplist.size()];
				for (int i = 0; i < trooplist.size(); i++)
					ids[i] = Long.valueOf(trooplist.get(i).grpID);
			} catch (Exception e) {
				e.printStackTrace();
				ids = null;
			} finally {
				manager.close();
			}
		}
		return ids;
	}

	/**
	 * 获取群列表信息
	 * 
	 * @return
	 */
	public GrpListInfo getGroupListInfo(int index) {
		GrpListInfo info = null;
		if (factory != null) {
			if (!factory.isOpen())
				return info;
			EntityManager manager = factory.createEntityManager();
			try {
				// The lookup uses the index argument as the row id.
				info = manager.findById(
						GrpListInfo.class, index);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return info;
	}

	/**
	 * 获取群内联系人信息
	 * 
	 * @param troopuin
	 * @param memberuin
	 * @return
	 */
	public TroopMemberInfo getTroopMember(String troopuin, String memberuin) {
		TroopMemberInfo troopMemberInfo = null;
		if (factory != null) {
			if (!factory.isOpen())
				return troopMemberInfo;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("troopuin", troopuin));
				list.add(new DataValue("memberuin", memberuin));
				troopMemberInfo = manager
						.find(TroopMemberInfo.class, list);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return troopMemberInfo;
	}

	/**
	 * 通过群号获得群code号，群成员缓存未过期时返回null
	 * 
	 * @param troopuin
	 * @return
	 */
	public String getTroopCode(String troopuin) {
		String troopcode = null;
		if (factory != null) {
			if (!factory.isOpen())
				return troopcode;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("troopuin", troopuin));
				list.add(new DataValue("memberuin", "0"));
				List miList = manager.query(TroopMemberInfo.class,
						false, "troopuin=? and memberuin=?", list, null,
						null, null, null);
				TroopMemberInfo entity = null;
				if (miList != null) {
					entity = (TroopMemberInfo) miList.get(0);
				}
				// 259200000 ms is 72 hours. needUpdate stays true without a marker or with a
				// non-positive datetime. Example: a marker written 10 hours ago returns null,
				// while one written 80 hours ago lets the stored troopcode through.
				boolean needUpdate = true;
				if (entity != null) {
					if (entity.datetime > 0) {
						if (entity.datetime
								+ 259200000L > System
									.currentTimeMillis()) {
							needUpdate = false;// 未过期
						}
					}
				}
				if (!needUpdate) {
					return troopcode;
				}
				List list1 = new ArrayList();
				list1.add(new DataValue("troopuin", troopuin));
				TroopInfo info = manager.find(
						TroopInfo.class, list1);
				// Only a non-empty stored troopcode is returned. A missing TroopInfo or an empty
				// code gives null.
				if (info != null && info.troopcode != null
						&& info.troopcode.length() > 0) {
					troopcode = info.troopcode;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return troopcode;
	}

	/**
	 * 获得查找好友信息
	 * 
	 * @return
	 */
	public List getSearchFriendInfos() {
		List searchList = null;
		if (factory != null) {
			if (!factory.isOpen())
				return searchList;
			EntityManager manager = factory.createEntityManager();
			DBSecretCursor cursor = null;
			try {
				Friends tmpFriend = new Friends();
				cursor = manager.rawQuery(
						"select uin,name,isRemark,nick from "
								+ tmpFriend.getTableName(), null);
				// A null cursor returns null. An empty table also ends in null, through the size
				// check below.
				if (cursor == null)
					return searchList;
				searchList = new ArrayList();
				while (cursor.moveToNext()) {
					String uin = cursor.getString(cursor.getColumnIndexOrThrow("uin"));
					String nick = cursor.getString(cursor.getColumnIndexOrThrow("nick"));
					String name = "";
					byte isRemark = (byte) cursor
							.getInt(cursor.getColumnIndexOrThrow("isRemark"));
					// remark holds name only when isRemark is 1; otherwise it stays "".
					if (isRemark == 1) {
						name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					}
					SearchFriendInfoData data = new SearchFriendInfoData();
					data.uin = uin;
					// name carries the nick column, while the remark goes in the separate remark
					// field.
					data.name = nick;
					data.remark = name;
					searchList.add(data);
				}
				if (cursor != null) {
					cursor.close();
				}

				if (searchList == null || searchList.size() <= 0) {
					searchList = null;
				}
			} catch (Exception e) {
				searchList = null;
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return searchList;
	}

	/**
	 * 获得查找群信息
	 * 
	 * @return
	 */
	public TroopInfo getTroopInfo(String troopuin) {
		TroopInfo info = null;
		if (factory != null) {
			if (!factory.isOpen())
				return info;
			EntityManager manager = factory.createEntityManager();
			try {
				List list1 = new ArrayList();
				list1.add(new DataValue("troopuin", troopuin));
				info = manager.find(
						TroopInfo.class, list1);
				if (info != null) {
					return info;
				}

			} catch (Exception e) {
				e.printStackTrace();
				info = null;
			} finally {
				manager.close();
			}
		}
		return info;
	}

	/**
	 * 通过群code号获得群成员名片信息
	 * 
	 * @param troopcode
	 * @return
	 */
	public TroopMemberInfo getTroopMemberByCode(String troopcode, String memberuin) {
		TroopMemberInfo memberInfo = null;
		if (factory != null) {
			if (!factory.isOpen())
				return memberInfo;
			EntityManager manager = factory.createEntityManager();
			try {
				// getTroopSelfInfoByCode opens its own manager, so two managers are open at the
				// same moment here. It resolves the code to the troopuin used for the member
				// lookup.
				TroopSelfInfo selfInfo = getTroopSelfInfoByCode(troopcode);
				if (selfInfo != null) {
					List list = new ArrayList();
					list.add(new DataValue("troopuin", selfInfo.troopuin));
					list.add(new DataValue("memberuin", memberuin));
					memberInfo = manager.find(TroopMemberInfo.class, list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return memberInfo;
	}

	/**
	 * 获得群自己信息
	 * 
	 * @return
	 */
	public TroopSelfInfo getTroopSelfInfo(String troopuin) {
		TroopSelfInfo selfInfo = null;
		if (factory != null) {
			if (!factory.isOpen())
				return selfInfo;
			EntityManager manager = factory.createEntityManager();
			try {
				List selfList = new ArrayList();
				selfList.add(new DataValue("troopuin", troopuin));
				selfInfo = manager.find(
						TroopSelfInfo.class, selfList);

			} catch (Exception e) {
				e.printStackTrace();
				selfInfo = null;
			} finally {
				manager.close();
			}
		}
		return selfInfo;
	}

	/**
	 * 更新好友名称
	 * 
	 * @param uin
	 * @param remark
	 */
	public synchronized void updateFriendRemark(String uin, String remark) {
		if (factory != null) {
			if (!factory.isOpen())
				return;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("uin", uin));
				Friends friend = manager
						.find(Friends.class, list);
				if (friend != null) {
					// 备注为空时使用昵称
					if (remark == null || remark.length() <= 0) {
						// An empty or null remark falls back to the friend's nick. isRemark is
						// then set to 1 either way.
						remark = friend.nick;
					}
					friend.name = remark;
					friend.isRemark = (byte) 1;
				}
				manager.update(friend);

				// 更新名片
				boolean cardNewRecord = false;
				// The Card row for the uin is created or updated with the same remark value chosen
				// above.
				List cardlist = new ArrayList();
				cardlist.add(new DataValue("uin", uin));
				Card card = manager.find(Card.class,
						cardlist);
				if (card == null) {
					card = new Card();
					cardNewRecord = true;
				}
				card.uin = uin;
				card.strReMark = remark;
				if (cardNewRecord) {
					manager.persist(card);
				} else {
					manager.update(card);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
	}

	/**
	 * 通过群code号获得自己群信息
	 * 
	 * @param troopcode
	 * @return
	 */
	public TroopSelfInfo getTroopSelfInfoByCode(String troopcode) {
		TroopSelfInfo selfInfo = null;
		if (factory != null) {
			if (!factory.isOpen())
				return selfInfo;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("troopcode", troopcode));
				List<TroopSelfInfo> testList = (List<TroopSelfInfo>) manager
						.query(TroopSelfInfo.class, false,
								"troopcode=? ", list, null, null, null, null);
				if (testList != null && testList.size() > 0) {
					// Several rows can share a troopcode; the first one the query returns is used.
					selfInfo = testList.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				selfInfo = null;
			} finally {
				manager.close();
			}
		}
		return selfInfo;
	}

    /**
     * 获取群成员列表
     * @param troopuin
     * 
     * @return
     */
    public List getTroopMemberItems(String troopuin) {
        List ret = null;
        if(factory != null) {
        	if (!factory.isOpen())
				return ret;
        	EntityManager manager = factory.createEntityManager();
        	ret = new ArrayList();
    		try {
    			List list = new ArrayList();
    			list.add(new DataValue("troopuin", troopuin));
    			list.add(new DataValue("memberuin", "0"));
    			// The query skips the memberuin "0" marker, groups by memberuin so each member
    			// appears once with maxdatetime holding its largest datetime, and sorts by status.
    			DBSecretCursor cursor = 
    				manager.rawQuery(
    					"select *,max(datetime) as maxdatetime from "
    					+ new TroopMemberInfo()
    					.getTableName()
    					+ " where troopuin =? and memberuin != ? group by memberuin order by status",
    					list);
    			if (cursor != null) {
    				while (cursor.moveToNext()) {
    					String uin = cursor.getString(cursor
    						.getColumnIndexOrThrow("troopuin"));
    					String memberuin = cursor.getString(cursor
    						.getColumnIndexOrThrow("memberuin"));
    					String friendnick = cursor.getString(cursor
    						.getColumnIndexOrThrow("friendnick"));
    					String nick = cursor.getString(cursor
    						.getColumnIndexOrThrow("troopnick"));
    					String remark = cursor.getString(cursor
    						.getColumnIndexOrThrow("troopremark"));
    					long date = cursor.getLong(cursor
    						.getColumnIndexOrThrow("maxdatetime"));
    					short faceid = cursor.getShort(cursor
	    					.getColumnIndexOrThrow("faceid"));
    					int age = cursor.getInt(cursor.getColumnIndexOrThrow("age"));
    					int sex = cursor
	    					.getInt(cursor.getColumnIndexOrThrow("sex"));
    					int status = cursor.getInt(cursor
    						.getColumnIndexOrThrow("status"));

    					TroopMemberInfo info = new TroopMemberInfo();
    					info.age = (byte) age;
    					info.datetime = date;
    					// faceid is read as a short but stored through a byte cast, so values
    					// above 127 wrap: 300 becomes 44. age, sex and status are narrowed to byte
    					// the same way.
    					info.faceid = (byte) faceid;
    					info.friendnick = friendnick;
    					info.memberuin = memberuin;
    					info.sex = (byte) sex;
    					info.status = (byte) status;
    					info.troopnick = nick;
    					info.troopremark = remark;
    					info.troopuin = uin;
    					TroopMemberItem item = new TroopMemberItem(
    							info.memberuin, info.troopuin);
    					item.setInfo(info);
    					ret.add(item);
    				}
    				cursor.close();
    			}
    			// No members, or a null cursor, gives null instead of an empty list.
    			if (ret == null || ret.size() <= 0) {
    				ret = null;
    				return ret;
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    			ret = null;
    		} finally {
    			manager.close();
    		}
        }
        return ret;
    }

	/**
	 * 获得FriendInfo表中对应的信息
	 * 
	 * @param uin
	 * @return
	 */
	public FriendInfo getFriendInfo(String uin) {
		FriendInfo friendInfo = null;
		if (factory != null) {
			if (!factory.isOpen())
				return friendInfo;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("frienduin", uin));
				friendInfo = manager
						.find(FriendInfo.class, list);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return friendInfo;
	}

	/**
	 * 返回要查询的陌生人资料
	 * 
	 * @param uin
	 *            要查询的陌生人的QQ号
	 * @return 要查询的陌生人的资料，如果没有，则返回Null
	 */
	public synchronized Stranger getStranger(String uin) {
		Stranger stranger = null;
		if (factory != null) {
			if (!factory.isOpen())
				return stranger;
			if (uin == null || uin.length() == 0)
				return stranger;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("uin", uin));
				stranger = manager
						.find(Stranger.class, list);
				if (stranger != null) {
					return stranger;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return stranger;
	}

	/**
	 * 获得FriendMore表中对应的信息
	 * 
	 * @param uin
	 * @return
	 */
	public FriendMore getFriendMore(String uin) {
		FriendMore friendMore = null;
		if (factory != null) {
			if (!factory.isOpen())
				return friendMore;
			EntityManager manager = factory.createEntityManager();
			try {
				List list = new ArrayList();
				list.add(new DataValue("uin", uin));
				friendMore = manager
						.find(FriendMore.class, list);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				manager.close();
			}
		}
		return friendMore;
	}

	/**
	 * 删除好友
	 * 
	 * @param uin
	 */
	public synchronized void deleteFriend(final String uin) {
		if (factory == null || !factory.isOpen() || uin == null || uin.length() <= 0)
			return;
		EntityManager manager = factory.createEntityManager();
		try {
			// 获取好友在线状态 和 好友分组id
			List infos = new ArrayList();
			infos.add(new DataValue("uin", uin));
			Friends fd = manager.find(Friends.class, infos);

			// status defaults to 10 and takes the stored status when a row exists. It decides
			// below whether the group's online count drops.
			byte status = 10;
			if (fd != null) {
				status = fd.status;

				List list1 = new ArrayList();
				list1.add(new DataValue("uin", uin));
				manager.delete(new Friends().getTableName(), "uin=?", list1);
			}

			// FriendInfo, FriendMore and Card rows for the uin are deleted even when no Friends
			// row existed.
			List list2 = new ArrayList();
			list2.add(new DataValue("frienduin", uin));
			manager.delete(new FriendInfo().getTableName(), "frienduin=?", list2);

			List list3 = new ArrayList();
			list3.add(new DataValue("uin", uin));
			manager.delete(new FriendMore().getTableName(), "uin=?", list3);

			List list4 = new ArrayList();
			list4.add(new DataValue("uin", uin));
			manager.delete(new Card().getTableName(), "uin=?", list4);

			// Only RecentUser rows with subtype 0 are removed, so a troop entry with the same uin
			// stays.
			List list5 = new ArrayList();
			list5.add(new DataValue("uin", uin));
			list5.add(new DataValue("subtype", 0));
			manager.delete(new RecentUser().getTableName(), "uin=? and subtype=?", list5);

			if (fd != null) {
				// 更新数据库：更新好友所在分组的好友总数和在线好友数
				List list1 = new ArrayList();
				list1.add(new DataValue("group_id", Byte.valueOf(fd.groupid)));
				Groups group = manager.find(Groups.class,
						list1);
				if (group != null) {
					// Both counts drop by one but never below 0: a count of 0 stays 0. The online
					// count drops only when the stored status is 10.
					group.group_friend_count = (group.group_friend_count > 0) ? group.group_friend_count - 1
							: 0;
					if (status == 10)
						group.group_online_friend_count = (group.group_online_friend_count > 0) ? group.group_online_friend_count - 1
								: 0;
					manager.update(group);
				}
			}

			// 删除与该好友的聊天记录表
			MessageRecord record = new MessageRecord();
			// The chat table to drop is named by a MessageRecord carrying this uin with istroop 0.
			// The whole table is dropped, not emptied.
			record.frienduin = uin;
			record.istroop = 0;
			manager.dropTable(record.getTableName());

			// Observers receive type 2 with the uin string.
			ObserverData data = new ObserverData();
			data.obj = uin;
			data.type = 2;
			setChanged();
			notifyObservers(data);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			manager.close();
		}
	}

	/**
	 * 删除好友，保留最近联系人和聊天记录
	 * 
	 * @param uin
	 */
	public synchronized void deleteFriendQuietly(final String uin) {
		if (factory == null || !factory.isOpen() || uin == null || uin.length() <= 0)
			return;
		EntityManager manager = factory.createEntityManager();
		try {
			// 获取好友在线状态 和 好友分组id
			List infos = new ArrayList();
			infos.add(new DataValue("uin", uin));
			Friends fd = manager.find(Friends.class, infos);

			// Same removal as deleteFriend, except that RecentUser rows and the chat table are
			// kept. The group counts follow the same rule of dropping by one, never below 0, and
			// dropping the online count only for status 10.
			byte status = 10;
			if (fd != null) {
				status = fd.status;

				List list1 = new ArrayList();
				list1.add(new DataValue("uin", uin));
				manager.delete(new Friends().getTableName(), "uin=?", list1);
			}

			List list2 = new ArrayList();
			list2.add(new DataValue("frienduin", uin));
			manager.delete(new FriendInfo().getTableName(), "frienduin=?", list2);

			List list3 = new ArrayList();
			list3.add(new DataValue("uin", uin));
			manager.delete(new FriendMore().getTableName(), "uin=?", list3);

			List list4 = new ArrayList();
			list4.add(new DataValue("uin", uin));
			manager.delete(new Card().getTableName(), "uin=?", list4);

			if (fd != null) {
				// 更新数据库：更新好友所在分组的好友总数和在线好友数
				List list1 = new ArrayList();
				list1.add(new DataValue("group_id", Byte.valueOf(fd.groupid)));
				Groups group = manager.find(Groups.class,
						list1);
				if (group != null) {
					group.group_friend_count = (group.group_friend_count > 0) ? group.group_friend_count - 1
							: 0;
					if (status == 10)
						group.group_online_friend_count = (group.group_online_friend_count > 0) ? group.group_online_friend_count - 1
								: 0;
					manager.update(group);
				}
			}

			// Observers receive type 7 instead of 2, which separates this quiet removal from
			// deleteFriend.
			ObserverData data = new ObserverData();
			data.obj = uin;
			data.type = 7;
			setChanged();
			notifyObservers(data);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			manager.close();
		}
	}
}
