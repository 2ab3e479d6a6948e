/*
 * Troop member entry of type 1000 tied to the troop uin given at construction, with its details in
 * a TroopMemberInfo record. setInfo merges later records into the first one it received. Equality
 * goes by member uin, type and the constructor's troop uin.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;

public class TroopMemberItem extends BaseDataItem {
	public TroopMemberInfo info = null;
	private String troopUin = null;

	public TroopMemberItem(String uin, String troopuin) {
		super(uin, 1000);
		this.troopUin = troopuin;
	}

	public synchronized void setInfo(TroopMemberInfo info) {
		// The first call keeps the given object; later calls copy each listed field into it, so
		// the argument must then be non-null.
		if (this.info == null) {
			this.info = info;
		} else {
	        this.info.age = info.age;
	        this.info.datetime = info.datetime;
	        this.info.faceid = info.faceid;
	        this.info.friendnick = info.friendnick;
	        this.info.memberuin = info.memberuin;
	        this.info.sex = info.sex;
	        this.info.status = info.status;
	        this.info.troopnick = info.troopnick;
	        this.info.troopremark = info.troopremark;
	        this.info.troopuin = info.troopuin;
		}
	}

	@Override
	public String getDisplayName() {
		return info == null ? null : info.getName();
	}

	public String getTroopUin() {
		return troopUin;
	}

	@Override
	public boolean equals(Object object) {
		boolean equals = false;
		// Anything that is not a TroopMemberItem, including null, is unequal; the troop uin
		// compared is the constructor's, not the info record's.
		final TroopMemberItem item = (object == null || !(object instanceof TroopMemberItem)) ? null
				: (TroopMemberItem) object;

		if (item != null) {
			if (getUin().equals(item.getUin())
					&& getType() == item.getType()
					&& troopUin.equals(item.getTroopUin()))
				equals = true;
		}
		return equals;
	}

	
	public String getMemberUin() {
		return info == null ? null : info.memberuin;
	}

	public String getFriendNick() {
		return info == null ? null : info.friendnick;
	}

	public String getTroopNick() {
		return info == null ? null : info.troopnick;
	}

	public short getFaceId() {
		return info == null ? -1 : info.faceid;
	}

	public byte getAge() {
		return info == null ? -1 : info.age;
	}

	public byte getSex() {
		return info == null ? -1 : info.sex;
	}

	public byte getStatus() {
		return info == null ? -1 : info.status;
	}
}
