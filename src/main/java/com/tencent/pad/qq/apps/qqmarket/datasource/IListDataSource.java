/*
 * Contract for paged list sources: load asks for the next round, results reach registered
 * listeners asynchronously, and reset, clear and cancel start over, detach, or stop a request.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import java.util.List;

public interface IListDataSource {
	
	/**
	 * 是否还有更多
	 * @return
	 */
	public boolean hasMore();
	
	@SuppressWarnings("rawtypes")
	public List getList();
	
	public Object getData();
	
	/**
	 * 加载更多
	 * @return 加载轮次
	 */
	public int load();
	
	/**
	 * 获取已加载轮次.
	 * @return 已加载轮次
	 */
	public int getLoadedCount();
	
	public int getListType();
	
	public void reset();
	
	public void clear();
	
	public void cancel();
	
	public void addListener(IListDataReceiverListener receiver);
	
	public void removeListener(IListDataReceiverListener receiver);
}
