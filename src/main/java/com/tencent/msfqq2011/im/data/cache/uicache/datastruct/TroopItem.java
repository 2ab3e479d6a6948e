/*
 * Troop entry of type 1 that pairs a TroopInfo record with the user's own TroopSelfInfo for this
 * troop, plus a UI flag. Getters read whichever record holds the field and return -1 or null while
 * that record is absent. getTroopCode reads TroopSelfInfo, not TroopInfo. setInfo merges into the
 * first record it received instead of replacing it.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;

public class TroopItem extends BaseDataItem {
	private TroopSelfInfo selfInfo = null;
	private TroopInfo info = null;
	/** The UI's flag for this troop (the tab/session state QQ3 hands down); 0 until set. */
	private int flag = 0;

	public TroopItem(String uin) {
		super(uin, 1);
	}

	/**
	 * Like setTroopNotify, this does nothing while no TroopSelfInfo is attached.
	 */
	public synchronized void setTroopMask(int troopmask) {
		if (selfInfo != null)
			selfInfo.troopmask = troopmask;
	}

	public synchronized void setInfo(final TroopInfo info) {
		// The first call keeps the caller's object itself. Later calls copy the listed fields into
		// it, so anyone holding that object sees the update, and fields not listed keep their
		// values. After the first call the argument must be non-null.
		if(this.info == null) {
			this.info = info;
		} else {
	        this.info.cGroupLevel = info.cGroupLevel;
	        this.info.cGroupOption = info.cGroupOption;
	        this.info.dwGroupFlag = info.dwGroupFlag;
	        this.info.troopCreateTime = info.troopCreateTime;
	        this.info.trooptype = info.trooptype;
	        this.info.fingertroopmemo = info.fingertroopmemo;
	        this.info.troopmemo = info.troopmemo;
	        this.info.troopface = info.troopface;
	        this.info.troopname = info.troopname;
	        this.info.troopowneruin = info.troopowneruin;
	        this.info.troopcode = info.troopcode;
	        this.info.troopuin = info.troopuin;
	        this.info.wMemberMax = info.wMemberMax;
	        this.info.wSpecialClass = info.wSpecialClass;
	        this.info.wMemberNum = info.wMemberNum;
		}
	}

	/**
	 * Replaces the record outright, unlike setInfo, so mask and notify edits made earlier go away
	 * with the old object.
	 */
	public void setSelfInfo(TroopSelfInfo selfInfo) {
		this.selfInfo = selfInfo;
	}

	public void setTroopNotify(int troopnotify) {
		if (selfInfo != null)
			selfInfo.troopnotify = troopnotify;
	}

	@Override
	public String getDisplayName() {
		// Same value as getTroopName.
		return info == null ? null : info.troopname;
	}

	public String getTroopUin() {
		return info == null ? null : info.troopuin;

	}

	public String getOwnerUin() {
		return info == null ? null : info.troopowneruin;
	}

	public String getTroopName() {
		return info == null ? null : info.troopname;
	}

	public int getTroopFace() {
		return info == null ? -1 : info.troopface;
	}

	public String getTroopMemo() {
		return info == null ? null : info.troopmemo;
	}

	public String getFingerTroopMemo() {
		return info == null ? null : info.fingertroopmemo;
	}

	public int getTroopMask() {
		return selfInfo == null ? -1 : selfInfo.troopmask;
	}

	public int getTroopType() {
		return info == null ? -1 : info.trooptype;
	}

	public long getCreateTime() {
		return info == null ? -1 : info.troopCreateTime;
	}

	public long getGroupFlag() {
		return info == null ? -1 : info.dwGroupFlag;
	}

	public short getGroupOption() {
		return info == null ? -1 : info.cGroupOption;
	}

	public int getMemberMax() {
		return info == null ? -1 : info.wMemberMax;
	}

	public int getSpecialClass() {
		return info == null ? -1 : info.wSpecialClass;
	}

	public short getGroupLevel() {
		return info == null ? -1 : info.cGroupLevel;
	}

	public int getMemberNum() {
		return info == null ? -1 : info.wMemberNum;
	}

	public int getTroopNotify() {
		return selfInfo == null ? -1 : selfInfo.troopnotify;
	}

	/**
	 * Comes from TroopSelfInfo, even though setInfo also keeps a troopcode in TroopInfo.
	 */
	public String getTroopCode() {
		return selfInfo == null ? null : selfInfo.troopcode;
	}

	public long getTimeSec() {
		return selfInfo == null ? -1 : selfInfo.timeSec;
	}

	public long getMemberNickTime() {
		return selfInfo == null ? -1 : selfInfo.troopmembernicktime;
	}

	public int getSeqNick() {
		return selfInfo == null ? -1 : selfInfo.seqnick;
	}
	
	public long getMemberMarkTime() {
		return selfInfo == null ? -1 : selfInfo.troopmembermarktime;
	}

	public int getSeqMark() {
		return selfInfo == null ? -1 : selfInfo.seqmark;
	}

	/**
	 * Not synchronized, unlike setInfo and setTroopMask.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
	}

	/** The user's message setting for this troop (TroopSelfInfo.troopnotify; -1 when unknown). */
	public int getMsgSetting() {
		return getTroopNotify();
	}
}
