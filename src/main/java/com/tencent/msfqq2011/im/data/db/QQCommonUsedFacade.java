/*
 * Wraps the local contact database: friends, friend groups, troops, recent users and custom and
 * recent emoticons, for reading and writing. Every public method first checks that the inherited
 * entityManagerFactory is non-null and open, then opens one EntityManager for the call and closes
 * it in a finally block, so nothing holds a manager between calls. When the factory is missing or
 * closed, or an exception is caught, methods return null, 0 or false, or do nothing. The cursor
 * methods hand the open DBSecretCursor to the caller, who must close it. The list methods read the
 * cursor into beans and close it themselves, and several return null instead of an empty list. The
 * write methods are synchronized on this instance, and so are a few readers.
 */
package com.tencent.msfqq2011.im.data.db;

import android.content.Context;
import android.util.Pair;

import com.tencent.msfqq2011.im.bean.FriendListItem;
import com.tencent.msfqq2011.im.bean.SearchTroopInfoData;
import com.tencent.msfqq2011.im.bean.TroopListItem;
import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.data.db.struct.VideoAbility;

import friendlist.AddGroupResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade over the shared entityManagerFactory from StorageObservable; release() clears that field,
 * after which every guard in this class fails and the methods fall back to their null, 0 or false
 * results.
 */
public class QQCommonUsedFacade extends StorageObservable {
	public QQCommonUsedFacade(Context context, String dbName, EntityManagerFactory entityManagerFactory) {
		super(context, dbName, entityManagerFactory);
	}

