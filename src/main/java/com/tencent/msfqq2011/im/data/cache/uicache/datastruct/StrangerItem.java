/*
 * Stranger entry of type 1003 that reads every field from an attached Stranger record, defaulting
 * to null or 0 while none is set; the record is also a public field.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.Stranger;

public class StrangerItem extends BaseDataItem{

	public Stranger stranger = null;

	public StrangerItem(String uin)
	{
		super(uin,1003);
	}

	public void setStranger(Stranger stranger)
	{
		this.stranger = stranger;
	}	
	@Override
	public String getDisplayName() {
		return stranger == null ? null : stranger.name;
	}

	
	/**
	 * Returns the record's own type, not the base type 1003.
	 */
	public int getType3()
	{
		return stranger == null ? 0 : stranger.type;
	}
	
	public String getExtra()
	{
		return stranger == null ? null : stranger.extra;
	}

	public long getTime()
	{
		return stranger == null? 0 : stranger.time;
	}
	
	public short getFaceId()
	{
		return stranger == null ? 0 : stranger.faceid;
	}
	public short getSex()
	{
		return stranger == null ? 0 : stranger.sex;
	}
	
	public short getAge()
	{
		return stranger == null ? 0 : stranger.age;
	}
}
