/*
 * Loads one data item through the account's database user. It then passes the item, its display
 * name (null when nothing loads), the account uin and the request's tag, type and params to that
 * user's cacheInterface.sendDbResult.
 */
package com.tencent.msfqq2011.im.data.cache.uicache;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;

class DataFetchTask implements Runnable {
	final CacheDBUser db;
	final int tag;
	final int type;
	final String[] params;

	DataFetchTask(CacheDBUser db, int tag, int type, String[] params) {
		this.db = db;
		this.tag = tag;
		this.type = type;
		this.params = params;
	}

	@Override
	public void run() {
		BaseDataItem i = this.db.loadDataItem(this.tag, this.type, this.params);
		String name = null;
		if (i != null) {
			name = i.getDisplayName();
		}

		this.db.cacheInterface.sendDbResult(i, name, this.db.selfUin, this.tag,
				this.type, this.params);
	}
}
