/*
 * Builds UI cache items from the per-account database and keeps the shared caches in step with
 * them. Each query goes through cacheLayer.getDBData(selfUin), and each resulting row is wrapped
 * in an item object such as FriendItem, TroopItem, TroopMemberItem, StrangerItem or NearByItem.
 * Recent-contact lookups try the in-memory caches from cacheInterface first and fall back to the
 * database, writing what they load back into those caches. Bulk loaders for friend groups, troops
 * and the recent list return a Pair of an ordered list and a lookup map, while single-item loaders
 * return null when nothing is found. Incoming message records become recent entries through the
 * same lookup path.
 */
package com.tencent.msfqq2011.im.data.cache.uicache;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.msfqq2011.im.bean.FriendListItem;
import com.tencent.msfqq2011.im.bean.TroopListItem;
import com.tencent.msfqq2011.im.data.cache.CacheLayerInterface;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.NearByItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.SayHelloItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.SystemItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.msfqq2011.im.data.cache.uicache.interfaces.CacheInterface;
import com.tencent.msfqq2011.im.data.db.DataValue;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.padqq.utils.UIThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheDBUser {
	/**
	 * Sort columns for every friend-list query, so each group lists its friends by status, then
	 * detalStatusFlag, then name.
	 */
	private static final String SQL_ORDER_BY = "status,detalStatusFlag,name";

	/**
	 * Every cache access goes through cacheInterface.getCacheInstance() at call time, not through
	 * a stored CacheInstance.
	 */
	CacheInterface cacheInterface = null;

	private CacheLayerInterface cacheLayer = null;

	/**
	 * Account whose database every query here reads, except refreshTroopMember, which takes its
	 * own account argument.
	 */
	String selfUin = null;

	public CacheDBUser(String mSelfUin, CacheLayerInterface cLayer, CacheInterface ci) {
		selfUin = mSelfUin;
		cacheLayer = cLayer;
		cacheInterface = ci;
	}

	/**
	 * 填充一个分组的好友,并按联系人的"第一在线"分到在线组中区.
	 * 
	 * @param node
	 *            被填充的分组
	 * @param funcache
	 *            好友缓存Map
	 * @param onlineCache
	 *            好友在线组缓存
	 */
	private void fillGroupFriends(TreeNode node, Map funcache, List onlineCache) {
		// Queries the friends whose groupid equals this node's group id; the synthetic blacklist
		// node from getFriendGroups, id -9, is filled through this same query.
		int group_id = node.group.group_id;

		List sqlp = new ArrayList();
		sqlp.add(new DataValue("groupid", group_id));

		List fs = cacheLayer.getDBData(selfUin).queryFriendList("f.groupid=?", sqlp, SQL_ORDER_BY);
		if (fs != null && fs.size() > 0) {
			List fuis = new ArrayList();
			for (int i = 0; i < fs.size(); i++) {
				FriendListItem fi = (FriendListItem) fs.get(i);
				if (fi == null)
					continue;

				// Each row becomes a fresh FriendItem, which is put into funcache by uin, so a uin
				// seen in two groups keeps only the later item in the map while each group holds
				// its own.
				FriendItem fui = new FriendItem(fi.mFriends.uin);
				fui.setFriendMore(fi.mFriendMore);
				fui.setFriends(fi.mFriends);
				fui.setVideoAbility(fi.mVideoAbility);
				if (funcache != null)
					funcache.put(fi.mFriends.uin, fui);

				fuis.add(fui);

				// Only friends with status 10 or 11 go into the online list, and the same
				// FriendItem object is shared between its own group and that list.
				if (onlineCache != null && (fi.mFriends.status == 10 || fi.mFriends.status == 11)) {
					// 判断是否为“第一在线”标识
					onlineCache.add(fui);
				}
			}

			// Children are replaced rather than appended, and a null or empty result clears the
			// node, so refilling a node leaves no stale friends.
			node.replaceChildren(fuis);
		} else {
			node.clearChildren();
		}
	}

	/**
	 * 缓存群成员信息。大小缓存中都没有该成员时，从数据库装入小缓存。
	 * 
	 * @param troopuin
	 *            指定群号
	 * @param troopmemberuin
	 *            指定群成员号
	 */
	private void cacheTroopMember(String troopuin, String troopmemberuin) {
		// Loads into the small cache only when the member is in neither cache; a database miss
		// leaves both caches unchanged.
		if (!cacheInterface.getCacheInstance().getTroopMemberCache().hasMember(troopuin, troopmemberuin)
				&& !cacheInterface.getCacheInstance().getTroopMemberSmallCache().hasMember(troopuin, troopmemberuin)) {
			TroopMemberInfo info = cacheLayer.getDBData(selfUin).getTroopMemberInfo(troopuin, troopmemberuin);
			if (info != null) {
				TroopMemberItem mem = new TroopMemberItem(troopmemberuin, troopuin);
				mem.setInfo(info);

				cacheInterface.getCacheInstance().getTroopMemberSmallCache().putMember(troopuin, troopmemberuin, mem);
			}
		}
	}

	/**
	 * 获取好友分组列表
	 * 
	 * @return 树型好友列表（first）和树缓存Map（second）。
	 *         分组节点中包含好友分组，每一个好友分组中又包含相应分组的好友信息，此处，好友已转为内存对象<BR>
	 *         第一分组为"在线好友"、其节点中包含所有在线好友 最后一个分组为"黑名单"、节点内包含所有黑名单列表
	 *         缓存Map中存放的是FriendItem对象
	 */

	public Pair getFriendGroups() {
		// Groups arrive ordered by seqid; the online node is later put first and the blacklist
		// node appended last, giving the order online, database groups, blacklist.
		List fgdata = cacheLayer.getDBData(selfUin).queryGroups(null, null, "seqid");

		List grouptrees = new ArrayList();
		Map cacheMap = new HashMap();
		List onlineCache = new ArrayList();

		// 创建一个分组（在线好友分组）
		Groups onlineGroup = new Groups();
		onlineGroup.datetime = 0;
		onlineGroup.group_id = -1;
		onlineGroup.group_name = "在线好友";
		onlineGroup.seqid = -1;
		onlineGroup.sqqOnLine_count = 0;
		onlineGroup.group_friend_count = 0;
		onlineGroup.group_online_friend_count = 0;
		// The online node is returned even when the database has no groups, in which case it has
		// no children.
		TreeNode onlineGroupTree = new TreeNode(onlineGroup);

		Groups blackGroup = new Groups();

		// The blacklist node is built only when at least one real group exists.
		if (fgdata != null && fgdata.size() > 0) {
			for (int i = 0; i < fgdata.size(); i++) {
				Groups fgdata_ = (Groups) fgdata.get(i);
				TreeNode fgitem = new TreeNode(fgdata_);
				grouptrees.add(fgitem);
				fillGroupFriends(fgitem, cacheMap, onlineCache);
			}

			// 加入黑名单分组
			blackGroup.datetime = 0;
			blackGroup.group_id = -9;
			blackGroup.group_name = "黑名单";
			blackGroup.seqid = -1;
			blackGroup.sqqOnLine_count = 0;
			blackGroup.group_online_friend_count = 0;
			TreeNode blackGroupTree = new TreeNode(blackGroup);

			// Passing null for the online list keeps blacklisted friends out of the online node,
			// though they still go into cacheMap.
			fillGroupFriends(blackGroupTree, cacheMap, null);

			grouptrees.add(blackGroupTree);

			// 在填充分组中，已经将每一个分组中元素都填充完毕；目前所有的分组都在grouptrees中
			blackGroup.group_friend_count = blackGroupTree.children == null ? 0
					: blackGroupTree.children.size();
		}

		// 构建第一节点的全部分组列表
		onlineGroupTree.replaceChildren(onlineCache);

		// The total leaves out the blacklist: 30 items in cacheMap with 4 blacklisted gives 26.
		// cacheMap holds distinct uins, so a uin listed in two groups counts once.
		onlineGroupTree.group.group_friend_count = cacheMap.size() - blackGroup.group_friend_count;
		onlineGroupTree.group.group_online_friend_count = onlineCache.size(); // 第一节点统计

		// 设置第一节点
		grouptrees.add(0, onlineGroupTree);

		return new Pair(grouptrees, cacheMap);
	}

	/**
	 * Loads one item straight from the database by type: 0 friend, 1 troop, 1000 troop member with
	 * tousers[0] as troop and tousers[1] as member, 1003 stranger. It returns null for other
	 * types, missing keys or a missing row, and only the member and stranger results are also
	 * written into caches.
	 */
	public BaseDataItem loadDataItem(int fromuser, int tousertype, String... tousers) {
		BaseDataItem di = null;
		switch (tousertype) {
		case 0:
			if (tousers != null && tousers.length > 0 && tousers[0] != null) {
				Friends frnds = cacheLayer.getDBData(selfUin).getFriends(tousers[0]);

				if (frnds != null) {
					FriendItem itm = new FriendItem(tousers[0]);
					itm.setFriendMore(cacheLayer.getDBData(selfUin).getFriendMore(tousers[0]));
					itm.setFriends(frnds);

					di = itm;
				}
			}
			break;
		case 1: {
			if (tousers != null && tousers.length > 0 && tousers[0] != null) {
				TroopSelfInfo self = cacheLayer.getDBData(selfUin).getTroopSelfInfo(tousers[0]);
				TroopInfo troopinfo = cacheLayer.getDBData(selfUin).getTroopInfo(tousers[0]);
				// Both the self info and the troop info must exist; if either is missing the
				// result is null.
				if (self != null && troopinfo != null) {
					TroopItem tr = new TroopItem(String.valueOf(self.troopuin));
					tr.setSelfInfo(self);
					tr.setInfo(troopinfo);

					di = tr;
				}
			}
		}
			break;
		case 1000: {
			if (tousers != null && tousers.length > 1 && tousers[0] != null && tousers[1] != null) {
				TroopMemberInfo info = cacheLayer.getDBData(selfUin).getTroopMemberInfo(tousers[0], tousers[1]);
				if (info != null) {
					TroopMemberItem mem = new TroopMemberItem(info.memberuin, info.troopuin);
					mem.info = info;

					// The member goes into the large member cache, not the small one.
					cacheInterface.getCacheInstance().getTroopMemberCache().putMember(info.troopuin, info.memberuin, mem);

					// 处理最近列表项缓存中的数据
					List recent = cacheInterface.getCacheInstance().getRecentUserListCache().getRecentList();
					for (int i = 0; recent != null && i < recent.size(); i++) {
						RecentItem recitem = (RecentItem) recent.get(i);
						// Recent entries of type 1000 are rebound by member uin alone, so the new
						// item replaces the data item for that uin whatever its troop.
						if (recitem.getType() == 1000 && info.memberuin.equals(recitem.getUin()))
							recitem.setDataItem(mem);
					}

					di = mem;
				}
			}
		}
			break;
		case 1003: {
			if (tousers != null && tousers.length > 0 && tousers[0] != null) {
				Stranger str = cacheLayer.getDBData(selfUin).getStranger(tousers[0]);
				if (str != null) {
					StrangerItem itm = new StrangerItem(str.uin);
					itm.stranger = str;

					cacheInterface.getCacheInstance().getStrangerCache().putItem(str.uin, itm);

					di = itm;
				}
			}
		}
			break;
		}
		return di;
	}

	/**
	 * Returns null for a null or empty cardid or when no card row exists; the result is not
	 * cached.
	 */
	public NearByItem getNearByItem(String cardid) {
		NearByItem itm = null;

		if (cardid != null && cardid.length() != 0) {
			Card ct = cacheLayer.getDBData(selfUin).getCard(cardid);
			if (ct != null) {
				itm = new NearByItem(cardid);
				itm.setCard(ct);
			}
		}

		return itm;
	}

	/**
	 * 获生RecentItem实例，此方法不会将此项与当前缓存关联
	 * 
	 * @return RecentItem实例
	 */
	public RecentItem getRecentItem(RecentUser recuser) {
		RecentItem itm = null;

		if (recuser != null) {
			// 确定是否已有此RecentItem的实例
			BaseDataItem fi = null;
			// The data item is resolved by type; an unknown type leaves it null, yet a RecentItem
			// is still returned. Newly loaded stranger, troop member and nearby items are written
			// into their caches.
			switch (recuser.type) {
			case 0:
				// 先查好友缓存，没有时从数据库装入陌生人
				fi = cacheInterface.getCacheInstance().getFriendListCache().getItem(new String[] { recuser.uin });
				// Only the friend cache is read first; the stranger cache is not checked, so every
				// miss reads the database and puts the stranger into the stranger cache again.
				if (fi == null) {
					Stranger str = cacheLayer.getDBData(selfUin).getStranger(recuser.uin);
					if (str != null) {
						StrangerItem itm2 = new StrangerItem(recuser.uin);
						itm2.setStranger(str);

						fi = itm2;

						cacheInterface.getCacheInstance().getStrangerCache().putItem(recuser.uin, itm2);
					}
				}
				break;
			case 1:
				// Troops come only from the troop list cache, with no database fallback, so an
				// uncached troop gives a null data item.
				fi = cacheInterface.getCacheInstance().getTroopListCache().getItem(recuser.uin);
				break;
			case 1000: {
				String troopuin = recuser.troopuin;
				String troopmemberuin = recuser.uin;
				fi = cacheInterface.getCacheInstance().getTroopMemberCache().getItem(troopuin, troopmemberuin);
				if (fi == null) { //再从小缓存中找一次
					fi = cacheInterface.getCacheInstance().getTroopMemberSmallCache().getItem(troopuin, troopmemberuin);
				}
				if (fi == null) { //最后从数据库中找一次
					TroopMemberInfo info = null;
					info = cacheLayer.getDBData(selfUin).getTroopMemberInfo(troopuin, troopmemberuin);
					if (info != null) {
						TroopMemberItem mem = new TroopMemberItem(troopmemberuin, troopuin);
						mem.setInfo(info);

						// A database hit goes into the large cache, whereas cacheTroopMember fills
						// the small one.
						cacheInterface.getCacheInstance().getTroopMemberCache().putMember(troopuin, troopmemberuin, mem);
						fi = mem;
					}
				}
				break;
			}

			case 2:
				// System and say-hello entries get a new placeholder item every time, with no
				// lookup.
				fi = new SystemItem();
				break;

			case 3:
				fi = new SayHelloItem();
				break;
			case 1001:
				// 先查附近的人缓存，没有时从数据库装入
				fi = cacheInterface.getCacheInstance().getNearByCache().getItem(recuser.uin);
				if (fi == null) {
					Card ct = cacheLayer.getDBData(selfUin).getCard(recuser.uin);
					if (ct != null) {
						NearByItem itm2 = new NearByItem(recuser.uin);
						itm2.setCard(ct);

						fi = itm2;

						cacheInterface.getCacheInstance().getNearByCache().putItem(recuser.uin, itm2);
					}
				}
				break;
			}

			itm = new RecentItem(recuser);
			itm.setDataItem(fi);
		}

		return itm;
	}

	/**
	 * 对于处于最近状态的群成员进行修改群名片后的处理，以保证能够正确显示修改后的群名片
	 * 
	 * @param selfuin
	 * @param troopuin
	 */
	public void refreshTroopMember(String selfuin, String troopuin) {
		if (troopuin == null) {
			return;
		}
		// The selfuin argument, not the field, picks the database. Troop uins are compared
		// case-insensitively, and each matching type-1000 recent entry is reloaded, put into the
		// large member cache and rebound, while an entry with no row keeps its old item.
		List recentitems = this.cacheInterface.getCacheInstance().getRecentUserListCache().getRecentList();
		if (recentitems == null || recentitems.size() == 0) {
			return;
		}
		int len = recentitems.size();
		for (int i = 0; i < len; i++) {
			RecentItem item = (RecentItem) recentitems.get(i);
			if ((item.getType() == 1000)
					&& item.getTroopUin() != null && item.getTroopUin().equalsIgnoreCase(troopuin)) {
				// 这是我关心的群成员
				TroopMemberInfo info = cacheLayer.getDBData(selfuin).getTroopMemberInfo(troopuin, item.getUin());
				if (info != null) {
					TroopMemberItem mem = new TroopMemberItem(item.getUin(), troopuin);
					mem.setInfo(info);

					cacheInterface.getCacheInstance().getTroopMemberCache().putMember(troopuin, item.getUin(), mem);
					item.setDataItem(mem);
				}
			}
		}

	}

	/**
	 * 更新群成员列表
	 * 
	 * @param troopuin
	 *            指定群号
	 * @param members
	 *            群成员（Pair，second为成员号）
	 * @param islast
	 *            是否更新小缓存中的群成员
	 */
	public synchronized void updateTroopMembers(String troopuin, List members, boolean islast) {
		// Returns at once for a null troop or a null or empty member list.
		if (troopuin == null || members == null || members.size() == 0) {
			return;
		}

		List uins = new ArrayList();
		for (int i = 0; i < members.size(); i++) {
			Pair realmember = (Pair) members.get(i);
			if (realmember == null) {
				continue;
			}
			// Only the second element, the member uin, is sent to the batch query; null pairs are
			// skipped.
			uins.add(realmember.second);
		}

		List stubs = cacheLayer.getDBData(selfUin).getTroopMemberInfos(troopuin, uins);

		if (stubs != null) {
			for (int i = 0; i < stubs.size(); i++) {
				TroopMemberInfo info = (TroopMemberInfo) stubs.get(i);
				if (info == null)
					continue;
				TroopMemberItem mem = null;
				if(islast){ //islast代表这批次是请求最近群成员的那一批，采用小缓存
					mem = (TroopMemberItem)cacheInterface.getCacheInstance().getTroopMemberSmallCache().getItem(info.troopuin, info.memberuin);;
				}else{
					mem = (TroopMemberItem)cacheInterface.getCacheInstance().getTroopMemberCache().getItem(info.troopuin, info.memberuin);;
				}
				
				// Only members already in the chosen cache get the new info; rows for uncached
				// members are dropped and nothing is inserted.
				if(mem!=null){
					mem.setInfo(info);
				}
			}
		}
	}

	/**
	 * Turns each non-null record into a RecentUser keyed by frienduin with the record time, caches
	 * the troop member first for troop records, then pushes the resulting RecentItem into the
	 * recent list, with insertsort passed on to updateRecent.
	 */
	public void addMessageRecords(ArrayList msgrecords, boolean insertsort) {
		if (msgrecords == null) {
			return;
		}

		for (int i = 0; i < msgrecords.size(); i++) {
			MessageRecord record = (MessageRecord) msgrecords.get(i);
			if (record == null)
				continue;

			RecentUser recentuser = new RecentUser();
			recentuser.uin = record.frienduin;
			recentuser.tm = record.time;
			recentuser.type = record.istroop;
			recentuser.subtype = 0;

			switch (recentuser.type) {
			case 1: {
				recentuser.subtype = 1;
				String senderuin = record.senderuin;

				// Messages sent by selfUin are not cached as troop members.
				if (!TextUtils.equals(senderuin, selfUin)) {
					cacheTroopMember(record.frienduin, senderuin);
				}
				break;
			}
			case 1000: {
				// record.senderuin:群uin#群code
				// RecentUser.troopuin:群uin
				// RecentUser.troopcode:群code
				String[] troopparts = record.senderuin.split("#");
				if (troopparts != null && troopparts.length == 2) {
					recentuser.troopcode = troopparts[1];
					recentuser.troopuin = troopparts[0];
					String frienduin = record.frienduin;
					cacheTroopMember(recentuser.troopuin, frienduin);
				}
				break;
			}
			}

			// For type 1000, the member was cached just above, so getRecentItem finds it in the
			// small cache instead of reading the database.
			RecentItem item = getRecentItem(recentuser);
			item.setMessageRecord(record);

			this.cacheInterface.getCacheInstance().getRecentUserListCache().updateRecent(item, insertsort);
		}
	}

	public Pair getRecentItems() {
		List items = cacheLayer.getDBData(selfUin).getRecentUsers();
		// Returns null, not an empty pair, when the database has no recent users.
		if (items == null || items.size() == 0) {
			return null;
		}

		List list = new ArrayList();
		Map map = new HashMap();
		for (int i = 0; i < items.size(); i++) {
			RecentUser user = (RecentUser) items.get(i);

			RecentItem item = getRecentItem(user);

			// index is the unread count: a reload keeps the count the list shows
			RecentItem shown = this.cacheInterface.getCacheInstance().getRecentUserListCache().findItemByType(user.uin, user.type);
			item.index = shown != null ? shown.index : 0;

			// The last message for this uin and type is attached when one exists; otherwise the
			// item has none.
			MessageRecord mr = cacheLayer.getDBData(selfUin).getLastMessageRecord(user.uin, user.type);
			if (mr != null)
				item.setMessageRecord(mr);

			list.add(item);

			// The key pairs uin with type, so one uin under two types gives two entries; Pair
			// equality compares both elements.
			Pair key = new Pair(user.uin, user.type);
			map.put(key, item);
		}

		Pair pair = new Pair(list, map);

		return pair;
	}

	public FriendInfoItem getFriendInfoItem(String uin) {
		FriendInfoItem item = null;

		if (uin != null && uin.length() != 0) {
			FriendInfo info = cacheLayer.getDBData(selfUin).getFriendInfo(uin);
			// A row without frienduin is treated like a missing row and gives null.
			if (info != null && info.frienduin != null) {
				item = new FriendInfoItem(info.frienduin);
				item.setInfo(info);
			}
		}

		return item;
	}

	/**
	 * 异步刷新项目缓存信息（装载无缓存信息）
	 * 
	 * @param fromuser
	 *            请求方
	 * @param tousertype
	 *            缓存类型
	 * @param tousers
	 *            缓存键值
	 */
	public void loadDataItemAsync(int fromuser, int tousertype, String... tousers) {
		// Returns immediately; the fetch runs as a DataFetchTask on UIThreadPool, which holds this
		// instance and the arguments.
		UIThreadPool.excuteTask(new DataFetchTask(this, fromuser, tousertype, tousers));
	}

	/**
	 * 获取所有的群列表
	 * 
	 * @return 群列表（first）和群缓存Map（second）。
	 */
	public Pair getTroopItems() {
		List troopitems = cacheLayer.getDBData(selfUin).getTroopList();
		List groups = new ArrayList();
		Map cacheMap = new HashMap();

		if (troopitems != null && troopitems.size() > 0) {
			for (int i = 0; i < troopitems.size(); i++) {
				TroopListItem td = (TroopListItem) troopitems.get(i);
				if (td == null)
					continue;
				// List and map both key on String.valueOf of the troop uin, the same String the
				// TroopItem is built with; a repeated uin replaces the earlier map entry but both
				// stay in the list.
				TroopItem ti = new TroopItem(String.valueOf(td.mTroopSelfInfo.troopuin));
				ti.setSelfInfo(td.mTroopSelfInfo);
				ti.setInfo(td.troopInfo);
				cacheMap.put(String.valueOf(td.mTroopSelfInfo.troopuin), ti);

				groups.add(ti);
			}
		}
		
		//Pair.second中保存的是群UIN和由群UIN创建的TroopItem
		Pair pair = new Pair(groups, cacheMap); 
		
		return pair;
	}
}
