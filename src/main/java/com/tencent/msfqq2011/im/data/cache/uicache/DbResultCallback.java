/*
 * Wraps a database load result in a successful FromServiceMsg with command
 * cmd_message_getdata_from_db_back. Tag, type, params and name go into extraData and the item goes
 * under attribute attri_obj, and the message is handed to the manager's cache layer.
 */
package com.tencent.msfqq2011.im.data.cache.uicache;

import android.os.Bundle;

import com.tencent.msfqq2011.im.data.cache.uicache.interfaces.CacheInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;

class DbResultCallback implements CacheInterface {
	final UICacheManager manager;

	DbResultCallback(UICacheManager manager) {
		this.manager = manager;
	}

	@Override
	public void sendDbResult(Object dataItem, String itemName, String uin,
			int tag, int type, String... params) {
		Bundle bundle = new Bundle();
		bundle.putInt("bundle_tag", tag);
		bundle.putInt("bundle_type", type);
		bundle.putStringArray("bundle_params", params);
		bundle.putString("bundle_name", itemName);
		FromServiceMsg fm = new FromServiceMsg();
		fm.uin = uin;
		fm.setMsgSuccess();
		fm.setServiceCmd("cmd_message_getdata_from_db_back");
		fm.extraData = bundle;
		fm.addAttribute("attri_obj", dataItem);
		// A null layer drops the result silently; the manager's layer field is read on every call,
		// so a layer assigned after this callback was built still gets results.
		if (this.manager.layer != null)
			this.manager.layer.onServiceMsg(fm);

	}

	@Override
	public CacheInstance getCacheInstance() {
		return this.manager.cacheInstance;
	}
}
