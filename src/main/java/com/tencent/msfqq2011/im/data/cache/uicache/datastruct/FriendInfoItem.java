/*
 * Wraps a FriendInfo record as a friend entry of type 0 and exposes its profile fields through
 * getters. Each getter falls back to a default while no record is set. The record is attached
 * later with setInfo, and every getter reads it at call time, so a replaced record shows up at
 * once.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;

public class FriendInfoItem extends BaseDataItem
{
	private FriendInfo info = null;
	
	public FriendInfoItem(String uin)
	{
		super(uin,0);
	}
	
	public void setInfo(FriendInfo info)
	{
		this.info = info;
	}
	@Override
	public String getDisplayName() {
		String name = null;
		if(info != null)
		{
			// A non-null comment wins even when it is empty; only a null comment falls back to the
			// nickname, and with no record the name is null.
			name = info.comment == null ? info.nickname : info.comment;
		}
		return name;
	}
	public String getNickname(){
		return info == null ? "" : info.nickname;
		
	}
	public short getYear()
	{
		return info == null ? 0 : info.year;
	}
	public byte getMonth()
	{
		return info == null ? 0 : info.month;
	}
	public byte getDay()
	{
		return info == null ? 0 : info.day;
	}
	
	public byte getGender()
	{
		// Defaults to -1 rather than the 0 most numeric getters here use, so a missing record is
		// told apart from a stored 0.
		return info == null ? -1 : info.gender;
	}
	public String getCountry()
	{
		return info == null ? "" : info.country;
	}
	public String getProvince()
	{
		return info == null ? "" : info.province;
	}
	public String getCity()
	{
		return info == null ? "" : info.city;
	}
	public String getComment()
	{
		return info == null ? "" : info.comment;
	}
	
	public int getAge() {
		return info == null ? 0 : info.age;
	}

	public int getFace() {
		return info == null ? 0 : info.face;
	}
	public String getPostcode() {
		return info == null ? "" : info.postcode;
	}
	
	public String getPhone() {
		return info == null ? "" : info.phone;
	}

	public String getAddress() {
		return info == null ? "" : info.address;
	}

	public String getEmail() {
		return info == null ? "" : info.email;
	}

	
	public String getOccupation() {
		return info == null ? "" : info.occupation;
	}

	public String getHomepage() {
		return info == null ? "" : info.homepage;
	}

	public String getPersonal() {
		return info == null ? "" : info.personal;
	}

	public String getCollege() {
		return info == null ? "" : info.college;
	}

	public int getConstellation() {
		return info == null ? 0 : info.constellation;
	}

	public int getZodiac() {
		return info == null ? 0 : info.zodiac;
	}

	public int getBloodType() {
		return info == null ? 0 : info.bloodbype;
	}
}
