/*
 * Collects configuration key/value pairs in two parallel lists, then snapshots them into arrays
 * when Finish is called.
 */
package com.tencent.qq.video;

import java.util.ArrayList;
import java.util.List;

public class VcConfigItem 
{
	private List<String> lsKey = new ArrayList<String>();
	private List<String> lsValue = new ArrayList<String>();
	private String[] sKey = null; 
	private String[] sValue = null;
	
	public void AddNode(String key, String value)
	{
		// Pairs with a null or empty part are dropped whole, keeping both lists index-aligned.
		if (key != null && value != null && key.length() > 0 && value.length() > 0)
		{
			lsKey.add(key);
			lsValue.add(value);
		}
	}
	
	public void Finish()
	{
		sKey = lsKey.toArray(new String[0]);
		sValue = lsValue.toArray(new String[0]);
	}

}
