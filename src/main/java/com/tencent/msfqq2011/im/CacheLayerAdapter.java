/*
 * Lets the cache layer reach its owning MsfQQ: database and service helper lookups go to it, and
 * service answers go to its notice listener.
 */
package com.tencent.msfqq2011.im;

import com.tencent.msfqq2011.im.data.DBData;
import com.tencent.msfqq2011.im.data.cache.CacheLayerInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseServiceHelper;

/**
 * 缓存层适配器. <br>
 * 
 */
class CacheLayerAdapter implements CacheLayerInterface {
	final MsfQQ msfQQ;

	CacheLayerAdapter(MsfQQ msfQQ) {
		this.msfQQ = msfQQ;
	}

	@Override
	public DBData getDBData(String account) {
		return this.msfQQ.getDBData(account);
	}

	@Override
	public BaseServiceHelper getServiceHelper() {
		return this.msfQQ.getServiceHelper();
	}

	@Override
	public void onServiceMsg(FromServiceMsg msg) {
		// The relay passes the answer to the account caches first, then to the UI notice.
		this.msfQQ.noticeListener.onActionResult(msg);
	}
}