	/**
	 * Selects only the troopname column of TroopInfo rows whose troopuin matches. The manager is
	 * closed before the cursor is returned, and the caller closes the cursor, as getTroopName
	 * does.
	 */
	private DBSecretCursor queryTroopNameCursor(String troopUin, String sortBy) {
		DBSecretCursor dbCursor = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				ArrayList<DataValue> radicalValue = new ArrayList<DataValue>();
				radicalValue.add(new DataValue("troopuin", troopUin));
				String table = new TroopInfo().getTableName();
				String[] columns = new String[]{"troopname"};
				dbCursor = em.queryCursor(false, table, columns, "troopuin=?", radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return dbCursor;
	}

	/**
	 * Builds raw SQL that left-joins Friends with FriendMore and VideoAbility on uin, so a friend
	 * with no extra or video row still comes back with those columns null.
	 */
	private DBSecretCursor queryFriendsCursor(String whereClause, List<DataValue> radicalValue, String sortBy) {
		DBSecretCursor dbCursor = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String limit = null;
				// where子句中"@limit"之后的部分拆出来,拼接到order by之后
				if (whereClause != null && whereClause.contains("@limit")) {
					int indexOfLimit = whereClause.indexOf("@limit");
					String sqlWhere = whereClause.substring(0, indexOfLimit).trim();
					// Skipping one character past the index drops the "@" and keeps the rest of
					// "limit ...", leading space included.
					limit = " " + whereClause.substring(indexOfLimit + 1);
					whereClause = sqlWhere;
				}
				StringBuilder sbSql = new StringBuilder();
				sbSql.append(" where ").append(whereClause);
				whereClause = sbSql.toString();
				// f.uin is selected again after the star so the friend's own uin column is in the
				// result even when the joined m.uin or v.uin values are null.
				String sql = "select *,f.uin from " + new Friends().getTableName() + " f left join " + new FriendMore().getTableName()
						+ " m on f.uin=m.uin left join " + new VideoAbility().getTableName() + " v on m.uin=v.uin " + whereClause
						+ " order by " + sortBy;
				if (limit != null) {
					sql += limit;
				}
				dbCursor = em.rawQuery(sql, radicalValue);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return dbCursor;
	}

	/**
	 * Returns every column of every Friends row with no filter or order; the caller must close the
	 * cursor.
	 */
	public DBSecretCursor queryAllFriends() {
		DBSecretCursor dbCursor = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String table = new Friends().getTableName();
				dbCursor = em.queryCursor(false, table, null, null, null, null, null, null, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return dbCursor;
	}

	public DBSecretCursor queryTroopNameByUin(String troopUin, String sortBy) {
		return queryTroopNameCursor(troopUin, sortBy);
	}

	/**
	 * 查询分组,返回数据库查询的cursor
	 *
	 * @param whereClause
	 * @param radicalValue
	 * @param sortBy
	 */
	public DBSecretCursor queryGroupCursor(String whereClause, List<DataValue> radicalValue, String sortBy) {
		// Selects only the four columns that describe a group's name, counts and id. whereClause
		// and sortBy are passed through unchanged, so null means no filter or order.
		DBSecretCursor dbCursor = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String table = new Groups().getTableName();
				String[] columns = new String[]{"group_name", "group_online_friend_count", "group_friend_count", "group_id"};
				dbCursor = em.queryCursor(false, table, columns, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return dbCursor;
	}

	/**
	 * 添加新的分组
	 *
	 * @param addGroupResp
	 * @param group_name
	 * @return group
	 */
	public synchronized Groups addGroup(AddGroupResp addGroupResp, String group_name) {
		Groups group = null;
		// The group is built from the server's AddGroupResp and stored locally; it returns null if
		// the factory is unusable, addGroupResp is null or persist throws.
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			if (addGroupResp != null) {
				EntityManager em = this.entityManagerFactory.createEntityManager();
				try {
					group = new Groups();
					group.datetime = System.currentTimeMillis();
					// A new group starts with zero total, online and sqqOnLine counts;
					// moveFriendsToGroups and addOrUpdateFriend later change the first two.
					group.group_friend_count = 0;
					group.group_id = addGroupResp.groupid;
					group.group_name = group_name;
					group.group_online_friend_count = 0;
					group.seqid = addGroupResp.seqid;
					group.sqqOnLine_count = 0;
					em.persist(group);
				} catch (Exception e) {
					e.printStackTrace();
					// Resetting to null tells the caller the row was not stored, even though the
					// object had been filled in.
					group = null;
				} finally {
					em.close();
				}
			}
		}
		return group;
	}

	/**
	 * 缓存表情信息
	 */
	public synchronized void saveDiyEmoItem(DiyEmoItem diyEmoItem) {
		// A null item or an unusable factory makes this a no-op; persist errors are only printed.
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			if (diyEmoItem != null) {
				EntityManager em = this.entityManagerFactory.createEntityManager();
				try {
					em.persist(diyEmoItem);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					em.close();
				}
			}
		}

	}


	/**
	 * 缓存最近表情
	 */
	public synchronized void saveRecentEmoItem(RecentEmoItem recentEmoItem) {
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			if (recentEmoItem != null) {
				EntityManager em = this.entityManagerFactory.createEntityManager();
				try {
					em.persist(recentEmoItem);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					em.close();
				}
			}
		}

	}

	/**
	 * 将uin好友删除
	 *
	 * @param uin
	 */
	public synchronized void removeFriend(String uin) {
		// Deletes the row only if it matches both the uin and groupid -9, the group
		// addOrUpdateFriend puts friends into; a friend in any other group is left alone.
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				ArrayList<DataValue> radicalValues = new ArrayList<DataValue>();
				radicalValues.add(new DataValue("uin", uin));
				radicalValues.add(new DataValue("groupid", -9));
				String whereClause = "uin=? and groupid=?";
				em.delete(new Friends().getTableName(), whereClause, radicalValues);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
	}

