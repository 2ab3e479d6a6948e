/*
 * Abstract base class that stores one account string, set at construction and only read
 * afterwards.
 */
package com.tencent.msfqq2011.im.data.cache.corecache.base;

public abstract class BaseCoreAccount {
	private String account = null;

	public BaseCoreAccount(String mAccount){
		account = mAccount;
	}
	
	public String getAccount(){
		return account;
	}
}
