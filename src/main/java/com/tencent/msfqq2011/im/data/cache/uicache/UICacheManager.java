/*
 * Keeps one account's in-memory UI caches in a CacheInstance and refills them from a CacheDBUser;
 * the caches cover friends, troops, troop members, recent conversations, strangers, nearby
 * profiles and friend and self info. handleServiceResult is the main path: it matches each server
 * reply's command without regard to case. Mostly on success, it either reloads a whole list from
 * the database as a Pair of list and map, or patches single cached items. It then re-points recent
 * conversation entries at fresh friend or troop items. Reads go straight to the caches, except
 * getDataItem and loadDataFromDb, which go to the database, and database load results travel back
 * through a DbResultCallback to the cache layer.
 */
package com.tencent.msfqq2011.im.data.cache.uicache;

import android.os.Bundle;
import android.util.Pair;

import com.tencent.msfqq2011.im.data.cache.CacheLayerInterface;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendInfoItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.NearByItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.StrangerItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopMemberItem;
import com.tencent.msfqq2011.im.data.cache.uicache.interfaces.CacheInterface;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UICacheManager {
	private static final String	TAG			= "UICacheManager";
	/**
	 * Package-private so DbResultCallback.getCacheInstance can return it; it is null until the
	 * constructor assigns it.
	 */
	CacheInstance				cacheInstance	= null;
	private CacheDBUser			cacheDB			= null;
	/**
	 * Target for database load results sent through callback; while null, those results are
	 * dropped.
	 */
	CacheLayerInterface			layer			= null;
	/**
	 * Built by the field initializer, before the constructor body runs, so it already exists when
	 * passed to CacheDBUser.
	 */
	CacheInterface				callback		= new DbResultCallback(this);

	public UICacheManager(String uin, CacheLayerInterface layer) {
		// cacheDB is created before cacheInstance and layer are assigned, so anything reaching
		// them through callback during CacheDBUser's construction would see null.
		cacheDB = new CacheDBUser(uin, layer, callback);
		cacheInstance = new CacheInstance();
		this.layer = layer;
	}

	/**
	 * Points each recent entry whose type equals tag at the matching cached friend item. Only tag
	 * 0 has a case, so any other tag walks the list and changes nothing. A friend item with a null
	 * display name is not attached, and the entry keeps whatever item it had.
	 */
	private void loadFriendsForRecent(int tag) {
		List recent_list = getCache().getRecentUserListCache().getRecentList();
		if (recent_list == null || recent_list.size() == 0) {
			return;
		}
		for (int i = 0; i < recent_list.size(); i++) {
			RecentItem o = (RecentItem) recent_list.get(i);
			// Null entries in the recent list are skipped rather than failing the cast or the type
			// check.
			if (o != null && tag == o.getType()) {
				switch (tag) {
					case 0 :
						FriendItem i_f = (FriendItem) (getCache()
								.getFriendListCache()).getItem(new String[]{o.getUin()});
						if (i_f != null && i_f.getDisplayName() != null)
							o.setDataItem(i_f);
						break;
				}
			}
		}
	}

	private void loadNearByItem(String uin) {
		// When the database has no item for the uin, any nearby entry already cached is left as it
		// is.
		NearByItem niby = this.cacheDB.getNearByItem(uin);
		if (niby != null)
			getCache().getNearByCache().putItem(uin, niby);
	}

	private CacheInstance getCache() {
		return this.cacheInstance;
	}

	/**
	 * Attaches the cached troop item to the uin's recent entry of type 1; if either the entry or
	 * the troop item is missing, nothing changes.
	 */
	private void attachDataItemToRecent(String uin) {
		RecentItem recent_troop = getCache().getRecentUserListCache().findItemByType(uin, 1);
		if (recent_troop == null)
			return;
		BaseDataItem i_troop = getCache().getTroopListCache().getItem(uin);
		if (i_troop != null)
			recent_troop.setDataItem(i_troop);
	}

	private void loadRecentFromDb() {
		// The Pair carries the ordered list first and the lookup map second; a null result leaves
		// the recent cache untouched.
		Pair res = this.cacheDB.getRecentItems();
		if (res != null)
			getCache().getRecentUserListCache().replaceData((List) res.first,
					(Map) res.second);
	}

	public int getRecentCount(String field_u_or_g, int field_u_or_g_type) {
		RecentItem item = getCache().getRecentUserListCache().findItemByType(field_u_or_g,
				field_u_or_g_type);
		// index is the same field updateRecentCount writes, so this returns the stored count, or 0
		// when no entry of that uin and type exists.
		return item == null ? 0 : item.index;
	}

	public FriendInfoItem getFriendInfoItem(String... uins) {
		return (FriendInfoItem) getCache().getFriendInfoCache().getItem(uins);
	}

	/**
	 * Looks in the main member cache first, then in the small member cache. A hit in the small
	 * cache is copied into the main one, so the next lookup for the same troop and member succeeds
	 * on the first try.
	 */
	public TroopMemberItem getTroopMember(String tuin, String u) {
		TroopMemberItem r = (TroopMemberItem) getCache()
				.getTroopMemberCache().getItem(tuin, u);
		if (r == null) {
			r = (TroopMemberItem) this.getCache().getTroopMemberSmallCache().getItem(tuin, u);
			if (r != null)
				getCache().getTroopMemberCache().putMember(tuin, u, r);
		}
		return r;
	}

	public String getCacheString(int arg, String... params) {
		return getCache().buildCacheKey(arg, params);
	}

	public List getFriendList() {
		return getCache().getFriendListCache().getGroups();
	}

	/**
	 * Returns at once with nothing; getDataItem is the form that returns the loaded item directly.
	 */
	public void loadDataFromDb(int tag, int type, String... params) {
		this.cacheDB.loadDataItemAsync(tag, type, params);
	}

	public void handleServiceResult(FromServiceMsg resp) {
		String cmd = resp.serviceCmd;
		int resultCode = resp.resultCode;
		// The friend group list and online friend replies are handled the same way: reload all
		// friend groups from the database, then re-attach friend items to type-0 recent entries.
		if (cmd
				.equalsIgnoreCase("friendlist.getFriendGroupList")) {
			if (resultCode == BaseConstants.CODE_OK) {
				Pair ret = this.cacheDB.getFriendGroups();
				if (ret != null)
					getCache().getFriendListCache().replaceData((List) ret.first,
							(Map) ret.second);
				// Runs after the reload so recent entries get the items now held by the friend
				// list cache.
				this.loadFriendsForRecent(0);
			}
		} else if (cmd
				.equalsIgnoreCase("friendlist.getOnlineFriend")) {
			if (resultCode == BaseConstants.CODE_OK) {
				Pair ret = this.cacheDB.getFriendGroups();
				if (ret != null)
					getCache().getFriendListCache().replaceData((List) ret.first,
							(Map) ret.second);
				this.loadFriendsForRecent(0);
			}
		} else if (cmd
				.equalsIgnoreCase("ProfileService.GetSignature")) {
			// Not gated on resultCode. Signatures pair with uins by index, so uins [a, b] and sigs
			// [x, y] give a the sign x and b the sign y. Missing, empty or unequal-length arrays
			// change nothing.
			String[] uins = resp.extraData.getStringArray("array_uin");
			String[] sigs = resp.extraData.getStringArray("array_sig");
			if (uins == null || sigs == null || uins.length == 0
					|| sigs.length == 0 || uins.length != sigs.length)
				return;
			for (int i = 0; i < uins.length; i++) {
				String uin = uins[i];
				String _sig = sigs[i];
				getCache().getFriendListCache().setPersonalSign(uin, _sig);
			}
		} else if (cmd
				.equalsIgnoreCase("ProfileService.getGroupInfoReq")) {
			if (resultCode == BaseConstants.CODE_OK) {
				// An actionResult of 0 patches the one troop. Any other value reloads the whole
				// troop list from the database.
				byte ret_code = resp.extraData.getByte("actionResult");
				if (ret_code == 0) {
					TroopInfo info_back = (TroopInfo) resp.extraData
							.getParcelable("key_get_troopdetails_back");
					String tuin = resp.extraData.getString("troopuin");
					// Without troop details the method returns before the recent entry is
					// re-attached.
					if (info_back == null)
						return;
					BaseDataItem item = getCache().getTroopListCache().getItem(tuin);
					// A troop already cached is updated in place. An unknown one makes the whole
					// troop list reload from the database, which should then hold it.
					if (item != null) {
						getCache().getTroopListCache().updateTroopInfo(tuin, info_back);
					} else {
						Pair p = this.cacheDB.getTroopItems();
						if (p != null)
							getCache().getTroopListCache().replaceData(
									(List) p.first, (Map) p.second);
					}
					this.attachDataItemToRecent(tuin);
				} else {
					Pair p = this.cacheDB.getTroopItems();
					if (p != null)
						getCache().getTroopListCache().replaceData((List) p.first,
								(Map) p.second);
				}
			}
		} else if ("friendlist.getMultiTroopInfo"
				.equalsIgnoreCase(cmd)) {
			if (resultCode == BaseConstants.CODE_OK) {
				// Each entry with a non-null troopuin is written into the troop list cache and its
				// recent entry is re-pointed; null entries or entries without a uin are skipped.
				ArrayList<TroopInfo> troopinflist = resp.extraData
						.getParcelableArrayList("cmd_param_friend_multi_troopinflist_back");
				if (troopinflist != null) {
					for (int i = 0; i < troopinflist.size(); i++) {
						TroopInfo troopInfo = troopinflist.get(i);
						if (troopInfo != null && troopInfo.troopuin != null) {
							String tuin = troopInfo.troopuin;
							getCache().getTroopListCache().updateTroopInfo(tuin, troopInfo);
							this.attachDataItemToRecent(tuin);
						}
					}
				}
			}
		} else if (cmd
				.equalsIgnoreCase("friendlist.getTroopList")) {
			if (resultCode == BaseConstants.CODE_OK) {
				Pair p = this.cacheDB.getTroopItems();
				if (p != null)
					getCache().getTroopListCache().replaceData((List) p.first,
							(Map) p.second);
			}
		} else if (cmd.equalsIgnoreCase("ProfileService.GetRecentReq")) {
			// Reloads the recent list whatever the resultCode is.
			loadRecentFromDb();
		} else if (cmd.equalsIgnoreCase("MessageSvc.GetRoamMsgByTime")) {
			// the roaming messages of a recent contact are its newest ones
			if (resultCode == BaseConstants.CODE_OK) {
				this.addMessageRecords(resp.extraData.getParcelableArrayList("cmd_param_download_retrundata"), false);
			}
		} else if (cmd.equalsIgnoreCase("ProfileService.ChangeFriendName")) {
			if (resultCode == BaseConstants.CODE_OK) {
				// A successful rename without extraData throws this NullPointerException. A reply
				// missing the uin or the new name just returns.
				if (resp.extraData == null)
					throw new NullPointerException(
							"resp.extraData is null in CacheManager onHandleActionResult");
				String uin = resp.extraData.getString("uin");
				String displayname = resp.extraData.getString("com_value");
				if (uin == null || displayname == null) {
					return;
				}
				getCache().getFriendListCache().setRemark(uin, displayname);
			}
		} else if (cmd.equalsIgnoreCase("friendlist.delFriend")) {
			if (resultCode == BaseConstants.CODE_OK) {
				String uin = resp.extraData.getString("uin");
				if (uin == null) {
					return;
				}
				// A flag of 1 reloads all friend groups from the database. Any other value removes
				// the uin from the friend list and from the recent list in memory only.
				if (resp.extraData
						.getInt("cmd_param_del_friend_to_black") == 1) {
					Pair p = this.cacheDB.getFriendGroups();
					if (p != null)
						getCache().getFriendListCache().replaceData((List) p.first,
								(Map) p.second);
				} else {
					getCache().getFriendListCache().removeFriend(uin);
					getCache().getRecentUserListCache().removeFriend(uin);
				}
			}
		} else if (cmd.equalsIgnoreCase("MessageSvc.offlinemsg")) {
			// Acts only on a failed reply. When the error byte equals 16 the uin is dropped from
			// the friend list cache, while its recent entry stays.
			if (resultCode != BaseConstants.CODE_OK) {
				String uin = resp.extraData.getString("uin");

				if (uin != null
						&& resp.extraData
								.getByte("extra_bundle_set_offlinemessage_error_back") == 16) {
					getCache().getFriendListCache().removeFriend(uin);
				}
			}
		} else if (cmd
				.equalsIgnoreCase("friendlist.answerAddedFriend")) {
			if (resultCode == BaseConstants.CODE_OK) {
				Pair p = this.cacheDB.getFriendGroups();
				if (p != null)
					getCache().getFriendListCache().replaceData((List) p.first,
							(Map) p.second);
			}
		} else if (cmd.equalsIgnoreCase("friendlist.addFriend")) {
			if (resultCode == BaseConstants.CODE_OK) {
				Pair p = this.cacheDB.getFriendGroups();
				if (p != null)
					getCache().getFriendListCache().replaceData((List) p.first,
							(Map) p.second);
			}
		} else if (cmd.equalsIgnoreCase("MCardSvc.ReqCommonCard")) {
			if (resultCode == BaseConstants.CODE_OK) {
				QQLog.d(TAG, "CMD_REQCOMMONCARD ...");
				// Uses the reply's own uin, not a value from extraData.
				this.loadNearByItem(resp.uin);
			}

		} else if ("ProfileService.getFriendInfoReq"
				.equalsIgnoreCase(cmd)) {
			// The friend info always goes into the friend info cache. When its uin equals the
			// reply's uin ignoring case, it also becomes the self info. A non-empty nickname is
			// copied onto the friend list item, if one exists.
			if (resultCode == BaseConstants.CODE_OK) {
				FriendInfo fInfo = (FriendInfo) resp.extraData
						.getParcelable("key_get_friendinfo_back");
				if (fInfo != null) {
					FriendInfoItem fii = new FriendInfoItem(fInfo.frienduin);
					fii.setInfo(fInfo);
					getCache().getFriendInfoCache().putItem(fInfo.frienduin, fii);
					if (fii.getUin() != null
							&& fii.getUin().equalsIgnoreCase(resp.uin))
						getCache().getSelfInfoCache().setSelfInfo(fii);
					if (fInfo.nickname != null && fInfo.nickname.length() > 0) {
						FriendItem item = (FriendItem) getCache()
								.getFriendListCache().getItem(new String[]{fInfo.frienduin});
						if (item != null)
							item.setNickName(fInfo.nickname);
					}
				}
			}

		} else if ("MessageSvc.GetMsgV2".equalsIgnoreCase(cmd)
				|| "MessageSvc.GetGroupMsg"
						.equalsIgnoreCase(cmd)
				|| "MessageSvc.PushGroupMsg"
						.equalsIgnoreCase(cmd)
				|| "AccostSvc.SvrMsg".equalsIgnoreCase(cmd)) {
			// The four message commands share this path, with extra steps for two of them.
			// GetMsgV2 may first reload friends or troops, as its flags ask. GetGroupMsg with roam
			// flag 1 or 2 stops before any records are added. Every other case adds the delivered
			// records with dump_idx_only false.
			if (resp.resultCode == BaseConstants.CODE_OK) {
				if (resp.extraData == null) {
					return;
				}
				if ("MessageSvc.GetMsgV2"
						.equalsIgnoreCase(cmd)) {
					if (resp.extraData.getBoolean("isAddFriends", false)) {
						Pair res = cacheDB.getFriendGroups();
						if (res != null)
							getCache().getFriendListCache().replaceData((List) res.first,
									(Map) res.second);
					}
					if (resp.extraData
							.getBoolean("param_add_troop_back_msg", false)) {
						Pair res = cacheDB.getTroopItems();
						if (res != null)
							getCache().getTroopListCache().replaceData((List) res.first,
									(Map) res.second);
					}
				}

				if ("MessageSvc.GetGroupMsg"
						.equalsIgnoreCase(cmd)) {
					// Bundle.getInt gives 0 when the key is absent, so such a reply falls through
					// and its records are added.
					int group_roam = resp.extraData
							.getInt("extra_bundle_get_chat_roam_group");
					if (group_roam == 1 || group_roam == 2) {
						return;
					}
				}
				ArrayList list = resp.extraData
						.getParcelableArrayList("extra_bundle_put_list_messagerecord");
				this.addMessageRecords(list, false);
			}
		} else if ("ProfileService.GroupMngReq"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				if (resp.extraData != null) {
					// An absent groupreqtype reads as 0 and takes the first case; types other than
					// 0 and 2 change nothing.
					int groupreqtype = resp.extraData.getInt("groupreqtype");
					switch (groupreqtype) {
						case 0 :
							TroopInfo info_back = (TroopInfo) resp.extraData
									.getParcelable("key_get_troopinfo_back");
							if (info_back != null
									&& info_back.troopuin != null) {
								String troopuin = info_back.troopuin;
								getCache().getTroopListCache().updateTroopInfo(troopuin,
										info_back);
								this.attachDataItemToRecent(troopuin);
								// Besides patching the troop list, this builds a search-cache item
								// whose self info carries only troopuin and troopcode, so
								// getTroopItem can still find the troop through the search cache.
								TroopItem troopitem = new TroopItem(
										info_back.troopuin);
								TroopSelfInfo troopselfinfo = new TroopSelfInfo();
								troopselfinfo.troopuin = info_back.troopuin;
								troopselfinfo.troopcode = info_back.troopcode;
								troopitem.setInfo(info_back);
								troopitem.setSelfInfo(troopselfinfo);
								getCache().getTroopSearchListCache().putItem(
										info_back.troopuin, troopitem);
							}
							break;
						case 2 :
							String tuin = resp.extraData
									.getString("key_reje_troop_back_troopuin");
							if (tuin != null) {
								getCache().getTroopListCache().removeTroop(tuin);
								getCache().getRecentUserListCache()
										.removeTroopItem(tuin);
							}
							break;
					}
				}
			}
		} else if ("friendlist.getTroopMemberList"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				if (resp.extraData != null) {
					// The troop member list and troop remark replies are handled identically. The
					// member keys cached in the main cache are written with false, and those in
					// the small cache with true, before refreshTroopMember reloads the troop for
					// the reply's uin.
					String gcode = resp.extraData.getString("troopuin");
					if (gcode != null) {
						List mbs = getCache().getTroopMemberCache().getMemberKeys(gcode);
						if (mbs != null)
							cacheDB.updateTroopMembers(gcode, mbs, false);
						List ls = getCache().getTroopMemberSmallCache()
								.getMemberKeys(gcode);
						if (ls != null) {
							cacheDB.updateTroopMembers(gcode, ls, true);
						}
						cacheDB.refreshTroopMember(resp.uin, gcode);
					}
				}
			}
		} else if ("friendlist.getTroopRemark"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				if (resp.extraData != null) {
					String gcode = resp.extraData.getString("troopuin");
					if (gcode != null) {
						List mbs = getCache().getTroopMemberCache().getMemberKeys(gcode);
						if (mbs != null)
							cacheDB.updateTroopMembers(gcode, mbs, false);
						List ls = getCache().getTroopMemberSmallCache()
								.getMemberKeys(gcode);
						if (ls != null) {
							cacheDB.updateTroopMembers(gcode, ls, true);
						}
						cacheDB.refreshTroopMember(resp.uin, gcode);
					}
				}
			}
		} else if ("MessageSvc.SetGroupFilter"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				Bundle extraData = resp.extraData
						.getBundle("request_extradata");
				if (extraData != null) {
					String gcode = extraData.getString("groupuin");
					if (gcode != null) {
						TroopItem item = (TroopItem) getCache()
								.getTroopListCache().getItem(gcode);
						if (item != null) {
							// The boolean shield is stored as troop mask 1 when true and 0 when
							// false, and only for troops already in the troop list cache.
							boolean shield = extraData.getBoolean("shield");
							item.setTroopMask(shield ? 1 : 0);
						}
					}
				}
			}
		} else if ("ProfileService.GetSimpleInfo"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				// uin stays null unless request_extradata is present, so extraData is non-null
				// whenever the uin check below passes.
				String uin = null;
				Bundle extraData = resp.extraData
						.getBundle("request_extradata");
				if (extraData != null) {
					uin = extraData.getString("uin");
				}

				if (uin != null) {
					String getSimpleInfoFlag = extraData
							.getString("getSimpleInfoFlag");
					if (getSimpleInfoFlag != null) {
						if (getSimpleInfoFlag
								.equalsIgnoreCase("getinfo_strange_type")) {
							Stranger s = (Stranger) resp.extraData
									.getParcelable("key_get_stranger_back");
							if (s != null) {
								StrangerItem si = new StrangerItem(uin);
								si.setStranger(s);
								getCache().getStrangerCache().putItem(uin, si);
								// The uin's type-0 recent entry takes the stranger item only when
								// it has none, so an attached friend item is not replaced; its
								// type-1003 entry always takes it.
								RecentItem ri = getCache()
										.getRecentUserListCache().findItemByType(uin,
												0);
								if (ri != null) {
									if (ri.getDataItem() == null)
										ri.setDataItem(si);
								}
								RecentItem ribis = getCache()
										.getRecentUserListCache().findItemByType(uin,
												1003);
								if (ribis != null)
									ribis.setDataItem(si);
							}
						} else if (getSimpleInfoFlag
								.equalsIgnoreCase("getinfo_addfriend")) {
							Friends fs = (Friends) resp.extraData
									.getParcelable("key_get_friends_back");
							if (fs != null) {
								FriendItem fi = (FriendItem) (getCache()
										.getFriendListCache()).getItem(new String[]{uin});
								if (fi != null)
									fi.setFriends(fs);
								// findItem matches by uin alone, whatever the entry's type.
								RecentItem ri = getCache()
										.getRecentUserListCache().findItem(uin);
								if (ri != null) {
									ri.setDataItem(fi);
								}

							}
						}

					}
				}
			}
		} else if ("MessageSvc.BatchSetGroupFilter"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				String gcode = null;
				Bundle extraData = resp.extraData
						.getBundle("request_extradata");
				if (extraData == null)
					return;
				// Masks pair with group codes by index; masks [1, 0] with codes [g1, g2] set g1's
				// mask to 1 and g2's to 0. Missing or empty masks return early, and codes not in
				// the troop list are skipped.
				int[] masks = extraData.getIntArray("group_ops");
				String[] gcodes = extraData.getStringArray("group_codes");
				if (masks == null || masks.length <= 0
						|| masks.length != gcodes.length)
					return;
				for (int i = 0; i < masks.length; i++) {
					int mask = masks[i];
					gcode = gcodes[i];
					if (gcode != null) {
						TroopItem item = (TroopItem) getCache()
								.getTroopListCache().getItem(gcode);
						if (item != null) {
							item.setTroopMask(mask);
						}
					}
				}
			}
		} else if ("MessageSvc.BatchGetGroupFilter"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				ArrayList<TroopSelfInfo> selfinfos = resp.extraData
						.getParcelableArrayList("key_get_troop_mask_all");
				if (selfinfos == null)
					return;
				if (selfinfos != null && selfinfos.size() != 0)
					for (int i = 0; i < selfinfos.size(); i++) {
						TroopSelfInfo troopselfinfo = selfinfos
								.get(i);
						if (troopselfinfo != null
								&& troopselfinfo.troopuin != null) {
							TroopItem item = (TroopItem) getCache()
									.getTroopListCache().getItem(
											troopselfinfo.troopuin);
							if (item != null)
								item.setTroopMask(troopselfinfo.troopmask);
						}
					}
			}
		} else if ("friendlist.MovGroupMemReq"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				Pair res = cacheDB.getFriendGroups();
				if (res != null)
					getCache().getFriendListCache().replaceData((List) res.first,
							(Map) res.second);
			}
		} else if ("MessageSvc.ReceiverVideoMsg"
				.equalsIgnoreCase(cmd)) {

		} else if ("friendlist.SetGroupReq"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				Pair ret = this.cacheDB.getFriendGroups();
				if (ret != null)
					getCache().getFriendListCache().replaceData((List) ret.first,
							(Map) ret.second);
			}
		} else if ("MessageSvc.SendGroupMsg"
				.equalsIgnoreCase(cmd)) {
			// Acts only on a failed send: reply codes 1, 2 and 3 remove the group from the troop
			// list and from the recent list.
			if (resp.resultCode != BaseConstants.CODE_OK) {
				int reply_code = resp.extraData.getInt("reply_code");
				if (reply_code == 1
						|| reply_code == 2
						|| reply_code == 3) {
					String guin = resp.extraData.getString("groupuin");
					if (guin != null) {
						getCache().getTroopListCache().removeTroop(guin);
						getCache().getRecentUserListCache().removeTroopItem(
								guin);

					}
				}
			}
		} else if ("ProfileService.SetSignature"
				.equalsIgnoreCase(cmd)) {
			if (resp.resultCode == BaseConstants.CODE_OK) {
				String uin = resp.extraData.getString("uin");
				String sig = resp.extraData.getString("signature");
				if (uin != null && sig != null) {
					// The new sign is written to both the nearby cache and the friend list cache
					// for the same uin.
					getCache().getNearByCache().setSign(uin, sig);
					getCache().getFriendListCache().setPersonalSign(uin, sig);
				}
			}
		}
	}

	public void updateRecentItem(String field_u_or_g, int field_u_or_g_type,
			boolean inDb) {
		getCache().getRecentUserListCache().setActive(field_u_or_g,
				field_u_or_g_type, inDb);
	}

	public void putTroopMember(String tUin, String uin, TroopMemberItem mitem) {
		// Any null argument makes this a no-op, so the member cache never stores null keys or
		// items.
		if (tUin == null || uin == null || mitem == null)
			return;
		getCache().getTroopMemberCache().putMember(tUin, uin, mitem);
	}

	/**
	 * Synchronized on the manager, so batches from handleServiceResult and updateRecentList reach
	 * cacheDB.addMessageRecords one at a time.
	 */
	public synchronized void addMessageRecords(ArrayList v,
			boolean dump_idx_only) {
		this.cacheDB.addMessageRecords(v, dump_idx_only);
	}

	public boolean containsFriend(String uin) {
		return getCache().getFriendListCache().hasItem(uin);
	}

	public BaseDataItem getDataItem(int tag, int type, String... params) {
		// Reads straight from the database, bypassing and not filling any cache.
		return this.cacheDB.loadDataItem(tag, type, params);
	}

	public RecentItem getRecentItem(String uin, int type) {
		return getCache().getRecentUserListCache().findItemByType(uin, type);
	}

	/** A troop of the account's troop list, else one found by a troop search. */
	public TroopItem getTroopItem(String... troopcodes) {
		// The troop list cache wins; the search cache is consulted only when the troop list has no
		// item for the codes.
		TroopItem item = (TroopItem) getCache().getTroopListCache().getItem(troopcodes);
		return item != null ? item : (TroopItem) getCache().getTroopSearchListCache().getItem(
				troopcodes);
	}

	public boolean hasFriendCache() {
		return getCache().getFriendListCache().hasFriends();
	}

	public boolean isFriend(String uin) {
		return getCache().getFriendListCache().hasItem(uin);
	}

	public FriendItem getFriendItem(String uin) {
		return (FriendItem) getCache().getFriendListCache().getItem(new String[]{uin});
	}

	public List getTroopList() {
		return getCache().getTroopListCache().getTroopList();
	}



	public TroopItem findTroopItem(String name) {
		// Looks only in the troop list cache under the given key, with no fallback to the search
		// cache, unlike getTroopItem.
		return (TroopItem) getCache().getTroopListCache().getItem(name);
	}

	public List getRecentList() {
		return getCache().getRecentUserListCache().getRecentList();
	}

	public void refreshTroopCache() {
		Pair res = cacheDB.getTroopItems();
		if (res != null)
			getCache().getTroopListCache().replaceData((List) res.first,
					(Map) res.second);
	}

	public NearByItem getNearByItem(String uin) {
		return (NearByItem) getCache().getNearByCache().getItem(uin);
	}

	public void refreshFriendCache() {
		Pair res = cacheDB.getFriendGroups();
		if (res != null)
			getCache().getFriendListCache().replaceData((List) res.first,
					(Map) res.second);

	}

	/**
	 * Reloads five caches in turn: nearby item, self info, friend groups, troops and recent list.
	 * Any database read that comes back null leaves its cache as it was.
	 */
	public void refreshUinData(String uin) {
		this.loadNearByItem(uin);
		this.refreshFriendInfo(uin);
		this.refreshFriendCache();
		this.refreshTroopCache();
		this.loadRecentFromDb();
	}

	public FriendInfoItem getSelfInfoItem() {
		// The self info cache is read with a single null parameter.
		return (FriendInfoItem) getCache().getSelfInfoCache()
				.getItem(new String[]{null});

	}

	public void refreshFriendInfo(String uin) {
		// Whatever uin is passed, the loaded friend info is stored as the self info, not in the
		// friend info cache.
		FriendInfoItem fii = this.cacheDB.getFriendInfoItem(uin);
		if (fii != null)
			getCache().getSelfInfoCache().setSelfInfo(fii);
	}

	public String getFriendName(String uin) {
		return getCache().getFriendListCache().getSummary(uin);
	}

	/**
	 * Returns a new list, friends first and then troops. A null sublist is skipped, so the result
	 * is never null and may be empty.
	 */
	public List getAllContacts() {
		List f_list = getCache().getFriendListCache().getAllFriends();
		List t_list = getCache().getTroopListCache().getAllTroops();
		List<BaseDataItem> contacts = new ArrayList<BaseDataItem>();
		if (f_list != null)
			contacts.addAll(f_list);
		if (t_list != null)
			contacts.addAll(t_list);
		return contacts;
	}

	public void resetRecent() {
		// clearMessages here differs from clear in clearRecentCache.
		getCache().getRecentUserListCache().clearMessages();
	}

	public StrangerItem getStrangerItem(String uin) {
		return (StrangerItem) getCache().getStrangerCache().getItem(uin);
	}

	public void clearRecentCache() {
		getCache().getRecentUserListCache().clear();
	}

	public void removeFriend(String uin) {
		getCache().getFriendListCache().removeFriend(uin);
	}

	public List getRecentDisplayList() {
		return getCache().getRecentUserListCache().getRecentList();
	}

	/** Takes the uin's conversations (of every kind) off the cached recent list. */
	public void removeRecentItem(String uin) {
		getCache().getRecentUserListCache().removeFriend(uin);
		getCache().getRecentUserListCache().removeTroopItem(uin);
	}

	/** Empties every cache of the account (friends, troops, members, recent list, profiles). */
	public void clearCache() {
		// Only the in-memory caches are emptied; refreshUinData can reload friends, troops, recent
		// list, self info and a nearby item afterwards.
		CacheInstance c = getCache();
		c.getFriendListCache().clear();
		c.getNearByCache().clear();
		c.getRecentUserListCache().clear();
		c.getStrangerCache().clear();
		c.getTroopListCache().clear();
		c.getTroopMemberCache().clear();
		c.getTroopMemberSmallCache().clear();
		c.getFriendInfoCache().clear();
		c.getTroopSearchListCache().clear();
		c.getSelfInfoCache().clear();
	}

	// ---- the names the UI data controller uses ---------------------------------------------

	public BaseDataItem getBaseDataItem(int tag, int type, String... params) {
		return getDataItem(tag, type, params);
	}

	public String getDisplayName(String uin) {
		return getFriendName(uin);
	}

	public FriendInfoItem getFriendInfo(String... uins) {
		return getFriendInfoItem(uins);
	}

	public List getRecentItems() {
		return getRecentList();
	}

	public FriendInfoItem getSelfInfo() {
		return getSelfInfoItem();
	}

	/** The friend groups with their friends. */
	public List getStrangerList() {
		return getFriendList();
	}

	public TroopItem getTroopInfo(String... troopCodes) {
		return getTroopItem(troopCodes);
	}

	/** Unread messages of the conversation. */
	public int getUnreadCount(String uin, int type) {
		return getRecentCount(uin, type);
	}

	/** The conversations (Pair of uin and type) with unread messages; their counts go to 0. */
	public List getUnreadItems() {
		return getCache().getRecentUserListCache().collectUnreadKeys();
	}

	public boolean hasRecent(String uin) {
		return getCache().getRecentUserListCache().findItem(uin) != null;
	}

	/** The friend list is in the cache. */
	public boolean isCacheReady() {
		return hasFriendCache();
	}

	/**
	 * Unlike refreshUinData, this reloads only the friend and troop lists.
	 */
	public void refreshCache() {
		refreshFriendCache();
		refreshTroopCache();
	}

	public void removeRecent(String uin) {
		removeRecentItem(uin);
	}

	/** The caches show the database; there is nothing of their own to write. */
	public void saveCache() {
	}

	public void updateCacheEntry(int tag, int type, String... params) {
		// Returns at once; the loaded item is not placed in any cache by this method.
		loadDataFromDb(tag, type, params);
	}

	/** The number of unread messages shown for the conversation. */
	public void updateRecentCount(String uin, int count) {
		// Matches by uin alone, so the type passed to getUnreadCount is not checked when the count
		// is set.
		RecentItem item = getCache().getRecentUserListCache().findItem(uin);
		if (item != null) {
			item.index = count;
		}
	}

	public void updateRecentList(ArrayList records, boolean indexOnly) {
		addMessageRecords(records, indexOnly);
	}

	public void updateRecentState(String uin, int type, boolean active) {
		updateRecentItem(uin, type, active);
	}
}
