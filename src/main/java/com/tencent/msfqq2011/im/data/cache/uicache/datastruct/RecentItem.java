/*
 * One row of a recent-conversations list. A RecentUser record holds the uin, type, time and troop
 * ids, an optional BaseDataItem holds the contact's details, and the last MessageRecord yields an
 * emoticon span. setDataItem copies the item's type into the RecentUser, and setMessageRecord
 * builds the span, so the name and summary come from whatever was set last. Equality goes by
 * RecentUser uin, plus type for troops.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.utils.EmoWindow;

public class RecentItem{
    public int index ;
	private BaseDataItem dataItem = null;
	private RecentUser recentUser = null;
	private String displayName = null;
	/**
	 * Starts as an empty record rather than null, so getLastMessage returns non-null until
	 * setMessageRecord is passed null.
	 */
	private MessageRecord messageRecord = new MessageRecord();
	private CharSequence messageSpan = null;
	
	public RecentItem(RecentUser recentUser)
	{
		this.recentUser = recentUser;
	}
	
	public RecentUser getRecentUser() {
		return recentUser;
	}

	public void setType(int type)
    {
	    if(recentUser != null)
	        recentUser.type = type;
    }	

	public void setTime(long time)
    {
	    if(recentUser != null)
	        recentUser.tm = time;
    }
	
	/**
	 * Keeps the RecentUser type in step with the item, e.g. a TroopItem sets it to 1; a null item
	 * clears the reference but leaves the type.
	 */
	public synchronized void setDataItem(BaseDataItem dataItem)
	{
		if(dataItem != null)
			if(recentUser != null)
			    recentUser.type = dataItem.getType();
		this.dataItem = dataItem;
	}
	
	public synchronized void setMessageRecord(final MessageRecord messageRecord)
	{
		this.messageRecord = messageRecord;
		// A span is built only for non-empty text with msgtag 0; in every other case messageSpan
		// keeps its earlier value, which getSummary guards against.
		if(this.messageRecord != null && this.messageRecord.msg != null && this.messageRecord.msg.length() != 0)
			if (this.messageRecord.msgtag == 0) {
			    messageSpan = EmoWindow.emoCodeToSpanSmall(this.messageRecord.msg);
			}
		
	}
	
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	public void setTroop(String troopuin, String troopcode)
    {
	    if(recentUser != null)
	    {
	        recentUser.troopuin = troopuin;
	        recentUser.troopcode = troopcode;
	    }
    }	
	
	public BaseDataItem getDataItem()
	{
		return dataItem;
	}
	
	public int getSubtype()
	{
		return recentUser == null ? 0 : recentUser.subtype;
	}

	

	public String getDisplayName() {

		// When the item has a non-empty name, it is remembered in displayName (for a troop member,
		// the friend nick instead), but the item's own name is returned; otherwise the last
		// remembered or set name is returned.
		if (dataItem != null && dataItem.getDisplayName() != null) {
			if((dataItem.getDisplayName() == null || dataItem.getDisplayName().equalsIgnoreCase("")) == false) {
				if(dataItem instanceof TroopMemberItem)
					displayName = ((TroopMemberItem)dataItem).getFriendNick();
				else
					displayName = dataItem.getDisplayName();
			}
			return dataItem.getDisplayName();
		} else {
			return displayName;
		}
	}

	public String getUin()
	{
	    return recentUser == null ? null : recentUser.uin;
	}
	
	@Override
	public boolean equals(Object object) {
		
		boolean equals = false;
		// The argument is cast before any check, so it must be a RecentItem or null.
		final RecentItem recentItem = (RecentItem)object;
		
		if(object != null && recentItem != null)
		{
			if (recentItem.recentUser != null && recentItem.recentUser.uin != null) {
				
				if (recentUser != null && recentUser.uin != null) {
					
					//群组还需类型一致
					if (recentItem.recentUser.type == 1) {
						
						// Type 1, the type TroopItem sets, also needs matching types; other types
						// match on uin alone, compared without regard to case.
						if ((recentUser.uin.equalsIgnoreCase(recentItem.recentUser.uin))
								&& (recentItem.recentUser.type == recentUser.type))
						
							equals = true;
					} else
						if (recentUser.uin.equalsIgnoreCase(recentItem.recentUser.uin))
							equals = true;
				}
			}
		} else {
			equals = false;
		}
		
		return equals;
	}
	
    
	public Long getUinAsLong()
    {
	    Long uinL;
        // A missing RecentUser, or a uin that does not parse (including null), yields 0.
        if(recentUser == null)
        {
            uinL = Long.valueOf(0);
        }
        else
        {
            try{
                uinL = Long.parseLong(recentUser.uin);
            }
            catch(Exception e){
            	e.printStackTrace();
                uinL = Long.valueOf(0);
            }
        }
        return uinL;
    }
    
    public int getType()
    {
        return recentUser == null ? 0 : recentUser.type;
    }   

    
    public long getTime()
    {
        return recentUser == null ? 0 : recentUser.tm;
    }   
    
    public int getSeq()
    {
        return recentUser == null ? 0 : recentUser.seq;
    }   
        
    public String getTroopUin()
    {
        return recentUser == null? null : recentUser.troopuin;
    }   
    
    public String getTroopCode()
    {
        return recentUser == null ? null : recentUser.troopcode;
    }   
    
    public MessageRecord getMessageRecord()
	{
		return messageRecord;
	}
	
	public CharSequence getMessageSpan()
	{
		return messageSpan;
	}

	/** The last message of the conversation (the record set by setMessageRecord). */
	public MessageRecord getLastMessage()
	{
		return messageRecord;
	}

	/** The summary line of the last message: its emoticon span, or the plain text when none was built. */
	public CharSequence getSummary()
	{
		// Rechecks the current record, so a span left from an earlier text message is not shown
		// for a record with another msgtag or empty text.
		if (messageSpan != null && messageRecord != null && messageRecord.msgtag == 0
				&& messageRecord.msg != null && messageRecord.msg.length() != 0)
			return messageSpan;
		return messageRecord == null ? null : messageRecord.msg;
	}
}
