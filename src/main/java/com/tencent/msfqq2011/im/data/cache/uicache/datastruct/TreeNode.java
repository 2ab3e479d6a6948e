/*
 * One group in a grouped list: its Groups record plus a raw list of child entries that can be
 * cleared, replaced or extended.
 */
package com.tencent.msfqq2011.im.data.cache.uicache.datastruct;

import com.tencent.msfqq2011.im.data.db.struct.Groups;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
	public Groups group = null;
	
	public List children = null;
	
	public TreeNode(Groups group)
	{
		children = new ArrayList();
		this.group = group;
	}
	
	public void clearChildren()
	{
		children.clear();
	}
	
	/**
	 * Returns the result of addAll; a null children field makes it return false with nothing
	 * changed.
	 */
	public boolean replaceChildren(List children)
	{
		boolean result = false;
		if(this.children != null)
		{
			this.children.clear();
			result = this.children.addAll(children);
		}
		return result;
	}
	
	public boolean addChildren(List children)
	{
		boolean result = false;
		if(this.children != null)
			result = this.children.addAll(children);
		return result;
	}
}
