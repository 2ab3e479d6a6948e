/*
 * Contract for storing and fetching JCE structs by key, optionally checking expiry.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.struct;

import com.qq.taf.jce.JceStruct;

public interface ICacheable {
	public JceStruct getCacheData(String primaryKey, boolean checkExpire);

	public void setCacheData(String key, JceStruct data);
}
