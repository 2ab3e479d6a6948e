package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.ParcelableObject;

/**
 * Base for cached UI entries: each holds a uin string and a type code fixed at construction;
 * subclasses decide the display name.
 */
public abstract class BaseDataItem extends ParcelableObject{
    protected BaseDataItem(String uin,int type)
    {
        this.uin = uin;
        this.type = type;
    }
    
    private String uin = null;
    
    public String getUin() {
        return uin;
    }
    
    /**
     * Returns 0 when uin is null or not a valid long, so 0 cannot be told apart from a failed
     * parse; e.g. "12345" gives 12345, "abc" gives 0.
     */
    public long getUinAsLong() {
    	long uinLong = 0;

        try {
            if (uin != null) {
            	uinLong = Long.valueOf(uin);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        return uinLong;
    }

    /**
     * -1 until a subclass passes its own code; the subclasses here use 0, 1, 2, 3, 1000, 1001 and
     * 1003.
     */
    private int type = -1;//默认为-1，0为好友
    
    public int getType() {
        return type;
    }
    
    public abstract String getDisplayName();

    /** The item's name as lists show it; the display name unless a subclass keeps a separate one. */
    public String getName() {
        return getDisplayName();
    }
}
