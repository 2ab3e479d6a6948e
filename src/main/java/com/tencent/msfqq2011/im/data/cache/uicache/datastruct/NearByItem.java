/*
 * Nearby-people entry of type 1001 backed by one Card record. setCard attaches the record, and
 * every getter reads through it, returning null or 0 while it is absent. The card field is public,
 * so code can also read or assign it without setCard.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.Card;

public class NearByItem extends BaseDataItem{

	public Card card = null;
	
	public NearByItem(String uin)
	{
		super(uin,1001);
	}
	public void setCard(Card card)
	{
		this.card = card;
	}
	/**
	 * Does nothing when no card is attached; otherwise it writes into the card object itself.
	 */
	public void setSign(String sign)
	{
		if(this.card != null)
			card.strSign = sign;
	}
	@Override
	public String getDisplayName() {
		String name = null;
		if(card != null)
		{
			// A non-null remark wins even if empty, unlike FriendItem, which skips an empty name;
			// otherwise the nick is used, and it may itself be null.
			if(card.strReMark != null)
				name = card.strReMark;
			else
				name = card.strNick != null? card.strNick: null;
		}
		return name;
	}
	public String getNick()
	{
		return card == null ? null : card.strNick;
	}
	
	public short getGender()
	{
		return card == null ? 0 : card.shGender;
	}
	
	public short getAge()
	{
		return card == null ? 0 : card.shAge;
	}
	
	public int getFaceId()
	{
		return card == null ? 0 : card.nFaceID;
	}
	
	public String getCertificationInfo()
	{
		return card == null ? null : card.strCertificationInfo;
	}
	
	/**
	 * Reads the card's shType, which is separate from the base type 1001 that getType returns.
	 */
	public short getType2()
	{
		return card == null ? 0 : card.shType;
	}
	
	public byte[] getContent()
	{
		return card == null ? null : card.vContent;
	}
	
	public String getSign()
	{
		return card == null ? null : card.strSign;
	}
	
	public String getCompany()
	{
		return card == null ? null : card.strCompany;
	}
	
	public String getSchool()
	{
		return card == null ? null : card.strSchool;
	}
	
	public int getFaceTimeStamp()
	{
		return card == null ? 0 : card.uFaceTimeStamp;
	}
	
	public byte[] getQqFaceId()
	{
		return card == null ? null : card.vQQFaceID;
	}
	
	/**
	 * The same field getDisplayName prefers.
	 */
	public String getRemark()
	{
		return card == null ? null:card.strReMark;
	}
	
	public byte getWeiboInfo()
	{
		return card == null ? 0 : card.bWeiboInfo;
	}
	
	public byte getQzoneInfo()
	{
		return card == null ? 0 : card.bQzoneInfo;
	}
	
	public int getSameFriendsNum()
	{
		return card == null ? 0 : card.nSameFriendsNum; 
	}
	
	public String getCompanySame()
	{
		return card == null ? null : card.strCompanySame;
	}
	
	public String getSchoolSame()
	{
		return card == null ? null : card.strSchoolSame;
	}
	
	public long getCardShowNum()
	{
		return card == null ? 0 : card.lCardShowNum;
	}
	
	public String getFaceUrl()
	{
		return card == null ? null : card.pyFaceUrl;
	}
	
	public String getLocation()
	{
		return card == null ? null : card.location;
	}
}
