/*
 * Caches a friend list as rows of one FriendData table, told apart by a type code: 1 for groups
 * (Group), 2 for friend-to-group links (GroupFriend) and 3 for nicknames and remarks (FriendNick).
 * Each save method converts one list into rows tagged with the current uin from QZoneCheckData and
 * the caller's dataKey. It then clears the stored rows of that type and inserts the new ones.
 * loadFriends reads the three types back, in the same order, into lists the caller supplies.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import cannon.FriendNick;
import cannon.Group;
import cannon.GroupFriend;

import com.tencent.pad.qq.module.qzone.qzone.database.FriendData;
import com.tencent.pad.qq.module.qzone.qzone.database.FriendDataDAO;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

import java.util.ArrayList;
import java.util.List;

public class FriendManager {

	private final String logTag = getClass().getSimpleName();

	private static FriendManager mThis = null;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static FriendManager getInstance() {
		if (mThis == null) {
			mThis = new FriendManager();
		}
		return mThis;
	}

	/**
	 * Fills the three lists in order and returns how many stages succeeded, from 0 to 3, stopping
	 * at the first type that has no rows. Example: groups stored but no links gives 1, with only
	 * friendGroupList filled. The lists are appended to, not cleared.
	 */
	public int loadFriends(String dataKey, ArrayList friendGroupList,
			ArrayList groupFriendList, ArrayList friendNickList) {
		int result = 0;
		String owner = String.valueOf(QZoneCheckData.getInstance().getUin());
		try {
			List<FriendData> dbfgList = FriendDataDAO.getInstance()
					.queryFriends(owner, dataKey, 1);
			if (dbfgList != null && dbfgList.size() > 0) {
				for (int i = 0; i < dbfgList.size(); i++) {
					Group fg = new Group();
					// itemId holds the group id as text; a non-numeric value throws
					// NumberFormatException, which the catch below turns into a result of 0.
					fg.groupId = Integer.valueOf(dbfgList.get(i).itemId);
					fg.groupName = dbfgList.get(i).name;
					friendGroupList.add(fg);
				}
				result = 1;
			} else {
				// With no groups stored, the later types are not queried at all.
				return result;
			}

			List<FriendData> dbgfList = FriendDataDAO.getInstance()
					.queryFriends(owner, dataKey, 2);
			if (dbgfList != null && dbgfList.size() > 0) {
				for (int i = 0; i < dbgfList.size(); i++) {
					GroupFriend gf = new GroupFriend();
					gf.uin = Long.valueOf(dbgfList.get(i).itemId);
					gf.groupId = Integer.valueOf(dbgfList.get(i).groupId);
					groupFriendList.add(gf);
				}
				result = 2;
			} else {
				return result;
			}

			List<FriendData> dbfnList = FriendDataDAO.getInstance()
					.queryFriends(owner, dataKey, 3);
			if (dbfnList != null && dbfnList.size() > 0) {
				for (int i = 0; i < dbfnList.size(); i++) {
					FriendNick fn = new FriendNick();
					fn.uin = Long.valueOf(dbfnList.get(i).itemId);
					fn.nick = dbfnList.get(i).name;
					fn.remark = dbfnList.get(i).remark;
					friendNickList.add(fn);
				}
				result = 3;
			} else {
				return result;
			}
		} catch (Exception e) {
			// Any failure reports 0, but entries already added to the lists stay there.
			result = 0;
		} catch (Throwable e) {
			result = 0;
		}
		return result;
	}

	public void saveGroups(ArrayList list, String dataKey) {
		try {
			// A null or empty list returns before the delete, so the rows already stored survive.
			if (list == null || list.size() <= 0) {
				return;
			}
			String owner = String.valueOf(QZoneCheckData.getInstance()
					.getUin());
			List<FriendData> dbfgList = new ArrayList<FriendData>();
			// The delete gets only the type code, so nothing in this call limits it by owner or
			// dataKey.
			FriendDataDAO.getInstance().deleteByType(1);
			for (int i = 0; i < list.size(); i++) {
				FriendData dbfg = new FriendData();
				dbfg.ownerUin = owner;
				dbfg.dataKey = dataKey;
				dbfg.type = 1;
				// Each element must be a Group; any other type throws ClassCastException, which
				// the empty catch swallows after the delete has already run.
				dbfg.itemId = String.valueOf(((Group) list.get(i)).groupId);
				dbfg.name = ((Group) list.get(i)).groupName;
				dbfgList.add(dbfg);
			}
			FriendDataDAO.getInstance().insertList(owner, dataKey, dbfgList);
		} catch (Exception e) {
		}
	}

	public void saveFriends(ArrayList list, String dataKey) {
		try {
			if (list == null || list.size() <= 0) {
				return;
			}
			String owner = String.valueOf(QZoneCheckData.getInstance()
					.getUin());
			List<FriendData> dbgfList = new ArrayList<FriendData>();
			// Follows the same pattern as saveGroups with type 2: the uin goes to itemId and the
			// group id to groupId, both as text so that loadFriends can parse them back.
			FriendDataDAO.getInstance().deleteByType(2);
			for (int i = 0; i < list.size(); i++) {
				FriendData dbgf = new FriendData();
				dbgf.ownerUin = owner;
				dbgf.dataKey = dataKey;
				dbgf.type = 2;
				dbgf.itemId = String.valueOf(((GroupFriend) list.get(i)).uin);
				dbgf.groupId = String.valueOf(((GroupFriend) list.get(i)).groupId);
				dbgfList.add(dbgf);
			}
			FriendDataDAO.getInstance().insertList(owner, dataKey, dbgfList);
		} catch (Exception e) {
		}
	}

	public void saveNicks(ArrayList list, String dataKey) {
		try {
			if (list == null || list.size() <= 0) {
				return;
			}
			String owner = String.valueOf(QZoneCheckData.getInstance()
					.getUin());
			List<FriendData> dbgfList = new ArrayList<FriendData>();
			// Type 3 rows carry the nickname in name and the remark in remark, matching what
			// loadFriends reads back.
			FriendDataDAO.getInstance().deleteByType(3);
			for (int i = 0; i < list.size(); i++) {
				FriendData dbgf = new FriendData();
				dbgf.ownerUin = owner;
				dbgf.dataKey = dataKey;
				dbgf.type = 3;
				dbgf.itemId = String.valueOf(((FriendNick) list.get(i)).uin);
				dbgf.name = ((FriendNick) list.get(i)).nick;
				dbgf.remark = ((FriendNick) list.get(i)).remark;
				dbgfList.add(dbgf);
			}
			FriendDataDAO.getInstance().insertList(owner, dataKey, dbgfList);
		} catch (Exception e) {
		}
	}
}
