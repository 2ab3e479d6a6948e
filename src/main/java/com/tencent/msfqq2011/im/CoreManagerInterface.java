/*
 * Lifecycle, message and account callbacks that each core manager implements, with addAccount and
 * removeAccount managing per-uin state.
 */
package com.tencent.msfqq2011.im;

import com.tencent.qphone.base.remote.FromServiceMsg;

public interface CoreManagerInterface {
	
	void onStart();
	/**
	 * 状态改变
	 */
	void onStateChanged(int receiver);
	
	void onMessage(FromServiceMsg msg);
	
	/**
	 * 暂停所有操作
	 */
	void onPause();
	/**
	 * 恢复所有操作
	 */
	void onResume();
	/**
	 * 新增帐号
	 */
	void addAccount(String uin);
	/**
	 * 移除帐号
	 */
	void removeAccount(String uin);
	
	
}