	/**
	 * 删除最近联系人表中的数据
	 */
	public synchronized void removeRecentUsers(ArrayList<Pair<String, Integer>> pairs) {
		// An empty or null list skips the delete entirely, so an empty where clause is never sent
		// to delete.
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen() && pairs != null && pairs.size() > 0) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String tableName = new RecentUser().getTableName();
				ArrayList<DataValue> radicalValues = new ArrayList<DataValue>();
				String where_clause = "";
				// Each pair adds one "(uin = ? and subtype=?)" term, and terms are joined with
				// "or". Two pairs give (u1,s1) or (u2,s2) with four bound values, in the same
				// order as the placeholders.
				for (int i = 0, size = pairs.size(); i < size; i++) {
					Pair<String, Integer> info = pairs.get(i);
					String uin = info.first;
					int type = 0;
					// Only a second value of exactly 1 maps to subtype 1; every other value, such
					// as 2, is matched as subtype 0.
					if (info.second == 1) {
						type = 1;
					}
					radicalValues.add(new DataValue("uin", uin));
					radicalValues.add(new DataValue("subtype", type));
					where_clause += " (uin = ? ";
					where_clause += " and subtype=? ";
					where_clause += " )";
					if (i < size - 1)
						where_clause += " or ";
				}
				em.delete(tableName, where_clause, radicalValues);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
	}

	/**
	 * 批量将参数确定的uin对应的好友的添加到对应gid确定的分组中
	 *
	 * @param mSelectedFriend
	 * @param groupIdList
	 */
	public synchronized void moveFriendsToGroups(List<Friends> mSelectedFriend, List<Integer> groupIdList) {
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			// The two lists are read in parallel, with friend i going to groupIdList.get(i), so
			// they must be non-empty and the same length or nothing happens.
			if (mSelectedFriend != null && mSelectedFriend.size() != 0 && groupIdList != null && groupIdList.size() != 0 && groupIdList.size() == mSelectedFriend.size()) {
				EntityManager em = this.entityManagerFactory.createEntityManager();
				// All friend and group updates for the batch run in one transaction. commit is
				// reached only if no exception is thrown, and tx.end runs in every case before the
				// manager closes.
				EntityTransaction tx = em.getTransaction();
				try {
					tx.begin();
					for (int i = 0; i < mSelectedFriend.size(); ++i) {

						Friends temp_friends = mSelectedFriend.get(i);
						// Entries that are null or have a negative id are skipped without stopping
						// the rest of the batch.
						if (temp_friends == null || (temp_friends == null || temp_friends.getId() < 0))
							continue;
						int targetGroupId = groupIdList.get(i);
						if (temp_friends.groupid != targetGroupId)//若要移动的分组跟当前的不一样才移动
						{
							ArrayList<DataValue> radicalValue = new ArrayList<DataValue>();
							radicalValue.add(new DataValue("group_id", targetGroupId));
							// Both the target group and the friend's current group are looked up
							// by group_id before any counter changes, so their counts can be moved
							// together.
							Groups modifyGroup = em.find(Groups.class, radicalValue);

							ArrayList<DataValue> values = new ArrayList<DataValue>();
							values.add(new DataValue("group_id", temp_friends.groupid));
							Groups hostGroup = em.find(Groups.class, values);
							if (modifyGroup == null || hostGroup == null)
								throw new NullPointerException("updateFriendListWithMove groups is null");
							modifyGroup.group_friend_count++;
							hostGroup.group_friend_count--;
							// Status 10 or 11 is what this method counts as online, so only those
							// friends also move one from the old group's online count to the new
							// one's.
							if (temp_friends.status == 10 || temp_friends.status == 11) {
								modifyGroup.group_online_friend_count++;
								hostGroup.group_online_friend_count--;
							}
							// The id is narrowed to a byte; for example a target of 200 is stored
							// as -56. The comparison above uses the unnarrowed int.
							temp_friends.groupid = (byte) targetGroupId;

							em.update(temp_friends);
							em.update(modifyGroup);
							em.update(hostGroup);
						}
					}
					tx.commit();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					tx.end();
					em.close();
				}
			}
		}
	}


	/**
	 * 按群uin查询群名称
	 */
	public String getTroopName(String troopUin, String sortBy) {
		// Uses the first matching row only, and returns null when there is no match, the cursor is
		// null or an exception is caught.
		String troopName = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			try {
				DBSecretCursor dbCursor = queryTroopNameCursor(troopUin, sortBy);
				if (dbCursor != null) {
					if (dbCursor.moveToNext()) {
						int col_troopname = dbCursor.getColumnIndex("troopname");
						troopName = dbCursor.getString(col_troopname);
					}
					dbCursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return troopName;
	}

	/**
	 * 获得所有群信息
	 */
	public List getAllTroopInfos() {

		List infosList = null;
		// Returns null right away when the factory is missing or closed, before building any SQL.
		if (this.entityManagerFactory == null || !this.entityManagerFactory.isOpen()) {
			return infosList;
		}
		StringBuilder sbSql = new StringBuilder();
		sbSql.append("select troopcode,troopuin,troopname from ");
		sbSql.append(new TroopInfo().getTableName());
		String sql = sbSql.toString();
		EntityManager em = this.entityManagerFactory.createEntityManager();
		try {
			DBSecretCursor dbCursor = em.rawQuery(sql, null);
			if (dbCursor == null) {
				return infosList;
			}
			infosList = new ArrayList<SearchTroopInfoData>();
			String troopUin, troopName, troopCode;
			// Each row becomes a SearchTroopInfoData holding uin, name and groupCode, taken from
			// troopuin, troopname and troopcode.
			while (dbCursor.moveToNext()) {
				troopUin = dbCursor.getString(dbCursor.getColumnIndex("troopuin"));
				troopName = dbCursor.getString(dbCursor.getColumnIndex("troopname"));
				troopCode = dbCursor.getString(dbCursor.getColumnIndex("troopcode"));
				SearchTroopInfoData searchTroopInfoData = new SearchTroopInfoData();
				searchTroopInfoData.uin = troopUin;
				searchTroopInfoData.name = troopName;
				searchTroopInfoData.groupCode = troopCode;
				infosList.add(searchTroopInfoData);
			}
			dbCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			infosList = null;
		} finally {
			em.close();
		}
		// An empty table gives null, not an empty list, so callers test for null only.
		if (infosList == null || infosList.size() <= 0)
			return null;
		return infosList;
	}

	/**
	 * 查询分组,返回Group组成的list
	 *
	 * @param whereClause
	 * @param radicalValue
	 * @param sortBy
	 */
	public List<Groups> queryGroupList(String whereClause, List<DataValue> radicalValue, String sortBy) {
		// Lets the entity manager map Groups rows directly. On an exception the result stays null,
		// but unlike the raw-SQL readers an empty list is returned as is.
		List<Groups> list = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				list = em.queryList(Groups.class, false, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return list;
	}

	/**
	 * 移除自定义表情信息
	 */
	public synchronized void deleteDiyEmoItem(DiyEmoItem diyEmoItem) {
		// Deletes every row whose md5 equals the item's. A null item raises an exception inside
		// try, which is printed, and nothing is deleted.
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String whereClause = "md5 =?";
				List<DataValue> dataValues = new ArrayList<DataValue>();
				dataValues.add(new DataValue("md5", diyEmoItem.md5));
				em.delete(new DiyEmoItem().getTableName(), whereClause, dataValues);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
	}


	/**
	 * 移除最近使用表情
	 */
	public synchronized void deleteRecentEmoItem(RecentEmoItem recentEmo) {
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			// A recent emoticon row is removed only when type, resid and filePath all match.
			if (recentEmo != null) {
				EntityManager em = this.entityManagerFactory.createEntityManager();
				try {
					String whereClause = "type=? AND resid=? AND filePath=?";
					List<DataValue> dataValues = new ArrayList<DataValue>();
					dataValues.add(new DataValue("type", recentEmo.type));
					dataValues.add(new DataValue("resid", recentEmo.resid));
					dataValues.add(new DataValue("filePath", recentEmo.filePath));
					em.delete(new RecentEmoItem().getTableName(), whereClause, dataValues);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					em.close();
				}
			}
		}

	}


	/**
	 * 删除表
	 *
	 * @param table
	 */
	public boolean removeTable(String table) {
		// Returns the manager's dropTable result, or false if the factory is unusable or dropping
		// throws.
		boolean result = false;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				result = em.dropTable(table);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return result;
	}

	public DBSecretCursor queryFriends(String whereClause, List<DataValue> radicalValue, String sortBy) {
		return queryFriendsCursor(whereClause, radicalValue, sortBy);
	}

	/**
	 * 获得群信息的list
	 */
	public List getTroopSelfInfoList() {
		List<TroopListItem> list = null;
		if (this.entityManagerFactory == null || !this.entityManagerFactory.isOpen()) {
			return null;
		}
		StringBuilder sbSql = new StringBuilder();
		// The TroopInfo columns troopuin and troopcode are aliased to troopuinstr and troopcodestr
		// so they do not clash with the same-named TroopSelfInfo columns read by getColumnIndex
		// below.
		sbSql.append("select s.troopuin,s.troopcode,s.timeSec,i.troopuin as troopuinstr,i.troopcode as troopcodestr,i.troopowneruin,i.troopname,i.troopface,i.troopmemo,i.fingertroopmemo,s.troopmask, s.troopnotify from ");
		// A left join keeps every troop the user belongs to. When no TroopInfo row matches, the
		// troopInfo fields built below come out null or zero.
		sbSql.append(new TroopSelfInfo().getTableName()).append(" s left join ").append(new TroopInfo().getTableName()).append(" i on s.troopuin = i.troopuin ");
		sbSql.append("order by s.troopmask");
		String sql = sbSql.toString();
		EntityManager em = this.entityManagerFactory.createEntityManager();
		try {
			DBSecretCursor dbCursor = em.rawQuery(sql, null);
			if (dbCursor == null) {
				return null;
			}
			list = new ArrayList<TroopListItem>();
			while (dbCursor.moveToNext()) {
				// Each row fills a TroopSelfInfo from the s columns and a TroopInfo from the i
				// columns, and pairs them in one TroopListItem.
				TroopSelfInfo troopSelfInfo = new TroopSelfInfo();
				TroopInfo troopInfo = new TroopInfo();
				String troopuin = dbCursor.getString(dbCursor.getColumnIndex("troopuin"));
				String troopcode = dbCursor.getString(dbCursor.getColumnIndex("troopcode"));
				long timeSec = dbCursor.getLong(dbCursor.getColumnIndex("timeSec"));

				String troopuinstr = dbCursor.getString(dbCursor.getColumnIndex("troopuinstr"));
				String troopcodestr = dbCursor.getString(dbCursor.getColumnIndex("troopcodestr"));
				String troopowneruin = dbCursor.getString(dbCursor.getColumnIndex("troopowneruin"));
				String troopname = dbCursor.getString(dbCursor.getColumnIndex("troopname"));
				short troopface = dbCursor.getShort(dbCursor.getColumnIndex("troopface"));
				String troopmemo = dbCursor.getString(dbCursor.getColumnIndex("troopmemo"));
				String fingertroopmemo = dbCursor.getString(dbCursor.getColumnIndex("fingertroopmemo"));
				int troopmask = dbCursor.getInt(dbCursor.getColumnIndex("troopmask"));
				int troopnotify = dbCursor.getInt(dbCursor.getColumnIndex("troopnotify"));

				troopSelfInfo.troopcode = troopcode;
				troopSelfInfo.troopuin = troopuin;
				troopSelfInfo.timeSec = timeSec;
				troopSelfInfo.troopmask = troopmask;
				troopSelfInfo.troopnotify = troopnotify;
				troopInfo.fingertroopmemo = fingertroopmemo;
				troopInfo.troopcode = troopcodestr;
				troopInfo.troopface = troopface;
				troopInfo.troopmemo = troopmemo;
				troopInfo.troopname = troopname;
				troopInfo.troopowneruin = troopowneruin;
				troopInfo.troopuin = troopuinstr;
				TroopListItem troopListItem = new TroopListItem();
				troopListItem.mTroopSelfInfo = troopSelfInfo;
				troopListItem.troopInfo = troopInfo;
				list.add(troopListItem);
			}
			dbCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		} finally {
			em.close();
		}
		// Rows come out ordered by troopmask, and no rows gives null.
		if (list == null || list.size() <= 0)
			return null;
		return list;
	}

	/**
	 * 最近联系人列表
	 */
	public List getRecentUsers() {
		List<RecentUser> recentUsers = null;
		if (this.entityManagerFactory == null || !this.entityManagerFactory.isOpen()) {
			return null;
		}
		EntityManager em = this.entityManagerFactory.createEntityManager();
		try {

			// Returns at most 50 RecentUser rows, ordered by tm with the largest first.
			recentUsers = em.queryList(RecentUser.class, false, null, null, null, null, "tm desc", "50");

		} catch (Exception e) {
			e.printStackTrace();
			recentUsers = null;
		} finally {

			if (em != null) {
				em.close();
			}
		}
		return recentUsers;
	}

	public List queryFriendListItems(String whereClause, List<DataValue> radicalValue, String sortBy) {
		List<FriendListItem> friendsList = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			try {
				DBSecretCursor dbCursor = queryFriendsCursor(whereClause, radicalValue, sortBy);
				if (dbCursor != null) {
					friendsList = new ArrayList<FriendListItem>();
					while (dbCursor.moveToNext()) {
						FriendListItem item = new FriendListItem();
						Friends friends = new Friends();
						FriendMore friendMore = new FriendMore();
						VideoAbility videoAbility = new VideoAbility();
						String uin, name, nick, signature;
						short faceid;
						byte status, sqqtype, groupid, memberLevel, sqqOnLineState, detalStatusFlag, isIphoneOnline;
						boolean isMqqOnLine, isSupportVideo;
						long datetime, lastfacetime, dwtimestamp;

						uin = dbCursor.getString(dbCursor.getColumnIndex("uin"));
						name = dbCursor.getString(dbCursor.getColumnIndex("name"));
						// getColumnIndexOrThrow makes a missing nick column throw, which the catch
						// turns into a null result.
						nick = dbCursor.getString(dbCursor.getColumnIndexOrThrow("nick"));
						faceid = dbCursor.getShort(dbCursor.getColumnIndex("faceid"));
						// Integer columns are narrowed to bytes to match the bean fields; values
						// outside -128..127 wrap.
						status = (byte) dbCursor.getInt(dbCursor.getColumnIndex("status"));
						sqqtype = (byte) dbCursor.getInt(dbCursor.getColumnIndex("sqqtype"));
						groupid = (byte) dbCursor.getInt(dbCursor.getColumnIndex("groupid"));
						memberLevel = (byte) dbCursor.getInt(dbCursor.getColumnIndex("memberLevel"));
						// Any nonzero value reads as true; only 0 is false.
						isMqqOnLine = dbCursor.getInt(dbCursor.getColumnIndex("isMqqOnLine")) == 0 ? false : true;
						sqqOnLineState = (byte) dbCursor.getInt(dbCursor.getColumnIndex("sqqOnLineState"));
						detalStatusFlag = (byte) dbCursor.getInt(dbCursor.getColumnIndex("detalStatusFlag"));
						datetime = dbCursor.getLong(dbCursor.getColumnIndex("datetime"));
						lastfacetime = dbCursor.getLong(dbCursor.getColumnIndex("lastfacetime"));
						dwtimestamp = dbCursor.getLong(dbCursor.getColumnIndex("dwtimestamp"));
						signature = dbCursor.getString(dbCursor.getColumnIndex("signature"));
						isSupportVideo = dbCursor.getInt(dbCursor.getColumnIndex("isSupportVideo")) == 0 ? false : true;
						isIphoneOnline = (byte) dbCursor.getInt(dbCursor.getColumnIndex("isIphoneOnline"));

						friends.uin = uin;
						friends.name = name;
						friends.faceid = faceid;
						friends.status = status;
						friends.sqqtype = sqqtype;
						friends.groupid = groupid;
						friends.memberLevel = memberLevel;
						friends.isMqqOnLine = isMqqOnLine;
						friends.sqqOnLineState = sqqOnLineState;
						friends.detalStatusFlag = detalStatusFlag;
						friends.datetime = datetime;
						friends.lastfacetime = lastfacetime;
						friends.dwtimestamp = dwtimestamp;
						friends.nick = nick;
						friends.isIphoneOnline = isIphoneOnline;
						friendMore.uin = uin;
						friendMore.signature = signature;
						// The VideoAbility bean gets only isSupportVideo, and its uin is not set,
						// unlike friendMore's.
						videoAbility.isSupportVideo = isSupportVideo;
						item.mFriends = friends;
						item.mFriendMore = friendMore;
						item.mVideoAbility = videoAbility;
						friendsList.add(item);
					}
					dbCursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				friendsList = null;
			}
		}
		// As with the troop lists, zero rows or an error yields null.
		if (friendsList == null || friendsList.size() <= 0)
			return null;
		return friendsList;
	}

	/**
	 * 好友的数量
	 */
	public synchronized int getFriendCount() {
		int count = 0;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				// Counts rows by fetching the whole Friends table and reading the cursor's size; 0
				// also covers an unusable factory or a failed query.
				String sql = "select * from " + new Friends().getTableName();
				DBSecretCursor dbCursor = em.rawQuery(sql, null);
				if (dbCursor != null) {
					count = dbCursor.getCount();
					dbCursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return count;
	}

	/**
	 * 查询我所属的群,返回数据库查询的cursor
	 */
	public DBSecretCursor queryTroopSelfInfoCursor(String whereClause, List<DataValue> radicalValue, String sortBy) {
		// Selects all TroopSelfInfo columns with the given filter and order; the caller owns and
		// must close the returned cursor.
		DBSecretCursor dbCursor = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String table = new TroopSelfInfo().getTableName();
				dbCursor = em.queryCursor(false, table, null, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return dbCursor;
	}

	/**
	 * 查询我所属的群
	 */
	public List queryTroopSelfInfos(String whereClause, List<DataValue> radicalValue, String sortBy) {
		List<TroopSelfInfo> list = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				// Unlike getTroopSelfInfoList, this maps TroopSelfInfo rows alone, with no
				// TroopInfo join.
				list = em.queryList(TroopSelfInfo.class, false, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return list;
	}

	@Override
	public void release() {
		// Clearing the field makes every later call fail its factory check. The factory itself is
		// not closed here.
		this.entityManagerFactory = null;
	}

	/**
	 * 查询群信息,返回数据库查询的cursor
	 */
	public DBSecretCursor queryTroopInfoCursor(String whereClause, List<DataValue> radicalValue, String sortBy) {
		// Same pattern as queryTroopSelfInfoCursor, but over the TroopInfo table.
		DBSecretCursor dbCursor = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				String table = new TroopInfo().getTableName();
				dbCursor = em.queryCursor(false, table, null, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return dbCursor;
	}

	public synchronized List getDiyEmoItems() {
		List list = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			DBSecretCursor cursor = null;
			try {
				String sqlSelect = "select * from " + new DiyEmoItem().getTableName();
				cursor = em.rawQuery(sqlSelect, null);
				// The getCount check means an empty table returns null rather than an empty list.
				if (cursor != null && cursor.getCount() > 0) {
					list = new ArrayList();
					while (cursor.moveToNext()) {
						DiyEmoItem diyEmoItem = new DiyEmoItem();
						// The row's _id is copied through setId so the bean keeps its database
						// identity, along with filePath, md5 and seq.
						long _id = cursor.getLong(cursor.getColumnIndex("_id"));
						String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
						String md5 = cursor.getString(cursor.getColumnIndex("md5"));
						long seq = cursor.getLong(cursor.getColumnIndex("seq"));
						diyEmoItem.setId(_id);
						diyEmoItem.filePath = filePath;
						diyEmoItem.md5 = md5;
						diyEmoItem.seq = seq;
						list.add(diyEmoItem);
					}
				}
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			} finally {
				em.close();
			}
		}
		return list;
	}




	public int getRecentEmoCount(){
		int count = 0;
		if(this.entityManagerFactory!=null && this.entityManagerFactory.isOpen()){
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try{
				// Counts rows by selecting the whole RecentEmoItem table. Exceptions are swallowed
				// without printing, so a failure reads as 0.
				String sqlSelect = "select * from "+new RecentEmoItem().getTableName();
				DBSecretCursor cursor = em.rawQuery(sqlSelect,null);
				if(cursor!=null){
					count = cursor.getCount();
					cursor.close();
				}
			}catch(Exception e){
			}finally{
				em.close();
			}
		}
		return count;
	}



	/**
	 * 查询群信息
	 */
	public List queryTroopInfos(String whereClause, List<DataValue> radicalValue, String sortBy) {
		List<TroopInfo> list = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				// Result is null on an unusable factory or an exception; otherwise it is whatever
				// queryList returns for the filter.
				list = em.queryList(TroopInfo.class, false, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return list;
	}


	/**
	 * 查询最近使用表情
	 */
	public List queryRecentEmoticons(String whereClause, List<DataValue> radicalValue, String sortBy) {
		List<RecentEmoItem> list = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			try {
				list = em.queryList(RecentEmoItem.class, false, whereClause, radicalValue, null, null, sortBy, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				em.close();
			}
		}
		return list;
	}

	/**
	 * Reads every RecentEmoItem row by hand, copying _id, selfUin, type, resid, thumImgPath and
	 * filePath. It returns null for an empty table or an error.
	 */
	public synchronized ArrayList<RecentEmoItem> getRecentEmoItems() {
		ArrayList<RecentEmoItem> list = null;
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			EntityManager em = this.entityManagerFactory.createEntityManager();
			DBSecretCursor cursor = null;
			try {
				String sqlSelect = "select * from " + new RecentEmoItem().getTableName();
				cursor = em.rawQuery(sqlSelect, null);
				if (cursor != null && cursor.getCount() > 0) {
					list = new ArrayList();
					while (cursor.moveToNext()) {
						RecentEmoItem recentEmoItem = new RecentEmoItem();
						long _id = cursor.getLong(cursor.getColumnIndex("_id"));
						long selfUin = cursor.getLong(cursor.getColumnIndex("selfUin"));
						int type = cursor.getInt(cursor.getColumnIndex("type"));
						int resid = cursor.getInt(cursor.getColumnIndex("resid"));
						String thumImgPath = cursor.getString(cursor.getColumnIndex("thumImgPath"));
						String filePath = cursor.getString(cursor.getColumnIndex("filePath"));

						recentEmoItem.setId(_id);
						recentEmoItem.selfUin = selfUin;
						recentEmoItem.type = type;
						recentEmoItem.resid = resid;
						recentEmoItem.filePath = filePath;
						recentEmoItem.thumImgPath = thumImgPath;

						list.add(recentEmoItem);
					}
				}
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			} finally {
				em.close();
			}
		}
		return list;
	}


	/**
	 * 添加或更新好友
	 *
	 * @param friendUin
	 * @param friendNick
	 * @param faceid
	 */
	public void addOrUpdateFriend(String friendUin, String friendNick, int faceid) {
		if (this.entityManagerFactory != null && this.entityManagerFactory.isOpen()) {
			// A null or empty uin does nothing.
			if (friendUin != null && friendUin.length() != 0) {
				EntityManager em = this.entityManagerFactory.createEntityManager();
				try {
					List<DataValue> dataValues = new ArrayList<DataValue>();
					dataValues.add(new DataValue("uin", friendUin));
					// The friend is looked up by uin alone, whatever group it is in.
					Friends friend = em.find(Friends.class, dataValues);
					// A new friend is stored with the given nick and faceid in group -9.
					if (friend == null) {
						friend = new Friends();
						friend.uin = friendUin;
						friend.nick = friendNick;
						friend.faceid = (short) faceid;
						friend.groupid = (byte) -9;
						em.persist(friend);
					} else {
						List<DataValue> values2 = new ArrayList<DataValue>();
						values2.add(new DataValue("group_id", friend.groupid));
						Groups hostGroups = em.find(Groups.class, values2);
						if (hostGroups != null) {
							// An existing friend is taken out of its current group first. The
							// total, and for a friend not offline also the online count, drop by
							// one but never go below 0.
							hostGroups.group_friend_count = hostGroups.group_friend_count > 0 ? hostGroups.group_friend_count - 1 : 0;
							if (!friend.isOffline()) {
								hostGroups.group_online_friend_count = hostGroups.group_online_friend_count > 0 ? hostGroups.group_online_friend_count - 1 : 0;
							}
							em.update(hostGroups);
						}
						// Only groupid changes for an existing friend; friendNick and faceid are
						// not applied to it.
						friend.groupid = (byte) -9;
						em.update(friend);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					em.close();
				}
			}
		}
	}


}
