/*
 * Callback for notices carrying nothing, an int code, a service message, or a boolean.
 */
package com.tencent.msfqq2011.im;

import com.tencent.qphone.base.remote.FromServiceMsg;

public interface CoreNotice {
	public void onNotice();
	
	public void onNoticeCode(int mCode);
	
	public void onNoticeMessage(FromServiceMsg mFromServiceMsg);

	public void onNoticeFlag(boolean mResult);
}
