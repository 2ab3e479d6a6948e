/*
 * Mutable per-contact entry in the recent-list queues: contact uin, loaded flag and a retry
 * counter the loaders check.
 */
package com.tencent.msfqq2011.im.logic.flow;

class RecentUserState
{

	final FlowActionBaseRecentList owner;
	public String uin;
	public boolean loaded;
	public int retryCount;

	RecentUserState(FlowActionBaseRecentList flow)
	{
		owner = flow;
		uin = null;
		loaded = false;
		retryCount = 0;

	}

}
