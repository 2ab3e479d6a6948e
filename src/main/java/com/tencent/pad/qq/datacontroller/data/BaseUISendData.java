/*
 * Base type for UI send requests that carry a string key. Two requests are equal only when both
 * keys are non-null and match ignoring case; the subclass's matches test on the other object then
 * decides.
 */
package com.tencent.pad.qq.datacontroller.data;

public abstract class BaseUISendData {
	protected String key;
	
	public BaseUISendData(String key)
	{
		this.key = null;
		this.key = key;		
	}
	
	/** 判断是否匹配 */
    public abstract boolean matches(Object recvObj);

    @Override
	public boolean equals(Object b)
	{
		// Comparing with null or a non-BaseUISendData returns false.
		if(!(b instanceof BaseUISendData))
			return false;
		BaseUISendData sd2 = (BaseUISendData)b;
		if(sd2.key == null || key == null)
			return false;
		else if(!sd2.key.equalsIgnoreCase(key))
			return false;
		else 
			return matches(b);
		
	}	
}
